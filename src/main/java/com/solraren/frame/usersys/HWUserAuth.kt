/*
 * Wraps account sign-in through the HMS account SDK using callbacks. silentSignIn tries a silent
 * login; an ApiException failure starts the sign-in activity under REQUEST_SIGN_IN. The host
 * activity must pass that result to onActivityResult, which parses it and reports either success
 * or a failure message. Both success paths go through handleAccount, which logs the profile and
 * then invokes the success callback. signOut and cancelAuthorization call their callback only on
 * success and just log failures.
 */
package com.solraren.frame.usersys

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent

import com.solraren.component.BayesLog
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService

@SuppressLint("StaticFieldLeak")
object HWUserAuth {

    /**
     * Request code shared by startActivityForResult in silentSignIn and the check in
     * onActivityResult.
     */
    const val REQUEST_SIGN_IN = 1000

    const val LOG_TAG = "bayes_log_[HWUserAuth] "

    /**
     * Builds a fresh service with the default auth parameters on each call, bound to the given
     * activity.
     */
    fun getAuthService(
        activity: Activity,
    ): AccountAuthService {
        val authParams =
            AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM).createParams()
        return AccountAuthManager.getService(activity, authParams)
    }

    fun onActivityResult(
        requestCode: Int,
        data: Intent?,
        dialog: Dialog?,
        success: (AuthAccount, Dialog?) -> Unit,
        failed: (String) -> Unit
    ) {
        //华为登录
        when (requestCode) {
            // Any other request code is ignored, so neither callback fires.
            REQUEST_SIGN_IN -> {
                BayesLog.info(LOG_TAG, "onActivitResult of sigInInIntent, request code: 1000")
                val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data)
                if (authAccountTask.isSuccessful) {
                    // The dialog is dismissed before the success callback, which still receives
                    // the same dialog reference.
                    dialog?.dismiss()
                    val authAccount = authAccountTask.result
                    handleAccount(authAccount, dialog, success)
                } else {
                    //the user does not authorize the request
                    val exception = authAccountTask.exception as ApiException
                    BayesLog.error(
                        LOG_TAG, "sign in failed : " + exception.statusCode
                    )
                    // Status 2012 gets a fixed message; every other status is passed on as the
                    // bracketed code followed by the exception message.
                    if (exception.statusCode == 2012) {
                        failed("用户手动取消")
                    } else {
                        failed("[${exception.statusCode}] ${exception.message}")
                    }
                }
            }
        }
    }

    /**
     * Logs profile fields of the signed-in account, then hands the account and the dialog to
     * success.
     */
    fun handleAccount(
        authAccount: AuthAccount,
        dialog: Dialog?,
        success: (AuthAccount, Dialog?) -> Unit
    ) {
        BayesLog.info("bayes_log", "display name:" + authAccount.displayName)
        BayesLog.info("bayes_log", "photo uri string:" + authAccount.avatarUriString)
        BayesLog.info("bayes_log", "photo uri:" + authAccount.avatarUri)
        BayesLog.info("bayes_log", "email:" + authAccount.email)
        BayesLog.info("bayes_log", "openid:" + authAccount.openId)
        BayesLog.info("bayes_log", "unionid:" + authAccount.unionId)
        //登录成功，调用后面逻辑
        success(authAccount, dialog)
    }

    /**
     * 检测到用户之前已经登录, 调用 silentSignIn 用于简化登录逻辑, 失败时若为 ApiException 则拉起登录页
     */
    fun silentSignIn(
        activity: Activity,
        dialog: Dialog?,
        success: (AuthAccount, Dialog?) -> Unit
    ) {
        val authService = getAuthService(activity)
        val task = authService.silentSignIn()
        // This path does not dismiss the dialog the way onActivityResult does; it is passed on
        // unchanged.
        task.addOnSuccessListener { authAccount ->
            //登录成功，调用后面逻辑
            handleAccount(authAccount, dialog, success)
        }
        task.addOnFailureListener { e ->
            if (e is ApiException) {
                // Only ApiException failures fall back to the interactive sign-in page; any other
                // failure ends without a callback.
                authService.signInIntent.run {
                    activity.startActivityForResult(this, REQUEST_SIGN_IN)
                }
            }
        }
    }

    /**
     * 退出华为登录
     */
    fun signOut(activity: Activity, success: () -> Unit = {}) {
        val authService = getAuthService(activity)
        // The success lambda forwards to onSignOutSuccess, which ignores the Void result.
        authService.signOut()
            .addOnSuccessListener { onSignOutSuccess(success, void = it) }
            .addOnFailureListener { e -> onSignOutFailure(e) }
    }

    private fun onSignOutSuccess(success: () -> Unit, void: Void?) {
        BayesLog.info(LOG_TAG, "signOut Success")
        success()
    }

    private fun onSignOutFailure(e: Exception?) {
        BayesLog.info(LOG_TAG, "signOut fail")
    }

    /**
     * 取消授权
     */
    fun cancelAuthorization(activity: Activity, success: () -> Unit = {}) {
        val authService = getAuthService(activity)
        // Revokes the account's authorization; as with signOut, a failure only logs and success is
        // not called.
        authService.cancelAuthorization()
            .addOnSuccessListener { v -> onCancelSuccess(success, v) }
            .addOnFailureListener { e -> onCancelFailure(e) }
    }

    private fun onCancelSuccess(success: () -> Unit, void: Void?) {
        BayesLog.info(LOG_TAG, "signOut Success")
        success()
    }

    private fun onCancelFailure(e: Exception?) {
        BayesLog.info(LOG_TAG, "signOut fail")
    }
}
