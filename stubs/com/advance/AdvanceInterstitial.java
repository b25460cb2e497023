// Stand-in for the com.advance ad aggregator (host SDK): interstitial slot, answers "no ad".
package com.advance;

import android.app.Activity;

import com.advance.model.AdvanceError;

public class AdvanceInterstitial extends AdvanceBaseAdspot {
    private AdvanceInterstitialListener listener;

    public AdvanceInterstitial(Activity activity, String adspotId) {
        super(adspotId);
    }

    public void setAdListener(AdvanceInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    void onNoAd(AdvanceError error) {
        if (listener != null) listener.onAdFailed(error);
    }
}
