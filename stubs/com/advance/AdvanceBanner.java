// Stand-in for the com.advance ad aggregator (host SDK): banner slot, answers "no ad".
package com.advance;

import android.app.Activity;
import android.view.ViewGroup;

import com.advance.model.AdvanceError;

public class AdvanceBanner extends AdvanceBaseAdspot {
    private AdvanceBannerListener listener;

    public AdvanceBanner(Activity activity, ViewGroup adContainer, String adspotId) {
        super(adspotId);
    }

    public void setAdListener(AdvanceBannerListener listener) {
        this.listener = listener;
    }

    public void setCsjExpressViewAcceptedSize(int widthDp, int heightDp) {
    }

    @Override
    void onNoAd(AdvanceError error) {
        if (listener != null) listener.onAdFailed(error);
    }
}
