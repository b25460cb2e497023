package com.solraren.imgmeta.net

import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.activity.eventbus.PageMessenger
import com.solraren.component.dialog.LoadingDialog
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.frame.util.SystemUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.vip.PayUtils
import com.solraren.imgmeta.ui.vip.hw.MyPurchaseData
import com.solraren.imgmeta.util.image.getSavedUserInfo
import logging.LogCollector
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RequestPayManager {

    private fun logUrl(msg: String) {
        BayesLog.debug("bayes_log_url", msg)
        LogCollector.collect(msg)
    }

    private fun buildLogParams(
        uid: String,
        type: Int?,
        deviceInf: String,
        hwInfo: MyPurchaseData?
    ): String {
        return "uid=$uid type=$type deviceInf=$deviceInf hwInfo=$hwInfo"
    }

    fun payCallback(
        messenger: PageMessenger?,
        model: UserPayResultRequestModel,
        payPriceModel: PayPriceModel?,
        succ: () -> Unit
    ) {
        // All three of uid, tdid and tradeNo must be non-empty or nothing is sent; the model is
        // only logged, and succ is never called.
        if (model.uid.isEmpty() || model.tdid.isEmpty() || model.tradeNo.isEmpty()) {
            logUrl("接口pay_callback入参:model=$model")
            return
        }
        BayesLog.debug("bayes_log_pay", "[payCallBackServer] UserPayResultRequestModel = $model")
        val params = hashMapOf<String, Any>()
        params["appver"] = SystemUtil.getVersionName()//获取应用的版本号
        params["uid"] = model.uid
        params["tdid"] = model.tdid
        params["payid"] = model.tradeNo
        logUrl("接口pay_callback入参:$params")

        HttpClient
            .getRetrofit()
            .create(ApiService::class.java)
            .payCallback(params)
            .enqueue(PayCallbackServerCallback("接口pay_callback入参:", params, messenger, payPriceModel, succ))
    }

    private class PayCallbackServerCallback(
        val logPrefix: String,
        val params: HashMap<String, Any>,
        val messenger: PageMessenger?,
        val payPriceModel: PayPriceModel?,
        val onDone: () -> Unit,
    ) : Callback<HttpEntity<Any>> {
        override fun onFailure(
            call: Call<HttpEntity<Any>>, t: Throwable
        ) {
            logUrl(logPrefix + params + " 请求失败：" + t.message)
            ToastUtil.show(ResourceUtil.getString(R.string.vip_pay_net_err))
        }

        override fun onResponse(
            call: Call<HttpEntity<Any>>, response: Response<HttpEntity<Any>>
        ) {
            val code = response.body()
            // An HTTP success can still carry an error code in the body, so the body is checked
            // before the result is trusted; both failure paths only log or toast and never call
            // onDone.
            if (HttpClient.isFailed(code)) {
                logUrl(logPrefix + params + " 请求成功但状态码错误：" + response.code() + "__" + response.message())
            } else {
                // On a non-error body this calls PayUtils.paySuccess, then onDone; only the
                // error-code branch skips both.
                PayUtils.paySuccess(messenger, payPriceModel)
                onDone()
            }
        }
    }

    /**
     * 华为pay接口上报
     */
    fun reportHuaweiPay(
        type: Int,
        deviceInf: String,
        hwInfo: MyPurchaseData,
        success: () -> Unit,
    ) {
        // The uid comes from the saved user info; with no saved user or an empty imID the report
        // is dropped after one log line and success is never called.
        val uid = getSavedUserInfo()?.imID

        if (uid.isNullOrEmpty()) {
            logUrl("接口huawei/pay入参:" + " uid=null：")
            return
        }

        val logParams = buildLogParams(uid, type, deviceInf, hwInfo)
        logUrl("接口huawei/pay入参:$logParams")

        // Success, failure and account conflict each get their own log line; only onSuccess calls
        // the caller's callback.
        apiService()
            .payHuaweiTyped(uid, type, deviceInf, hwInfo)
            .enqueue(
                wrapCallback(
                    onSuccess = {
                        success()
                        logUrl("接口huawei/pay入参:$logParams 请求成功")
                    },
                    onFail = {
                        logUrl("接口huawei/pay入参:$logParams 请求失败：$it")
                    },
                    onConflict = {
                        logUrl("接口huawei/pay入参:$logParams 不同帐号恢复冲突orderId：")
                    },
                )
            )
    }

    /**
     * 恢复购买
     */
    fun reportRestorePayInfo(
        payInf: MyPurchaseData,
        callBackResult: (success: Boolean, code: Int) -> Unit
    ) {
        // When no uid is saved, this returns without invoking callBackResult, so callers waiting
        // on it get no answer.
        val uid = getSavedUserInfo()?.imID
        if (uid.isNullOrEmpty()) {
            logUrl("接口恢复购买huawei/pay入参:${" uid=null："}")
            return
        }
        // Restore sends no purchase type; buildLogParams is given null, so the log shows
        // type=null.
        val deviceInf = PayUtils.buildDeviceInfo("")
        val logParams = buildLogParams(uid, null, deviceInf, payInf)
        logUrl("接口恢复购买huawei/pay入参:$logParams")

        apiService()
            .payHuaweiTyped(uid, null, deviceInf, payInf)
            .enqueue(
                wrapCallback(
                    onSuccess = {
                        callBackResult.invoke(true, 0)
                        logUrl("接口恢复购买huawei/pay入参:$logParams 请求成功")
                    },
                    onFail = {
                        callBackResult.invoke(false, -1)
                        logUrl("接口恢复购买huawei/pay入参:$logParams 请求失败：$it")
                    },
                    onConflict = {
                        callBackResult.invoke(false, 10000)
                        logUrl("接口恢复购买huawei/pay入参:$logParams 不同帐号恢复冲突orderId：")
                    },
                )
            )
    }

    fun userPay(
        activity: FragmentActivity,
        payModel: UserPayRequestModel,
        amount: Double,
        extInf: String,
        result: (event: UserPayResponseModel?) -> Unit
    ) {
        val userID = payModel.user_id
        // A null or empty user_id stops the request before any network call, and result is never
        // invoked.
        if (userID.isNullOrEmpty()) {
            logUrl("接口user_pay入参: payModel=$payModel")
            return
        }

        BayesLog.debug("bayes_log_pay", "[payCallBackServer] UserPayResultRequestModel = ")
        val params = hashMapOf<String, Any>()
        params["appver"] = SystemUtil.getVersionName()//获取应用的版本号
        params["user_id"] = userID
        params["pay_platform"] = payModel.pay_platform
        params["pay_type"] = payModel.pay_type
        params["amount"] = amount
        params["extra_info"] = extInf

        logUrl("接口user_pay入参:$params")

        HttpClient
            .getRetrofit()
            .create(ApiService::class.java)
            .payUser(params)
            .enqueue(UserPayCallback("接口user_pay入参:", params, result, activity))
    }

    /**
     * 用户扣除使用次数
     */
    fun updateUserUsage(
        userId: String,
        loadingDialog: LoadingDialog?,
        result: (event: UserModel?) -> Unit
    ) {
        // The same prefix is reused by the callback so every outcome line carries the userId.
        val paramsStr = "接口user_usage_update入参:userId:$userId"
        logUrl(paramsStr)
        HttpClient
            .getRetrofit()
            .create(ApiService::class.java)
            .updateUsage(userId)
            .enqueue(UserUsageCallback(loadingDialog, paramsStr, result))
    }

    private class UserUsageCallback(
        private val loadingDialog: LoadingDialog?,
        val logPrefix: String,
        val onResult: (event: UserModel?) -> Unit,
    ) : Callback<HttpEntity<UserResponseModel>> {

        override fun onFailure(call: Call<HttpEntity<UserResponseModel>>, t: Throwable) {
            // The dialog is dismissed on both failure and response so it cannot stay shown
            // whatever the outcome.
            loadingDialog?.dismiss()
            ToastUtil.show(ResourceUtil.getString(R.string.tip_usage_deduction_failed))
            logUrl(logPrefix + " 请求失败：" + t.message)
        }

        override fun onResponse(
            call: Call<HttpEntity<UserResponseModel>>,
            response: Response<HttpEntity<UserResponseModel>>
        ) {
            loadingDialog?.dismiss()
            // An error code in the body is treated like a failure: toast shown and onResult not
            // called.
            if (HttpClient.isFailed(response.body())) {
                logUrl(logPrefix + " 请求成功但状态码错误：" + response.code() + "__" + response.message())
                ToastUtil.show(ResourceUtil.getString(R.string.tip_usage_deduction_failed))
            } else {
                // onResult may receive null when the body, its result or userInfo is absent.
                onResult(response.body()?.result?.userInfo)
            }
        }
    }

    /**
     * 支付接口回调
     */
    private class UserPayCallback(
        private val logPrefix: String,
        private val params: HashMap<String, Any>,
        private val onResult: (event: UserPayResponseModel?) -> Unit,
        private val activity: FragmentActivity,
    ) : Callback<HttpEntity<UserPayResponseModel>> {

        override fun onFailure(
            call: Call<HttpEntity<UserPayResponseModel>>, t: Throwable
        ) {
            logUrl("$logPrefix$params 请求失败：${t.message}")
            ToastUtil.show((activity.getString(com.solraren.frame.R.string.net_failed) + " "))
        }

        override fun onResponse(
            call: Call<HttpEntity<UserPayResponseModel>>,
            response: Response<HttpEntity<UserPayResponseModel>>
        ) {
            val code = response.body()
            if (HttpClient.isFailed(code)) {
                logUrl(logPrefix + params + " 请求成功但状态码错误：" + response.code() + "__" + response.message())
            } else {
                // onResult may receive null if the body or its result is missing; an error code
                // skips onResult entirely, so callers only hear of success.
                onResult(response.body()?.result)
            }
        }
    }
}
