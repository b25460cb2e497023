// Stand-in for the com.advance ad aggregator (host SDK): splash events.
package com.advance;

import com.advance.model.AdvanceError;

public interface AdvanceSplashListener {
    void onSdkSelected(String id);

    void onAdLoaded();

    void onAdFailed(AdvanceError advanceError);

    void onAdShow();

    void onAdClicked();

    void jumpToMain();
}
