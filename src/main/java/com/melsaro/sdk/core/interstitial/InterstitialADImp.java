/*
 * Builds and shows an interstitial ad tied to one Activity. adRequestOk turns an AdModel into a
 * RelativeLayout container holding either a Glide-loaded image (creative type 4) or a video player
 * (creative type 401), then adds the source text and a close icon and calls onADReceive. show()
 * must come after that: it places the container in a non-cancelable Dialog or, in popup mode, a
 * PopupWindow. Both paths size things from maxWidth and maxHeight, which default to 80% of the
 * screen. A lifecycle callback pauses and resumes video with the activity and calls destroy when
 * it ends. close() drops the container, so a new load is needed before the next show().
 */
package com.melsaro.sdk.core.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.advance.supplier.mry.R;
import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.BaseSingleAd;
import com.melsaro.sdk.core.config.BaseADImageRender;
import com.melsaro.sdk.core.config.LifeCallBack;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.BaseVideoListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.CacheUtil;

/**
 * 类描述：插屏广告受控实例单元(依赖于Activity生命周期)
 */
public class InterstitialADImp extends BaseSingleAd {
    /**
     * Set to null in destroy(); the null checks before each callback rely on this.
     */
    public InterstitialADListener mInterListener;
    /**
     * Registered on the Application in the constructor and unregistered in destroy().
     */
    public LifeCallBack mLifeCallBack;
    /**
     * 代表当前的插屏广告是否以popupWindow模式显示出来，否则以dialog模式显示
     */
    public boolean popupMode = false;
    /**
     * Root view of the ad, created anew by each adRequestOk. It is null before loading, after
     * close(), and after an unsupported creative type; show() refuses to run while it is null.
     */
    public RelativeLayout adContainer;
    /**
     * 使用dialog模式显示插屏广告时使用的窗口容器
     */
    public Dialog dialog;
    /**
     * 使用popupWindow模式显示插屏广告时使用的popupWindow
     */
    public PopupWindow popupWindow;
    /**
     * 55 dp converted to pixels. Image containers start at this height until the image's real size
     * is known, and it is used to centre the popup vertically.
     */
    public int defaultHeight;
    /**
     * 默认的popupWindow显示的x轴偏移量
     */
    public int popupX = 0;
    /**
     * 默认的popupWindow显示的y轴偏移量
     */
    public int popupY = 0;
    /**
     * Created only for video creatives and stays null for images, hence the null check in
     * destroy().
     */
    public MyVideoPlayer videoPlayer;
    /**
     * 是否静音
     */
    public boolean mute = false;
    /**
     * 是否是视频素材
     */
    public boolean isVideo = false;
    /**
     * 图片素材是否已加载完成
     */
    public boolean imageLoaded = false;
    /**
     * Upper size bounds in pixels. They are set to 80% of the screen in the constructor and
     * clamped by setMaxSize; the image and video sizing and both window widths read them.
     */
    public int maxWidth, maxHeight;
    /**
     * 视频素材Dialog的宽高
     */
    public int videoWidth = maxWidth, videoHeight;
    /**
     * Mute toggle created by initVolumeIcon for video ads only.
     */
    public ImageView volumeIcon;

    /**
     * 插页广告构造函数
     *
     * @param ctx                      上下文对象
     * @param interstitialADListener   广告生命周期回调
     */
    public InterstitialADImp(Activity ctx, String adspotId, InterstitialADListener interstitialADListener) {
        super(ctx, adspotId);
        mInterListener = interstitialADListener;
        try {
            //默认插页的最大宽高为当前手机的宽高的0.8
            maxWidth = screenWidth * 8 / 10;
            maxHeight = screenHeight * 8 / 10;
            defaultHeight = BSUtil.dip2px(mActivity, 55);
            popupX = (screenWidth - maxWidth) / 2;
            popupY = (screenHeight - defaultHeight) / 2;
            if (mLifeCallBack == null) {
                mLifeCallBack = new LifeCallBack() {
                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        super.onActivityDestroyed(activity);
                        // The callback is registered on the Application and sees every activity,
                        // so each handler filters to the ad's own activity.
                        if (activity == mActivity) {
                            InterstitialADImp.this.destroy();
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        super.onActivityPaused(activity);
                        if (activity == mActivity) {
                            // On pause, saved playback progress is cleared and Jzvd's static pause
                            // helper is called; the resume handler calls the matching static
                            // resume helper.
                            Jzvd.clearSavedProgress(activity, null);
                            Jzvd.goOnPlayOnPause();
                        }
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                        super.onActivityResumed(activity);
                        if (activity == mActivity) {
                            Jzvd.goOnPlayOnResume();
                        }
                    }
                };
            }
            if (ctx != null) {
                // Removing before adding keeps this callback object registered at most once.
                ctx.getApplication().unregisterActivityLifecycleCallbacks(mLifeCallBack);
                ctx.getApplication().registerActivityLifecycleCallbacks(mLifeCallBack);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化默认的音量开关
     */
    private void initVolumeIcon() {
        try {
            // Builds the mute toggle in the container's top-left corner. Clicking it flips mute,
            // passes the new state to the player and swaps the icon drawable.
            volumeIcon = new ImageView(mActivity);
            updateVolumeIcon();
            int wh = BSUtil.dip2px(mActivity, 20);
            // The icon size is converted from 20 dp, while this margin is used as 23 raw pixels.
            int margin = 23;
            adContainer.removeView(volumeIcon);
            RelativeLayout.LayoutParams lp = new RelativeLayout.
                    LayoutParams(wh, wh);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.setMargins(margin, margin, 0, 0);
            adContainer.addView(volumeIcon, lp);
            // Hidden until the video listener's start() callback makes it visible.
            volumeIcon.setVisibility(View.GONE);
            volumeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mute = !mute;
                    videoPlayer.muteVideo(mute);
                    updateVolumeIcon();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showInDialog() {
        try {
            // Neither back nor outside touches dismiss this dialog, so it closes through the close
            // icon or through close().
            dialog = new Dialog(mActivity, R.style.FullScreenDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setContentView(adContainer);
            dialog.show();
            // The window attributes are set after show(): transparent background, no decor
            // padding, centred, maxWidth wide and wrap-content high.
            Window win = dialog.getWindow();
            if (win != null) {
                win.setBackgroundDrawableResource(android.R.color.transparent);
                win.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = win.getAttributes();
                lp.gravity = Gravity.CENTER;
                lp.width = maxWidth;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                win.setAttributes(lp);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showInPopupWindow() {
        try {
            // The popup is maxWidth wide and wraps its height.
            popupWindow = new PopupWindow(adContainer, maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On API 24 the popup is anchored to the decor view at the popupX/popupY offsets; on
            // other versions it is centred and shifted down by half the status bar height.
            if (Build.VERSION.SDK_INT == 24) {
                popupWindow.showAsDropDown(mActivity.getWindow().getDecorView(), popupX, popupY, Gravity.CENTER);
            } else {
                popupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.CENTER, 0, BSUtil.getStatusBarHeight(mActivity) / 2);
            }
            popupWindow.setAnimationStyle(android.R.style.Animation_InputMethod);
            popupWindow.setFocusable(false);
            // Needed so the animation and focus changes made after the popup is shown take effect.
            popupWindow.update();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void updateVolumeIcon() {
        try {
            volumeIcon.setBackgroundResource(mute ? R.drawable.mery_ic_express_volume_off : R.drawable.mery_ic_express_volume_on);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void adRequestError(ADError adError) {
        // Request failures go straight to the shared error handler with the interstitial listener;
        // nothing is built or shown.
        AdController.handleAdError(mActivity, adError, mInterListener, false);
    }

    @Override
    public void adRequestOk(final AdModel adModel) {
        try {
            // The view is built only when there is no controller or when the controller says the
            // ad is ready.
            if (adController == null || !adController.isADNotReady(this, adModel, Constants.ADTYPE_INTERSTITIAL, mInterListener)) {
                adContainer = new RelativeLayout(mActivity);
                isVideo = adModel.creative_type == 401;
                // Reset so that show() treats the new image as not yet sized.
                imageLoaded = false;
                if (adModel.creative_type == 4) {
                    adContainer.setBackgroundColor(Color.LTGRAY);
                    final ImageView imageView = new ImageView(mActivity);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setAdjustViewBounds(true);
                    imageView.setMaxWidth(maxWidth);
                    imageView.setMaxHeight(maxHeight);
                    imageView.setClickable(true);
                    imageView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Touches go to the controller together with clickLocation. Returning
                            // false lets the event continue to the view's own handling.
                            if (adController != null) {
                                adController.handleTouchEvent(clickLocation, event, adModel, v, mInterListener);
                            }
                            return false;
                        }
                    });
                    final AdModel currentAdModel = adModel;
                    BaseADImageRender adImageRender = new BaseADImageRender(mActivity, mInterListener) {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // On failure the ad is closed first, and then the base class reports
                            // the error.
                            close();
                            return super.onLoadFailed(e, model, target, isFirstResource);
                        }

                        @Override
                        public boolean resourceLoaded(Drawable resource) {
                            if (adController != null) {
                                // The impression is reported when the image has actually loaded,
                                // not when the ad is received.
                                adController.onAdShow(InterstitialADImp.this, currentAdModel, mInterListener);
                            }
                            adContainer.setBackgroundColor(Color.TRANSPARENT);
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // Height is capped at maxHeight, width is scaled to match, then width
                            // is capped. For example, with maxWidth 864 and a 1200x800 image:
                            // height 800, width 1200 * 800 / 800 = 1200, capped to 864. Height is
                            // not recomputed after the width cap, so FIT_XY stretches the image
                            // into 864x800.
                            int layoutHeight = height <= maxHeight ? height : maxHeight;
                            int layoutWidth = width * layoutHeight / height;
                            layoutWidth = layoutWidth > maxWidth ? maxWidth : layoutWidth;
                            BSUtil.reSizeLayoutOnFrame(adContainer, layoutWidth, layoutHeight, true);
                            imageLoaded = true;
                            ADLog.dd("layoutWidth == " + layoutWidth + "  layoutHeight == " + layoutHeight
                                    + "  width == " + width + "  height == " + height);
                            // The popup is moved only when popup mode is on, it is already showing
                            // and the device is on API 24. For example, with screenHeight 2340 and
                            // layoutHeight 800: popupY = 1170 - 533 = 637.
                            boolean popupRuntime = popupMode && popupWindow != null && popupWindow.isShowing();
                            if (popupRuntime && Build.VERSION.SDK_INT == 24) {
                                popupY = screenHeight / 2 - (layoutHeight * 2 / 3);
                                ADLog.dd("popOffY == " + popupY + "  width == " + width + "  height == " + height);
                                popupWindow.update(adContainer, popupX, popupY, -1, -1);
                            }
                            // Returning false lets Glide put the drawable into imageView.
                            return false;
                        }
                    };

                    // Only the first image URL is used. It is passed through CacheUtil, and that
                    // result is what Glide loads.
                    final String url = adModel.image.get(0);
                    final String imagePath = CacheUtil.checkOutPicCachedResource(mActivity, url);
                    if (isDevDebug()) {
                        // In dev-debug mode the load is posted with zero delay, so it runs on a
                        // later pass of this thread's looper, after this method (including the
                        // addView below) has finished. Otherwise the load starts right away.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(mActivity)
                                        .load(imagePath)
                                        .listener(adImageRender)
                                        .into(imageView);
                            }
                        }, 0L);
                    } else {
                        try {
                            Glide.with(mActivity)
                                    .load(imagePath)
                                    .listener(adImageRender)
                                    .into(imageView);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    if (adContainer != null) {
                        adContainer.removeAllViews();
                        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the image
                        // fills the container's width.
                        adContainer.addView(imageView, -1, -2);
                    }
                } else if (adModel.creative_type == 401) {
                    adContainer.setBackgroundColor(Color.BLACK);
                    // The video box assumes a 1280:720 ratio, tall in portrait and wide in
                    // landscape, and shrinks to maxHeight if too tall. For example, in portrait
                    // with maxWidth 864: height 864 / 720 * 1280 = 1536. If maxHeight were 1200,
                    // the height becomes 1200 and the width 1200 / 1280 * 720 = 675. In landscape,
                    // 864 gives a height of 486.
                    boolean portrait = mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                    videoWidth = maxWidth;
                    //视频默认以1280 : 720来计算
                    if (portrait) {
                        videoHeight = (int) (maxWidth / 720.0f * 1280.0);
                        if (videoHeight > maxHeight) {
                            videoHeight = maxHeight;
                            videoWidth = (int) (videoHeight / 1280.0f * 720.0);
                        }
                    } else {
                        videoHeight = (int) (maxWidth / 1280.0f * 720.0);
                        if (videoHeight > maxHeight) {
                            videoHeight = maxHeight;
                            videoWidth = (int) (videoHeight / 720.0f * 1280);
                        }
                    }
                    ADLog.high("video layout size, vw = " + maxWidth + ", vh = " + videoHeight);
                    BSUtil.reSizeLayoutOnFrame(adContainer, videoWidth, videoHeight, true);
                    videoPlayer = new MyVideoPlayer(mActivity);
                    videoPlayer.initCache(mActivity);
                    // Only start() does anything, showing the mute toggle; the other callbacks are
                    // empty.
                    BaseVideoListener videoListener = new BaseVideoListener() {
                        @Override
                        public void complete() {

                        }


                        @Override
                        public void error(ADError adError) {

                        }

                        @Override
                        public void init() {

                        }

                        @Override
                        public void loaded() {

                        }

                        @Override
                        public void loading() {

                        }

                        @Override
                        public void pause() {

                        }

                        @Override
                        public void ready(long videoDuration) {

                        }

                        @Override
                        public void start() {
                            volumeIcon.setVisibility(View.VISIBLE);
                        }
                    };
                    View.OnTouchListener onVideoTouchListener = new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (adController != null) {
                                adController.handleTouchEvent(clickLocation, event, adModel, v, mInterListener);
                            }
                            return false;
                        }
                    };
                    videoPlayer.initInterstitialData(adController, this, mAdModel, mute, videoListener, onVideoTouchListener);
                    adContainer.addView(videoPlayer, -1, -2);
                    // Added after the player, so as a later RelativeLayout child the icon is drawn
                    // on top of the video.
                    initVolumeIcon();
                } else {
                    //不支持的素材类型
                    adContainer = null;
                    AdController.handleAdError(mActivity, ADError.parseErr(211), mInterListener);
                    return;
                }
                // Both creative types get the source text and a close icon. Clicking the icon
                // first calls onADClosed and then close().
                addAdResourceText(adContainer);
                if (adController != null) {
                    adController.addCloseIcon(adContainer, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            InterstitialADListener adListener = mInterListener;
                            if (null != adListener) {
                                adListener.onADClosed();
                            }
                            close();
                        }
                    }, 2);
                }
                if (mInterListener != null) {
                    // Signals that show() may be called; an image may still be loading at this
                    // point.
                    mInterListener.onADReceive();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any exception while building is reported as an ad error to the listener.
            AdController.handleAdError(mActivity, e, mInterListener);
        }
    }

    /**
     * 关闭插屏广告
     */
    public void close() {
        try {
            // Dismisses whichever window is showing, then empties and drops the container. The
            // dialog and popup references are kept, and show() dismisses and clears them next
            // time.
            closePopupWindow();
            closeDialog();
            if (adContainer != null) {
                adContainer.removeAllViews();
                adContainer.setVisibility(View.GONE);
                adContainer = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动关闭显示中Dialog插屏广告
     */
    public void closeDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动关闭显示中popupWindow插屏广告
     */
    public void closePopupWindow() {
        try {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void destroy() {
        try {
            // The listener is cleared first, then the lifecycle callback is unregistered and its
            // listener detached, and the windows and video are torn down. super.destroy() runs in
            // finally, even if an earlier step throws.
            if (null != mInterListener) {
                mInterListener = null;
            }
            if (mActivity != null) {
                mActivity.getApplication().unregisterActivityLifecycleCallbacks(mLifeCallBack);
            }
            close();
            if (mLifeCallBack != null) {
                mLifeCallBack.listener = null;
            }
            if (videoPlayer != null) {
                videoPlayer.destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            super.destroy();
        }
    }

    /**
     * 设置插屏的显示模式
     *
     * @param popup 是否以popupWindow的方式来显示
     */
    public void isPopupWindow(boolean popup) {
        // Takes effect at the next show(). It also decides whether resourceLoaded repositions the
        // popup on API 24.
        popupMode = popup;
    }

    /**
     * 按指定的最大被限制设置插屏广告默认显示的大小
     *
     * @param w 需要设置的宽度
     * @param h 需要设置的高度
     */
    public void setMaxSize(int w, int h) {
        // Each dimension is clamped to between a third of the screen and the full screen. For
        // example, with screenWidth 1080: w = 200 becomes 360 and w = 1500 becomes 1080. popupX is
        // recomputed but popupY is not, and a video size already computed in adRequestOk is left
        // unchanged.
        int min_w = screenWidth / 3;
        int min_h = screenHeight / 3;
        if (w > screenWidth) {
            maxWidth = screenWidth;
        } else if (w < min_w) {
            maxWidth = min_w;
        } else {
            maxWidth = w;
        }
        if (h > screenHeight) {
            maxHeight = screenHeight;
        } else if (h < min_h) {
            maxHeight = min_h;
        } else {
            maxHeight = h;
        }
        popupX = (screenWidth - maxWidth) / 2;
    }

    /**
     * 插屏广告显示方法
     */
    public void show() {
        try {
            // Requires a successful adRequestOk with no close() since then.
            if (adContainer == null) {
                ADLog.e("插屏布局初始化失败");
                BSUtil.doErrorTips(mActivity, "请先加载插屏广告");
                return;
            }
            boolean dialogShowing = dialog != null && dialog.isShowing();
            boolean popupWindowShowing = popupWindow != null && popupWindow.isShowing();
            // Refuses to open a second window while one is still visible.
            if (dialogShowing || popupWindowShowing) {
                BSUtil.doErrorTips(mActivity, "当前广告正在展示中");
                return;
            }
            BSUtil.HideKeyboard(mActivity);
            try {
                // A dialog or popup left over from an earlier show is dismissed and dropped before
                // the new window is created.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (popupMode) {
                showInPopupWindow();
            } else {
                showInDialog();
            }
            if (!isVideo) {
                // Images start at the default 55 dp height; resourceLoaded resizes the container
                // once the real image size is known, and an image loaded before show() keeps it.
                if (!imageLoaded) {
                    BSUtil.reSizeLayoutOnFrame(adContainer, maxWidth, defaultHeight);
                }
            } else {
                // The video container is reset to the size computed in adRequestOk.
                BSUtil.reSizeLayoutOnFrame(adContainer, videoWidth, videoHeight, true);
            }
            if (mInterListener != null) {
                // Fires as soon as the window is created, which may be before an image has
                // finished loading.
                mInterListener.onADOpened();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Any failure while showing closes the ad, dropping the container, so it must be
            // loaded again.
            close();
        }
    }
}
