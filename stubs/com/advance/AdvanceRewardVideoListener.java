// Stand-in for the com.advance ad aggregator (host SDK): reward video events.
package com.advance;

import com.advance.model.AdvanceError;

public interface AdvanceRewardVideoListener {
    void onSdkSelected(String id);

    void onAdLoaded(AdvanceRewardVideoItem item);

    void onAdFailed(AdvanceError advanceError);

    void onVideoCached();

    void onAdShow();

    void onAdClicked();

    void onAdReward();

    void onRewardServerInf(RewardServerCallBackInf inf);

    void onVideoComplete();

    void onVideoSkip();

    void onAdClose();
}
