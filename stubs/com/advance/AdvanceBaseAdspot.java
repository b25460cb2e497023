// Stand-in for the com.advance ad aggregator (host SDK, not served): the base of its ad slots.
// It never shows an ad: each load answers "no ad" through the slot's listener on the main thread.
package com.advance;

import android.os.Handler;
import android.os.Looper;

import com.advance.model.AdvanceError;

public abstract class AdvanceBaseAdspot {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadStrategy() {
        handler.post(() -> onNoAd(new AdvanceError("no_ad", "no ad")));
    }

    public void show() {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    abstract void onNoAd(AdvanceError error);
}
