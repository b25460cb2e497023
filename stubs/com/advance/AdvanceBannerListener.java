// Stand-in for the com.advance ad aggregator (host SDK): banner events.
package com.advance;

import com.advance.model.AdvanceError;

public interface AdvanceBannerListener {
    void onSdkSelected(String id);

    void onAdFailed(AdvanceError advanceError);

    void onAdShow();

    void onAdLoaded();

    void onAdClicked();

    void onDislike();
}
