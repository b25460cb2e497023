/*
 * Builds and shows a template-based native ad inside the host NativeExpressADView. render()
 * inflates one of five layouts chosen by adModel.template_id, fills in the title, description and
 * icon, and sizes the image area. It then loads an image through Glide or sets up a feed video
 * through MyVideoPlayer, depending on adModel.creative_type. Results go back through
 * NativeExpressADListener (render success or failure, exposure, click, close) and, for video,
 * NativeExpressMediaListener; most of these calls are gated by canRenderAd, which turns false once
 * this object or the owning NativeExpressADImp is destroyed. The object registers for Activity
 * lifecycle callbacks so video pauses, resumes and is torn down with its Activity, and setAdSize
 * must be called before render.
 */
package com.melsaro.sdk.core.nativ;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.advance.supplier.mry.R;
import com.melsaro.sdk.core.AdController;
import com.melsaro.sdk.core.config.ADSetting;
import com.melsaro.sdk.core.config.ADSize;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.widget.BaseVideoListener;
import com.melsaro.sdk.listener.BaseCallBackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsaro.sdk.thirdParty.jzvideo.Jzvd;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.Constants;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ADStringUtil;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.CacheUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a FrameLayout, but render attaches the inflated template to adView rather than to this
 * layout. Implementing ActivityLifecycleCallbacks ties video pause and resume, and the final
 * teardown, to the Activity passed to the constructor.
 */
public class NativeExpressADViewImp extends FrameLayout implements Application.ActivityLifecycleCallbacks {

    public Activity activity;
    public ImageView closeImage;
    public ImageView iconImage;
    public ImageView adImage;
    public TextView titleView;
    public TextView detailView;
    public RelativeLayout textContainer;
    public NativeExpressADListener adListener;
    public NativeExpressMediaListener mediaListener;
    public AdModel adModel;
    /**
     * True only when the SDK is in dev mode and the config manager's debug flag is on. For
     * creative type 21 and for the video setup, render then posts the load to a Handler instead of
     * running it inline.
     */
    public boolean isDebug = ADSetting.getInstance().isDev() && AdConfigManager.getInstance().getIsDebug();
    public int screenWidth;
    public int screenHeight;
    /**
     * Set by showRenderError on the first failure, so onRenderFail and the error report go out
     * once. render checks it again before attaching the view, so a failure in the synchronous part
     * keeps the template from being added.
     */
    public boolean errorHandled = false;
    /**
     * Pixel versions of adSize's width and height, set at the start of render. They are compared
     * with the screen or container size when layout params and heights are chosen.
     */
    public int adWidth;
    public int adHeight;
    /**
     * Set by dismiss. It makes canRenderAd return false, so later click, close and video events
     * are no longer forwarded.
     */
    public boolean destroyed = false;
    /**
     * Holds the most recent click target under the key clickUrl. It is cleared by dismiss.
     */
    public Map<String, String> ext = new HashMap<>();
    /**
     * Horizontal padding of the template's parent, read from a dimension resource. It is
     * subtracted once per side (2 * padding) when the image, text and video areas are sized.
     */
    public int padding;
    /**
     * Limits computed by adjustImageSize and applied to adImage. For templates 2 and 3,
     * imageMaxWidth is also the width used to scale the image height and to work out the remaining
     * text width.
     */
    public int imageMaxWidth = 0;
    public int imageMaxHeight = 0;
    /**
     * Height of adView's parent, captured when a template 2 or 3 image arrives. It serves as the
     * height budget when adSize has no positive height.
     */
    public int parentHeight;
    public LinearLayout parentLayout;
    public RelativeLayout imageContainer;
    public MyVideoPlayer videoPlayer;
    public NativeExpressADImp adImp;
    public NativeExpressADView adView;
    /**
     * Passed to AdController.handleTouchEvent with every touch event. The same map is reused
     * across events and cleared by dismiss.
     */
    public HashMap<String, Integer> touchData = new HashMap<>();
    public String logTag = "[NativeExpressADView] ";
    public ADSize adSize;
    public AdController adController;

    /**
     * Stores the collaborators, registers for lifecycle callbacks and reads the padding and screen
     * size. render may later replace screenWidth with the container's width. Failures are only
     * printed; if adController stays null, render throws early and ends in showRenderError.
     */
    public NativeExpressADViewImp(@NonNull Activity context,
                                  AdModel adModel,
                                  NativeExpressADImp adImp,
                                  NativeExpressADView adView,
                                  NativeExpressADListener adListener) {
        super(context);
        this.activity = context;
        this.adModel = adModel;
        this.adListener = adListener;
        this.adImp = adImp;
        this.adView = adView;
        try {
            adController = new AdController(context);
            // The registration is on the Application, so callbacks arrive for every Activity; each
            // handler therefore compares against this.activity. destroy removes the registration.
            context.getApplication().registerActivityLifecycleCallbacks(this);
            padding = context.getApplication().getResources().getDimensionPixelSize(R.dimen.mery_express_parent_padding);
            screenWidth = BSUtil.getScreenSize(context).x;
            screenHeight = BSUtil.getScreenSize(context).y;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Computes imageMaxWidth and imageMaxHeight for the chosen template, and for templates 2 and 3
     * adds an 8dp gap on the side of the text facing the image. It touches titleView and
     * detailView, so it must run after render has looked them up. Example: a 1080px screen, 30px
     * padding, weight 0.35 and no ad width give 1020px of content and a 357px image width for
     * templates 2 and 3, while templates 0, 1 and 4 use the full 1080px.
     */
    private void adjustImageSize() {
        try {
            float specWidth;
            TypedValue value = new TypedValue();
            try {
                // Reads the image weight as a float resource. If the resource cannot be read, 0.35
                // of the content width is used instead.
                this.getResources().getValue(R.dimen.mery_express_image_weight, value, true);
                specWidth = value.getFloat();
            } catch (Throwable e) {
                e.printStackTrace();
                specWidth = 0.35f;
            }
            int innerWidth;
            //未指定宽度或宽度超出屏幕时，取屏幕宽度
            if (adSize.getWidth() > BSUtil.px2dip(activity, screenWidth) || adSize.getWidth() == -1 || adSize.getWidth() == 0) {
                innerWidth = screenWidth;
            } else {
                innerWidth = BSUtil.dip2px(activity, adSize.getWidth());
            }
            int paddingOnTwoSide = padding * 2;
            int contentWidth = innerWidth - paddingOnTwoSide;
            // Clamps to zero when the padding on both sides is larger than the width, so a
            // positive weight cannot produce a negative image width.
            if (contentWidth < 0) {
                contentWidth = 0;
            }
            //图片宽度按比例计算
            int imagWidth = (int) (contentWidth * specWidth);
            int margin = BSUtil.dip2px(activity, 8);
            if (adModel.template_id == 0 || adModel.template_id == 1 || adModel.template_id == 4) {
                //第一、二、五套模板，图片宽度取整体宽度
                imageMaxWidth = innerWidth;
            } else if (adModel.template_id == 2) {
                //第三套模板，文字左侧留出间距
                imageMaxWidth = imagWidth;
                titleView.setPadding(margin, 0, titleView.getPaddingRight(), 0);
                detailView.setPadding(margin, 0, detailView.getPaddingRight(), 0);
            } else if (adModel.template_id == 3) {
                //第四套模板，文字右侧留出间距
                imageMaxWidth = imagWidth;
                titleView.setPadding(titleView.getPaddingLeft(), 0, margin, 0);
                detailView.setPadding(detailView.getPaddingLeft(), 0, margin, 0);
            } else {
                imageMaxWidth = screenWidth;
            }
            // Height is limited only by the screen. The image's aspect ratio, together with
            // adjustViewBounds, decides its actual height.
            imageMaxHeight = screenHeight;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Hands each touch on the template or on the video surface to AdController.handleTouchEvent,
     * together with the shared touchData. When the controller invokes the callback, the click
     * target is recorded in ext and onADClicked is reported, provided rendering is still allowed.
     */
    private void dispatchTouch(View view, MotionEvent event) {
        try {
            adController.handleTouchEvent(touchData, event, adModel, view, new BaseCallBackListener() {
                @Override
                public void call() {
                    //点击
                    if (ext != null) {
                        // The deeplink takes priority; the plain link is recorded only when the
                        // deeplink is empty.
                        ext.put("clickUrl", ADStringUtil.isEmpty(adModel.deeplink) ? adModel.link : adModel.deeplink);
                    }
                    if (adListener != null && canRenderAd()) {
                        adListener.onADClicked(adView);
                    }
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Inflates the layout for template_id 0 to 4. It picks up the video player for templates 0, 1
     * and 4, and the icon view for template 4 only; templates 2 and 3 leave videoPlayer null.
     * Returns null for any other id or on an inflation error, and render treats null as a render
     * failure.
     */
    private View inflateTemplateView() {
        View view = null;
        try {
            switch (adModel.template_id) {
                case 0:
                    //第一套模板
                    view = activity.getLayoutInflater().inflate(R.layout.mery_nativie_express_view_01, null);
                    videoPlayer = view.findViewById(R.id.native_video);
                    break;
                case 1:
                    //第二套模板
                    view = activity.getLayoutInflater().inflate(R.layout.mery_nativie_express_view_02, null);
                    videoPlayer = view.findViewById(R.id.native_video);
                    break;
                case 2:
                    //第三套模板
                    view = activity.getLayoutInflater().inflate(R.layout.mery_nativie_express_view_03, null);
                    break;
                case 3:
                    //第四套模板
                    view = activity.getLayoutInflater().inflate(R.layout.mery_nativie_express_view_04, null);
                    break;
                case 4:
                    //第五套模板，带有icon
                    view = activity.getLayoutInflater().inflate(R.layout.mery_nativie_express_view_05, null);
                    videoPlayer = view.findViewById(R.id.native_video);
                    iconImage = view.findViewById(R.id.iv_native_ad_icon);
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return view;
    }


    /**
     * Gate for outgoing callbacks. It is true only while adImp exists and is not destroyed, adView
     * exists, and dismiss has not run.
     */
    private boolean canRenderAd() {
        boolean canRender = false;
        try {
            if (adImp != null && !adImp.isADDestroyed && adView != null && !destroyed) {
                canRender = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return canRender;
    }

    /**
     * 广告无效，或者资源加载失败
     */
    private void notifyRenderFail() {
        // Nothing is posted when canRenderAd is already false. Posting puts the listener call on
        // adView's message queue instead of calling it inline.
        try {
            // Captured before posting, because showRenderError calls dismiss right after this
            // method. The runnable does not recheck canRenderAd, so the failure is still delivered
            // to this listener.
            final NativeExpressADListener listener = adListener;
            if (canRenderAd()) {
                adView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onRenderFail(adView);
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 渲染出错，错误处理方法
     */
    private void showRenderError() {
        // Only the first failure notifies onRenderFail, sets errorHandled and reports an error
        // through AdController; later failures, such as an image failure followed by a video
        // error, skip those steps. dismiss runs on every call, including when the reporting itself
        // throws.
        try {
            ADLog.e("原生模板广告渲染失败");
            if (!errorHandled) {
                notifyRenderFail();
                errorHandled = true;
                AdController.handleAdError(activity, ADError.parseErr(301));
            }
            dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
            dismiss();
        }
    }


    /**
     * Chooses the width and height applied to parentLayout. Width: MATCH_PARENT when adSize's
     * width is not positive, screenWidth when the pixel width is larger than it, otherwise the
     * pixel width. Height depends on the creative type, as explained below.
     */
    private ViewGroup.LayoutParams getADLayoutParams() {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. This pair is returned unchanged when adSize
        // is missing or has not been set.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -2);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        try {
            if (adSize == null) {
                ADLog.e("广告大小未设置，采用默认设置");
                return params;
            }
            if (adSize.getWidth() <= 0) {
                ADLog.dd("宽度全屏");
            } else if (adWidth > screenWidth) {
                ADLog.dd("宽度超出屏幕,取屏幕宽度");
                width = screenWidth;
            } else {
                ADLog.dd("自定义宽度");
                width = adWidth;
            }
            // Only creative types 9 and 23 reach the video branch of render's switch, so they get
            // their final height here. Every other type keeps a 2px placeholder until its image
            // callback resets parentLayout's height through getSettingHeight.
            if (adModel.creative_type != 9 && adModel.creative_type != 23) {
                //非视频素材高度先设为2
                height = 2;
            } else {
                //设置的高度小于等于0，将高度该为自适应
                if (adSize.getHeight() <= 0) {
                    ADLog.dd("高度自适应");
                    height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else if (adHeight > screenHeight) {
                    ADLog.dd("高度超出屏幕,取屏幕高度");
                    height = screenHeight;
                } else {
                    ADLog.dd("自定义高度");
                    height = BSUtil.dip2px(activity, adSize.getHeight());
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        params = new ViewGroup.LayoutParams(width, height);
        return params;
    }


    /**
     * Uses the same height rule as the video branch of getADLayoutParams and is applied after an
     * image loads. Returns WRAP_CONTENT when no height is set, screenHeight when the pixel height
     * is larger than it, and otherwise the dp height converted to pixels. Every branch overwrites
     * the initial screenHeight value, and adSize must be set.
     */
    private int getSettingHeight() {
        int height = screenHeight;
        if (adSize.getHeight() <= 0) {
            ADLog.dd("高度自适应");
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else if (adHeight > screenHeight) {
            ADLog.dd("高度超出屏幕,取屏幕高度");
            height = screenHeight;
        } else {
            ADLog.dd("自定义高度");
            height = BSUtil.dip2px(activity, adSize.getHeight());
        }
        return height;
    }

    /**
     * The created, started, stopped and save-state callbacks only log.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        ADLog.dd("onActivityCreated :" + activity.getLocalClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        ADLog.dd("onActivityStarted :" + activity.getLocalClassName());
    }

    /**
     * Jzvd playback is resumed only when the host Activity resumes, because callbacks arrive for
     * every Activity in the application.
     */
    @Override
    public void onActivityResumed(Activity activity) {
        try {
            ADLog.dd("onActivityResumed :" + activity.getLocalClassName());
            if (activity == this.activity) {
                Jzvd.goOnPlayOnResume();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * For the host Activity only, Jzvd's saved progress is cleared and playback is paused.
     */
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
        ADLog.dd("onActivityStopped :" + activity.getLocalClassName());
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        ADLog.dd("onActivitySaveInstanceState :" + activity.getLocalClassName());
    }

    /**
     * When the host Activity is destroyed, destroy unregisters these callbacks and drops the
     * listeners, so the Application no longer holds this object.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        try {
            ADLog.dd("onActivityDestroyed :" + activity.getLocalClassName() + "  reg act = " + this.activity.getLocalClassName());
            if (activity == this.activity) {
                destroy();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Main entry point. It validates the ad, inflates the template, fills in the text, sizes the
     * image area, starts the image or video load by creative_type, wires the touch and close
     * handlers, and finally attaches the template to adView and reports onRenderSuccess if no
     * error has been handled. Image results arrive later through the Glide listeners. setAdSize
     * must be called first, and adView must already have a ViewGroup parent.
     */
    public void render() {
        RequestListener drawableRequestListener = null;
        // Marks that a switch branch handled the creative type. If it is still false after the
        // switch, which happens for types 8 and 22, the render is failed.
        boolean videoRender = false;
        String imagUrl = "";
        try {
            // An ad the controller reports as not ready is failed before anything is inflated.
            if (adController.isADNotReady(this, adModel, Constants.ADTYPE_FEED, null)) {
                //广告无效，不在显示
                showRenderError();
                return;
            }
            View view = inflateTemplateView();
            if (view == null) {
                ADLog.e("无法识别的广告模板");
                showRenderError();
                return;
            }

            adWidth = BSUtil.dip2px(activity, adSize.getWidth());
            adHeight = BSUtil.dip2px(activity, adSize.getHeight());
            // The host's parent must be a ViewGroup. Once it is laid out, its width replaces the
            // screen width for all later sizing; for example, inside a 720px container on a 1080px
            // screen, full-width ads are sized to 720px.
            ViewGroup content = (ViewGroup) adView.getParent();
            if (content.getWidth() > 0) {
                screenWidth = content.getWidth();
            }
            // Computed after screenWidth may have been replaced, so width clamping uses the
            // container width.
            final ViewGroup.LayoutParams adLayoutParams = getADLayoutParams();
            parentLayout = view.findViewById(R.id.lin_parent);
            titleView = view.findViewById(R.id.tv_native_title);
            detailView = view.findViewById(R.id.tv_native_detail);
            adImage = view.findViewById(R.id.iv_native_ad);
            closeImage = view.findViewById(R.id.iv_native_close);
            imageContainer = view.findViewById(R.id.rel_image_container);
            textContainer = view.findViewById(R.id.rel_text_container);
            // With no description, templates 1, 2 and 3 move the title into the detail view and
            // blank the title view; template 1 also hides the title view and adds 7dp of bottom
            // padding. Template 0 hides the detail view and adds 3dp of top padding to the text
            // area. Any other template sets only the title.
            if (ADStringUtil.isEmpty(adModel.desc)) {
                if (adModel.template_id == 2 || adModel.template_id == 3 || adModel.template_id == 1) {
                    //如果描述为空且是1、2、3模板，将标题赋给详情
                    titleView.setText("");
                    detailView.setText(adModel.title);
                    if(adModel.template_id == 1){
                        detailView.setPadding(detailView.getPaddingLeft(), detailView.getPaddingTop(), detailView.getPaddingRight(), BSUtil.dip2px(activity, 7));
                        titleView.setVisibility(GONE);
                    }
                } else if (adModel.template_id == 0) {
                    //如果描述为空0模板，将详情不占位置隐藏
                    detailView.setText("");
                    titleView.setText(adModel.title);
                    detailView.setVisibility(GONE);
                    textContainer.setPadding(titleView.getPaddingLeft(), BSUtil.dip2px(activity, 3), titleView.getPaddingRight(), titleView.getPaddingBottom());
                } else {
                    titleView.setText(adModel.title);
                }
            } else {
                titleView.setText(adModel.title);
                detailView.setText(adModel.desc);
            }
            // iconImage is found only in template 4. The icon is shown only when a logo URL is
            // present.
            if (iconImage != null) {
                if (!ADStringUtil.isEmpty(adModel.logo)) {
                    iconImage.setVisibility(VISIBLE);
                } else {
                    iconImage.setVisibility(GONE);
                }
            }
            adController.addAdResourceText(imageContainer, adModel);
            //限制图片的最大宽高
            adjustImageSize();
            // These maxima take effect together with adjustViewBounds, so the ImageView keeps the
            // image's aspect ratio within the limits.
            adImage.setMaxWidth(imageMaxWidth);
            adImage.setMaxHeight(imageMaxHeight);
            adImage.setAdjustViewBounds(true);
            // Branches on creative_type. Types 7 and 21 load an image. Type 23 loads a logo and
            // then falls through into 9, which sets up the video player. Types 8 and 22 only log
            // and are failed after the switch, and any other type fails at once.
            switch (adModel.creative_type) {
                case 7:
                    //图片素材，按模板调整图文区域尺寸
                    videoRender = true;
                    // Both callbacks return false, so Glide still goes on to set the drawable, or
                    // its error handling, on adImage.
                    drawableRequestListener = new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            showRenderError();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            // An image that fails AdController's size check is failed instead of
                            // shown. Exposure is reported only after the check passes.
                            if (!AdController.checkImageSizeOK(adModel, drawable)) {
                                showRenderError();
                                return false;
                            }
                            adController.onAdShow(adImp, adModel, new BaseCallBackListener() {
                                @Override
                                public void call() {
                                    if (adListener != null) {
                                        adListener.onADExposure(adView);
                                    }
                                }
                            });
                            int adImageWidth = drawable.getIntrinsicWidth();
                            int adImageHeight = drawable.getIntrinsicHeight();
                            switch (adModel.template_id) {
                                case 0:
                                case 1:
                                case 4:
                                    //第一、二、五套模板
                                    BSUtil.reSizeRelOnLin(imageContainer, adImageWidth, adImageHeight);
                                    break;
                                case 2:
                                case 3:
                                    //第三、四套模板：按图片宽度等比计算高度，文字区域取剩余宽度
                                    int heightToImageSet = drawable.getIntrinsicHeight() * imageMaxWidth / drawable.getIntrinsicWidth();
                                    activity.getApplication().getResources().getDimensionPixelSize(R.dimen.mery_express_parent_min_height);
                                    // The total width is the fixed layout width when it is
                                    // positive, otherwise screenWidth (the container width when
                                    // that is known).
                                    int widthToBeSetted = adLayoutParams.width > 0 ? adLayoutParams.width : screenWidth;
                                    BSUtil.reSizeRelOnLin(imageContainer, imageMaxWidth, heightToImageSet);
                                    ViewGroup parent = (ViewGroup) adView.getParent();
                                    parentHeight = parent.getHeight();
                                    // The height budget is the pixel ad height, or the parent's
                                    // current height when adSize has none, minus top and bottom
                                    // padding. Example: adHeight 200px and padding 30px give
                                    // 140px, so the text area gets 140px while the image container
                                    // keeps its 267px.
                                    int heightToBeSettled = adSize.getHeight() > 0 ? adHeight : parentHeight;
                                    heightToBeSettled = heightToBeSettled - 2 * padding;
                                    if (heightToBeSettled > 0) {
                                        heightToImageSet = heightToImageSet > heightToBeSettled ? heightToBeSettled : heightToImageSet;
                                    }
                                    // The text width is what remains beside the image, for example
                                    // 1080 - 357 - 2*30 = 663px.
                                    BSUtil.reSizeRelOnLin(textContainer, widthToBeSetted - imageMaxWidth - 2 * padding, heightToImageSet);
                                    break;
                                default:
                                    break;
                            }
                            // Replaces the 2px placeholder height set in getADLayoutParams.
                            BSUtil.reSizeLayoutHeight(parentLayout, getSettingHeight());
                            return false;
                        }
                    };
                    // In dev mode the load is posted to a Handler with no delay. It therefore runs
                    // on this thread's Looper after render has finished and the template has been
                    // attached.
                    if (ADSetting.getInstance().isDev()) {
                        final RequestListener finalDrawableRequestListener = drawableRequestListener;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(activity).load(adModel.image.get(0)).listener(finalDrawableRequestListener).into(adImage);
                            }
                        }, 0);
                    } else {
                        try {
                            Glide.with(activity).load(adModel.image.get(0)).listener(drawableRequestListener).into(adImage);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 8:
                    //模板三小图功能
                    ADLog.e("模板三小图功能暂不支持");
                    break;
                case 22:
                    //模板三小图功能
                    ADLog.e("模板三小图功能暂不支持");
                    break;
                case 21:
                    //图片素材，加载缓存图片及logo
                    videoRender = true;
                    drawableRequestListener = new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            showRenderError();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            if (!AdController.checkImageSizeOK(adModel, drawable)) {
                                showRenderError();
                                return false;
                            }
                            adController.onAdShow(adImp, adModel, new BaseCallBackListener() {
                                @Override
                                public void call() {
                                    if (adListener != null) {
                                        adListener.onADExposure(adView);
                                    }
                                }
                            });
                            BSUtil.reSizeRelOnLin(imageContainer, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            BSUtil.reSizeLayoutHeight(parentLayout, getSettingHeight());
                            return false;
                        }
                    };
                    // CacheUtil maps the first image URL to the source Glide actually loads,
                    // checking for a cached copy first.
                    imagUrl = CacheUtil.checkOutPicCachedResource(activity, adModel.image.get(0));
                    if (isDebug) {
                        final String finalImagUrl = imagUrl;
                        final RequestListener finalDrawableRequestListener = drawableRequestListener;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Glide.with(activity).load(finalImagUrl).listener(finalDrawableRequestListener).into(adImage);
                            }
                        }, 0);
                    } else {
                        try {
                            Glide.with(activity).load(imagUrl).listener(drawableRequestListener).into(adImage);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        // The icon's visibility follows the logo load result, overriding the
                        // earlier choice made from whether a logo URL is present.
                        Glide.with(activity).load(adModel.logo).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                iconImage.setVisibility(GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                iconImage.setVisibility(VISIBLE);
                                return false;
                            }
                        }).into(iconImage);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case 23:
                    //加载logo后继续按视频渲染
                    try {
                        Glide.with(activity).load(adModel.logo).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                iconImage.setVisibility(GONE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                iconImage.setVisibility(VISIBLE);
                                return false;
                            }
                        }).into(iconImage);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                // Case 23 has no break after its logo load, so it continues into this video setup.
                case 9:
                    //视频素材
                    videoRender = true;
                    int videoWidth;
                    if (adSize.getWidth() > BSUtil.px2dip(activity, screenWidth) || adSize.getWidth() == -1 || adSize.getWidth() == 0) {
                        //未指定宽度或宽度超出屏幕时，取屏幕宽度
                        videoWidth = screenWidth;
                    } else {
                        videoWidth = BSUtil.dip2px(activity, adSize.getWidth());
                    }
                    int widthToVideo = videoWidth - 2 * padding;
                    //按1280:720比例计算视频区域高度
                    double totalPic = widthToVideo / 1280F;
                    double heightToVideo = totalPic * 720;
                    try {
                        BSUtil.reSizeRelOnLin(imageContainer, widthToVideo, (int) heightToVideo);
                        // Mute and the play policy come from adImp's video options; AdController
                        // decides from the policy and the Activity whether autoplay applies.
                        boolean autoPlayMuted = adImp.getVideoOption().isAutoPlayMuted();
                        int policy = adImp.getVideoOption().getPolicy();
                        final boolean autoPlay = adController.isADAutoPlay(activity, policy);
                        // Maps player events to NativeExpressMediaListener calls, each gated by
                        // canRenderAd. ready also hides the cover image and reports exposure,
                        // loaded only logs, and error fails the whole render through
                        // showRenderError.
                        final BaseVideoListener videoListener = new BaseVideoListener() {
                            @Override
                            public void init() {
                                ADLog.simple(logTag + "onVideoInit");
                                if (mediaListener != null && canRenderAd()) {
                                    mediaListener.onVideoInit(adView);
                                }
                            }

                            @Override
                            public void loading() {
                                ADLog.simple(logTag + "onVideoLoading");
                                if (mediaListener != null && canRenderAd()) {
                                    mediaListener.onVideoLoading(adView);
                                }
                            }

                            @Override
                            public void ready(long videoDuration) {
                                ADLog.max(logTag + "videoDuration =" + videoDuration + "  adModel.duration" + adModel.duration);
                                if (mediaListener != null && canRenderAd()) {
                                    mediaListener.onVideoReady(adView, videoDuration);
                                    ADLog.simple(logTag + "onVideoReady");
                                }
                                if (adImage != null) {
                                    adImage.setVisibility(GONE);
                                }
                                if (adListener != null) {
                                    adListener.onADExposure(adView);
                                    ADLog.simple(logTag + "onADExposure");
                                }
                            }

                            @Override
                            public void start() {
                                ADLog.simple(logTag + "onVideoStart");
                                if (mediaListener != null && canRenderAd()) {
                                    mediaListener.onVideoStart(adView);
                                }
                            }

                            @Override
                            public void pause() {
                                ADLog.simple(logTag + "onVideoPause");
                                if (mediaListener != null && canRenderAd()) {
                                    mediaListener.onVideoPause(adView);
                                }
                            }

                            @Override
                            public void complete() {
                                ADLog.simple(logTag + "onVideoComplete");
                                if (mediaListener != null && canRenderAd()) {
                                    mediaListener.onVideoComplete(adView);
                                }
                            }

                            @Override
                            public void loaded() {
                                ADLog.simple(logTag + "onVideoLoaded");
                            }

                            @Override
                            public void error(ADError error) {
                                ADLog.simple(logTag + "onVideoError");
                                if (mediaListener != null && canRenderAd()) {
                                    mediaListener.onVideoError(adView, error);
                                }
                                showRenderError();
                            }
                        };
                        // The player's cache is set up before initFeedData. Touches on the video
                        // surface go through dispatchTouch, just like touches on the template.
                        videoPlayer.initCache(activity);
                        if (isDebug) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Returning false lets the player handle the touch itself
                                    // after click tracking has seen it.
                                    videoPlayer.initFeedData(adController, adImp, adModel, autoPlayMuted, autoPlay, videoListener, new OnTouchListener() {
                                        @Override
                                        public boolean onTouch(View v, MotionEvent event) {
                                            dispatchTouch(v, event);
                                            return false;
                                        }
                                    });
                                }
                            }, 0);
                        } else {
                            videoPlayer.initFeedData(adController, adImp, adModel, autoPlayMuted, autoPlay, videoListener, new OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    dispatchTouch(v, event);
                                    return false;
                                }
                            });
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        showRenderError();
                        return;
                    }
                    break;
                default:
                    ADLog.e("无法识别的广告模板类型");
                    showRenderError();
                    // showRenderError has already run, so videoRender is set to keep the check
                    // after the switch from calling it a second time.
                    videoRender = true;
                    break;
            }
            if (!videoRender) {
                showRenderError();
            }
            // Touches anywhere on the template are tracked through dispatchTouch. Returning false
            // lets parentLayout's own touch handling, made clickable above, run as well.
            parentLayout.setClickable(true);
            parentLayout.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    dispatchTouch(v, event);
                    return false;

                }
            });
            // Close reports onADClosed while rendering is still allowed, then dismisses the player
            // and the views.
            closeImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adListener != null && canRenderAd()) {
                        adListener.onADClosed(adView);
                    }
                    dismiss();

                }
            });
            // Skipped when a failure has already been handled, for example for types 8 and 22 or
            // an unknown type. onRenderSuccess is sent here, before the asynchronous image loads
            // finish; a later image failure arrives through onRenderFail.
            if (!errorHandled) {
                parentLayout.setLayoutParams(adLayoutParams);
                //防止出现重复显示到window中
                if (adView.getChildCount() > 0) {
                    adView.removeAllViews();
                }
                adView.addView(view);
                if (adListener != null && canRenderAd()) {
                    adListener.onRenderSuccess(adView);
                }
            }
        } catch (
                Throwable e)

        {
            e.printStackTrace();
            showRenderError();
        }

    }

    /**
     * Must be called before render, because render, adjustImageSize and getSettingHeight read
     * adSize without a null check.
     */
    public void setAdSize(ADSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Full teardown: unregisters the lifecycle callbacks, drops both listeners so later callbacks
     * find none, then dismisses. Called from onActivityDestroyed for the host Activity.
     */
    public void destroy() {
        try {
            ADLog.dd("NativeExpressADViewImp destroy");
            if (activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
            if (adListener != null) {
                adListener = null;
            }
            if (mediaListener != null) {
                mediaListener = null;
            }
            dismiss();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the video player, clears ext and touchData, empties adView and this layout, and
     * sets destroyed so canRenderAd returns false. Unlike destroy, it keeps the listeners and the
     * lifecycle registration.
     */
    public void dismiss() {
        try {
            if (ext != null) {
                ext.clear();
            }
            if (videoPlayer != null) {
                videoPlayer.destroy();
            }
            if (touchData != null) {
                touchData.clear();
            }
            if (adView != null) {
                adView.removeAllViews();
            }
            this.removeAllViews();
            this.destroyed = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void setMediaListener(NativeExpressMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    /**
     * Builds a summary string from the getters below. The position is 0 when there is no player or
     * no positive duration.
     */
    public String getAdInfo() {
        return "title:" + getTitle() + ",desc:" + getDesc() + ",patternType:" + getAdPatternType() + ",duration:" + getVideoDuration() + ",position:" + getVideoCurrentPosition();
    }

    public int getAdPatternType() {
        return AdController.getAdPatternType(adModel);
    }

    /**
     * Returns an empty string only when adModel is null; otherwise the model's value is returned,
     * even if that value is null.
     */
    public String getDesc() {
        return adModel == null ? "" : adModel.desc;
    }

    public String getTitle() {
        return adModel == null ? "" : adModel.title;
    }

    /**
     * Returns 0 when there is no positive duration, no player, or reading the position throws. The
     * long position is narrowed to an int.
     */
    public int getVideoCurrentPosition() {
        try {
            return getVideoDuration() <= 0 || videoPlayer == null ? 0 : (int) videoPlayer.getCurrentPositionWhenPlaying();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public long getVideoDuration() {
        return AdController.getVideoDuration(adModel, videoPlayer);
    }

}
