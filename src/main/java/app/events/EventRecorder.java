/*
 * Records page views, events and delayed events, each with a timestamp supplied by the caller.
 */
package app.events;

import org.json.JSONObject;

public interface EventRecorder {
    void recordPage(long timestamp, String subTab);

    void recordEvent(long timestamp, String eventName, JSONObject params);

    void recordEventDelayed(long timestamp, String eventName, JSONObject params);
}
