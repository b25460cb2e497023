/*
 * Receives a payment's outcome as text, either success or failure.
 */
package pay

/**
 * 支付结果回调：inf 为支付平台返回的结果或失败原因
 */
interface PayResultCallback {
    fun onSuccess(inf: String)

    fun onFailed(inf: String)
}
