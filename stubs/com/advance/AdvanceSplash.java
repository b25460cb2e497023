// Stand-in for the com.advance ad aggregator (host SDK): splash slot. It answers "no ad" and then
// lets the app go on (jumpToMain), as the host does when a splash ends.
package com.advance;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.advance.model.AdvanceError;

public class AdvanceSplash extends AdvanceBaseAdspot {
    private AdvanceSplashListener listener;

    public AdvanceSplash(Activity activity, String adspotId, ViewGroup adContainer, TextView skipView) {
        super(adspotId);
    }

    public void setAdListener(AdvanceSplashListener listener) {
        this.listener = listener;
    }

    @Override
    void onNoAd(AdvanceError error) {
        if (listener != null) {
            listener.onAdFailed(error);
            listener.jumpToMain();
        }
    }
}
