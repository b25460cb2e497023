/*
 * Wraps a native express ad slot that loads through an AdvanceNativeExpress strategy object, or
 * through a GMUnifiedNativeAd request when the base flag useGM is set. The caller constructs it,
 * sets a container, then calls loadOnly or loadAndShow; loadOnly binds the Advance listener, works
 * out the ad size and starts loadStrategy. loadGMAd, a base-class override, requests one GM ad and
 * keeps it in nativeAd. show() then either renders nativeAd or lets advanceExpress show itself
 * into the container. Both paths report through the base handleLoaded, handleFailed, handleClick
 * and handleShow methods and the listener's render and close callbacks, and the Advance display
 * callbacks are dropped while useGM is true.
 */
package com.obvaro.admore.nativ;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.advance.AdvanceNativeExpress;
import com.advance.AdvanceNativeExpressAdItem;
import com.advance.AdvanceNativeExpressListener;
import com.advance.itf.AdvanceLifecycleCallback;
import com.advance.model.AdvanceError;
import com.advance.utils.LogUtil;
import com.obvaro.admore.core.AMError;
import com.obvaro.admore.core.AdMoreConfig;
import com.obvaro.admore.core.BaseAdMoreSlot;
import com.obvaro.admore.util.AdMoreUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener;
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import com.bytedance.msdk.api.v2.slot.paltform.GMAdSlotGDTOption;

import java.util.List;

public class AdMoreNativeExpress extends BaseAdMoreSlot {
    /**
     * Strategy object for this slot; it is also stored in the shared adspotMap under slotKey and
     * passed to every GM report call.
     */
    public AdvanceNativeExpress advanceExpress;
    public ViewGroup adContainer;
    public GMNativeAd nativeAd;
    public GMUnifiedNativeAd unifiedAd;
    public AdMoreNativeExpressListener listener;
    /**
     * Sizes in dp used for the GM image size; initExpressWidthHeight overwrites them before each
     * load, and a height of 0 stays if no source supplies one.
     */
    public int expressWidth = 360;
    public int expressHeight = 0;

    /**
     * Any Throwable here is printed and swallowed, so advanceExpress can stay null; loadOnly then
     * only logs and returns.
     */
    public AdMoreNativeExpress(Activity act, String adspotId, AdMoreNativeExpressListener listener) {
        super(act, adspotId, listener);
        try {
            this.listener = listener;
            advanceExpress = new AdvanceNativeExpress(act, adspotId);
            AdMoreConfig.getInstance().adspotMap.put(slotKey, advanceExpress);
            bindLifecycle(advanceExpress, new AdvanceLifecycleCallback() {
                @Override
                public void onActivityResumed() {
                }

                @Override
                public void onActivityPaused() {
                }

                @Override
                public void onActivityDestroyed() {
                    // Destroying the activity clears the whole shared adspotMap, not just this
                    // slot's entry.
                    if (AdMoreConfig.getInstance().adspotMap != null) {
                        AdMoreConfig.getInstance().adspotMap.clear();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public AdvanceNativeExpress getAdvanceNativeExpress() {
        return advanceExpress;
    }

    @Override
    public void loadGMAd() {
        try {
            reportGMLoadStart(advanceExpress);
            unifiedAd = new GMUnifiedNativeAd(activity, gmAdspot.adspotid);
            //模板广告请求配置
            GMAdSlotGDTOption.Builder gdtOption = GMAdOptionUtil.getGMAdSlotGDTOption();
            // One ad of style type 1 is requested, with bid notify on, using expressWidth and
            // expressHeight as they stand when this runs.
            GMAdSlotNative adSlotNative = new GMAdSlotNative.Builder()
                    .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
                    .setGMAdSlotGDTOption(gdtOption.build())
                    .setAdmobNativeAdOptions(GMAdOptionUtil.getAdmobNativeAdOptions())
                    .setBidNotify(true)
                    .setAdStyleType(1)//设置广告类型
                    .setImageAdSize(expressWidth, expressHeight) //广告image宽高※
                    .setAdCount(1)//请求广告数量为1条
                    .build();
            //请求广告
            GMNativeAdLoadCallback adLoadListener = new GMNativeAdLoadCallback() {

                @Override
                public void onAdLoaded(@NonNull List<GMNativeAd> ads) {
                    // An empty or null list is turned into error "102", reported as a GM failure
                    // and passed to handleFailed.
                    if (ads == null || ads.size() == 0) {
                        amError = AMError.parseErr("102");
                        reportGMFailed(advanceExpress);
                        handleFailed(amError);
                        return;
                    }
                    // Only the first returned ad is used; a null first entry fails the same way as
                    // an empty list.
                    nativeAd = ads.get(0);
                    if (nativeAd == null) {
                        amError = AMError.parseErr("102");
                        reportGMFailed(advanceExpress);
                        handleFailed(amError);
                        return;
                    }
                    // The listener is attached before the load is reported, so the render started
                    // later from show() reports back here.
                    nativeAd.setNativeAdListener(new GMNativeExpressAdListener() {
                        @Override
                        public void onAdClick() {
                            reportGMClick(advanceExpress);
                            handleClick();
                        }

                        @Override
                        public void onAdShow() {
                            if (nativeAd != null) {
                                // The show eCPM is reported before the GM show report and
                                // handleShow.
                                reportShowEcpm(nativeAd.getShowEcpm());
                            }
                            reportGMShow(advanceExpress);
                            handleShow();
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                            LogUtil.simple(tag + " GMNativeExpressAdListener onRenderFail  ");
                            if (listener != null) {
                                listener.onRenderFailed();
                            }
                        }

                        @Override
                        public void onRenderSuccess(float width, float height) {
                            LogUtil.simple(tag + " GMNativeExpressAdListener onRenderSuccess  ");
                            // The view is placed in the container before the caller hears of
                            // render success.
                            addExpressView(width, height);
                            if (listener != null) {
                                listener.onRenderSuccess();
                            }
                        }
                    });
                    reportGMLoaded(advanceExpress);
                    handleLoaded();
                    //有 dislike 时，选择后移除广告并回调关闭
                    if (nativeAd.hasDislike()) {
                        nativeAd.setDislikeCallback(activity, new GMDislikeCallback() {
                            @Override
                            public void onShow() {
                            }

                            @Override
                            public void onSelected(int i, String s) {
                                if (adContainer != null) {
                                    adContainer.removeAllViews();
                                }
                                LogUtil.high(tag + "GMDislikeCallback value = " + s);
                                if (listener != null) {
                                    listener.onClose();
                                }
                            }

                            @Override
                            public void onCancel() {
                            }

                            @Override
                            public void onRefuse() {

                            }
                        });
                    }
                }

                @Override
                public void onAdLoadedFail(@NonNull AdError adError) {
                    try {
                        // The GM AdError is converted with the CSJ formatter before the failure is
                        // reported.
                        amError = AdMoreUtil.formatCSJErrToAM(adError);
                        reportGMFailed(advanceExpress);
                        handleFailed(amError);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            };
            // Loading is asynchronous; an exception thrown while building the request is printed
            // and no failure callback is sent.
            unifiedAd.loadAd(adSlotNative, adLoadListener);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the rendered GM view into adContainer, sized from the width and height given by
     * onRenderSuccess.
     */
    private void addExpressView(float width, float height) {
        try {
            View expressView = nativeAd.getExpressView();
            //宽高为 -1、-2 时按 MATCH_PARENT、WRAP_CONTENT 处理，否则按屏宽等比缩放
            int expressWidth = FrameLayout.LayoutParams.MATCH_PARENT;
            int expressHeight = FrameLayout.LayoutParams.WRAP_CONTENT;
            // Only the exact pair width -1 and height -2 keeps MATCH_PARENT and WRAP_CONTENT; any
            // other pair uses the screen width in px and scales the height, e.g. 360 by 240 on a
            // 1080 px screen gives 1080 * 240 / 360 = 720.
            if (width != -1.0F || height != -2.0F) {
                expressWidth = AdMoreUtil.getScreenWidth(activity);
                expressHeight = (int) (expressWidth * height / width);
            }
            if (expressView != null) {
                // A View can have only one parent, so it is detached first; adding it while still
                // attached elsewhere would throw.
                AdMoreUtil.removeFromParent(expressView);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(expressWidth, expressHeight);
                // If no container was set this throws, and the catch below prints it, so nothing
                // is shown.
                adContainer.removeAllViews();
                adContainer.addView(expressView, layoutParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdContainer(ViewGroup adContainer) {
        this.adContainer = adContainer;
    }

    @Override
    public void loadAndShow() {
        // The flag is set before loading starts so it is already in place when load callbacks
        // arrive.
        isLoadAndShow = true;
        loadOnly();
    }

    @Override
    public void loadOnly() {
        // Null only when the constructor failed.
        if (advanceExpress == null) {
            LogUtil.e(tag + " 未初始化广告类");
            return;
        }
        // The listener and sizes are set before loadStrategy starts, but the container measurement
        // inside initExpressWidthHeight is posted and updates the sizes only when that runnable
        // later runs.
        setAdvanceListener();
        initExpressWidthHeight();
        advanceExpress.loadStrategy();
    }

    private void setAdvanceListener() {
        try {
            bindAdvanceAdspot(advanceExpress);
            advanceExpress.setAdListener(new AdvanceNativeExpressListener() {

                @Override
                public void onAdLoaded(List<AdvanceNativeExpressAdItem> list) {
                    // In GM mode the Advance load and failure results go to the base GM helpers;
                    // the other Advance events below are ignored because the GM ad listener
                    // reports them.
                    if (useGM) {
                        onAdvanceLoadedWithGM(advanceExpress);
                    } else {
                        handleLoaded();
                    }
                }

                @Override
                public void onAdFailed(AdvanceError advanceError) {
                    if (useGM) {
                        onAdvanceFailedWithGM(advanceExpress);
                        return;
                    }
                    // Without GM, the Advance error is converted and passed to handleFailed
                    // directly.
                    amError = AdMoreUtil.formatAdvErrToAM(advanceError);
                    handleFailed(amError);
                }

                @Override
                public void onAdClicked(View view) {
                    if (useGM) {
                        return;
                    }
                    handleClick();
                }

                @Override
                public void onAdShow(View view) {
                    if (useGM) {
                        return;
                    }
                    handleShow();
                }

                @Override
                public void onAdClose(View view) {
                    if (useGM) {
                        return;
                    }
                    if (listener != null) {
                        listener.onClose();
                    }
                }

                @Override
                public void onAdRenderSuccess(View view) {
                    if (useGM) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRenderSuccess();
                    }
                }

                @Override
                public void onAdRenderFailed(View view) {
                    if (useGM) {
                        return;
                    }
                    if (listener != null) {
                        listener.onRenderFailed();
                    }
                }

                // No action is taken when the SDK is chosen.
                @Override
                public void onSdkSelected(String s) {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Width starts as the screen width in dp, then an Advance width above 0 replaces it; height is
     * taken from Advance as is. A measured container in dp then overrides each value that is above
     * 0, e.g. a 1080 by 0 px container at density 3 gives width 360 and keeps the height.
     */
    private void initExpressWidthHeight() {
        try {
            expressWidth = (int) AdMoreUtil.getScreenWidthDp(activity);
            if (advanceExpress != null) {
                if (advanceExpress.getExpressViewWidth() > 0) {
                    expressWidth = advanceExpress.getExpressViewWidth();
                }
                expressHeight = advanceExpress.getExpressViewHeight();
            }
            if (adContainer != null) {
                // Posting defers the read until the container has been laid out, when getWidth and
                // getHeight are no longer 0.
                adContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int adContainerWidthDp = AdMoreUtil.px2dip(activity, adContainer.getWidth());
                            int adContainerHeightDp = AdMoreUtil.px2dip(activity, adContainer.getHeight());
                            if (adContainerWidthDp > 0) {
                                expressWidth = adContainerWidthDp;
                            }
                            if (adContainerHeightDp > 0) {
                                expressHeight = adContainerHeightDp;
                            }
                            LogUtil.high(tag + " 广告位宽高配置：宽 " + expressWidth + "，高 " + expressHeight);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show() {
        try {
            // A missing container is only logged; execution continues and null is passed on to
            // advanceExpress.
            if (adContainer == null) {
                LogUtil.e(tag + "adContainer 为空");
            }
            if (advanceExpress != null) {
                advanceExpress.setAdContainer(adContainer);
            }
            LogUtil.devDebug(tag + ", show useGM = " + useGM);
            // In GM mode the view reaches the container later, in onRenderSuccess through
            // addExpressView; if no GM ad was loaded nothing happens.
            if (useGM) {
                if (nativeAd != null) {
                    nativeAd.render();
                }
            } else {
                if (advanceExpress != null) {
                    advanceExpress.show();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
