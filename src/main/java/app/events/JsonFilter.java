/*
 * Single-method callback that is handed a JSON object; AppLog installs it through setEventFilter.
 */
package app.events;

import org.json.JSONObject;

public interface JsonFilter {
    void onEventJson(JSONObject json);
}
