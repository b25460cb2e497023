/*
 * Wraps a rewarded video ad so callers see one AdMoreRewardListener whether the ad is served
 * through the Advance SDK or, when gmMode is set, through the GMRewardAd of the bytedance msdk.
 * The constructor creates an AdvanceRewardVideo and registers it in the shared AdMoreConfig
 * adspotMap. Loading starts with the Advance object: loadOnly attaches a listener and loads it. In
 * gmMode that listener hands load success or failure to the base class and drops the other events.
 * loadCsjAd builds and loads a GMRewardAd from the Advance object's settings, and show() attaches
 * the GM listener and shows the ad only once it is ready. Events from either path end in
 * null-checked notify helpers.
 */
package com.obvaro.admore.reward;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.advance.AdvanceRewardVideo;
import com.advance.AdvanceRewardVideoItem;
import com.advance.AdvanceRewardVideoListener;
import com.advance.RewardServerCallBackInf;
import com.advance.itf.AdvanceLifecycleCallback;
import com.advance.model.AdvanceError;
import com.advance.utils.LogUtil;
import com.obvaro.admore.core.AdMoreConfig;
import com.obvaro.admore.core.BaseAdMoreSlot;
import com.obvaro.admore.util.AdMoreUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class AdMoreReward extends BaseAdMoreSlot {

    public AdvanceRewardVideo advanceVideo;
    public GMRewardedAdListener gmRewardListener;
    public GMRewardAd gmRewardAd;
    /**
     * Holds the same listener passed to the base class, so the private notify helpers below can
     * call the reward-specific callbacks on it.
     */
    public AdMoreRewardListener listener;


    public AdMoreReward(Activity pActivity, String advanceAdspotId, AdMoreRewardListener listener) {
        super(pActivity, advanceAdspotId, listener);
        this.listener = listener;

        // 初始化核心能力入口
        try {
            // If anything in this block throws, the catch only prints it, so advanceVideo can stay
            // null; loadOnly checks for that case.
            advanceVideo = new AdvanceRewardVideo(pActivity, advanceAdspotId);
            AdMoreConfig.getInstance().adspotMap.put(advanceAdspotId, advanceVideo);

            registerLifecycle(advanceVideo, new AdvanceLifecycleCallback() {

                @Override
                public void onActivityDestroyed() {
                    // Clears the whole shared map when the activity is destroyed, not just this ad
                    // spot's entry.
                    if (AdMoreConfig.getInstance().adspotMap != null) {
                        AdMoreConfig.getInstance().adspotMap.clear();
                    }
                }

                @Override
                public void onActivityPaused() {

                }

                @Override
                public void onActivityResumed() {

                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }


    }

    // -------------------------- Advance SDK de动作 --------------------------

    @Override
    public void loadAndShow() {
        // The flag is set before loading starts, so it is already true when the load callbacks
        // run.
        isLoadAndShow = true;
        loadOnly();
    }

    @Override
    public void loadOnly() {
        // With no Advance object there is nothing to load, so only an error is logged and no
        // listener is notified.
        if (advanceVideo == null) {
            LogUtil.e(tag + " 未初始化广告类");
            return;
        }
        // The listener is attached on every call, before loadOnly, so the callbacks are in place
        // when the load finishes.
        setAdvanceListener();
        advanceVideo.loadOnly();
    }

    // -------------------------- 穿山甲 SDK de动作 --------------------------

    @Override
    public void loadCsjAd() {
        try {

        reportLoadStart(advanceVideo);

        gmRewardAd = new GMRewardAd(activity, supplier.adspotid);

        // Only the value 2 is kept; every other orientation falls back to 1. For example, 0 or 3
        // become 1.
        int orientation = advanceVideo.getOrientation() == 2 ? 2 : 1;
        // Mute state, user id and orientation are copied from the Advance object, so both paths
        // use the same settings. The volume is fixed at 0 and bid notification is turned on.
        GMAdSlotRewardVideo mCsjAdSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(advanceVideo.isMute())
                .setVolume(0).setBidNotify(true)
                .setUserID(advanceVideo.getUserId())
                .setOrientation(orientation)
                .build();

        gmRewardAd.loadAd(mCsjAdSlot, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoAdLoad() {
                // A GM load success is first reported against the Advance object, then passed on
                // to the caller.
                reportLoadSuccess(advanceVideo);
                notifyAdLoaded();
            }

            @Override
            public void onRewardVideoCached() {
                notifyVideoCached();
            }

            @Override
            public void onRewardVideoLoadFail(@NonNull AdError adError) {
                amError = AdMoreUtil.formatCSJErrToAM(adError);
                reportFailed(advanceVideo);
                notifyAdFailed(amError);
            }
        });

        // This listener is only built here. show() attaches it, so GM show, click and reward
        // events depend on loadCsjAd having run first.
        gmRewardListener = new GMRewardedAdListener() {
            @Override
            public void onRewardClick() {
                reportClick(advanceVideo);
                notifyAdClicked();
            }

            @Override
            public void onRewardVerify(@NonNull RewardItem rewardItem) {
                // A reward is only passed on when the item says it was verified. An unverified
                // reward is silently dropped.
                if (rewardItem.rewardVerify()) {
                    notifyAdReward();
                }
            }

            @Override
            public void onRewardedAdClosed() {
                notifyAdClose();
            }

            @Override
            public void onRewardedAdShow() {
                // The eCPM shown is handled before the show is reported and notified, while
                // gmRewardAd still exists.
                if (gmRewardAd != null) {
                    handleEcpm(gmRewardAd.getShowEcpm());
                }
                reportShow(advanceVideo);
                notifyAdShow();

            }

            @Override
            public void onRewardedAdShowFail(@NonNull AdError adError) {
                // A show failure uses the same error conversion, report and notify path as a load
                // failure.
                amError = AdMoreUtil.formatCSJErrToAM(adError);
                reportFailed(advanceVideo);
                notifyAdFailed(amError);
            }

            @Override
            public void onVideoComplete() {
                notifyVideoComplete();
            }

            @Override
            public void onVideoError() {

            }

            @Override
            public void onSkippedVideo() {
                notifyVideoSkip();
            }
        };

        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        // In gmMode the Advance object is never shown. If the GM ad is missing or not ready yet,
        // the call does nothing and nothing is notified.
        if (gmMode) {
            if (gmRewardAd != null && gmRewardAd.isReady()) {
                gmRewardAd.setRewardAdListener(gmRewardListener);
                gmRewardAd.showRewardAd(activity);
            }
        } else {
            if (advanceVideo != null) {
                advanceVideo.show();
            }
        }
    }

    // -------------------------- 回调统一处理 --------------------------

    private void setAdvanceListener() {
        try {
            // initAdspot runs before the listener is set, on every load.
            initAdspot(advanceVideo);
            advanceVideo.setAdListener(new AdvanceRewardVideoListener() {
                @Override
                public void onAdLoaded(AdvanceRewardVideoItem item) {
                    // 穿山甲模式下交由基类处理，不直接回调
                    if (gmMode) {
                        // In gmMode a successful Advance load goes to the base class instead of
                        // the caller, and the caller is not notified from here.
                        handleAdvanceLoaded(advanceVideo);
                        return;
                    }

                    notifyAdLoaded();
                }

                @Override
                public void onAdFailed(AdvanceError advanceError) {
                    if (gmMode) {
                        // In gmMode an Advance failure also goes to the base class, without
                        // converting the error or notifying the caller.
                        handleAdvanceFailed(advanceVideo);
                        return;
                    }

                    amError = AdMoreUtil.formatAdvErrToAM(advanceError);
                    notifyAdFailed(amError);
                }

                @Override
                public void onAdShow() {
                    // The same gmMode guard follows in each event below. On that path the caller
                    // gets show, click, reward, close, cache, complete and skip events from the GM
                    // listener, so they are ignored here to avoid reporting them twice.
                    if (gmMode) {
                        return;
                    }
                    notifyAdShow();
                }

                @Override
                public void onAdClicked() {
                    if (gmMode) {
                        return;
                    }
                    notifyAdClicked();
                }

                @Override
                public void onAdReward() {
                    if (gmMode) {
                        return;
                    }
                    notifyAdReward();
                }

                @Override
                public void onAdClose() {
                    if (gmMode) {
                        return;
                    }
                    notifyAdClose();
                }

                @Override
                public void onVideoCached() {
                    if (gmMode) {
                        return;
                    }
                    notifyVideoCached();
                }

                @Override
                public void onVideoComplete() {
                    if (gmMode) {
                        return;
                    }
                    notifyVideoComplete();
                }

                @Override
                public void onVideoSkip() {
                    if (gmMode) {
                        return;
                    }
                    notifyVideoSkip();
                }

                @Override
                public void onSdkSelected(String sdk) {

                }

                @Override
                public void onRewardServerInf(RewardServerCallBackInf callBackInf) {
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    // -------------------------- 对外回调 --------------------------

    private void notifyVideoCached() {
        // Each helper below skips the call when no listener was given, so a null listener is
        // allowed.
        if (listener != null) {
            listener.onVideoCached();
        }
    }

    private void notifyAdClose() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    private void notifyVideoComplete() {
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    private void notifyAdReward() {
        if (listener != null) {
            listener.onAdReward();
        }
    }

    private void notifyVideoSkip() {
        if (listener != null) {
            listener.onVideoSkip();
        }
    }

}
