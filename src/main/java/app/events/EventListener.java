/*
 * Listener that receives metric-style events with report timing and priority, and named events
 * with optional JSON params.
 */
package app.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface EventListener {
    void onEventWithMetrics(@NonNull String format, @NonNull String name, String value, long reportTs, long reportInterval, String priority);

    void onEventV3(@NonNull String event, @Nullable JSONObject params);
}
