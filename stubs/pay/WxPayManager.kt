// Stand-in for the app's WeChat pay wrapper over the WeChat SDK (billing host, not served): the
// result goes to the callback registered in ToolConfig; it is "not paid", unless a test's own call
// has set `paid` (used once).
package pay

import androidx.fragment.app.FragmentActivity
import com.solraren.imgmeta.config.ToolConfig

class WxPayManager {

    fun pay(activity: FragmentActivity, payInfo: String) {
        val callback = ToolConfig.getInstance().wxCallback
        val isPaid = paid
        paid = false
        if (isPaid) callback?.onSuccess(payInfo) else callback?.onFailed("not paid")
    }

    companion object {
        @JvmStatic
        var paid: Boolean = false
    }
}
