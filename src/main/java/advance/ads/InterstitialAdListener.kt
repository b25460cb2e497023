/*
 * Turns interstitial ad events into one Boolean signal for the caller: true once the ad is ready,
 * false once it closes. Every other event, failure included, is only logged.
 */
package advance.ads

import com.advance.AdvanceInterstitialListener
import com.advance.model.AdvanceError
import com.solraren.component.BayesLog

class InterstitialAdListener constructor(
    val result: (b: Boolean) -> Unit,
) : AdvanceInterstitialListener {

    private fun log(msg: String) {
        BayesLog.debug("app_log_advance", "插屏广告监听:$msg")
    }

    override fun onAdReady() {
        log("广告就绪")
        result.invoke(true)
    }

    override fun onAdFailed(advanceError: AdvanceError) {
        log("广告加载失败 code=${advanceError.code} msg=${advanceError.msg}")
    }

    override fun onAdShow() {
        log("广告展示")
    }

    override fun onAdClose() {
        // A failed load never reaches result, so a caller gets false only after an ad that was
        // shown has closed.
        result.invoke(false)
        log("广告关闭")
    }

    override fun onAdClicked() {
        log("广告点击")
    }

    override fun onSdkSelected(id: String) {
    }
}
