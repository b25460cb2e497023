/*
 * Runs a chain of pre-roll ads as one countdown. adRequestOk builds one view per ad model, gives
 * them to the listener and prepares the first; render then works out each ad's length and end
 * second, shows the first ad, and attaches the root layout and skip label. startCountingTimer
 * makes a timer thread post a message every tickInterval seconds to tickHandler, whose callback
 * lowers remainingTime, renders the next ad when elapsed time reaches a boundary, and closes at
 * zero. The paused flag, set by activity lifecycle callbacks, and skipCount, called when an ad
 * fails, both change how that shared countdown advances.
 */
package com.melsaro.sdk.core.videopreroll;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseMultiAD;
import com.melsaro.sdk.core.config.LifeCallBack;
import com.melsaro.sdk.core.model.ADListModel;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.splash.SplashUtil;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.WeakRefHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 视频前贴广告对象
 */

public class VideoPrerollADImp extends BaseMultiAD {

    /**
     * Created in startCountingTimer and nulled by stopCountingTimer, so a later start builds a
     * fresh Timer instead of reusing a cancelled one, which java.util.Timer refuses to schedule.
     */
    public Timer countingTimer;
    public TimerTask countingTask;

    /**
     * Watches only mActivity: pause freezes the countdown, resume restarts it, destroy tears the
     * whole ad down.
     */
    public LifeCallBack lifeCallBack;

    public VideoPrerollADListener adListener;

    public ViewGroup container; // 广告展示容器
    public RelativeLayout rootLayout; // 广告的最外层父布局

    /**
     * The %d receives remainingTime in seconds, both in render and on each tick once the label is
     * visible.
     */
    public String skipTextFormat = "跳过 %d";
    /**
     * Seconds per tick; it is both the amount subtracted each tick and, times 1000, the timer
     * period in milliseconds.
     */
    public int tickInterval = 1;

    public TextView skipView; // 倒计时按钮
    /**
     * Filled by render, e.g. an image with no duration followed by videos of 15 and 10 seconds
     * gives durations {5, 15, 10}.
     */
    public int[] adDurations; // 每个广告的展示时长（秒）
    /**
     * Running sums of adDurations, so {5, 15, 10} gives {5, 20, 30}; the last entry is the total
     * length.
     */
    public int[] adEndPositions; // 每个广告结束时所在的时间点（秒）

    public List<VideoPrerollADView> adViews;

    /**
     * Compared with elapsed seconds (total minus remainingTime) on every tick.
     */
    public int showSkipTime = 999; // 已播放时长达到此秒数后显示“跳过”按钮，默认999秒即不显示

    /**
     * Accumulated from zero in render to the total of all durations, then counted down by ticks
     * and rewritten by skipCount.
     */
    public int remainingTime = 0; // 剩余时间（秒）

    public int renderingPos = 0; // 当前正在渲染的广告索引

    /**
     * While true, ticks still arrive but are ignored, so the countdown stops.
     */
    public boolean paused = false; // 当前视频前贴是否暂停

    public VideoPrerollMediaListener mediaListener;

    /**
     * Copied into every ad view in adRequestOk, so it must be set before the request succeeds.
     */
    public boolean preCacheVideo = true;

    public String logTag = "[VideoPrerollAD] ";

    public VideoPrerollADImp(Activity activity, String posId, ViewGroup adContainer, VideoPrerollADListener adListener) {
        super(activity, posId);
        this.adListener = adListener;
        this.container = adContainer;
        try {
            rootLayout = new RelativeLayout(activity);
            skipView = getDefaultSkipView(mActivity);
            if (skipView != null) {
                skipView.setVisibility(View.GONE);
            }
            // The check against mActivity makes events from other activities in the app have no
            // effect.
            if (lifeCallBack == null) {
                lifeCallBack = new LifeCallBack() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        super.onActivityResumed(activity);
                        if (activity == mActivity) {
                            paused = false;
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        super.onActivityPaused(activity);
                        if (activity == mActivity) {
                            paused = true;
                        }
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        if (activity == mActivity) {
                            VideoPrerollADImp.this.destroy();
                        }
                    }
                };
            }
            // Unregistering first keeps the same callback from being registered twice on the
            // application.
            activity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            activity.getApplication().registerActivityLifecycleCallbacks(lifeCallBack);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a grey translucent rounded label; returns null if any step throws, which is why
     * callers check skipView for null.
     */
    public static TextView getDefaultSkipView(Context context) {
        try {
            TextView defaultSkipView = new TextView(context);

            int horizontalPadding = BSUtil.dip2px(context, 6f);
            int verticalPadding = BSUtil.dip2px(context, 3f);
            defaultSkipView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.GRAY);
            // A 90 radius rounds the short sides fully at normal text sizes; alpha 100 of 255
            // makes the fill translucent.
            gd.setCornerRadius(90f);
            gd.setAlpha(100);

            // setBackground exists only from API 16, older devices need the deprecated call.
            if (Build.VERSION.SDK_INT >= 16) {
                defaultSkipView.setBackground(gd);
            } else {
                //noinspection deprecation
                defaultSkipView.setBackgroundDrawable(gd);
            }
            defaultSkipView.setTextColor(Color.WHITE);
            defaultSkipView.setTextSize(14f);
            defaultSkipView.setGravity(Gravity.CENTER);
            return defaultSkipView;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public Handler.Callback tickCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                // What 1 is the only message startCountingTimer sends.
                if (msg.what == 1) {
                    if (!paused) { // 用户没有离开当前页面时才需要计时
                        // E.g. remainingTime 30 and tickInterval 1 give 29, reported to the
                        // listener as 29000 ms.
                        remainingTime = remainingTime - tickInterval;
                        int remainingTimeMS = remainingTime * 1000;
                        ADLog.high(logTag + "remainingTime == " + remainingTimeMS + "; renderingPos = " + renderingPos);
                        if (adListener != null) {
                            adListener.onADTick(remainingTimeMS); // 单位为ms
                        }
                        // With end positions {5, 20, 30} and 25 seconds left, passedTime is 5.
                        int passedTime = adEndPositions[adEndPositions.length - 1] - remainingTime;
                        // Once shown the label stays visible and its text follows remainingTime on
                        // each tick.
                        if (passedTime >= showSkipTime && skipView != null) { // 已播放时长达到规定时间点时，显示跳过按钮
                            skipView.setText(String.format(skipTextFormat, remainingTime));
                            skipView.bringToFront();
                            skipView.setVisibility(View.VISIBLE);
                        }

                        // 播放下一个广告
                        for (int i = 0; i < adEndPositions.length - 1; i++) {
                            if (passedTime == adEndPositions[i]) {
                                adViews.get(i + 1).render();
                                // Detaching and re-adding the skip view after the next ad renders
                                // makes it the last child of rootLayout.
                                if (skipView.getParent() != null) {
                                    ((ViewGroup) skipView.getParent()).removeView(skipView);
                                }
                                rootLayout.addView(skipView, SplashUtil.getDefaultSkipViewLP(mActivity));

                            }
                        }

                        // closeAd notifies the listener and then destroys everything, which also
                        // stops the timer.
                        if (remainingTime <= 0) {
                            closeAd();
                        }
                    } else {
                        ADLog.dd("用户离开当前页，倒计时同步暂停");
                    }
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Returning true marks the message as handled in every case, including when paused or
            // after an exception.
            return true;
        }
    };

    /**
     * The timer task posts here from the timer thread, so all countdown work runs in tickCallback.
     */
    public Handler tickHandler = new WeakRefHandler(tickCallback);

    @Override
    public void adRequestOk(ADListModel adListModel) {
        String errorMsg = "";
        try {
            // No ads is reported as error 204 without building any views.
            if (adListModel == null || adListModel.adList == null || adListModel.adList.size() == 0) {
                errorMsg = "未获取到" + this.getClass().getSimpleName() + "广告信息，跳过展示。";
                ADLog.e(errorMsg);
                ADError noAd = ADError.parseErr(204, "贴片广告为空");
                AdController.handleAdError(mActivity, noAd, adListener, false);
                return;
            }
            adViews = new ArrayList<>();
            for (AdModel adModel : adListModel.adList) {
                //判断广告是否已经准备好
                if (adController != null && adController.isADNotReady(this, adModel, Constants.ADTYPE_VIDEO_PREROLL, null)) {
                    return;
                }
                adViews.add(new VideoPrerollADView(mActivity, adModel, this, rootLayout, adListener));

            } // for

            if (adViews.size() == 0) {
                ADError noAd = ADError.parseErr(204, "贴片广告列表为空");
                AdController.handleAdError(mActivity, noAd, adListener, false);
                return;
            }

            // Only video ads get the media listener; every ad gets the pre-cache flag.
            for (VideoPrerollADView adView : adViews) {
                // 为视频广告关联媒体回调
                if (adView.isVideo()) {
                    adView.setMediaListener(mediaListener);
                }

                adView.setPreCacheVideoAd(preCacheVideo);
            }
            if (adListener != null) {
                adListener.onADLoaded(adViews);
            }

            // Only the first ad is prepared here; later ones are rendered when the countdown
            // reaches them.
            adViews.get(0).prepare();

        } catch (Throwable e) {
            e.printStackTrace();

            // The error text is the exception's cause when there is one, otherwise the fixed text
            // "no cause".
            errorMsg = e.getCause() != null ? e.getCause().toString() : "no cause";
            AdController.handleAdError(mActivity, ADError.parseErr(300, errorMsg), adListener);
        }

    } // adRequestOk

    @Override
    public void adRequestError(ADError error) {
        AdController.handleAdError(mActivity, error, adListener, false);
    }

    @Override
    public void destroy() {
        // Stopping the timer first means no new ticks are scheduled while the views are being torn
        // down.
        stopCountingTimer();
        try {
            if (this.adViews != null) {
                if (adViews.size() > 0) {
                    for (VideoPrerollADView videoView : adViews) {
                        videoView.destroy();
                    }
                }
                this.adViews.clear();
                this.adViews = null;
            }

            if (this.adListener != null) {
                this.adListener = null;
            }

            if (this.container != null) {
                this.container.removeAllViews();
            }

            this.removeAllViews();

            if (mActivity != null) {
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(lifeCallBack);
            }


        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs even if teardown throws, so the base class is always destroyed.
            super.destroy();
        }
    }

    // 停止并释放倒计时定时器
    private void stopCountingTimer() {
        try {
            if (countingTimer != null) {
                countingTimer.cancel();
                // purge drops cancelled tasks from the timer's queue before the reference is
                // released.
                countingTimer.purge();
                countingTimer = null;
            }
            if (countingTask != null) {
                countingTask.cancel();
                countingTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }


    /**
     * Needs adViews from adRequestOk. The first ad renders immediately; the rest only record their
     * position and length, and remainingTime starts at their total.
     */
    public void render() {
        try {
            if (this.adViews == null || adViews.size() == 0) {
                ADLog.e("未获取到广告信息，无法展示");
                return;
            }

            int adCount = adViews.size();
            ADLog.high(logTag + "共获取到" + adCount + "个前贴片广告");
            adDurations = new int[adCount];
            adEndPositions = new int[adCount];

            /*
             * 初始化每一段广告的位置，并累计各广告的时长与结束时间点
             */
            for (int i = 0; i < adCount; i++) {
                VideoPrerollADView adView = adViews.get(i);
                adView.setPos(i);
                if (i == 0) {
                    adView.render();
                }
                int duration = adView.getDuration();
                // A non-video ad reporting no positive duration is shown for 5 seconds; a video
                // keeps whatever duration it reports.
                if (!adView.isVideo() && duration <= 0) { // 如果广告不是视频，且广告的时间小于等于0秒，则默认展示5秒
                    adDurations[i] = 5; // 图片广告默认展示5秒
                } else {
                    adDurations[i] = duration;
                }

                remainingTime = remainingTime + adDurations[i];

                adEndPositions[i] = remainingTime;

            }
            // The root layout fills the whole container.
            container.addView(rootLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (skipView != null) {
                skipView.setText(String.format(skipTextFormat, remainingTime));
                // If the skip view already has a parent, such as a custom view the caller placed,
                // it is left where it is.
                if (skipView.getParent() != null) {
                    return;
                }
                rootLayout.addView(skipView, SplashUtil.getDefaultSkipViewLP(mActivity));
            }

        } catch (Throwable e) {
            e.printStackTrace();
            AdController.handleAdError(mActivity, ADError.parseErr(301), adListener);
        }
    }

    /**
     * The listener hears onADClosed before destroy, since destroy clears adListener.
     */
    public void closeAd() {
        if (adListener != null) {
            adListener.onADClosed();
        }
        this.destroy();
    }

    /**
     * 设置自定义跳过的View。展示后，可点击此view关闭广告，注意需要自己为此view设置onClick响应
     *
     * @param skipView 自定义样式View
     */
    public void setCusSkipView(TextView skipView) {
        // The view is dereferenced at once, so it must not be null; set it before render so render
        // attaches it to rootLayout.
        this.skipView = skipView;
        this.skipView.setVisibility(View.GONE);
    }

    /**
     * Moves the countdown to just after a failed ad. With ends {5, 20, 30}, if ad 1 fails with 22
     * seconds left, timeEnd is 10, so remainingTime becomes 11; the next tick makes it 10,
     * passedTime 20 matches the boundary and ad 2 renders.
     */
    public void skipCount(VideoPrerollADViewImp vm) {
        try {
            if (this.remainingTime <= 0) { // 若已经展示结束，则不需处理
                return;
            }
            String failAdTip = "";
            int pos = vm.pos;
            failAdTip = "第" + (pos + 1) + "个广告加载失败";
            ADLog.dd(failAdTip);
            int timeEnd = adEndPositions[adEndPositions.length - 1] - adEndPositions[pos];
            // Remaining time at or below this ad's end means the countdown has already moved past
            // it.
            if (remainingTime <= timeEnd) { // 如果剩余需要播放的时间小于等于 当前广告末尾的时间，表示无需跳过
                return;
            }
            // For the last ad timeEnd is 0, so a failure there while time remains closes the whole
            // ad.
            if (adEndPositions.length - 1 == pos) { // 如果是最后一个广告且加载失败，则关闭广告
                ADLog.dd("仅有1个广告且加载失败，关闭广告");
                closeAd();
                return;
            }
            // The extra tickInterval lets the next tick land exactly on the boundary that renders
            // the following ad.
            remainingTime = tickInterval + timeEnd;// 跳过时需要多留出tickInterval这1秒，否则下一次计时时该秒数对应的广告无法被渲染
            ADLog.dd("跳过第" + (pos + 1) + "个广告的倒计时");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void startCountingTimer() {
        try {
            if (countingTimer == null) {
                countingTimer = new Timer();
            }

            if (countingTask == null) {
                countingTask = new TimerTask() {

                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        tickHandler.sendMessage(msg);
                    }
                };

            }

            // The first tick comes 1100 ms after starting, then one every tickInterval seconds.
            countingTimer.schedule(countingTask, 1100, tickInterval * 1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setPreCacheVideoAd(boolean preCacheVideoAd) {
        this.preCacheVideo = preCacheVideoAd;
    }

    /**
     * In seconds of elapsed playback; the default 999 keeps the label hidden unless the ads
     * together last that long.
     */
    public void setShowSkipTime(int showSkipTime) {
        this.showSkipTime = showSkipTime;
    }

    /**
     * 为视频广告关联媒体回调
     */
    public void setMediaListener(VideoPrerollMediaListener mediaListener) {
        // Read in adRequestOk, so it must be set before the request succeeds to reach the video
        // views.
        this.mediaListener = mediaListener;

    }
}
