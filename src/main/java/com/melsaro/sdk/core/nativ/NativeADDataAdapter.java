/*
 * Adapts one AdModel into the NativeADData API the host app uses to read ad fields, bind click
 * targets and an optional video player, and report exposure, clicks and errors. Callers set the
 * event listener, then call bindAdToView to record the container and attach touch listeners, and
 * bindMediaView to place a MyVideoPlayer sized 16:9 inside a MediaView. Exposure is tracked by the
 * shared exposed flag, which either the video ready callback or onPicADExposure sets. The adapter
 * registers itself for activity lifecycle events and pauses, resumes or destroys its player when
 * the hosting activity does. It also listens to the proxy cache so preCacheVideo can tell a
 * VideoCacheListener when the video is fully cached.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.config.VideoOption;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.BaseVideoListener;
import com.melsaro.sdk.core.widget.MediaView;
import com.melsaro.sdk.core.widget.NativeAdContainer;
import com.melsaro.sdk.listener.BaseCallBackListener;
import com.melsaro.sdk.listener.VideoCacheListener;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.thirdParty.videocache.CacheListener;
import com.melsaro.sdk.thirdParty.videocache.HttpProxyCacheServer;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ADStringUtil;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.CacheUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeADDataAdapter implements NativeADData, Application.ActivityLifecycleCallbacks, CacheListener {
    /**
     * Set by bindAdToView and read by later visibility checks, the click filter, exposure and
     * destroy; it stays null until bindAdToView runs.
     */
    public NativeAdContainer mAdContainer;
    public AdModel mAdModel;
    public NativeADEventListener mEventListener;
    public NativeADMediaListener mMediaListener;
    public MyVideoPlayer mVideoPlayer;
    public String originalUrl;
    //播放器缓存代理
    public HttpProxyCacheServer proxyCacheServer;
    /**
     * Kept so onCacheAvailable can report completion that happens after preCacheVideo has
     * returned.
     */
    public VideoCacheListener videoCacheListener;
    /**
     * Guards onCacheAvailable so cacheCompleted fires at most once, even though the cache may
     * report 100 percent several times.
     */
    public boolean isCacheDone = false;

    //广告点击参数
    public HashMap<String, Integer> mTouchParams = new HashMap<>();
    /**
     * Once true, no later exposure callback is sent; the video ready path and onPicADExposure both
     * check and set it.
     */
    public boolean exposed = false;
    public Activity mActivity;
    public Application mApplication;
    public AdController adController;
    public NativeADImp nativeADImp;

    /**
     * If getApplication or player creation throws, the failure is only printed: later fields stay
     * null and lifecycle callbacks are never registered, so the null checks in the video and
     * destroy methods matter.
     */
    public NativeADDataAdapter(Activity context, @NonNull AdModel adData, NativeADImp adImp) {
        this.mActivity = context;
        this.mAdModel = adData;
        this.nativeADImp = adImp;
        try {
            mApplication = context.getApplication();
            adController = new AdController(context);
            mVideoPlayer = new MyVideoPlayer(context);
            //注册 activity 周期
            mApplication.registerActivityLifecycleCallbacks(this);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A fresh listener is made for each bound view and for the video player; all of them share
     * mTouchParams and mAdModel.
     */
    private View.OnTouchListener createTouchListener() {
        return new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                try {
                    ADError err = ADError.parseErr(401);
                    // A touch on a view that BSUtil.hasChild does not place under mAdContainer,
                    // and that is not the container itself, reports error 401 and is swallowed
                    // without click handling.
                    if (!BSUtil.hasChild(mAdContainer, view) && mAdContainer != view) {
                        ADLog.e("非法的点击：该点击不在 NativeAdContainer 布局内，不做广告点击处理。");
                        dispatchError(err);
                        return true;
                    }
                    ADLog.max("onTouch:" + view.hashCode());
                    // handleTouchEvent decides when the gesture counts as a click; only then does
                    // the callback record clickUrl and notify onADClicked.
                    adController.handleTouchEvent(mTouchParams, motionEvent, mAdModel, view, new BaseCallBackListener() {
                        @Override
                        public void call() {
                            try {
                                // The deeplink wins when it is non-empty, otherwise the plain link
                                // is recorded.
                                ext.put("clickUrl", ADStringUtil.isEmpty(mAdModel.deeplink) ? mAdModel.link : mAdModel.deeplink);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (mEventListener != null) {
                                mEventListener.onADClicked();
                            }
                        }
                    });
                } catch (Throwable ex) {
                    ex.printStackTrace();
                }
                // Returning true consumes every touch, so the bound views' own onTouchEvent and
                // click listeners never run.
                return true;
            }
        };
    }

    @Override
    public void bindAdToView(Context context, NativeAdContainer container, List<View> clickableViews) {
        try {
            // With no ad model nothing is bound and the container is not recorded.
            if (isAdInvalid()) {
                return;
            }
            this.mAdContainer = container;
            // The container is stored before this check so later calls see it; an invisible or
            // null container dispatches error 402 via isViewVisible and skips binding.
            if (!isViewVisible(mAdContainer)) { //不可见的广告请求，不做处理。
                return;
            }
            if (clickableViews != null && clickableViews.size() > 0) {
                for (View clickableView : clickableViews) {
                    // Visibility is checked only now, so a view hidden at bind time and shown
                    // later stays without a listener.
                    if (clickableView.getVisibility() == View.VISIBLE) { //只处理可见的view
                        clickableView.setOnTouchListener(createTouchListener());
                    }
                }
            }

        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public void bindMediaView(final MediaView view, VideoOption videoOption, NativeADMediaListener listener) {
        try {
            if (isAdInvalid()) {
                return;
            }
            // Replaces any earlier media listener; each callback below reads the field when it
            // fires, so the latest listener wins.
            this.mMediaListener = listener;
            final BaseVideoListener baseVideoListener = new BaseVideoListener() {
                @Override
                public void complete() {
                    if (mMediaListener != null) {
                        mMediaListener.onVideoCompleted();
                    }
                }

                @Override
                public void error(ADError err) {
                    if (mMediaListener != null) {
                        mMediaListener.onVideoError(err);
                    }
                }

                @Override
                public void init() {
                    if (mMediaListener != null) {
                        mMediaListener.onVideoInit();
                    }
                }

                @Override
                public void loaded() {
                    // Duration comes from the player at load time and falls back to 0 when there
                    // is no player.
                    int duration = mVideoPlayer == null ? 0 : (int) mVideoPlayer.getDuration();
                    if (mMediaListener != null) {
                        mMediaListener.onVideoLoaded(duration);
                    }
                }

                @Override
                public void loading() {
                    if (mMediaListener != null) {
                        mMediaListener.onVideoLoading();
                    }
                }

                @Override
                public void pause() {
                    if (mMediaListener != null) {
                        mMediaListener.onVideoPause();
                    }
                }

                @Override
                public void ready(long duration) {
                    if (mMediaListener != null) {
                        mMediaListener.onVideoReady();
                    }
                    // Exposure from the video path goes straight to onADExposed without
                    // adController.onAdShow, unlike onPicADExposure, and only once because of the
                    // exposed flag.
                    if (isViewVisible(mAdContainer)) { //控件可见，发送曝光
                        if (isViewVisible(mAdContainer) && mEventListener != null && !exposed) {
                            mEventListener.onADExposed();
                            exposed = true;
                        }
                    }
                }

                @Override
                public void start() {
                    if (mMediaListener != null) {
                        mMediaListener.onVideoStart();
                    }
                }
            };

            //处理 VideoOption
            if (videoOption == null) videoOption = BSUtil.getDefaultVideoOption();
            // Muting comes straight from the option, while whether playback starts on its own is
            // decided by adController from the policy and the current activity.
            boolean playMuted = videoOption.isAutoPlayMuted();
            int policy = videoOption.getPolicy();
            boolean isAutoPlay = adController.isADAutoPlay(mActivity, policy);
            mVideoPlayer.initCache(mActivity);

            // In the developer setting the player setup is posted to the current thread's looper,
            // so it runs after the rest of this method, including queuing the layout runnable
            // below.
            if (nativeADImp.isDev()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVideoPlayer.initCustomizeNativeData(adController, nativeADImp, mAdModel, playMuted, isAutoPlay, baseVideoListener, createTouchListener());
                    }
                }, 0);
            } else { //非开发环境，直接放视频
                mVideoPlayer.initCustomizeNativeData(adController, nativeADImp, mAdModel, playMuted, isAutoPlay, baseVideoListener, createTouchListener());
            }
            // Posted so it runs later on the UI thread, typically after the MediaView has been
            // measured; width is the measured width and height is 9/16 of it rounded, for example
            // 1080 gives 1080*9/16 = 607.5, plus 0.5 truncated to 608.
            view.post(new Runnable() {
                @Override
                public void run() { //宽度等于父控件的宽度，高度按 16：9 的比例去除
                    int width = view.getMeasuredWidth();
                    int height = (int) (width * 9d / 16 + 0.5);
                    // Clears earlier content so rebinding the same MediaView leaves just one
                    // player inside it.
                    if (view.getChildCount() > 0) {
                        view.removeAllViews();
                    }
                    // A View may have only one parent, so the player is detached from any earlier
                    // parent before addView, which would otherwise throw IllegalStateException.
                    if (mVideoPlayer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) mVideoPlayer.getParent()).removeView(mVideoPlayer);
                    }
                    view.addView(mVideoPlayer, width, height);
                    // The player is told to count exposure only if both the MediaView and the
                    // bound container are visible; each check that fails also dispatches error
                    // 402.
                    mVideoPlayer.setNeedExpose(isViewVisible(view) && isViewVisible(mAdContainer));
                }
            });
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        try {
            if (mApplication != null) {
                mApplication.unregisterActivityLifecycleCallbacks(this);
            }
            if (mVideoPlayer != null) {
                mVideoPlayer.destroy();
            }
            //移除缓存进度监听，防止内存泄漏
            if (proxyCacheServer != null) {
                proxyCacheServer.unregisterCacheListener(this);
            }
            // Removes every child, including the video player added by bindMediaView.
            if (mAdContainer != null) { //清除容器
                mAdContainer.removeAllViews();
            }
            if (ext != null) {
                ext.clear();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public String getADSource() {
        if (isAdInvalid()) {
            return "";
        }
        return mAdModel.adsource;
    }

    @Override
    public String getADSourceLogo() {
        if (isAdInvalid()) {
            return "";
        }
        return mAdModel.source_logo;
    }

    @Override
    public int getAdPatternType() {
        // Unlike the other getters, this one does not check for a missing model first and leaves
        // the null case to AdController.
        return AdController.getAdPatternType(mAdModel);
    }

    @Override
    public String getDesc() {
        if (isAdInvalid()) {
            return "";
        }
        return mAdModel.desc;
    }

    @Override
    public String getIconUrl() {
        if (isAdInvalid()) {
            return "";
        }
        return mAdModel.logo;
    }

    /**
     * Returns null, not an empty list, when the model is missing.
     */
    @Override
    public List<String> getImgList() {
        if (isAdInvalid()) {
            return null;
        }
        return mAdModel.image;
    }

    @Override
    public String getImgUrl() {
        // Returns the first image URL, or an empty string for a missing model or an empty or null
        // image list.
        if (isAdInvalid()) {
            return "";
        }
        ArrayList<String> image = mAdModel.image;
        if (image == null || image.size() == 0) {
            return "";
        }
        return mAdModel.image.get(0);
    }

    /**
     * 返回 广告图片的高度  单位（像素）
     */
    @Override
    public int getPictureHeight() {
        if (isAdInvalid()) {
            return 0;
        }
        return mAdModel.adHeight;

    }

    /**
     * 返回 广告图片的宽度  单位（像素）
     */
    @Override
    public int getPictureWidth() {
        if (isAdInvalid()) {
            return 0;
        }
        return mAdModel.adWidth;
    }

    @Override
    public String getTitle() {
        if (isAdInvalid()) {
            return "";
        }
        return mAdModel.title;
    }

    @Override
    public int getVideoCurrentPosition() {
        if (mVideoPlayer != null) {
            return (int) mVideoPlayer.getCurrentPositionWhenPlaying();
        }
        return 0;
    }

    /**
     * 获取视频广告时长
     */
    @Override
    public long getVideoDuration() {
        isAdInvalid();
        return AdController.getVideoDuration(mAdModel, mVideoPlayer);
    }

    @Override
    public String getVideoImage() {
        if (isAdInvalid()) {
            return "";
        }
        return mAdModel.videoimage;
    }

    @Override
    public boolean isAppAd() {
        if (isAdInvalid()) {
            return false;
        }
        // Only an action value of exactly 2 counts as an app ad.
        return mAdModel.action == 2;
    }

    @Override
    public boolean isVideo() {
        if (isAdInvalid()) {
            return false;
        }
        int creativeType = mAdModel.creative_type;
        // Only creative types 9 and 23 are treated as video.
        return creativeType == 9 || creativeType == 23;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    /**
     * Activity destroy
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        ADLog.dd("onActivityDestroyed :" + activity.getLocalClassName() + "  reg act = " + mActivity.getLocalClassName());
        // Events from other activities are ignored; only the activity that built this adapter
        // triggers destroy.
        if (activity == mActivity) {
            destroy();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            ADLog.dd("onActivityPaused :" + activity.getLocalClassName());
            // Static Jzvd calls run before this adapter's own pause, and only for the owning
            // activity.
            if (activity == mActivity) {
                Jzvd.clearSavedProgress(activity, null);
                Jzvd.goOnPlayOnPause();
                pauseVideo();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            ADLog.dd("onActivityResumed :" + activity.getLocalClassName());
            if (activity == mActivity) { //挂着 的页面恢复时候，处理播放
                Jzvd.goOnPlayOnResume();
                resumeVideo();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    /**
     * 检测缓存状态
     *
     * @param percentsAvailable 缓存百分比
     */
    @Override
    public void onCacheAvailable(File file, String url, int percentsAvailable) {
        // Progress below 100 is ignored; completion is reported once because of isCacheDone.
        if (percentsAvailable == 100 && !isCacheDone) {
            isCacheDone = true;
            ADLog.simple("自渲染视频提前缓存完成");
            if (videoCacheListener != null) {
                videoCacheListener.cacheCompleted();
            }
        }
    }

    @Override
    public void onPicADExposure() {
        try {
            // When the container is invisible, no report is sent but exposed is still set, so
            // later calls return without retrying.
            if (isAdInvalid()) { //广告容错，不校验
                return;
            }
            if (!exposed) {
                if (isViewVisible(mAdContainer)) { //当且仅当上报成功的时候，才调用 onADExposed
                    // onADExposed is sent from the onAdShow callback, so the app hears of exposure
                    // only when that callback runs.
                    adController.onAdShow(nativeADImp, mAdModel, new BaseCallBackListener() {
                        @Override
                        public void call() {
                            if (mEventListener != null) {
                                mEventListener.onADExposed();
                            }
                        }
                    });
                }
                exposed = true;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void pauseVideo() {
        if (mVideoPlayer != null) {
            mVideoPlayer.pauseVideo();
        }
    }

    @Override
    public void preCacheVideo(VideoCacheListener listener) {
        try {
            // The listener is stored before validation so onCacheAvailable can still use it once
            // the proxy reports progress.
            videoCacheListener = listener;
            if (isAdInvalid()) { //广告容错，不校验
                ADLog.e("广告数据异常，提前缓存失败");
                return;
            }
            proxyCacheServer = CacheUtil.getVideoProxy(mActivity);
            originalUrl = mAdModel.vurl;
            //注册监听、缓存链接、状态监听
            proxyCacheServer.registerCacheListener(this, originalUrl);
            //判断是否已缓存
            if (proxyCacheServer.isCached(originalUrl)) {
                ADLog.high("缓存过得资源");
                ADLog.dd("originalUrl : " + originalUrl);
                if (listener != null) {
                    listener.cacheCompleted();
                }
            } else { //预先缓存
                CacheUtil.preCache(proxyCacheServer, originalUrl);
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void resumeVideo() {
        if (mVideoPlayer != null) {
            mVideoPlayer.resumeVideo();
        }
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.mEventListener = listener;
    }

    @Override
    public void setVideoMute(boolean mute) {
        if (mVideoPlayer != null) {
            mVideoPlayer.muteVideo(mute);
        }
    }

    @Override
    public void startVideo() {
        try {
            if (mVideoPlayer != null) {
                // States 0 and 6 start playback from the beginning; every other state resumes.
                if (mVideoPlayer.state == 0 || mVideoPlayer.state == 6) {
                    mVideoPlayer.startVideo();
                } else {
                    mVideoPlayer.resumeVideo();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void stopVideo() {
        if (mVideoPlayer != null) {
            mVideoPlayer.stopVideo();
        }
    }

    /**
     * Errors go to the app's event listener when one is set, and always to
     * AdController.handleAdError.
     */
    private void dispatchError(ADError err) {
        if (mEventListener != null) {
            mEventListener.onADError(err);
        }
        AdController.handleAdError(mActivity, err);
    }

    private boolean isAdInvalid() {
        if (mAdModel == null) {
            ADLog.e("广告数据异常，未获取到广告信息");
            return true;
        }
        return false;
    }

    /**
     * Has a side effect: every false result also dispatches error 402, so each failing call
     * notifies the listener again.
     */
    private boolean isViewVisible(View view) {
        ADError err = ADError.parseErr(402);
        if (view == null || view.getVisibility() != View.VISIBLE) {
            ADLog.e("非法的布局：未使用包裹布局或包裹布局不可见。");
            dispatchError(err);
            return false;
        }
        return true;
    }
}
