/*
 * Loads one reward video ad, pre-caches its video through a local proxy cache, and opens a
 * full-screen portrait or landscape reward activity to play it. A request result arrives in
 * adRequestOk, which reports onADLoad and then starts caching. onVideoCached fires once, either at
 * once when the file is already cached or when onCacheAvailable reaches 100 percent. showAD
 * refuses to run after destroy, while a reward activity is open, or once playback has marked the
 * ad as shown. An application-wide lifecycle callback destroys the ad with its host activity and
 * clears the showing flag when a reward activity is destroyed.
 */
package com.melsaro.sdk.core.rewardvideo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.melsaro.sdk.activity.BaseRewardActivity;
import com.melsaro.sdk.activity.LandscapeRewardActivity;
import com.melsaro.sdk.activity.PortraitRewardActivity;
import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseSingleAd;
import com.melsaro.sdk.core.config.LifeCallBack;
import com.melsaro.sdk.core.config.LifeDestroyListener;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.listener.BaseCallBackListener;
import com.melsaro.sdk.thirdParty.videocache.CacheListener;
import com.melsaro.sdk.thirdParty.videocache.HttpProxyCacheServer;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.CacheUtil;

import java.io.File;

/**
 * Title: 激励视频
 * Description:
 * 单个激励视频广告
 */
public class RewardVideoADImp extends BaseSingleAd implements CacheListener {
    public RewardVideoADListener adListener;

    public RewardVideoADImp(Activity activity, String posId,
                     RewardVideoADListener adListener) {
        super(activity, posId);
        this.adListener = adListener;
        try {
            // The callback reaches this instance through its listener. destroy later nulls that
            // listener and unregisters the callback, so it stops acting on this ad.
            if (null == lifeCallBack)
                lifeCallBack
                        = new LifeCallBack(new LifeDestroyListener() {
                    @Override
                    public void onDestroy(Activity activity) {
                        if (activity == mActivity) {
                            destroy();
                        }
                        // Any destroyed activity whose toString contains either reward activity
                        // class name clears showing, even one started by another ad instance.
                        // Clearing it lets showAD run again once the player closes.
                        if (activity.toString().contains(LandscapeRewardActivity.class.getName())
                                || activity.toString().contains(PortraitRewardActivity.class.getName())) {
                            showing = false;
                        }
                    }
                });
            // Unregistering first keeps the same callback object from being registered twice with
            // the application.
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            activity.getApplication().registerActivityLifecycleCallbacks(lifeCallBack);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean defaultVolumeEnable = true;
    public HttpProxyCacheServer cacheServer;
    /**
     * Set only by the playingListener handed to the reward activity, so a show that ends before
     * that callback runs leaves it false and allows another attempt.
     */
    public boolean shown = false;
    public LifeCallBack lifeCallBack;
    public boolean destroyed = false;
    /**
     * Guards notifyVideoCached so that onVideoCached is reported at most once after it succeeds.
     */
    public boolean videoCached = false;
    public boolean showing = false;
    public String logTag = "[RewardVideoAD] ";

    @Override
    public void adRequestOk(AdModel data) {
        try {
            // The reward video's ad type is passed through unchanged to the readiness check; if
            // that check reports not ready, no load or caching happens.
            if (null != adController
                    && adController.isADNotReady(this, data, Constants.ADTYPE_REWARD_VIDEO, adListener)) {
                return;
            }
            // onADLoad always comes before caching starts. onVideoCached follows, possibly within
            // this same call.
            if (null != adListener) {
                adListener.onADLoad();
            }
            cacheServer = CacheUtil.getVideoProxy(mActivity);
            // The listener is registered before the cached check so that progress events from the
            // pre-cache below reach onCacheAvailable.
            cacheServer.registerCacheListener(this, data.vurl);
            if (cacheServer.isCached(data.vurl)) {
                ADLog.dd(logTag + "originalUrl : " + data.vurl + "已经存在于缓存中");
                ADLog.high(logTag + "isCached onVideoCached");
                notifyVideoCached();
            }
            // Pre-caching runs even when the file is already cached. The videoCached flag stops a
            // second onVideoCached if a 100 percent event then arrives.
            CacheUtil.preCache(cacheServer, data.vurl);
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception here, such as one from a null data, is reported as error code 300.
            AdController.handleAdError(mActivity, ADError.parseErr(300), adListener);
        }
    }

    @Override
    public void adRequestError(ADError error) {
        AdController.handleAdError(mActivity, error, adListener, false);
    }

    public long getExpireTimestamp() {
        return 0L;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        ADLog.dd(logTag + "onCacheAvailable :  cacheFile = " + cacheFile.getAbsolutePath() + " url = " + url + " percentsAvailable = " + percentsAvailable);
        // Partial progress is only logged. Only a full 100 percent counts as cached.
        if (percentsAvailable == 100) {
            ADLog.dd(logTag + "视频缓存完毕");
            ADLog.high(logTag + "onCacheAvailable onVideoCached");
            notifyVideoCached();
        }
    }

    private void notifyVideoCached() {
        try {
            if (null != adListener && !videoCached) {
                adListener.onVideoCached();
                // The flag is set after the callback, so if onVideoCached throws, the next cache
                // event tries to report again.
                videoCached = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public boolean hasShown() {
        return shown;
    }

    public void setDefaultVolumeEnable(boolean defaultVolumeEnable) {
        this.defaultVolumeEnable = defaultVolumeEnable;
    }

    public void showAD() {
        try {
            // The checks run in this order: readiness, destroyed, already showing, already shown.
            // Each of the last three reports onNoAD with code 300 and returns before any state
            // changes.
            if (null != adController
                    && adController.isADNotReady(this, mAdModel, Constants.ADTYPE_REWARD_VIDEO, adListener)) {
                return;
            }
            if (destroyed) {
                String msg = logTag + "当前广告已被销毁，无法展示。";
                BSUtil.doErrorTips(mActivity, msg);
                ADLog.e(msg);
                if (adListener != null) {
                    adListener.onNoAD(ADError.parseErr(300, "广告已被销毁"));
                }
                return;
            }
            if (showing) {
                ADLog.e(logTag + "当前广告正在展示中，无法重复展示");
                if (adListener != null) {
                    adListener.onNoAD(ADError.parseErr(300, "广告正在展示中"));
                }
                return;
            }
            if (shown) {
                ADLog.e(logTag + "同一条广告不允许多次展示，请再次拉取后展示");
                if (adListener != null) {
                    adListener.onNoAD(ADError.parseErr(300, "不允许多次展示"));
                }
                return;
            }
            // Set before launching, so a second showAD call during the launch is rejected. The
            // lifecycle callback clears it when a reward activity is destroyed.
            showing = true;
            // Any orientation other than portrait, including undefined, selects the landscape
            // activity.
            boolean isPortrait = getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT;
            Class activityClass = isPortrait
                    ? PortraitRewardActivity.class
                    : LandscapeRewardActivity.class;
            Intent intent = new Intent(mActivity, activityClass);
            // These are static fields shared by every instance, so the most recent showAD supplies
            // the listener, timestamp and shown callback that the reward activity sees.
            BaseRewardActivity.listener = adListener;
            BaseRewardActivity.responseTimeStamp = responseTimeStamp;
            BaseRewardActivity.playingListener = new BaseCallBackListener() {
                @Override
                public void call() {
                    shown = true;
                }
            };
            intent.putExtra("data", mAdModel);
            intent.putExtra("volumeEnable", defaultVolumeEnable);
            mActivity.startActivity(intent);
        } catch (Throwable e) {
            e.printStackTrace();
            AdController.handleAdError(mActivity, ADError.parseErr(300), adListener);
        }
    }

    @Override
    public void destroy() {
        // Each cleanup step is skipped when its object is missing. If a step throws, the finally
        // block still runs the base destroy and sets destroyed, so showAD refuses this ad
        // afterwards.
        try {
            if (null != cacheServer && mAdModel != null)
                cacheServer.unregisterCacheListener(this, mAdModel.vurl);
            if (null != mActivity)
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            if (lifeCallBack != null) {
                // With the listener cleared, the callback can no longer call destroy or reset
                // showing for this ad.
                lifeCallBack.listener = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.destroy();
            destroyed = true;
        }
    }
}
