// Stand-in for the com.advance ad aggregator (host SDK, not served): the base of its ad slots.
// It never shows an ad: each load answers "no ad" through the slot's listener on the main thread.
package com.advance;

import android.os.Handler;
import android.os.Looper;

import com.advance.model.AdvanceError;

import java.util.ArrayList;
import java.util.List;

public abstract class AdvanceBaseAdspot {
    /** The adspot ids asked for, in order (kept for tests to read). */
    public static final List<String> loadRequests = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adspotId;

    AdvanceBaseAdspot(String adspotId) {
        this.adspotId = adspotId;
    }

    public void loadStrategy() {
        loadRequests.add(adspotId);
        handler.post(() -> onNoAd(new AdvanceError("no_ad", "no ad")));
    }

    public void show() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    abstract void onNoAd(AdvanceError error);
}
