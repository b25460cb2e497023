/*
 * Signs a user in with the Huawei account kit and reports the resulting AuthAccount to the caller
 * together with a progress dialog. silentSignIn first tries a sign-in without UI. If that fails
 * with an ApiException, it launches the sign-in activity with REQUEST_CODE_SIGN_IN, and the caller
 * has to pass its activity result to handleSignInResult, which parses the returned intent and
 * reports success or a failure message. Both success paths go through logAccount, which logs
 * account fields before invoking the callback. signOut and cancelAuthorization each build a fresh
 * auth service and call success only when their task succeeds.
 */
package com.solraren.sdk.usersys

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.solraren.component.BayesLog
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService

object HWUserAuth {
    /**
     * handleSignInResult matches this code; results with any other request code are ignored, so
     * neither of its callbacks runs.
     */
    const val REQUEST_CODE_SIGN_IN = 1000
    const val LOG_TAG = "bayes_log_[HWUserAuth] "

    fun silentSignIn(
        activity: Activity,
        progressDialog: Dialog?,
        success: (AuthAccount, Dialog?) -> Unit
    ) {
        val authService = getAuthService(activity)
        val authTask: Task<AuthAccount> = authService.silentSignIn()
        authTask.addOnSuccessListener { logAccount(it, progressDialog, success) }
        // Failures that are not an ApiException are dropped: no sign-in screen is shown and no
        // callback runs.
        authTask.addOnFailureListener {
            // 静默登录失败时改为弹出登录界面
            if (it is ApiException) {
                val signInIntent = authService.signInIntent
                // The result arrives in the activity's onActivityResult, which has to forward it
                // to handleSignInResult to finish the flow.
                activity.startActivityForResult(signInIntent, REQUEST_CODE_SIGN_IN)
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun handleSignInResult(
        requestCode: Int,
        intent: Intent?,
        progressDialog: Dialog?,
        success: (AuthAccount, Dialog?) -> Unit,
        failed: (String) -> Unit
    ) {
        // 处理返回
        if (requestCode == REQUEST_CODE_SIGN_IN) {
            BayesLog.info(LOG_TAG, "onActivitResult of sigInInIntent, request code: $REQUEST_CODE_SIGN_IN")
            val authAccountTask = AccountAuthManager.parseAuthResultFromIntent(intent)
            if (authAccountTask.isSuccessful) {
                // The dialog is dismissed here and still handed to success, whereas the silent
                // path passes it on without dismissing it.
                progressDialog?.dismiss()

                // 登录成功
                val authAccount = authAccountTask.result
                logAccount(authAccount, progressDialog, success)
            } else {
                // The exception is cast to ApiException to read statusCode. Status 2012 yields a
                // fixed message without the code; any other status N gives "[N] " followed by the
                // exception message.
                val e = authAccountTask.exception as ApiException
                val statusCode = e.statusCode
                BayesLog.error(LOG_TAG, "sign in failed : $statusCode")
                if(statusCode == 2012) {
                    failed("用户手动取消")
                }else{
                    failed("[$statusCode] ${e.message}")
                }
            }
        }
    }

    private fun logAccount(
        result: AuthAccount,
        progressDialog: Dialog?,
        function: (AuthAccount, Dialog?) -> Unit
    ) {
        BayesLog.info("bayes_log", "display name:" + result.displayName)
        BayesLog.info("bayes_log", "photo uri string:" + result.avatarUriString)
        BayesLog.info("bayes_log", "photo uri:" + result.avatarUri)
        BayesLog.info("bayes_log", "email:" + result.email)
        BayesLog.info("bayes_log", "openid:" + result.openId)
        BayesLog.info("bayes_log", "unionid:" + result.unionId)
        function(result, progressDialog)
    }

    /**
     * Builds a new service from DEFAULT_AUTH_REQUEST_PARAM on every call; nothing is cached
     * between sign-in, sign-out and cancellation.
     */
    private fun getAuthService(activity: Activity): AccountAuthService {
        // 初始化参数
        val authParams = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
        // 初始化login客户端
        return AccountAuthManager.getService(activity, authParams.createParams())
    }

    // 注销
    fun signOut(activity: Activity, success: () -> Unit = { }) {
        val service = getAuthService(activity)
        val task: Task<Void> = service.signOut()
        task.addOnSuccessListener {
            BayesLog.info(LOG_TAG, "signOut Success")
            success()
        }
        // A failure is only logged, so success is not called and the caller gets no failure
        // signal.
        task.addOnFailureListener {
            BayesLog.info(LOG_TAG, "signOut fail")
        }
    }

    // 取消授权
    fun cancelAuthorization(activity: Activity, success: () -> Unit = { }) {
        // Follows the same flow as signOut, but revokes the authorization instead, and logs the
        // same texts.
        val service = getAuthService(activity)

        val task: Task<Void> = service.cancelAuthorization()
        task.addOnSuccessListener {
            BayesLog.info(LOG_TAG, "signOut Success")
            success()
        }
        task.addOnFailureListener {
            BayesLog.info(LOG_TAG, "signOut fail")
        }
    }

}
