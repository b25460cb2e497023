/*
 * Logs splash ad events and calls the supplied callBack only from jumpToMain. Failure, show, click
 * and load are only logged, so the caller moves on only when the SDK calls jumpToMain.
 */
package advance.ads

import com.advance.AdvanceSplashListener
import com.advance.model.AdvanceError
import com.solraren.component.BayesLog

class SplashAdListener constructor(
    private val callBack: () -> Unit,
) : AdvanceSplashListener {

    private fun log(msg: String) {
        BayesLog.debug("app_log_advance", "开屏广告:$msg")
    }

    override fun jumpToMain() {
        log("跳转首页,jumpType = ")
        callBack.invoke()
    }

    override fun onSdkSelected(id: String) {
        log("onSdkSelected=$id")
    }

    override fun onAdFailed(advanceError: AdvanceError) {
        log("广告加载失败 code=${advanceError.code} msg=${advanceError.msg}")
    }

    override fun onAdShow() {
        log("广告展示成功")
    }

    override fun onAdClicked() {
        log("广告点击")
    }

    override fun onAdLoaded() {
        log("广告加载成功")
    }
}
