/*
 * Forwards native express ad events to an optional AdLoadCallback and a close lambda, tagging each
 * log line with the AdIdEnum's page name and ad id. Load, show and failure reach the callback as
 * onLoaded, onAdShow and onFinished. Close invokes the lambda, and render and click events are
 * only logged.
 */
package advance.ads

import android.view.View
import com.advance.AdvanceNativeExpressAdItem
import com.advance.AdvanceNativeExpressListener
import com.advance.model.AdvanceError
import com.solraren.component.BayesLog
import com.solraren.frame.ad.AdIdEnum

class NativeExpressAdListener(
    val enum: AdIdEnum,
    private val callback: AdLoadCallback?,
    val close: () -> Unit,
) : AdvanceNativeExpressListener {
    private fun log(msg: String) {
        BayesLog.debug("app_log_advance", "${enum.pageName}  ${enum.adId}:$msg")
    }

    override fun onAdClose(view: View?) {
        log("广告关闭")
        close.invoke()
    }

    override fun onAdShow(view: View?) {
        // The callback is nullable, so with no callback these events are only logged, while close
        // still invokes the lambda.
        callback?.onAdShow()
        log("广告展示")
    }

    override fun onSdkSelected(id: String) {
        log("onSdkSelected：id=${id}")
    }

    override fun onAdRenderFailed(view: View?) {
        log("广告渲染失败")
    }

    override fun onAdFailed(advanceError: AdvanceError) {
        callback?.onFinished()
        log("广告加载失败 code=${advanceError.code} msg=${advanceError.msg}")
    }

    override fun onAdRenderSuccess(view: View?) {
        log("广告渲染成功")
    }

    override fun onAdClicked(view: View?) {
        log("广告点击")
    }

    override fun onAdLoaded(list: MutableList<out AdvanceNativeExpressAdItem>?) {
        callback?.onLoaded()
    }
}
