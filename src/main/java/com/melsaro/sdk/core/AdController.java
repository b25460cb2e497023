/*
 * Binds one ad's data to views in an Activity and drives its tracking reports. It builds the
 * source badge and close icon inside a RelativeLayout, sends impression, skip, countdown-end and
 * video-progress tracking URLs through NetworkRequestUtil, and turns touch events into clicks. A
 * click runs handleTouchEvent, then adDidClick, which reports click tracking with coordinate and
 * time macros filled in. It then tries a mini program, then a deeplink, and finally
 * handleAdAction, which opens an app market, starts a download or opens the in-app WebView.
 * Per-instance flags keep the click, deeplink, impression and countdown-end reports to one each
 * per controller, while static helpers handle errors, durations and creative-type checks.
 */
package com.melsaro.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.advance.supplier.mry.R;
import com.melsaro.sdk.activity.WebViewActivity;
import com.melsaro.sdk.core.config.ADSetting;
import com.melsaro.sdk.core.config.AdConfigManager;
import com.melsaro.sdk.core.model.AdModel;
import com.melsaro.sdk.core.net.NetworkRequestUtil;
import com.melsaro.sdk.downloads.AriaDownloadManager;
import com.melsaro.sdk.listener.BaseCallBackListener;
import com.melsaro.sdk.thirdParty.error.CrashReportUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.melsaro.sdk.thirdParty.jzvideo.MyVideoPlayer;
import com.melsaro.sdk.util.ADError;
import com.melsaro.sdk.util.ADLog;
import com.melsaro.sdk.util.ADStringUtil;
import com.melsaro.sdk.util.BSUtil;
import com.melsaro.sdk.util.ThreadPoolUtil;
import com.melsaro.sdk.util.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 渲染绑定类，用于绑定广告数据与各项视图
 */

public class AdController {

    /**
     * Host for every view and Intent created here; its application context is also what each
     * tracking report is sent with, so a null activity makes those reports fail inside their catch
     * blocks.
     */
    public Activity activity;
    /**
     * Static, so one value is shared by all controllers; it only affects the dev toast text and
     * the delayed WebView launch in openInWebView.
     */
    public static long responseDelayMs = 500;  //dev模式下的响应延迟时间
    /**
     * One-shot guards: each flag turns true after its first report and is never cleared by this
     * class, so a controller is meant to serve a single ad display.
     */
    public boolean clickReported = false;
    public boolean deeplinkReported = false;
    public boolean impressionReported = false;
    public boolean tendReported = false;
    /**
     * True only when both the dev setting and the debug flag were on at construction; it enables
     * the dev toast and the delayed landing-page launch.
     */
    public boolean devMode = false;
    public String logTag = "[AdController] ";

    public AdController(Activity activity) {
        try {
            this.activity = activity;
            // Read once here, so later changes to the settings do not affect an existing
            // controller.
            this.devMode = ADSetting.getInstance().isDev() && AdConfigManager.getInstance().getIsDebug();
            this.clickReported = false;
            this.deeplinkReported = false;
            this.impressionReported = false;
            this.tendReported = false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告标识文字大小,单位sp
     */
    public int resourceTextSize = 8;

    /**
     * 视图缩小比例
     */
    public boolean isSmallSize = false;

    /**
     * Integer division halves the size in small mode, dropping any remainder: 25 becomes 12 and 10
     * becomes 5; otherwise the value is returned unchanged.
     */
    private int scaleSize(int originSize) {
        return originSize / (isSmallSize ? 2 : 1);
    }

    /**
     * A null label falls back to the default ad label; if building the view throws, null is
     * returned.
     */
    private TextView createTextView(String text) {
        try {
            if (text == null) {
                text = "广告";
            }
            TextView myTextView = new TextView(activity);
            myTextView.setText(text);
            myTextView.setTextColor(Color.WHITE);      //设置文字颜色
            myTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, resourceTextSize);     //设置字体大小
            return myTextView;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 获取广告资源文字标识区域
     *
     * @param adModel 广告数据
     * @return 标识区域布局，可能为null
     */
    @Nullable
    public LinearLayout getResourceRoot(AdModel adModel) {
        try {
            // A null model gives an empty logo URL, so the logo branch below is skipped and only
            // the text label is shown.
            String source_logo = adModel == null ? "" : adModel.source_logo;
            // The default label is replaced by the model's adsource only when that field is
            // non-empty.
            String source = "广告";//默认的
            if (adModel != null && !ADStringUtil.isEmpty(adModel.adsource)) {
                source = adModel.adsource;
            }
            ADLog.max(logTag + "source = " + source);
            LinearLayout resourceRoot = new LinearLayout(activity);
            resourceRoot.setOrientation(LinearLayout.HORIZONTAL);
            resourceRoot.setGravity(Gravity.CENTER_VERTICAL);
            resourceRoot.removeAllViews();
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.GRAY);
            // Corner radius is in raw pixels (10, or 5 in small mode), and an alpha of 100 out of
            // 255 makes the gray background translucent.
            gradientDrawable.setCornerRadius(scaleSize(10));
            gradientDrawable.setAlpha(100);    //设置透明度
            // setBackground exists from API 16; older devices use the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                resourceRoot.setBackground(gradientDrawable);
            } else {
                resourceRoot.setBackgroundDrawable(gradientDrawable);
            }
            ImageView logo = new ImageView(activity);
            // Logo bounds are given in dp and converted to pixels: 25x12 dp normally, or 12x6 dp
            // in small mode after scaleSize halves them.
            int maxLogoWidth = BSUtil.dip2px(activity, scaleSize(25));
            int maxLogoHeight = BSUtil.dip2px(activity, scaleSize(12));
            // Top padding stays 4 for a text-only badge and becomes 6 once a logo is added.
            int paddingTop = 4;//默认顶部间距，没有logo则居中
            logo.setMaxWidth(maxLogoWidth);
            logo.setAdjustViewBounds(true);   //内容自适应
            if (!source_logo.isEmpty()) {
                try {
                    // The listener only toggles visibility, hiding the logo slot when loading
                    // fails; returning false lets Glide go on setting the drawable or error state
                    // itself.
                    Glide.with(activity).load(source_logo).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            logo.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            logo.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(logo);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // The logo gets a fixed height and wraps its width, capped by setMaxWidth with
                // adjustViewBounds, and a right margin separates it from the label.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, maxLogoHeight);
                layoutParams.setMargins(0, 0, scaleSize(10), 0);
                resourceRoot.addView(logo, layoutParams);
                paddingTop = 6;//有logo，靠上
            }
            // Padding is in raw pixels after scaling; for example, small mode with a logo gives
            // left 6, top 3, right 6, bottom 3.
            resourceRoot.setPadding(scaleSize(12), scaleSize(paddingTop), scaleSize(12), scaleSize(6));
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The label is added after the optional logo, so it sits to the right of the logo in
            // the horizontal row.
            resourceRoot.addView(createTextView(source), layoutParams2);
            return resourceRoot;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 给广告图片打上标识文字
     *
     * @param contentView 广告布局
     * @param adModel     广告数据
     */
    public void addAdResourceText(RelativeLayout contentView, AdModel adModel) {
        try {
            // A null badge, from a failed build, is logged and skipped, so the ad still renders
            // without it.
            LinearLayout resourceRoot = getResourceRoot(adModel);
            if (resourceRoot == null) {
                ADLog.e("广告标识创建失败");
                return;
            }
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Anchored to the bottom-right corner of the ad, with right and bottom margins of 15
            // and 8 raw pixels.
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.setMargins(0, 0, 15, 8);
            contentView.addView(resourceRoot, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 给广告关闭按钮
     *
     * @param contentView 广告布局
     * @param onClose     关闭触发的点击回调
     * @param type        关闭图标样式类型
     */
    public void addCloseIcon(RelativeLayout contentView, View.OnClickListener onClose, int type) {
        // The defaults match type 1, so type 1 and any unlisted type give a 15 dp white icon with
        // margins of 5 top and 15 right; type 2 enlarges it to 25 dp with top 15, and type 3 gives
        // an 11 dp gray icon with right 5.
        boolean isCloseIconGray = false;
        int closeIconSize = 15;
        int marginTop = 5;
        int marginRight = 15;
        switch (type) {
            case 1:
                closeIconSize = 15;
                marginRight = 15;
                break;
            case 2:
                closeIconSize = 25;
                marginTop = 15;
                marginRight = 15;
                isCloseIconGray = false;
                break;
            case 3:
                closeIconSize = 11;
                marginRight = 5;
                isCloseIconGray = true;
                break;
            default:
                break;
        }
        try {
            ImageView close = new ImageView(activity);
            int bgRes = isCloseIconGray ? R.drawable.mery_ic_close_gray : R.drawable.mery_ic_close;
            // Every close icon gets the same fixed view id, so callers can find it or lay other
            // views out relative to it.
            close.setId(R.id.mery_base_close);
            close.setBackgroundResource(bgRes);
            close.setOnClickListener(onClose);
            // Only the icon size is converted from dp; the margins set below are raw pixels.
            int dp = BSUtil.dip2px(activity, closeIconSize);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dp, dp);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.setMargins(0, marginTop, marginRight, 0);
            contentView.addView(close, layoutParams);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取页面中真实的Activity
     *
     * @return activity
     */
    public static Activity getActivity(AdController controller) {
        // Lets the anonymous runnables below read the controller's current activity through
        // AdController.this when they run, not when they are created.
        return controller.activity;
    }

    /**
     * Wraps any caught Throwable as ADError code 104, carrying the crash log text, and always
     * sends an error report.
     */
    public static void handleAdError(Context context, Throwable throwable, BaseAdErrorListener baseAdErrorListener) {
        handleAdError(context, new ADError(104, "try catch Throwable:" + CrashReportUtil.getLog(throwable)), baseAdErrorListener, true);
    }

    /**
     * 非整数秒的时长向上取整到整秒
     *
     * @param originalDuration 广告原始时长
     * @return 最终时长
     */
    public static long resetDuration(long originalDuration) {
        long result;
        ADLog.high("[resetDuration] originalDuration = " + originalDuration);
        // Rounds up to the next whole second: 15200 ms gives (15 + 1) * 1000 = 16000 ms, while
        // 15000 ms is returned as is.
        if (originalDuration % 1000 != 0) {
            result = (originalDuration / 1000 + 1) * 1000;
            ADLog.high("[resetDuration] 非整数秒，总时长加一");
        } else {
            result = originalDuration;
        }
        ADLog.high("[resetDuration] result = " + result);
        return result;
    }

    /**
     * 上报当前展示事件并回调
     *
     * @param timeStamp 响应时间戳
     * @param adModel   广告数据
     */
    public void onAdShow(long timeStamp, AdModel adModel, BaseCallBackListener adListener) {
        //展示上报
        try {
            // The impression is reported only once and only when the model has an impression URL
            // list, but the listener below is still called on every invocation.
            if (!impressionReported) {
                if (adModel != null && adModel.imptk != null) {
                    // replaceTimeMacros edits the imptk list in place, so the model keeps the
                    // substituted URLs; the ready and show times are both taken at call time.
                    adModel.imptk = replaceTimeMacros(adModel.imptk, timeStamp, System.currentTimeMillis());
                    reportImpression(adModel);
                    impressionReported = true;
                }
            }
            // A null listener throws here and is swallowed, after any impression report has
            // already gone out.
            adListener.call();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * A destroyed ad stops before any report or exposure callback.
     */
    public void onAdShow(BaseAd baseAd, AdModel adModel, BaseAdListener adListener) {
        if (baseAd.isADDestroyed) {
            ADLog.e("广告素材加载完成，但广告是已销毁状态");
            return;
        }
        // Adapts the ad listener so the shared overload fires onADExposure as its completion
        // callback.
        onAdShow(baseAd, adModel, new BaseCallBackListener() {
            @Override
            public void call() {
                if (adListener != null) {
                    adListener.onADExposure();
                }
            }
        });
    }

    public void onAdShow(BaseAd baseAd, AdModel adModel, BaseCallBackListener adListener) {
        try {
            // With no ad object, 0 is substituted for the response-time macro.
            long timeStamp = baseAd == null ? 0 : baseAd.responseTimeStamp;
            onAdShow(timeStamp, adModel, adListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报跳过事件
     *
     * @param adModel 广告数据
     */
    public void reportAdSkip(AdModel adModel) {
        try {
            ADLog.high(logTag + "点击跳过上报");
            // No guard flag, so each call reports the skip URLs again, unlike reportAdTend.
            NetworkRequestUtil.reportToUrls(adModel.skiptk, activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报倒计时结束事件，只上报一次
     *
     * @param adModel 广告数据
     */
    public void reportAdTend(AdModel adModel) {
        try {
            // Guarded by tendReported so the countdown-end URLs go out once per controller.
            if (!tendReported) {
                ADLog.high(logTag + "发起倒计时结束上报");
                NetworkRequestUtil.reportToUrls(adModel.tendtk, activity.getApplicationContext());
                tendReported = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报视频播放完成
     *
     * @param adModel 广告数据
     */
    public void reportVideoEnd(AdModel adModel) {
        try {
            ADLog.high(logTag + "视频播放完成上报");
            // The video progress reports here and below have no once-only flag; callers must avoid
            // repeating them.
            NetworkRequestUtil.reportToUrls(adModel.endtk, activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报视频播放1/4
     *
     * @param adModel 广告数据
     */
    public void reportVideoFirst(AdModel adModel) {
        try {
            ADLog.high(logTag + "视频播放1/4上报");
            NetworkRequestUtil.reportToUrls(adModel.firsttk, activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报视频播放一半
     *
     * @param adModel 广告数据
     */
    public void reportVideoMid(AdModel adModel) {
        try {
            ADLog.high(logTag + "视频播放一半上报");
            NetworkRequestUtil.reportToUrls(adModel.midtk, activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报视频播放开始
     *
     * @param adModel 广告数据
     */
    public void reportVideoStart(AdModel adModel) {
        try {
            ADLog.high(logTag + "视频播放开始上报");
            NetworkRequestUtil.reportToUrls(adModel.starttk, activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报视频播放3/4
     *
     * @param adModel 广告数据
     */
    public void reportVideoThird(AdModel adModel) {
        try {
            ADLog.high(logTag + "视频播放3/4上报");
            NetworkRequestUtil.reportToUrls(adModel.thirdtk, activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告点击事件，负责上报，并下发点击动作（唤起详情页或者第三方软件）
     *
     * @param event 点击事件
     */
    public void adDidClick(@NonNull HashMap<String, Integer> event, AdModel adModel, View clickView) {
        try {
            // A null model stops before any report, so no click is counted.
            if (adModel == null) {
                ADLog.e("广告数据为空，无法响应广告点击");
                return;
            }
            //点击上报
            if (!clickReported) {
                reportClickTracking(event, adModel.clicktk, clickView);
                clickReported = true;
            }
            boolean hasMini = adModel.mini != null && adModel.mini.isValid();
            // Gives up only when link, deeplink and a valid mini-program target are all missing;
            // the click was already reported above.
            if ((adModel.link == null || "".equals(adModel.link)) &&
                    (adModel.deeplink == null || "".equals(adModel.deeplink))
                    && !hasMini) {
                ADLog.e("未监测到有效链接，无法响应广告点击");
                return;
            }
            // The toast only announces the delay; the delay itself applies only to the WebView
            // path in openInWebView.
            if (devMode) {
                ToastUtil.showToast(activity, "[dev模式]:点击已响应，跳转预计于" + responseDelayMs + "ms 后响应！");
            }
            // The mini program is tried only when WeChat is available; success returns, while
            // absence or a thrown error falls through to the deeplink and link handling below.
            if (hasMini) {
                if (BSUtil.isWeixinAvailable(activity)) {
                    ADLog.simple(logTag + "即将跳转小程序");
                    try {
                        String appId = adModel.mini.appId;
                        // The WeChat OpenSDK handle is created with the app id taken from the ad
                        // model, and the request fields are copied from the model's mini target.
                        IWXAPI api = WXAPIFactory.createWXAPI(activity, appId);
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = adModel.mini.userName; // 填小程序原始id
                        req.path = adModel.mini.path;   //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = adModel.mini.miniprogramType;   //可选打开 开发版，体验版和正式版
                        api.sendReq(req);
                        return;
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            //链接替换
            adModel.link = replaceClickMacros(event, adModel.link, clickView);
            //deepLink启动
            try {
                if (adModel.deeplink != null && !"".equals(adModel.deeplink)) {
                    ADLog.high("尝试打开DeepLink:" + adModel.deeplink);
                    BSUtil.isDevDebug();
                    //hwpps:// deeplink特殊处理
                    if (adModel.deeplink.contains("%3A%2F%2F")
                            && !adModel.deeplink.startsWith("hwpps://landingpage")) {
                        ADLog.high("尝试decode DeepLink");
                        adModel.deeplink = URLDecoder.decode(adModel.deeplink, "UTF-8");
                        ADLog.high("decode后DeepLink = " + adModel.deeplink);
                    }
                    adModel.deeplink = replaceClickMacros(event, adModel.deeplink, clickView);
                    // startAppLink throws when the link is empty or no app can handle it; that
                    // skips the deeplink report and linkStatus, lands in the catch below, and
                    // falls through to handleAdAction.
                    startAppLink(activity, adModel.deeplink);
                    // The deeplink tracking URLs go through the same click-macro substitution and
                    // are sent once per controller.
                    if (!deeplinkReported) {
                        ADLog.high(logTag + "deepLink 上报开始");
                        reportClickTracking(event, adModel.deeplinktk, clickView);
                        deeplinkReported = true;
                    }
                    // Status 1 marks a launched deeplink; openInWebView sets 0 on launch and 2 on
                    // failure.
                    adModel.linkStatus = 1;
                    return;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Reached when there is no deeplink, or when opening it threw.
            handleAdAction(adModel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成真实点击监测转换地址
     *
     * @param event     事件
     * @param rawUrls   链接
     * @param clickView 点击视图
     * @return 真实点击上报链接
     */
    private ArrayList<String> buildClickUrls(@NonNull HashMap<String, Integer> event,
                                             ArrayList<String> rawUrls,
                                             View clickView) {
        try {
            // Null or empty input returns null, not an empty list, and that null is passed on to
            // reportToUrls.
            if (rawUrls == null || rawUrls.size() == 0) {
                return null;
            }
            ArrayList<String> clickList = new ArrayList<>();
            for (int i = 0; i < rawUrls.size(); i++) {
                // Builds a new list, leaving rawUrls untouched; if anything throws, the raw
                // unsubstituted list is returned instead.
                String realClick = replaceClickMacros(event, rawUrls.get(i), clickView);
                clickList.add(realClick);
            }
            return clickList;
        } catch (Throwable e) {
            e.printStackTrace();
            return rawUrls;
        }
    }

    /**
     * 替换点击宏指令
     *
     * @param event     事件
     * @param url       点击上报地址
     * @param clickView 点击视图
     * @return 宏替换后的url
     */
    private String replaceClickMacros(@NonNull HashMap<String, Integer> event, String url, View clickView) {
        try {
            // A null clickView throws here before any replacement, so the URL comes back
            // completely unsubstituted.
            int width = clickView.getWidth();
            int height = clickView.getHeight();
            // -999 marks a coordinate missing from the map; its placeholder is left in the URL,
            // and a real coordinate of -999 would also be left unreplaced.
            int downX = (event.get("downX") == null ? -999 : event.get("downX"));
            int downY = (event.get("downY") == null ? -999 : event.get("downY"));
            int upX = (event.get("upX") == null ? -999 : event.get("upX"));
            int upY = (event.get("upY") == null ? -999 : event.get("upY"));
            if (downX != -999) url = url.replace("__DOWN_X__", "" + downX);
            if (downY != -999) url = url.replace("__DOWN_Y__", "" + downY);
            if (upX != -999) url = url.replace("__UP_X__", "" + upX);
            if (upY != -999) url = url.replace("__UP_Y__", "" + upY);
            // Click time is always substituted with the current epoch milliseconds.
            url = url.replace("__CLICK_TIME__", "" + System.currentTimeMillis());
            // Size macros are replaced only when the view has been laid out, since an unmeasured
            // view reports 0 and leaves the placeholders in place.
            if (width > 0 && height > 0) {
                url = url.replace("__WIDTH__", "" + width);
                url = url.replace("__HEIGHT__", "" + height);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return url;
    }

    private ArrayList<String> replaceTimeMacros(ArrayList<String> rawUrls, long responseTs, long readyTs) {
        try {
            // One show timestamp is taken for all URLs, and the list is modified in place and
            // returned; a null list throws, is caught, and null is returned.
            long showTs = System.currentTimeMillis();
            for (int i = 0; i < rawUrls.size(); i++) {
                rawUrls.set(i, rawUrls.get(i)
                        .replace("__RESPONSE_TIME__", responseTs + "")
                        .replace("__READY_TIME__", readyTs + "")
                        .replace("__SHOW_TIME__", showTs + "")
                );
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return rawUrls;
    }

    /**
     * 上报点击事件
     *
     * @param clickUrls 上报链接
     */
    private void reportClick(ArrayList<String> clickUrls) {
        try {
            ADLog.high(logTag + "点击事件上报");
            NetworkRequestUtil.reportToUrls(clickUrls, activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报点击监测
     *
     * @param clicktk 原始链接
     */
    private void reportClickTracking(@NonNull HashMap<String, Integer> event,
                                     ArrayList<String> clicktk, View clickView) {
        try {
            // Click URLs get coordinate, time and size macros substituted before they are sent.
            ArrayList<String> clickUrls = buildClickUrls(event, clicktk, clickView);
            reportClick(clickUrls);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Accepts the image when its aspect ratio is within about plus or minus 20 percent of the
     * required one. For a required 640x320 (ratio 2.0), a 1000x400 image (2.5) exceeds 2.4 and is
     * too wide, 900x400 (2.25) passes, and anything under 1.6 is too tall. Double division by a
     * zero height gives infinity instead of throwing, so the catch-all true is mostly reached with
     * null inputs.
     */
    public static boolean checkImageSizeOK(AdModel adModel, Drawable drawable) {
        double rwh = 0;
        double owh = 0;
        try {
            int rw = drawable.getIntrinsicWidth();//原图宽度
            int rh = drawable.getIntrinsicHeight();//原图高度
            int ow = adModel.adWidth;   //广告要求的宽度
            int oh = adModel.adHeight;  //广告要求的高度
            rwh = ((double) rw) / rh;
            owh = ((double) ow) / oh;
            ADLog.high("[checkImageSizeOK] 图片资源宽高比 rwh == " + rwh + " 图片要求的宽高比 owh == " + owh);
            if (rwh > 1.2 * owh) {
                ADLog.e("广告图片过宽，不符合素材要求，不予展示");
                return false;
            } else if (rwh < owh * 0.8) {
                ADLog.e("广告图片过高，不符合素材要求，不予展示");
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            //此处因为异常兜底，正常情况走不到的，故返回true，不阻断渲染继续运行。
            return true;
        }
        return true;
    }

    /**
     * 是否自动播放
     *
     * @param autoPlayScene 0：仅WiFi下自动播放，1：总是自动播放，其他：不自动播放
     */
    public boolean isADAutoPlay(Context context, int autoPlayScene) {
        boolean isAutoPlay = false;
        try {
            // Scene 0 plays automatically only on Wi-Fi, scene 1 always plays, and any other value
            // keeps the default false; an error while checking Wi-Fi also leaves it false.
            switch (autoPlayScene) {
                case 0:
                    isAutoPlay = BSUtil.isWIFI(context);
                    break;
                case 1:
                    isAutoPlay = true;
                    break;
                default:
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return isAutoPlay;
    }

    /**
     * 检查广告是否未就绪，未就绪时回调错误
     *
     * @param adObject          广告对象，用于日志中的名称
     * @param adModel           广告数据
     * @param adType            广告类型
     * @param baseErrorListener 异常回调监听
     * @return true表示未就绪
     */
    public boolean isADNotReady(Object adObject, AdModel adModel, int adType, BaseAdErrorListener baseErrorListener) {
        try {
            // The class name of the ad object is used only to make the log messages readable.
            String adName = adObject != null ? adObject.getClass().getSimpleName() : "当前广告";
            if (activity == null) {
                ADLog.e("找不到与" + adName + "绑定的activity页面。");
                // A missing activity reports error 300 with a null context.
                handleAdError(activity, ADError.parseErr(300), baseErrorListener);
                return true;
            }
            if (adModel == null) {
                ADLog.e("未获取到" + adName + "广告信息，跳过展示。");
                // A missing model notifies the listener with 204 but sends no error report.
                handleAdError(activity, ADError.parseErr(204), baseErrorListener, false);
                return true;
            }
            int creativeType = adModel.creative_type;
            boolean isMatched = false;
            //校验素材类型与广告类型是否匹配
            switch (adType) {
                case 1:
                    isMatched = creativeType == 1 || creativeType == 2 || creativeType == 101
                            || creativeType == 103 || creativeType == 102 || creativeType == 104;
                    break;
                case 2:
                    isMatched = creativeType == 7 || creativeType == 8 || creativeType == 9
                            || creativeType == 23 || creativeType == 22 || creativeType == 21;
                    break;
                case 3:
                    isMatched = creativeType == 6 || creativeType == 5;
                    break;
                case 4:
                    isMatched = creativeType == 3;
                    break;
                case 5:
                    isMatched = creativeType == 4 || creativeType == 401;
                    break;
                case 6:
                    isMatched = creativeType == 10;
                    break;
                case 7:
                    isMatched = creativeType == 12 || creativeType == 13;
                    break;
                default:
                    break;
            }
            if (!isMatched) {
                handleAdError(activity, ADError.parseErr(211), baseErrorListener);
            }
            // Returns true, meaning not ready, on any mismatch or failure; in each of those cases
            // the error listener has already been notified.
            return !isMatched;
        } catch (Throwable e) {
            e.printStackTrace();
            handleAdError(activity, ADError.parseErr(300), baseErrorListener);
            return true;
        }
    }

    public static int getAdPatternType(AdModel adModel) {
        if (adModel == null) {
            return -1;
        }
        try {
            // Maps creative types 7, 21, 8, 22, 9 and 23 to pattern types 1 to 6, the same set ad
            // type 2 accepts above; any other value, or a null model, gives -1.
            switch (adModel.creative_type) {
                case 7:
                    return 1;
                case 8:
                    return 3;
                case 9:
                    return 5;
                case 21:
                    return 2;
                case 22:
                    return 4;
                case 23:
                    return 6;
                default:
                    return -1;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long getVideoDuration(AdModel adModel, MyVideoPlayer nativeVideo) {
        long realDuration;
        try {
            // Uses the player's duration when it reports one, rounded up to whole seconds;
            // otherwise the model's duration is treated as seconds, so 15 gives 15000 ms, and no
            // model gives 0.
            if (nativeVideo == null || nativeVideo.getDuration() == 0) {
                if (adModel == null) {
                    return 0;
                }
                realDuration = adModel.duration * 1000;
            } else {
                realDuration = resetDuration(nativeVideo.getDuration());
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
        return realDuration;
    }

    private void reportImpression(AdModel adModel) {
        try {
            ADLog.high(logTag + "展示上报");
            NetworkRequestUtil.reportToUrls(adModel.imptk, activity.getApplicationContext());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Both shorter overloads default to sending the error report; the first also has no listener.
     */
    public static void handleAdError(Context context, ADError error) {
        handleAdError(context, error, null);
    }

    public static void handleAdError(Context context, ADError error, BaseAdErrorListener baseErrorListener) {
        handleAdError(context, error, baseErrorListener, true);
    }

    /**
     * 广告加载统一异常处理
     *
     * @param error             异常错误码
     * @param baseErrorListener 异常回调监听
     * @param needToReport      是否需要执行上报操作
     */
    public static void handleAdError(final Context context, final ADError error, BaseAdErrorListener baseErrorListener, boolean needToReport) {
        try {
            // The listener is notified first, even for a null error; logging and reporting happen
            // only for a non-null error.
            if (baseErrorListener != null) {
                baseErrorListener.onNoAD(error);
            }
            if (error != null) {
                ADLog.e("广告加载失败，错误码：" + error.code + "    错误含义：" + error.msg);
                if (needToReport) {
                    // The report runs on the thread pool, so network work stays off the calling
                    // thread; only JSONException is caught inside it.
                    ThreadPoolUtil.execute(new Thread() {
                        @Override
                        public void run() {
                            try {
                                NetworkRequestUtil.reportErr(context, error);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * deeplink跳转启动app或跳转浏览器
     *
     * @param activity 应用内上下文对象
     * @param deepLink deeplink链接值
     */
    public static void startAppLink(Activity activity, String deepLink) {
        // Failure is signalled by throwing NullPointerException rather than by a return value, so
        // callers must catch it, as adDidClick does.
        if (activity == null || ADStringUtil.isEmpty(deepLink)) {
            ADLog.e("deeplink开启异常,异常原因：链接为空或上下文不存在");
            throw new NullPointerException("deepLink链接为空");
        }
        Intent intentLink = new Intent();
        intentLink.setData(Uri.parse(deepLink));
        intentLink.setAction(Intent.ACTION_VIEW);
        // Launches in a new task so the target app opens on its own.
        intentLink.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity returns null when no installed app handles the URI, and that case also
        // throws.
        if (intentLink.resolveActivity(activity.getPackageManager()) == null) {
            ADLog.e("未安装app");
            throw new NullPointerException("未安装app");
        }
        activity.startActivity(intentLink);
        ADLog.high("成功执行吊起第三方APP");
    }

    /**
     * 处理广告动作，展示落地页面或者启动下载（DL需单独处理）
     *
     * @param adModel 当前广告模型数据
     */
    private void handleAdAction(AdModel adModel) {
        try {
            // Action 1 opens the landing page only when landing is allowed, and otherwise does
            // nothing. Action 2 prefers the app market, then the isgdt download, then the Aria
            // download. Any other action goes straight to the WebView with no landing check.
            if (adModel.action == 1) {
                if (!ADSetting.getInstance().isCanLanding()) {
                    return;
                }
            } else if (adModel.action == 2) {
                try {
                    // The market is used only when the model asks for it and names a package; if
                    // launching the market throws, the download paths below are tried instead.
                    if (adModel.jumpAppMarket && !ADStringUtil.isEmpty(adModel.package_name)) {
                        Uri uri = Uri.parse("market://details?id=" + adModel.package_name);//package_name,应用包名
                        Intent toMarketActivity = new Intent(Intent.ACTION_VIEW, uri);
                        toMarketActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(toMarketActivity);
                        return;
                    }
                } catch (Throwable e) {
                    ADLog.highE("尝试打开应用市场失败");
                    e.printStackTrace();
                }
                if (adModel.isgdt == 1) {
                    // The isgdt download starts on the thread pool and returns at once; its
                    // failures are only printed.
                    ThreadPoolUtil.execute(new Thread() {
                        @Override
                        public void run() {
                            try {
                                NetworkRequestUtil.startGDTDownload(getActivity(AdController.this), adModel);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    return;
                }
                AriaDownloadManager.startDownload(activity, adModel);
                return;
            }
            openInWebView(adModel);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 在内嵌WebView中展示落地页
     *
     * @param adModel 当前广告信息
     */
    private void openInWebView(AdModel adModel) {
        try {
            final Intent intent = new Intent(activity, WebViewActivity.class);
            // The whole model is passed to the WebView activity under the "model" extra.
            intent.putExtra("model", adModel);
            if (adModel != null) {
                // Status 0 is set before launching, and the catch below changes it to 2 if
                // starting the activity throws.
                adModel.linkStatus = 0;
            }
            if (devMode) {
                // In dev mode the landing page opens after responseDelayMs on a Handler bound to
                // the calling thread's Looper; the activity is read again when the runnable runs.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getActivity(AdController.this).startActivity(intent);
                        getActivity(AdController.this).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                }, responseDelayMs);
            } else {
                activity.startActivity(intent);
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            if (adModel != null) {
                adModel.linkStatus = 2;
            }
        }
    }

    public void handleTouchEvent(final HashMap<String, Integer> event, MotionEvent motionEvent, AdModel adModel, View clickView, final BaseAdListener adListener) {
        // Adapts the ad listener so the shared overload fires onADClicked when the finger is
        // lifted.
        handleTouchEvent(event, motionEvent, adModel, clickView, new BaseCallBackListener() {
            @Override
            public void call() {
                if (adListener != null) {
                    adListener.onADClicked();
                }
            }
        });
    }

    public void handleTouchEvent(HashMap<String, Integer> event, MotionEvent motionEvent, AdModel adModel, View clickView, BaseCallBackListener adListener) {
        try {
            // The movement limit only triggers a log line; a large drag still counts as a click.
            int maxMoveSize = 500;
            ADLog.max("event.getAction() == " + motionEvent.getAction());
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                int downX = (int) motionEvent.getX();
                int downY = (int) motionEvent.getY();
                // The same event map must be passed for both DOWN and UP, because the down
                // coordinates stored here are read back when the finger lifts; the coordinates are
                // relative to the touched view.
                event.put("downX", downX);
                event.put("downY", downY);
            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // An UP with no stored down coordinates fails on unboxing here and is swallowed,
                // so no click is triggered.
                int downX = event.get("downX");
                int downY = event.get("downY");
                int upX = (int) motionEvent.getX();
                int upY = (int) motionEvent.getY();
                if (Math.abs(upX - downX) > maxMoveSize || Math.abs(upY - downY) > maxMoveSize) {
                    ADLog.max(logTag + "手指较大移动,maxMoveSize = " + maxMoveSize);
                }
                event.put("upX", upX);
                event.put("upY", upY);
                // The click callback fires before adDidClick, so the listener is told about the
                // click before tracking and navigation start.
                if (adListener != null) {
                    adListener.call();
                }
                adDidClick(event, adModel, clickView);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
