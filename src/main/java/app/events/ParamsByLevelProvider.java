/*
 * Supplies a map of string parameters for a given Level; AppLog installs it through
 * setHeaderFilter.
 */
package app.events;

import com.bytedance.applog.Level;

import java.util.HashMap;

public interface ParamsByLevelProvider {
    HashMap<String, String> getParamsForLevel(Level level);
}
