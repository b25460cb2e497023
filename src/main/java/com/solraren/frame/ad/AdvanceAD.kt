/*
 * Wraps an ad SDK in one helper per activity. A companion object sets the SDK up once with a
 * privacy controller, an optional channel map, a debug level and a strategy cache time. Each load
 * method builds one ad spot, stores it in adspot and calls loadStrategy, so only the latest spot
 * is reachable by destroyAd, which the listeners call when an ad closes or fails. The feed path
 * shares the loading and localShown flags with a nested callback, so after one feed ad has shown,
 * later feed loads on the same instance return early.
 */
package com.solraren.frame.ad

import advance.ads.AdLoadCallback
import advance.ads.BannerAdListener
import advance.ads.InterstitialAdListener
import advance.ads.NativeExpressAdListener as NativeExpressListener
import advance.ads.RewardVideoAdListener
import advance.ads.SplashAdListener
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import com.advance.AdvanceBanner
import com.advance.AdvanceBaseAdspot
import com.advance.AdvanceConfig
import com.advance.AdvanceInterstitial
import com.advance.AdvanceNativeExpress
import com.advance.AdvanceRewardVideo
import com.advance.AdvanceSDK
import com.advance.AdvanceSplash
import com.advance.model.AdvanceLogLevel
import com.advance.model.CacheMode
import com.solraren.sdk.base.BaseApplication
import com.solraren.component.BayesLog
import com.solraren.sdk.utils.SystemUtil
import com.melsaro.sdk.core.config.MercuryAD
import java.util.HashMap

class AdvanceAD(var activity: Activity? = null) {
    /**
     * Holds the most recently created ad spot; each load method replaces it, and destroyAd
     * destroys it and clears it.
     */
    private var adspot: AdvanceBaseAdspot? = null

    /**
     * 是否有本地展示了,防止多次调用
     */
    private var localShown = false


    /**
     * 是否正在加载中
     */
    private var loading = false

    /**
     * Process-wide setup, callable without an instance.
     */
    companion object AdSdkHelper {
        /**
         * Returns without doing anything when context is null. The privacy controller and the
         * custom channel map are set before initSDK runs, and the map is sent only when the
         * UMENG_CHANNEL metadata is non-empty.
         */
        fun initSdk(context: Context?) {
            if (context == null) {
                return
            }
            AdvanceSDK.setPrivacyController(AdPrivacyController())
            val channel = SystemUtil.getMetaData("UMENG_CHANNEL")?.toString()
            if (!TextUtils.isEmpty(channel)) {
                val infoMap = HashMap<String, String>()
                infoMap["channel"] = channel.toString()
                AdvanceSDK.initCustom(infoMap)
                MercuryAD.initCustom(infoMap)
            }
            AdvanceSDK.initSDK(context, "101908")
            AdvanceConfig.getInstance().setSupplierEmptyAsErr(true)
            AdvanceSDK.setDebug(BaseApplication.DEBUG, AdvanceLogLevel.MAX)
            MercuryAD.needPreLoadMaterial(true)
            AdvanceConfig.getInstance()?.setDefaultStrategyCacheTime(CacheMode.WEEK)
        }

        /**
         * Turns ad tracking on or off in the SDK and logs the choice.
         */
        fun setPersonalAllowed(allow: Boolean) {
            BayesLog.error("bayes_log_advance", "initPersonal ,allow = $allow")
            AdvanceSDK.enableTrackAD(allow)
        }
    }

    /**
     * Once adspot is null, a later call only logs.
     */
    fun destroyAd() {
        BayesLog.error("bayes_log_advance", "=销毁广告==")
        adspot?.apply {
            destroy()
            adspot = null
        }
    }


    /* ===============   banner 广告=======================   */
    fun loadBanner(frameAD: ViewGroup?, adId: String?) {
        // Does nothing without an activity or a container.
        activity ?: return
        frameAD ?: return
        val banner = AdvanceBanner(activity, frameAD, adId)
        adspot = banner
        // When the banner listener fires, the container is emptied and the spot is destroyed.
        banner.setAdListener(BannerAdListener {
            frameAD.removeAllViews()
            destroyAd()
        })
        activity?.run {
            // Loading is posted to the container so its width and height are measured first;
            // before layout both would be zero and the accepted size would be 0x0 dp.
            frameAD.post {
                loadBannerWhenLaidOut(banner, this, frameAD)
            }
        }
    }

    // banner 广告 必须在 view 测量后
    private fun loadBannerWhenLaidOut(banner: AdvanceBanner, activity: Activity, frameAD: ViewGroup) {
        // Converts the container's pixel size to dp for the accepted express view size.
        banner.setCsjExpressViewAcceptedSize(
            SystemUtil.px2dp(activity, frameAD.width.toFloat()), SystemUtil.px2dp(activity, frameAD.height.toFloat())
        )
        banner.loadStrategy()
    }

    /* ===============   插屏 广告=======================   */
    fun loadInterstitial(enum: AdIdEnum, result: (show: Boolean) -> Unit) {
        BayesLog.error("bayes_log_advance", "插屏广告开始请求,name=${enum.pageName}")
        val interstitial = AdvanceInterstitial(activity, enum.adId)
        adspot = interstitial
        // The boolean from the listener goes to result first; true shows the stored spot and false
        // destroys it.
        interstitial.setAdListener(InterstitialAdListener {
            result(it)
            if (it) {
                adspot?.show()
            } else {
                destroyAd()
            }
        })
        interstitial.loadStrategy()

    }

    /* ===============   信息流 广告=======================   */
    fun loadNativeExpress(frameAD: ViewGroup?, enum: AdIdEnum) {
        BayesLog.error("bayes_log_advance", "信息流广告 开始请求,id=${enum.pageName}")
        if (localShown) {
            BayesLog.error("bayes_log_advance", "信息流广告 ,有本地展示了")
            return
        }
        if (loading) {
            BayesLog.error("bayes_log_advance", "信息流广告 ,本地正在加载")
            return
        }
        // The flag is set before any work, so a second call made during the request is dropped. It
        // is cleared only by onFinished or onAdShow.
        loading = true
        // Any earlier ad view in the container is removed before the new request; a null container
        // counts as zero and skips this.
        val childCount = frameAD?.childCount ?: 0
        if (childCount > 0) {
            frameAD?.apply {
                removeAllViews()
            }
        }
        val exAd = AdvanceNativeExpress(activity, enum.adId)
        adspot = exAd
        // When rH is positive, the accepted height scales with screen width over a base of 600, so
        // width 1080 and rH 300 give height 540. When rH is zero or less, no size is set.
        if (enum.rH > 0) {
            val screenWidth = SystemUtil.screenWidth
            val height = screenWidth * enum.rH / 600
            BayesLog.error("bayes_log_advance", "信息流广告 ,重置高度  w=$screenWidth  height=$height")
            exAd.setExpressViewAcceptedSize(screenWidth, height)
        }
        val listener = createNativeListener(enum, exAd)
        exAd.setAdContainer(frameAD)
        exAd.setAdListener(listener)
        exAd.loadStrategy()
    }

    /**
     * Wraps the enum and the load callback in the imported listener, whose lambda destroys the
     * spot.
     */
    private fun createNativeListener(adId: AdIdEnum, exAd: AdvanceNativeExpress) = NativeExpressListener(adId,NativeExpressAdListener(exAd, this)) {
            destroyAd()
    }

    /**
     * Passes SDK load events back to the owning AdvanceAD. It shows the ad once it is loaded and
     * clears loading when the request finishes. On show it also sets localShown, which makes later
     * feed loads on that instance return early.
     */
    private class NativeExpressAdListener(private val exAd: AdvanceNativeExpress, private val ad: AdvanceAD) :
        AdLoadCallback {
        override fun onLoaded() {
            exAd?.show()
        }

        override fun onFinished() {
            BayesLog.error("bayes_log_advance", "onAdFailed")
            ad.loading = false
        }

        override fun onAdShow() {
            BayesLog.error("bayes_log_advance", "onAdShow")
            ad.loading = false
            ad.localShown = true
        }

    }

    /* ===============   开屏 广告=======================   */

    fun loadSplash(frameAD: ViewGroup?, callBack: () -> Unit) {
        BayesLog.error("bayes_log_advance", "开屏广告,id=10005882")
        // Uses a fixed placement id; callBack goes straight to the SDK splash listener.
        val advanceSplash = AdvanceSplash(activity, "10005882", frameAD, null)
        adspot = advanceSplash
        advanceSplash.setAdListener(SplashAdListener(callBack))
        advanceSplash.loadStrategy()
    }

    /* ===============   公用 广告=======================   */

    fun loadRewardVideo(adId: String?, callBack: () -> Unit) {
        val rewardVideo = AdvanceRewardVideo(activity, adId)
        adspot = rewardVideo
        // Records whether the video was shown, so callBack runs only for a shown video.
        var canShowAd = false
        rewardVideo.setAdListener(RewardVideoAdListener(object : AdLoadCallback {
            // Shows the video as soon as it loads and resets the flag, so only a later onAdShow
            // makes it true.
            override fun onLoaded() {
                rewardVideo.show()
                canShowAd = false
            }

            // Runs callBack only if onAdShow came after the load, then destroys the spot in every
            // case.
            override fun onFinished() {
                if (canShowAd) {
                    callBack()
                }
                destroyAd()
            }

            override fun onAdShow() {
                canShowAd = true
            }
        }))
        rewardVideo.loadStrategy()
    }
}
