/*
 * Wraps a splash ad slot that loads through an AdvanceSplash instance and, when the base slot's
 * useGm flag is set, hands loading and rendering to a GMSplashAd. The constructor builds the
 * AdvanceSplash, stores it in the shared AdMoreConfig map and sets the GM size to the screen size.
 * loadOnly then wires the Advance listener, starts the load and remeasures the container. With
 * useGm set, the Advance callbacks step aside and the GM callbacks report show, click, skip and
 * dismiss to the app. show draws from GM or Advance according to the same flag.
 */
package com.obvaro.admore.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.advance.AdvanceSplash;
import com.advance.AdvanceSplashListener;
import com.advance.itf.AdvanceLifecycleCallback;
import com.advance.itf.SplashJumpListener;
import com.advance.model.AdvanceError;
import com.advance.utils.LogUtil;
import com.obvaro.admore.core.AdMoreConfig;
import com.obvaro.admore.core.BaseAdMoreSlot;
import com.obvaro.admore.util.AdMoreUtil;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;

public class AdMoreSplash extends BaseAdMoreSlot {

    public ViewGroup adContainer;
    public AdMoreSplashListener splashListener;
    public GMSplashAdListener gmSplashAdListener;

    /**
     * Size requested for the GM image. It starts at the screen size and is replaced by the
     * container's size once measureAdContainer's posted task runs.
     */
    public int gmWidth, gmHeight;
    public AdvanceSplash advanceSplash;
    public GMSplashAd gmSplashAd;

    public AdMoreSplash(Activity activity, String slotId, ViewGroup adContainer, TextView skipView, AdMoreSplashListener listener) {
        super(activity, slotId, listener);
        // Set before the try block, so the flag still holds if the rest of setup throws.
        splashMode = true;

        // Any failure here is only printed and may leave advanceSplash null, which loadOnly checks
        // for.
        try {
            this.adContainer = adContainer;
            this.splashListener = listener;

            advanceSplash = new AdvanceSplash(this.activity, this.slotId, adContainer, skipView);
            // Kept per slot id in the shared map, but the destroy callback below clears the whole
            // map, not just this slot's entry.
            AdMoreConfig.getInstance().advanceSplashInf.put(this.slotId, advanceSplash);

            gmWidth = AdMoreUtil.getScreenWidth(this.activity);
            gmHeight = AdMoreUtil.getScreenHeight(this.activity);

            registerLifecycle(advanceSplash, new AdvanceLifecycleCallback() {
                @Override
                public void onActivityPaused() {

                }

                @Override
                public void onActivityResumed() {

                }

                @Override
                public void onActivityDestroyed() {
                    LogUtil.devDebug(tag + "advanceSplashInf clear  start");
                    if (AdMoreConfig.getInstance().advanceSplashInf != null) {
                        AdMoreConfig.getInstance().advanceSplashInf.clear();
                    }
                    LogUtil.devDebug(tag + "clear finish,  AdMoreConfig.getInstance().advanceSplashInf = " + AdMoreConfig.getInstance().advanceSplashInf);
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the main constructor, with no custom skip view.
     */
    public AdMoreSplash(Activity activity, String slotId, ViewGroup adContainer, AdMoreSplashListener listener) {
        this(activity, slotId, adContainer, null, listener);
    }

    public AdvanceSplash getAdvanceSplash() {
        return advanceSplash;
    }

    /**
     * Without a listener the jump is dropped silently.
     */
    private void notifyJumpToMain() {
        if (splashListener != null) {
            LogUtil.simple(tag + "(callJump) jumpToMain ");
            splashListener.jumpToMain();
        }
    }






    private void setupAdvanceListener() {
        try {
            prepareAdvance(advanceSplash);
            // Under useGm, every callback except onSdkSelected either returns early or reroutes
            // the result. The GM listener built in loadSplashAd then becomes the source of show,
            // click, skip and time-over events.
            advanceSplash.setAdListener(new AdvanceSplashListener() {

                @Override
                public void onAdLoaded() {
                    // advance use gromore ,so do not call back loadSuccess from here
                    if(useGm){
                        // Load success is reported later by onSplashAdLoadSuccess, not here.
                        showAdvanceOnLoad(advanceSplash);
                        return ;
                    }
                    notifyLoadSuccess();
                }

                @Override
                public void onAdFailed(AdvanceError advanceError) {
                    if(useGm){
                        // A failure here does not end the load, because fallbackToGm takes over
                        // and no error reaches the app.
                        fallbackToGm(advanceSplash);
                        return;
                    }
                    LogUtil.devDebug(tag + "(AdvanceSplashListener) onAdFailed");
                    // The converted error is kept in lastError before showError reports it.
                    lastError = AdMoreUtil.formatAdvErrToAM(advanceError);
                    showError(lastError);
                }

                @Override
                public void onAdShow() {
                    LogUtil.devDebug(tag+"onAdShow");
                    if(useGm){
                        return;
                    }

                    // The eCPM log is wrapped on its own, so a failure to read the price cannot
                    // stop notifyShown.
                    try {
                        LogUtil.devDebug("ADMORE_INFS:" + tag + "advance 展示成功，展示价格：" + advanceSplash.getEcpm() + " 分（人民币）");
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                    notifyShown();
                }

                @Override
                public void onAdClicked() {
                    if(useGm){
                        return;
                    }
                    recordClick();
                }

                @Override
                public void jumpToMain() {
                    if(useGm){
                        return;
                    }
                    notifyJumpToMain();
                }

                @Override
                public void onSdkSelected(String sdkTag) {

                }

                @Override
                public void onAdSkip() {
                    if(useGm){
                        return;
                    }
                    if (splashListener != null) {
                        splashListener.onAdSkip();
                    }
                }

                @Override
                public void onAdTimeOver() {
                    LogUtil.devDebug(tag+" onAdTimeOver");
                    if(useGm){
                        return;
                    }
                    if (splashListener != null) {
                        splashListener.onAdTimeOver();
                    }
                }

            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void measureAdContainer() {
        try {
            // Queued on the view's message queue so the size is read once the container has been
            // laid out. A width or height of zero keeps the screen-size default.
            adContainer.post(new Runnable() {
                @Override
                public void run() {
                    if (adContainer.getWidth() > 0) {
                        gmWidth = adContainer.getWidth();
                        LogUtil.devDebug("use adContainer width ,gmW :" + gmWidth);
                    }
                    if (adContainer.getHeight() > 0) {
                        gmHeight = adContainer.getHeight();
                        // The logo strip is subtracted unless only the Mercury logo shows. For
                        // example, a 1920 px container with a 240 px logo layout gives gmHeight
                        // 1680.
                        if (advanceSplash != null && advanceSplash.getLogoLayoutHeight() > 0 && !advanceSplash.isOnlyMercuryLogoShow()) {
                            gmHeight = adContainer.getHeight() - advanceSplash.getLogoLayoutHeight();
                        }
                        LogUtil.devDebug(" gmH :" + gmHeight);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // common error process
    private void handleGmLoadError(AdError adError) {
        // A failed GM load and a failed GM show both end up here. Each releases the Advance
        // instance, reports the error and sends the app on to main.
        try {

            lastError = AdMoreUtil.formatCSJErrToAM(adError);

            releaseAdvance(advanceSplash);
            showError(lastError);
            notifyJumpToMain();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after a GM dismiss or skip. When the Advance instance won the bid, the jump is left to
     * the jumpListener set in loadSplashAd, which fires only in that case, so the app gets a
     * single jumpToMain.
     */
    private void switchJump() {
        LogUtil.devDebug(tag+", switchJump ");
        if(advanceSplash!=null && advanceSplash.bidWin){
            return;
        }
        notifyJumpToMain();
    }

    @Override
    public void loadAndShow() {
        // Differs from loadOnly only by setting showOnLoad first.
        showOnLoad = true;
        loadOnly();
    }

    @Override
    public void loadOnly() {
        // Guards against a constructor that failed before creating the instance.
        if(advanceSplash == null){
            LogUtil.e(tag+" 未初始化广告类");
            return;
        }
        // The listener must be attached before the load starts, or early callbacks would be lost.
        setupAdvanceListener();
        advanceSplash.loadOnly();
        // Runs after the load has started, so the posted size update may land before or after
        // loadSplashAd reads gmWidth and gmHeight.
        measureAdContainer();
    }


    @Override
    public void loadSplashAd() {
        try {
            beforeLoad(advanceSplash);

            if(advanceSplash!=null){
                // Complements switchJump: this path jumps only when Advance won the bid.
                advanceSplash.jumpListener = new SplashJumpListener() {
                    @Override
                    public void jumpMain() {
                        if(advanceSplash!=null && advanceSplash.bidWin){
                            notifyJumpToMain();
                        }
                    }
                };
            }

            gmSplashAd = new GMSplashAd(activity, slotConfig.adspotid); //此类只用于开屏广告，传入开屏代码位id
            GMSplashAdLoadCallback gmSplashAdLoadCallback = new GMSplashAdLoadCallback() {
                @Override
                public void onSplashAdLoadSuccess() {
                    LogUtil.high(tag + "(GMSplashAdLoadCallback) onSplashAdLoadSuccess  splash ad success ");
                    // The Advance instance is told about the GM success before the app hears of
                    // it.
                    onAdvanceLoadSuccess(advanceSplash);
                    notifyLoadSuccess();
                }

                @Override
                public void onSplashAdLoadFail(@NonNull AdError adError) {
                    LogUtil.high(tag + "(GMSplashAdLoadCallback) onSplashAdLoadFail ");
                    handleGmLoadError(adError);
                }

                @Override
                public void onAdLoadTimeout() {

                }
            };

            gmSplashAdListener = new GMSplashAdListener() {
                @Override
                public void onAdShow() {

                    if(gmSplashAd!=null){
                        // Reports the price of the ad that was actually shown, when the GM ad
                        // object exists.
                        reportShowEcpm(gmSplashAd.getShowEcpm());
                    }

                    reportGmShow(advanceSplash);
                    notifyShown();
                }

                @Override
                public void onAdShowFail(@NonNull AdError adError) {
                    LogUtil.simple(tag + "GMSplashAdListener onAdShowFail ");
                    handleGmLoadError(adError);
                }

                @Override
                public void onAdClicked() {
                    LogUtil.simple(tag + "GMSplashAdListener onAdClicked ");
                    reportAdClick(advanceSplash);
                    recordClick();

                }

                @Override
                public void onAdDismiss() {
                    LogUtil.simple(tag + "GMSplashAdListener onAdDismiss ");
                    // Dismiss reaches the app as onAdTimeOver. Both dismiss and skip are
                    // forwarded, and jump, only when a listener was given.
                    if(splashListener!=null){
                        splashListener.onAdTimeOver();
                        switchJump();
                    }
                }

                @Override
                public void onAdSkip() {
                    LogUtil.simple(tag + "GMSplashAdListener onAdSkip ");
                    if(splashListener!=null){
                        splashListener.onAdSkip();
                        switchJump();
                    }
                }
            };
            gmSplashAd.setAdSplashListener(gmSplashAdListener);

            GMAdSlotSplash.Builder builder = new GMAdSlotSplash.Builder();
            // Uses gmWidth and gmHeight as they are at this moment: the screen size unless the
            // posted measurement has already run.
            builder.setImageAdSize(gmWidth, gmHeight)
                    .setBidNotify(true)
                    .setSplashPreLoad(true)   //配置开屏广告为预加载
                    .setSplashShakeButton(true);   // 视频点击区域，设置支持扭动效果
            // A timeout of zero or less leaves the GM default in place.
            if(slotConfig.timeout>0){
                builder.setTimeOut(slotConfig.timeout);  //设置开屏广告的控制超时
            }
            GMAdSlotSplash gmAdSlotSplash = builder.build();
            gmSplashAd.loadAd(gmAdSlotSplash, AdMoreConfig.getInstance().networkRequestInfo, gmSplashAdLoadCallback);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            LogUtil.devDebug(tag+", show useGM = "+useGm+", mSplashAd = "+gmSplashAd);
            // GM draws into the Advance instance's container when one exists, replacing the
            // container passed to the constructor.
            if(useGm){
                if(advanceSplash!=null){
                    adContainer = advanceSplash.getAdContainer();
                }
                if(null!=gmSplashAd){
                    gmSplashAd.showAd(adContainer);
                }
            }else{
                if(advanceSplash!=null){
                    advanceSplash.show();
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
