/*
 * Supplies a map of string parameters; AppLog sets and returns it through setParamsProvider and
 * getParamsProvider.
 */
package app.events;

import java.util.Map;

public interface ParamsProvider {
    Map<String, String> getParams();
}
