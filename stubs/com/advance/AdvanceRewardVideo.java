// Stand-in for the com.advance ad aggregator (host SDK): reward video slot, answers "no ad".
package com.advance;

import android.app.Activity;

import com.advance.model.AdvanceError;

public class AdvanceRewardVideo extends AdvanceBaseAdspot {
    private AdvanceRewardVideoListener listener;

    public AdvanceRewardVideo(Activity activity, String adspotId) {
        super(adspotId);
    }

    public void setAdListener(AdvanceRewardVideoListener listener) {
        this.listener = listener;
    }

    @Override
    void onNoAd(AdvanceError error) {
        if (listener != null) listener.onAdFailed(error);
    }
}
