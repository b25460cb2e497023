/*
 * Sends three user-account requests to the server: login, refreshing the saved user's info, and
 * closing the account. Each request builds a parameter map, logs it, and enqueues a Retrofit call.
 * A callback object then checks the body with HttpClient.isFailed and passes the outcome to caller
 * lambdas. The refresh and close flows share requestCount and retry once after a transport failure
 * on their first attempt. A successful refresh merges the returned user into the saved user info.
 */
package com.solraren.imgmeta.net

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.SpHelper
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.net.HttpClient
import com.solraren.frame.net.HttpEntity
import com.solraren.sdk.utils.SystemUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.ui.me.setting.SettingActivity
import com.solraren.imgmeta.util.LoginResultReporter
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.saveUserInfo
import com.umeng.socialize.bean.SHARE_MEDIA
import analytics.AnalyticsHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object RequestUserInfoManager {

    /**
     * Attempt counter shared by the refresh and close flows; refreshUserInfo and closeUser reset
     * it to 0 and each request adds one, so the log prefix reads attempt 1, then 2 after a retry.
     */
    private var requestCount = 0
    /**
     * Every message, including the parameter lines written before a request, goes to the debug log
     * under bayes_log_url and is also sent as an analytics error event.
     */
    private fun logUrl(log: String){
        BayesLog.debug("bayes_log_url", log)
        AnalyticsHelper.logErrorEvent(log)

    }

    /**
     * Adapts Retrofit results to a three-argument lambda. requestLog is the parameter line built
     * in postUserLogin, reused as the log prefix. The error string is empty on success, the
     * throwable message or an empty string on transport failure, and the body's msg or the HTTP
     * message on a failed status.
     */
    class LoginCallback(private val requestLog:String,
                        private val callback: (isSuccess: Boolean,
                                               userResponseModel: HttpEntity<UserResponseModel>?,
                                               error:String)->Unit): Callback<HttpEntity<UserResponseModel>> {

        override fun onFailure(call: Call<HttpEntity<UserResponseModel>>, t: Throwable) {
            // A transport failure gives no body, so the entity passed to the callback is null.
            callback(false, null, t.message ?: "")
            logUrl("$requestLog 请求失败：${t.message}")
        }

        override
        fun onResponse(
            call: Call<HttpEntity<UserResponseModel>>,
            response: Response<HttpEntity<UserResponseModel>>
        ) {
            // When the body fails HttpClient's check, a log line is written and the callback
            // reports failure, so callers hear about a server-side error.
            if (HttpClient.isFailed(response.body())) {
                logUrl(requestLog+" 请求成功但状态码错误："+response.code() + "__" + response.message())
                // The body is still passed on a failed status, but login and loginWithRequest read
                // the entity only when isSuccess is true.
                callback(false, response.body(), response.body()?.msg ?: response.message())
            } else {
                callback(true, response.body(), "")
            }
        }
    }

    /**
     * Used for a silent re-login. result runs only on success with a non-null userInfo; on failure
     * the error is only logged and the caller gets no callback.
     */
    fun login(openid: String,
              openidType: Int,
              name: String?,
              result: (UserModel) -> Unit){
        BayesLog.debug("fu_fu", "openid:$openid" + "   openidType:${openidType}" + "   name:$name")
        postUserLogin(openid, openidType, name){ isSuccess, entity, error ->
            if (isSuccess) {
                BayesLog.debug("bayes_log", "开启后尝试重登录，成功")
                val userModel: UserModel? = entity?.result?.userInfo
                if (userModel!=null){
                    result(userModel)
                }
            } else {
                BayesLog.error("开启后尝试重登录，失败", error)
            }
        }
    }

    /**
     * Only openid and openid_type are read from userRequestModel. function runs only on success
     * with a non-null userInfo. Reporting runs after every response or failure, and the result
     * toast runs only when a loading dialog was passed.
     */
    fun loginWithRequest(userRequestModel: UserRequestModel, name: String?, platID: Int,
                         platform: SHARE_MEDIA?, fromType: Int, activity: FragmentActivity?, loadingDialog: Dialog?,
                         function: (UserModel) -> Unit) {
        postUserLogin(userRequestModel.openid,userRequestModel.openid_type, name){ isSuccess, entity, error ->
            if (isSuccess) {
                val userModel: UserModel? = entity?.result?.userInfo
                if (userModel!=null){
                    function(userModel)
                }
            }
            // Reporting and the result toast run when postUserLogin's callback fires, which
            // happens on network failure, a failed status, or success.
            reportLoginPlatform(isSuccess,fromType,platID,platform,error)
            if (loadingDialog != null) {
                showLoginResult(activity, loadingDialog,isSuccess, error)
            }
        }
    }

    /**
     * The request is asynchronous: this returns right after enqueue, and the callback fires later.
     * platform is sent as the fixed value 2. A missing nick name or invite id is sent as an empty
     * string, not left out.
     */
    fun postUserLogin(
        openid: String,
        openidType: Int,
        nickName: String?,
        callback: (isSuccess: Boolean, userResponseModel: HttpEntity<UserResponseModel>?, error: String)->Unit){
        val currentVersion = SystemUtil.versionName
        val uid = SpHelper.getString("sp_invite_user_id")
        val map =  HashMap<String, Any>()
        map["appver"] = currentVersion
        map["openid"] = openid
        map["openid_type"] = openidType
        map["platform"] = 2
        map["nick_name"] = nickName ?: ""
        map["invite_uid"] = uid ?: ""

        // The same string goes to the log and into LoginCallback, where it prefixes the failure
        // lines.
        val log = "接口user_login入参::$map"
        logUrl(log)
        HttpClient.getRetrofit().create(ApiService::class.java).login(map).enqueue(LoginCallback(log, callback))
    }

    /**
     * On success this dismisses the dialog, closes SettingActivity if it is the caller, and shows
     * the success toast. On failure it only shows the failure text followed by the error, and the
     * dialog is left open.
     */
    private fun showLoginResult(
        activity: FragmentActivity?,
        dialog: Dialog?,
        isSuccess:Boolean,
        error:String = ""
    ) {
        if (isSuccess) {
            dialog?.dismiss()
            if (activity is SettingActivity){
                BayesLog.debug("bayes_log","设置页的话，finish")
                activity.finish()
            }
            ToastUtil.show(ResourceUtil.getString(R.string.login_success))
        }else{
            ToastUtil.show("${activity?.getString(R.string.login_auth_failed)}："+error)
        }
    }

    private fun reportLoginPlatform(
        isSuccess: Boolean, fromType:Int, platID:Int, platform: SHARE_MEDIA?, error:String = ""
    ){
        // For a null platform the Kotlin toString gives "null". platID 4 always reports "huawei",
        // whatever platform holds.
        var plat = platform.toString()
        if (platID == 4) {
            plat = "huawei"
        }
        LoginResultReporter.reportLoginResult(fromType, isSuccess, plat, error)
    }


    /**
     * 刷新用户信息
     */
    class UpdateUserInfoCallback(
        private val loadingDialog: Dialog?,
        private val requestLog: String,
        private val map: HashMap<String,Any>,
        private val callback: ((isSuccess: Boolean)->Unit)? = null,
        private val result: (userModel: UserModel?) -> Unit,
        private val isNewCall: Boolean
    ) : Callback<HttpEntity<UserResponseModel>> {

        /**
         * The first attempt (isNewCall true) retries once with the same dialog and lambdas and
         * keeps the dialog open. The retry has isNewCall false, so a second failure reports false,
         * dismisses the dialog, and shows a toast only when a dialog was given.
         */
        override fun onFailure(call: Call<HttpEntity<UserResponseModel>>, t: Throwable) {
            logUrl("$requestLog$map 请求失败：${t.message}")
            if (isNewCall){
                requestUserInfo(false, loadingDialog, callback, result)
            }else{
                callback?.invoke(false)
                loadingDialog?.dismiss()
                BayesLog.error("update User Inf-刷新用户信息，失败", t)
                if (loadingDialog!=null){
                    ToastUtil.show(ResourceUtil.getString(R.string.update_user_failed))
                }
            }
        }

        override fun onResponse(
            call: Call<HttpEntity<UserResponseModel>>,
            response: Response<HttpEntity<UserResponseModel>>
        ) {
            // The dialog closes on any HTTP response. A failed status reports false and does not
            // retry or call result.
            loadingDialog?.dismiss()
            if (HttpClient.isFailed(response.body())) {
                logUrl(requestLog+"$map 请求成功但状态码错误："+response.code()+response.message())
                callback?.invoke(false)
            } else {
                callback?.invoke(true)

                val entity = response.body()
                val userModel: UserModel? = entity?.result?.userInfo
                // 刷新结果写回已保存的用户，VIP 与次数随服务器更新；各调用方再读保存的用户即可。
                val savedUserInfo = getSavedUserInfo()
                // The merge needs both a returned user and a saved one. result still gets
                // userModel, which may be null.
                if (userModel != null && savedUserInfo != null) {
                    saveUserInfo(savedUserInfo, userModel)
                }
                result(userModel)
            }
        }
    }

    fun refreshUserInfo(dialog: Dialog?,
                        l: ((isSuccess: Boolean)->Unit)?,
                        result: (userModel: UserModel?) -> Unit) {
        // Resetting the counter here is what makes each refresh start its log count at 1 and take
        // the retry path on its first attempt.
        requestCount = 0//初始化请求次数为0
        requestUserInfo(true, dialog, l, result)
    }

    fun requestUserInfo(
        isFirstCall: Boolean, dialog: Dialog?,
        l: ((isSuccess: Boolean) -> Unit)?,
        result: (userModel: UserModel?) -> Unit
    ) {
        requestCount += 1
        val log = "第$requestCount 次请求，接口user_info入参:"
        val user = getSavedUserInfo()
        // If no user is logged in, the dialog is dismissed and the method returns without calling
        // l or result, after requestCount has already been incremented.
        if (user==null || user.imID.isNullOrEmpty()){
            logUrl(log + "user=null或user.imID=null未登录")
            dialog?.dismiss()
            return
        }
        val map =  HashMap<String, Any>()
        map["appver"] = SystemUtil.versionName
        map["user_id"] = user.imID ?: ""
        logUrl(log + map)
        HttpClient.getRetrofit().create(ApiService::class.java).getUserInfo(map).enqueue(
            UpdateUserInfoCallback(dialog, log, map, l, result, isFirstCall))
    }

    /**
     * 注销账号
     */
    class CloseUserCallback(
        private val requestLog:String,
        private val result: () -> Unit,
        private val isRetry:Boolean,
        private val userInfModel: UserInfModel?
    ) : Callback<HttpEntity<UserResponseModel>> {

        /**
         * Mirrors the refresh retry: the first attempt re-sends once with the same userInf. If the
         * retry also fails, a failure toast is shown.
         */
        override fun onFailure(call: Call<HttpEntity<UserResponseModel>>, t: Throwable) {
            if (isRetry){
                requestUserClose(false, userInfModel, result)//尝试重新请求
            }else {
                ToastUtil.show(ResourceUtil.getString(R.string.quit_tips4))
            }
            logUrl("$requestLog 请求失败：${t.message}")
        }

        override
        fun onResponse(
            call: Call<HttpEntity<UserResponseModel>>,
            response: Response<HttpEntity<UserResponseModel>>
        ) {
            // A failed status is only logged: there is no toast and result is not called.
            if (HttpClient.isFailed(response.body())) {
                logUrl(requestLog+" 请求成功但状态码错误："+response.code() + "_" + response.message())
            } else {
                ToastUtil.show(ResourceUtil.getString(R.string.quit_tips3))
                result()
            }
        }
    }

    /**
     * Resets the shared counter so the close request is logged as attempt 1 and may retry once.
     */
    fun closeUser(
        userInf: UserInfModel?,
        result: () -> Unit
    ){
        requestCount = 0
        requestUserClose(true, userInf, result)
    }

    private fun requestUserClose(
        isFirstCall: Boolean,
        userInf: UserInfModel?,
        result: () -> Unit
    ){
        requestCount += 1
        // A missing user or empty imID only logs the problem; there is no toast and result is
        // never called.
        if (userInf==null || userInf.imID.isNullOrEmpty()){
            logUrl( "接口user_close入参 userInf.imID=null")
            return
        }
        val selfMap = HashMap<String, Any>()
        selfMap["appver"] = SystemUtil.versionName
        selfMap["user_id"] = userInf.imID ?: ""
        selfMap["nick_name"] = userInf.name ?: ""
        val requestLog = "第$requestCount 次请求，接口user_close入参:$selfMap"
        logUrl(requestLog)
        HttpClient.getRetrofit().create(ApiService::class.java).closeAccount(selfMap).enqueue(
            CloseUserCallback(requestLog, result, isFirstCall, userInf)
        )
    }

}
