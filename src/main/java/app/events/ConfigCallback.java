/*
 * Delivers a config result, whose value may be null, to a callback that may run on any thread.
 */
package app.events;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ConfigCallback {
    @AnyThread
    void onConfigReady(@NonNull ConfigResult configResult);

    /**
     * Its single field is final and set only in the constructor.
     */
    final class ConfigResult {
        @Nullable
        public final String value;
        public ConfigResult(@Nullable String value) {
            this.value = value;
        }
    }
}
