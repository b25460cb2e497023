/*
 * Renders one slot of a video preroll sequence into a host container, either as an image shown for
 * a five-second countdown or as a video played by MyVideoPlayer, and passes control to the next
 * slot in adImp.adDurations when it ends, fails or is skipped. render builds the view, attaches it
 * and starts a render timeout; showAd runs once the image loads or the video starts, and it
 * cancels that timeout, reports exposure and sizes the layout. Two java.util.Timer tasks post
 * messages to handler, and its callback drives the image countdown (message 1) and the timeout
 * (message 2). destroy stops the timers, drops the listeners and detaches the view, and it also
 * runs when the owning activity is destroyed.
 */
package com.melsaro.sdk.core.videopreroll;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.config.ADSetting;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.BaseVideoListener;
import com.melsaro.sdk.listener.BaseCallBackListener;
import com.melsaro.sdk.listener.VideoProgressListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.thirdParty.videocache.HttpProxyCacheServer;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.CacheUtil;
import com.melsaro.sdk.util.WeakRefHandler;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Registered for the lifecycle events of every activity in the application, but it acts only on
 * events from its own activity; destroy unregisters it.
 */
public class VideoPrerollADViewImp implements Application.ActivityLifecycleCallbacks {

    public Activity activity;
    public AdModel adModel;
    public VideoPrerollADImp adImp;
    public VideoPrerollADView adView;//负责页面上下展示的layout
    public ViewGroup container;//外部传入的展示占位
    public VideoPrerollADListener adListener;
    public VideoPrerollMediaListener mediaListener;//视频播放各节点回调，图片不会回调
    public AdController adController;//广告控制类
    /**
     * Touch state passed to adController.handleTouchEvent on each touch of the image or video, and
     * cleared by destroy.
     */
    public HashMap<String, Integer> paramMap = new HashMap<>();
    public boolean errorHandled = false;//渲染错误，已经处理
    /**
     * Set only by destroy; isRenderable reads it so that no render-fail notification is posted for
     * a slot that has already been torn down.
     */
    public boolean destroyed = false;

    /**
     * Reduced by timerPeriod on each message 2. The first tick comes after one second and the rest
     * follow each second, so failRender runs on the sixth tick unless showAd has cancelled the
     * timer first.
     */
    public int renderTimeout = 6;//渲染超时秒数
    public int timerPeriod = 1;//定时器周期 1秒
    /**
     * Seconds left for an image slot. handleMessage derives the elapsed time as 5 minus this
     * value, so the starting value and that constant must stay equal.
     */
    public int picDuration = 5;
    /**
     * Index of this slot in adImp.adDurations; renderNext and updateCountdown refer to the
     * following slot as pos + 1.
     */
    public int pos = 0;

    public ImageView imageView;
    public MyVideoPlayer videoPlayer;
    public RelativeLayout rootLayout;
    /**
     * Read once, at construction. When it is true, the Glide load and the video start are posted
     * to a new Handler with zero delay, so they run after render has attached the layout and
     * started the timeout.
     */
    public boolean debugMode = ADSetting.getInstance().isDev() && AdConfigManager.getInstance().getIsDebug();
    /**
     * Affects prepare only; render plays the video whether or not it was cached in advance.
     */
    public boolean preCacheEnabled = true;
    public String logPrefix = "[VideoPrerollADView] ";
    /**
     * Used by prepare to check whether vurl is already cached and, if not, to start the download.
     */
    public HttpProxyCacheServer proxyServer;

    public VideoPrerollADViewImp(@NonNull Activity context,
                                 AdModel adModel,
                                 VideoPrerollADImp adImp,
                                 VideoPrerollADView adView,
                                 RelativeLayout container,
                                 VideoPrerollADListener adListener) {
        // A failure here is only printed, so fields assigned after the failing step, such as
        // adController or proxyServer, stay unset.
        try {
            this.activity = context;
            this.adImp = adImp;
            this.adModel = adModel;
            this.adView = adView;
            this.container = container;
            this.adListener = adListener;
            this.adController = new AdController(context);
            // Callbacks for every activity of the application arrive here. destroy unregisters
            // them, so the application stops holding a reference to this instance.
            activity.getApplication().registerActivityLifecycleCallbacks(this);
            proxyServer = CacheUtil.getVideoProxy(this.activity);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public Handler.Callback messageCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 1://定时器更新分发数据
                        picDuration -= timerPeriod;
                        long progress = (5 - picDuration) * 1000;
                        updateCountdown(picDuration, progress);
                        ADLog.high(logPrefix + "picDuration == " + picDuration);
                        if (picDuration <= 0) {
                            renderNext();
                        }
                        break;
                    case 2://渲染超时处理
                        renderTimeout -= timerPeriod;
                        if (renderTimeout <= 0) {
                            ADLog.e("视频前贴片页面渲染超时（6s），跳过展示");
                            failRender();
                        }
                        break;
                }
            } catch (Throwable e) {

            }
            return true;
        }
    };
    /**
     * Receives the messages from both timer tasks, so the countdown state changes inside
     * messageCallback and not on a Timer background thread.
     */
    public Handler handler = new WeakRefHandler(messageCallback);


    /**
     * Shared by the image countdown and the video progress listener. The skip view text is built
     * from skipTextFormat and the seconds left. The skip view becomes visible once progress
     * reaches showSkipTime seconds, and from one second earlier the next slot's prepare is called
     * on every update. For example, with showSkipTime 3, prepare starts at 2000 ms and the skip
     * view appears at 3000 ms. A negative timeRemaining or a null adImp does nothing.
     */
    private void updateCountdown(final long timeRemaining, long progress) {
        try {
            if (timeRemaining < 0 || adImp == null) {
                return;
            }
            if (adImp.skipView != null) {
                adImp.skipView.setText(String.format(adImp.skipTextFormat, timeRemaining));
            }
            if (progress >= adImp.showSkipTime * 1000 && adImp.skipView != null) {
                adImp.skipView.bringToFront();
                adImp.skipView.setVisibility(View.VISIBLE);
            }
            if (progress >= (adImp.showSkipTime - 1) * 1000) {
                if (adImp.adDurations != null && adImp.adDurations.size() > pos + 1) {
                    adImp.adDurations.get(pos + 1).prepare();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the raw event and paramMap to adController. onADClicked is raised only through the
     * callback that adController invokes.
     */
    private void handleTouch(View v, MotionEvent event) {
        try {
            adController.handleTouchEvent(paramMap, event, adModel, v, new BaseCallBackListener() {
                @Override
                public void call() {
                    if (adListener != null) {
                        adListener.onADClicked(adView);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /******************************核心逻辑******************************/

    private void failRender() {
        // errorHandled makes sure the fail notification, the error report for code 301 and the
        // move to the next slot each happen at most once per instance, while destroy runs on every
        // call. notifyRenderFail has to run before destroy, because its isRenderable check turns
        // false once destroy sets destroyed.
        try {
            if (!errorHandled) {
                errorHandled = true;
                notifyRenderFail();
                AdController.handleAdError(activity, ADError.parseErr(301));
                renderNext();
            }
            destroy();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private boolean isRenderable() {
        try {
            // True only while the owning ad is not destroyed, a container exists and this instance
            // has not run destroy.
            return adImp != null && !adImp.isADDestroyed && container != null && !destroyed;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }


    //开启渲染超时定时器，超时则跳过当前贴片
    private void startCountdownTimer() {
        // A TimerTask can be scheduled only once, so the cancel methods null both fields and the
        // next start creates new ones. The first tick fires after one second and the following
        // ones every timerPeriod seconds.
        try {
            if (renderTimer == null) {
                renderTimer = new Timer();
            }
            if (renderTimerTask == null) {
                renderTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 2;
                        handler.sendMessage(msg);
                    }
                };
            }

            renderTimer.schedule(renderTimerTask, 1000, timerPeriod * 1000);//延时1秒开始，之后按周期执行
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //开启图片展示倒计时定时器
    private void startPicTimer() {
        // Works like the render timer but posts message 1. It is started from the Glide success
        // callback, so the five-second countdown begins only when the image is ready.
        try {
            if (picTimer == null) {
                picTimer = new Timer();
            }
            if (picTimerTask == null) {
                picTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                };
            }

            picTimer.schedule(picTimerTask, 1000, timerPeriod * 1000);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //定时器
    public Timer renderTimer;
    /**
     * renderTimer and renderTimerTask hold the render timeout, and picTimer and picTimerTask hold
     * the image countdown. Each pair is null before its first start and after its cancel method
     * runs.
     */
    public TimerTask renderTimerTask;
    public Timer picTimer;
    public TimerTask picTimerTask;

    private void cancelRenderTimer() {
        try {
            if (renderTimer != null) {
                // Timer.cancel drops every scheduled task and ends the timer thread; purge then
                // clears its queue.
                renderTimer.cancel();
                renderTimer.purge();
                renderTimer = null;
            }
            if (renderTimerTask != null) {
                renderTimerTask.cancel();
                renderTimerTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    private void cancelPicTimer() {
        try {
            if (picTimer != null) {
                picTimer.cancel();
                picTimer.purge();
                picTimer = null;
            }
            if (picTimerTask != null) {
                picTimerTask.cancel();
                picTimerTask = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Called when a slot ends: the image countdown reaches zero, the video completes, the skip
     * view is clicked, or failRender runs. With three slots, pos 2 closes the whole ad through
     * closeAd. pos 0 or 1 first renders slot pos + 1 and then destroys this slot, so the next
     * layout is added to the container before the current one is removed.
     */
    private void renderNext() {
        ADLog.simple(logPrefix + "当前共" + adImp.adDurations.size() + "个贴片广告");
        if (this.pos + 1 == adImp.adDurations.size()) {//如果已经是最后一个广告贴片，关闭贴片
            ADLog.simple(logPrefix + "最后一个贴片结束，关闭广告");
            adImp.closeAd();
        } else {//如果不是最后一个，继续渲染下一个贴片
            try {
                // pos + 1 here is the one-based number of the slot that just ended.
                ADLog.simple(logPrefix + "第" + (pos + 1) + "个贴片结束，渲染下一个");

                adImp.adDurations.get(pos + 1).render();
                // destroy also hides the shared skipView; the next slot's updateCountdown shows it
                // again once its progress reaches showSkipTime.
                destroy();//销毁当前贴片
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void showAd() {
        try {
            // Reaching this point means the image loaded or the video started. The timeout must
            // stop here, or it would still call failRender on its sixth tick.
            cancelRenderTimer();//渲染成功，关闭条件定时器

            adController.onAdShow(adImp, adModel, new BaseCallBackListener() {
                @Override
                public void call() {
                    if (adListener != null) {
                        adListener.onADExposure(adView);
                    }
                }
            });

            // The height follows a 1280:720 ratio of the container width. For a 1080-pixel
            // container, 1080 / 1280 = 0.84375, and 0.84375 × 720 = 607.5, which is truncated to
            // 607.
            int adWidth = container.getWidth();
            double widthRatio = adWidth / 1280.0F;
            int adHeight = (int) (widthRatio * 720.0);//按1280x720比例计算高度
            try {
                BSUtil.reSizeLayout(rootLayout, adWidth, adHeight, RelativeLayout.CENTER_IN_PARENT);
                adController.addAdResourceText(rootLayout, adModel);
            } catch (Throwable e) {
                e.printStackTrace();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /******************************外部API接口******************************/


    //提前缓存视频素材
    public void prepare() {
        // Only video slots are downloaded ahead, and nothing happens if the proxy already holds
        // vurl. The previous slot's updateCountdown calls this repeatedly from one second before
        // its skip view appears.
        try {
            if (adModel.creative_type == 5 && preCacheEnabled) {
                String originalUrl = adModel.vurl;
                if (proxyServer.isCached(originalUrl)) {
                    ADLog.dd("originalUrl : " + originalUrl);
                    ADLog.high(logPrefix + "已缓存的资源");
                    return;
                }
                ADLog.high(logPrefix + "开始提前下载" + "第" + (pos + 1) + "个贴片的素材");
                CacheUtil.preCache(proxyServer, originalUrl);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据准备完毕，渲染到container,失败后dismiss
     */
    public void render() {
        try {
            //判断参数的有效性
            if (adController.isADNotReady(this, adModel, Constants.ADTYPE_VIDEO_PREROLL, null)) {
                // If isADNotReady rejects the ad model, the slot fails at once, which also moves
                // on to the next slot or closes the ad.
                failRender();
                return;
            }

            rootLayout = new RelativeLayout(activity);
            // creative_type 6 renders an image and 5 renders a video. Any other value leaves
            // rootLayout empty but still attaches it and starts the timeout.
            switch (adModel.creative_type) {
                case 6: {
                    imageView = new ImageView(activity);

                    // FIT_XY stretches the image to fill the view, and the maximum bounds limit
                    // the view to the screen size.
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    try {
                        imageView.setMaxWidth(BSUtil.getScreenSize(activity).x);
                        imageView.setMaxHeight(BSUtil.getScreenSize(activity).y);
                        imageView.setAdjustViewBounds(true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    imageView.setClickable(true);

                    RequestListener<Drawable> requestListener = new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still applies its own result
                        // handling to imageView after the listener runs.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            failRender();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Because the countdown starts here and not in render, a slow load
                            // uses up render timeout ticks rather than display seconds.
                            startPicTimer();
                            //贴片页面曝光，即刻绘制
                            VideoPrerollADViewImp.this.showAd();
                            return false;
                        }
                    };
                    // Only the first entry of adModel.image is shown; an empty list throws, and
                    // the outer catch then fails the slot.
                    String picUrl = CacheUtil.checkOutPicCachedResource(activity,
                            adModel.image.get(0));

                    //加载数据
                    if (debugMode) {
                        // A Handler created here uses the current thread's looper, and the zero
                        // delay queues the load after the rest of render.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(activity)
                                        .load(picUrl)
                                        .listener(requestListener)
                                        .into(imageView);
                            }
                        }, 0);
                    } else {
                        try {
                            Glide.with(activity)
                                    .load(picUrl)
                                    .listener(requestListener)
                                    .into(imageView);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    imageView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            //处理触摸事件
                            VideoPrerollADViewImp.this.handleTouch(view, event);
                            // Returning false leaves the event unconsumed, so the view's own touch
                            // handling still receives it.
                            return false;
                        }
                    });
                    rootLayout.addView(imageView, BSUtil.initRelCenterLP());//加入根布局

                    break;
                }
                case 5: {
                    videoPlayer = new MyVideoPlayer(activity);

                    BaseVideoListener videoListener = new BaseVideoListener() {

                        @Override
                        public void complete() {
                            ADLog.simple(logPrefix + "onVideoComplete");
                            if (mediaListener != null) {
                                mediaListener.onVideoComplete(adView);
                            }
                            // A finished video ends this slot the same way a skip does, but no
                            // skip is reported.
                            renderNext();//渲染下一个视频
                        }

                        @Override
                        public void error(ADError e) {
                            ADLog.simple(logPrefix + "onVideoError");
                            if (mediaListener != null) {
                                mediaListener.onVideoError(adView, e);
                            }
                            // A playback error goes through failRender, which notifies and reports
                            // it and moves to the next slot only the first time.
                            failRender();//渲染下一个视频
                        }

                        @Override
                        public void init() {
                            ADLog.simple(logPrefix + "onVideoInit");
                            if (mediaListener != null) {
                                mediaListener.onVideoInit(adView);
                            }
                        }

                        @Override
                        public void loaded() {
                            ADLog.simple(logPrefix + "onVideoLoaded");
                        }

                        @Override
                        public void loading() {
                            ADLog.simple(logPrefix + "onVideoLoading");
                            if (mediaListener != null) {
                                mediaListener.onVideoLoading(adView);
                            }
                        }

                        @Override
                        public void pause() {
                            ADLog.simple(logPrefix + "onVideoPause");
                            if (mediaListener != null) {
                                mediaListener.onVideoPause(adView);
                            }
                        }

                        @Override
                        public void ready(long videoDuration) {
                            ADLog.simple(logPrefix + "onVideoReady");
                            ADLog.high(logPrefix + "videoDuration =" + videoDuration +
                                    "  adModel.duration" + adModel.duration);
                            if (mediaListener != null) {
                                mediaListener.onVideoReady(adView, videoDuration);
                            }
                        }


                        @Override
                        public void start() {
                            // This is the video counterpart of the image's onResourceReady:
                            // exposure, resizing and stopping the render timeout all happen here.
                            ADLog.simple(logPrefix + "onVideoStart");
                            //贴片页面曝光，即刻绘制
                            showAd();

                            if (mediaListener != null) {
                                mediaListener.onVideoStart(adView);
                            }
                        }
                    };

                    View.OnTouchListener touchListener = new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            //处理触摸事件
                            VideoPrerollADViewImp.this.handleTouch(view, event);
                            return false;
                        }
                    };

                    videoPlayer.initCache(activity);
                    videoPlayer.setVideoProgressListener(new VideoProgressListener() {
                        @Override
                        public void opProgress(int percentProgress, long progress, long duration) {
                            // Adding 450 ms before rounding to whole seconds means the count drops
                            // only when less than 50 ms remain above a whole second. For example,
                            // 4300 ms remaining gives 4.75 and is shown as 5, while 4030 ms gives
                            // 4.48 and is shown as 4.
                            long timeRemaining = Math.round((duration - progress + 450) / 1000f);
                            ADLog.dd("剩余时间 == " + timeRemaining);
                            updateCountdown(timeRemaining, progress);
                        }
                    });
                    if (debugMode) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                videoPlayer.initPrerollData(adController, adImp, adModel, videoListener, touchListener);
                                videoPlayer.startVideo();
                            }
                        }, 0);
                    } else {
                        videoPlayer.initPrerollData(adController, adImp, adModel, videoListener, touchListener);
                        videoPlayer.startVideo();
                    }

                    rootLayout.addView(videoPlayer, BSUtil.initRelCenterLP());//加入根布局

                    break;
                }
            }

            //容器内，加入布局
            if (rootLayout.getParent() != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }
            // Any earlier parent is removed first, because Android throws if a view that already
            // has a parent is added again.
            container.addView(rootLayout);
            // onRenderSuccess fires as soon as the layout is attached, before the image has loaded
            // or the video has started; exposure is reported later, from showAd.
            if (adListener != null) {
                adListener.onRenderSuccess(adView);
            }

            //开启渲染超时定时器
            startCountdownTimer();


            // skipView belongs to adImp and is shared by all slots. Each render replaces its click
            // listener, so a click skips the slot that rendered last and reports the skip against
            // that slot's model.
            adImp.skipView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    renderNext();
                    adController.reportAdSkip(adModel);
                }
            });
        } catch (Throwable e) {
            // Any exception thrown in render fails the slot and then hands the exception to
            // AdController's error handling.
            e.printStackTrace();
            //图片展示，渲染失败，告诉上层SDK，渲染出错。
            //视频播放，渲染失败，跳过播放
            failRender();
            AdController.handleAdError(activity, e, adListener);
        }
    }


    //销毁
    public void destroy() {
        // Runs when a slot ends, fails or loses its activity, and it can run twice on one
        // instance, because failRender calls it after renderNext already has. Listeners are nulled
        // so that callbacks arriving later notify nobody, and destroyed is set before the view is
        // detached, so notifyRenderFail does nothing from then on.
        try {
            ADLog.simple(logPrefix + "VideoPrerollADViewImp destroy");
            if (activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            cancelRenderTimer();
            cancelPicTimer();
            if (videoPlayer != null) {
                videoPlayer.destroy();
            }
            if (adListener != null) {
                adListener = null;
            }
            if (paramMap != null) {
                paramMap.clear();
            }
            if (mediaListener != null) {
                mediaListener = null;
            }
            destroyed = true;
            if (adImp != null && adImp.skipView != null) {
                adImp.skipView.setVisibility(View.GONE);
            }
            if (rootLayout.getParent() != null) {
                ((ViewGroup) rootLayout.getParent()).removeView(rootLayout);
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    //数值类
    public int getDuration() {
        return adModel.duration;
    }

    //类型
    public boolean isVideo() {
        // creative_type 5 is the value that selects the video branch in render and the pre-caching
        // in prepare.
        return adModel.creative_type == 5;
    }

    /******************************相关listener******************************/

    public void setMediaListener(VideoPrerollMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void setPreCacheEnabled(boolean enabled) {
        // Takes effect on the next call to prepare.
        this.preCacheEnabled = enabled;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resume and pause are passed to Jzvd's static playback controls only for the activity
        // this slot was created with.
        try {
            ADLog.dd("onActivityResumed :" + activity.getLocalClassName());
            if (activity == this.activity) {
                Jzvd.goOnPlayOnResume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            ADLog.dd("onActivityPaused :" + activity.getLocalClassName());
            if (activity == this.activity) {
                Jzvd.clearSavedProgress(activity, null);
                Jzvd.goOnPlayOnPause();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            ADLog.dd("onActivityDestroyed :" + activity.getLocalClassName()
                    + "  reg act = " + this.activity.getLocalClassName());
            // When the host activity is destroyed, this slot is torn down, which also unregisters
            // these callbacks.
            if (activity == this.activity) {
                destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void notifyRenderFail () {
        try {
            // Nothing is posted if the owning ad or this slot is already destroyed, or if there is
            // no container.
            if(!isRenderable()){
                return;
            }
            // The notification is posted to the container's UI thread. The listener is captured
            // now, since destroy clears it before the post runs.
            final VideoPrerollADListener listener = adListener;
            container.post(new Runnable() {
                @Override
                public void run() {
                    if(listener != null){
                        listener.onRenderFail(adView);
                    }
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
}
