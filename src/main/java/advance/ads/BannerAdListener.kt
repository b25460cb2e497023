/*
 * Logs each banner ad event from the Advance SDK under one debug tag, and calls the supplied close
 * lambda only when the user dismisses the ad through onDislike.
 */
package advance.ads

import com.advance.AdvanceBannerListener
import com.advance.model.AdvanceError
import com.solraren.component.BayesLog

class BannerAdListener constructor(
    val close: () -> Unit,
) : AdvanceBannerListener {
    fun log(msg: String) {
        BayesLog.debug("app_log_advance", "[AdvanceAD]:$msg")
    }

    override fun onSdkSelected(id: String) {
        log("策略选中SDK id = $id")
    }

    override fun onAdFailed(advanceError: AdvanceError) {
        log("广告加载失败 code=${advanceError.code} msg=${advanceError.msg}")
    }

    override fun onAdShow() {
        log("广告展现")
    }

    override fun onAdLoaded() {
        log("广告addL加载成功")
    }

    override fun onAdClicked() {
        log("广告点击")
    }

    override fun onDislike() {
        log("广告关闭")
        // Runs after logging, so the dismissal is recorded even if the caller's handler throws.
        close.invoke()
    }
}
