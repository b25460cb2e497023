/*
 * Callback for event sends, event results, debug logs, session id changes and config results; only
 * onSendEvent may throw JSONException.
 */
package app.events;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventCallback {

    void onSendEvent(boolean isEventV3, String type, String event, String eventId, String sessionId, String localId, String uuid) throws JSONException;

    void onEventResult(boolean isEventV3, JSONObject eventJson);

    void onDebugLog(String level, String tag, String message);

    void onSessionUpdate(String oldId, String newId);

    void onConfigResult(boolean success, JSONObject config);
}
