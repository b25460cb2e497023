// Stand-in for the com.advance ad aggregator (host SDK): native express slot, answers "no ad"
// and puts nothing in the container.
package com.advance;

import android.app.Activity;
import android.view.ViewGroup;

import com.advance.model.AdvanceError;

public class AdvanceNativeExpress extends AdvanceBaseAdspot {
    private AdvanceNativeExpressListener listener;

    public AdvanceNativeExpress(Activity activity, String adspotId) {
        super(adspotId);
    }

    public void setAdListener(AdvanceNativeExpressListener listener) {
        this.listener = listener;
    }

    public void setExpressViewAcceptedSize(int width, int height) {
    }

    public void setAdContainer(ViewGroup adContainer) {
    }

    @Override
    void onNoAd(AdvanceError error) {
        if (listener != null) listener.onAdFailed(error);
    }
}
