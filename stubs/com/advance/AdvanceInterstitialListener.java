// Stand-in for the com.advance ad aggregator (host SDK): interstitial events.
package com.advance;

import com.advance.model.AdvanceError;

public interface AdvanceInterstitialListener {
    void onSdkSelected(String id);

    void onAdReady();

    void onAdFailed(AdvanceError advanceError);

    void onAdShow();

    void onAdClose();

    void onAdClicked();
}
