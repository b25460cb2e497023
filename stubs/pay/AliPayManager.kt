// Stand-in for the app's Alipay wrapper over the Alipay SDK (billing host, not served): every
// payment answers "not paid", unless a test's own call has set `paidResult` (the result JSON the
// SDK would hand back); it is used once.
package pay

import androidx.fragment.app.FragmentActivity

class AliPayManager {
    private var callback: PayResultCallback? = null

    fun setPayCallback(callback: PayResultCallback) {
        this.callback = callback
    }

    fun pay(activity: FragmentActivity, orderInfo: String) {
        val result = paidResult
        paidResult = null
        if (result == null) callback?.onFailed("not paid") else callback?.onSuccess(result)
    }

    companion object {
        @JvmStatic
        var paidResult: String? = null
    }
}
