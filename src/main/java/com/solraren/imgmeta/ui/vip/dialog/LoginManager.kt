/*
 * Shows a bottom-sheet login dialog and runs third-party sign-in through WeChat, QQ or a Huawei
 * account, each only after the agreement checkbox is ticked. The platform returns profile data,
 * which becomes a UserInfModel. startLogin sends it to the server. On success it saves the user,
 * posts "login" to the messenger, notifies LoginResultHolder and closes the dialog.
 * showLoginDialog must run first, because hwSuccess and the UMeng listener read mActivity and
 * messenger from it. Dismissing the dialog clears mActivity and the cached listener. For the
 * Huawei flow, the host must also forward its activity results to handleActivityResult.
 */
package com.solraren.imgmeta.ui.vip.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.activity.eventbus.PageMessenger
import com.solraren.component.dialog.SpanStyle
import com.solraren.component.utils.ResourceUtil
import com.solraren.imgmeta.ui.vip.hw.HuaweiUpdateHelper
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.usersys.HWUserAuth
import com.solraren.frame.util.ACache
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.AppConstants
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.net.UserModel
import com.solraren.imgmeta.net.UserRequestModel
import com.solraren.imgmeta.ui.login.LoginResultHolder
import com.solraren.imgmeta.ui.me.setting.SettingActivity
import com.solraren.imgmeta.ui.vip.hw.HwVipHelper
import com.solraren.imgmeta.util.LoginResultReporter
import com.solraren.imgmeta.util.image.syncPickerVipState
import com.solraren.imgmeta.util.saveUsageCount
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import analytics.OtherEvents
import kotlin.concurrent.thread
import com.solraren.component.dialog.ClickSpan
import com.solraren.frame.util.openWebView
import widget.LoginDialog

/**
 * 登录弹框管理类
 */
object LoginManager {

    // 华为账号授权成功回调
    private val hwSuccess: (AuthAccount, Dialog?) -> Unit = { account, dlgLogin ->
        val userInfData = UserInfModel()
        userInfData.uid = account.openId
        userInfData.name = account.displayName
        userInfData.iconurl = account.avatarUriString
        startLogin(mActivity, userInfData, dlgLogin, 4)
    }

    /**
     * Replaced on every showLoginDialog but never cleared by reset, so a login that finishes later
     * still posts to the last messenger given.
     */
    private var messenger: PageMessenger? = null

    /**
     * Read by hwSuccess and onComplete instead of a captured activity, so a login that completes
     * after the dialog is dismissed passes a null activity on.
     */
    private var mActivity: FragmentActivity? = null
    /**
     * Cached for as long as the dialog is open, so repeated taps reuse one listener and share the
     * dialog it first captured.
     */
    private var mAuthListener: UMAuthListener? = null

    /**
     * 显示登录弹框
     * @param sourcePage  页面来源
     */
    fun showLoginDialog(
        activity: FragmentActivity?,
        messenger: PageMessenger?,
        sourcePage: String,
        cancelable: Boolean = true
    ): Dialog? {
        // A null activity returns null and leaves the shared state untouched.
        if (null == activity) return null
        mActivity = activity
        LoginManager.messenger = messenger

        val dialog = LoginDialog(activity)
        dialog.show()
        dialog.setCancelable(cancelable) // 是否允许点返回键、空白区域取消

        val window = dialog.window
        if (window != null) {
            window.setContentView(R.layout.dialog_bottom_login)

            // Anchors the window at the bottom, stretches it to full width and clears its
            // background, so only the layout's own drawing shows.
            val lp = window.attributes
            lp.gravity = Gravity.BOTTOM
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val tvQuickLogin = window.findViewById<TextView>(R.id.tvQuickWxLogin)
            val hwIdAuthButton = window.findViewById<HuaweiIdAuthButton>(R.id.hwBtn)
            val tvAgree = window.findViewById<TextView>(R.id.tvAgree)
            val ivWxChat = window.findViewById<ImageView>(R.id.ivWxChat)
            val ivQq = window.findViewById<ImageView>(R.id.ivQq)
            val ivClose = window.findViewById<ImageView>(R.id.ivClose)
            // Declared nullable, but every login handler applies !! to it, so the layout must
            // contain cbAgree or a tap throws.
            val cbAgree = window.findViewById<CheckBox?>(R.id.cbAgree)

            // sourcePage becomes the event key, so exposures are grouped by the page that opened
            // the dialog.
            trackEvent(sourcePage, "登录半窗页曝光")

            // When HMS is present, the Huawei button and the WeChat icon are shown. Otherwise the
            // quick-login text replaces both, and it also signs in through WeChat.
            if (!HuaweiUpdateHelper.isHmsMissing()) {
                hwIdAuthButton.visibility = View.VISIBLE
                tvQuickLogin.visibility = View.GONE
                ivWxChat.visibility = View.VISIBLE
            } else {
                hwIdAuthButton.visibility = View.GONE
                tvQuickLogin.visibility = View.VISIBLE
                ivWxChat.visibility = View.GONE
            }

            // 用户协议、隐私政策可点击文本
            val strUser = activity.getString(R.string.login_user_inf)
            val spUserInf = SpannableString(strUser)
            val clickDefault = SpanStyle
            val spanUserInf = ClickSpan(clickDefault.getUserAgreementUrl()) { openWebView(it) }
            // The span covers the whole string from 0 to its length, so the entire user-agreement
            // label is clickable.
            spUserInf.setSpan(spanUserInf, 0, strUser.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            val strPrivacy = activity.getString(R.string.login_privacy_inf)
            val spPrivacy = SpannableString(strPrivacy)
            val clickPrivacy = ClickSpan(clickDefault.getPrivacyPolicyUrl()) { openWebView(it) }
            spPrivacy.setSpan(clickPrivacy, 0, strPrivacy.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            // Builds the sentence in order: prefix, user agreement, "and", privacy policy.
            // LinkMovementMethod is needed for the ClickSpans to receive taps.
            tvAgree.append(activity.getString(R.string.login_agree_us))
            tvAgree.append(spUserInf)
            tvAgree.append(activity.getString(R.string.login_and))
            tvAgree.append(spPrivacy)
            tvAgree.movementMethod = LinkMovementMethod.getInstance()

            // One UMShareAPI instance is shared by the WeChat, QQ and quick-login handlers.
            val shareAPI = UMShareAPI.get(activity)
            ivWxChat.setOnClickListener { v -> onWxChatClick(activity, cbAgree, shareAPI, dialog, v) }
            ivQq.setOnClickListener { v -> onQqClick(activity, cbAgree, shareAPI, dialog, v) }
            hwIdAuthButton.setOnClickListener { v -> onHwClick(activity, cbAgree, dialog, v) }
            tvQuickLogin.setOnClickListener { v ->
                onQuickLoginClick(activity, cbAgree, shareAPI, dialog, v)
            }
            ivClose.setOnClickListener { v -> onCloseClick(dialog, v) }
        }
        // Runs on every way the dialog closes (close icon, back key, outside tap, successful
        // login), so reset always follows.
        dialog.setOnDismissListener { di -> onDismiss(di) }
        return dialog
    }

    private fun onWxChatClick(
        activity: FragmentActivity,
        cbAgree: CheckBox?,
        shareAPI: UMShareAPI,
        dialog: LoginDialog,
        v: View?
    ) {
        BayesLog.debug("bayes_log", "ivWxChat")
        // The platform call only happens after checkAgreement passes; an unticked box just shows a
        // toast.
        if (checkAgreement(activity, cbAgree!!)) {
            shareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, createListener(activity, dialog))
        }
    }

    private fun onQqClick(
        activity: FragmentActivity,
        cbAgree: CheckBox?,
        shareAPI: UMShareAPI,
        dialog: LoginDialog,
        v: View?
    ) {
        BayesLog.debug("bayes_log", "ivQq")
        if (checkAgreement(activity, cbAgree!!)) {
            shareAPI.getPlatformInfo(activity, SHARE_MEDIA.QQ, createListener(activity, dialog))
        }
    }

    private fun onHwClick(
        activity: FragmentActivity,
        cbAgree: CheckBox?,
        dialog: LoginDialog,
        v: View?
    ) {
        if (checkAgreement(activity, cbAgree!!)) {
            // When HwVipHelper reports a limit, the tap is dropped silently with no toast.
            if (HwVipHelper.isLimited()) return

            BayesLog.debug("bayes_log", "tvQuickLogin HWUserAuth")
            // The Huawei sign-in reports success through hwSuccess, which calls startLogin with
            // type 4.
            HWUserAuth.silentSignIn(activity, dialog, hwSuccess)
        }
    }

    /**
     * 华为登录回调
     */
    fun handleActivityResult(
        activity: FragmentActivity?,
        dialog: Dialog?,
        requestCode: Int,
        data: Intent?
    ) {
        // Huawei sign-ins that finish through an activity result land here. Success goes to
        // hwSuccess; failure is reported under the platform name "huawei".
        HWUserAuth
            .onActivityResult(
                requestCode,
                data,
                dialog,
                hwSuccess
            ) { errMsg: String -> handleLoginResult(activity, dialog, false, "huawei", errMsg) }
    }

    private fun onQuickLoginClick(
        activity: FragmentActivity,
        cbAgree: CheckBox?,
        shareAPI: UMShareAPI,
        dialog: LoginDialog,
        v: View?
    ) {
        BayesLog.debug("bayes_log", "tvQuickLogin")
        if (checkAgreement(activity, cbAgree!!)) {
            BayesLog.debug("bayes_log", "tvQuickLogin WEIXIN")
            // Takes exactly the same WeChat path as the ivWxChat icon.
            shareAPI.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, createListener(activity, dialog))
        }
    }

    private fun onCloseClick(dialog: LoginDialog, v: View?) {
        BayesLog.debug("bayes_log", "ivClose")
        dialog.dismiss()
    }

    private fun onDismiss(di: DialogInterface?) {
        reset()
    }

    /**
     * 获取登录回调
     */
    private fun createListener(
        activity: FragmentActivity,
        dlgLogin: LoginDialog
    ): UMAuthListener {
        // When a listener is cached, the activity and dialog passed in this call are ignored in
        // favour of those captured first.
        if (mAuthListener != null) return mAuthListener!!

        return object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {
            }

            override fun onComplete(
                platform: SHARE_MEDIA,
                action: Int,
                data: MutableMap<String, String>
            ) {
                // The login request starts on a new background thread, not on the thread that
                // delivered the callback.
                thread {
                    val userInfData =
                        UserInfModel().apply {
                            // Keys are read exactly as written, and a missing key leaves the field
                            // null. A null uid later makes startLogin do nothing.
                            uid = data["uid"]
                            name = data["name"]
                            iconurl = data["iconurl"]
                            expiration = data["expiration"]
                            refreshToken = data["RefreshToken"]
                            accessToken = data["accessToken"]
                            gender = data["gender"]
                            this.platfrom = platform
                        }

                    startLogin(mActivity, userInfData, dlgLogin)

                    BayesLog.debug(
                        "bayes_log",
                        "xxxx成功了 platform = $platform"
                    )
                }
            }

            /**
             * Reports a failure with the platform's name and the throwable's message, which shows
             * an error toast.
             */
            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                BayesLog.debug("bayes_log", "onCancel ")
                handleLoginResult(activity, dlgLogin, false, platform.toString(), t.message)
            }

            /**
             * Cancelling only logs; the dialog stays open for another attempt.
             */
            override fun onCancel(platform: SHARE_MEDIA, action: Int) {
                BayesLog.debug("bayes_log", "onCancel ")
            }
        }.also { mAuthListener = it }
    }

    /**
     * loginType 4 is reported as "huawei"; any other value uses platform.toString().
     */
    private fun handlePlatformLoginResult(
        activity: FragmentActivity?,
        dialog: Dialog?,
        isSuccess: Boolean,
        loginType: Int = -1,
        platform: SHARE_MEDIA?,
        errMsg: String? = ""
    ) {
        handleLoginResult(
            activity,
            dialog,
            isSuccess,
            if (loginType == 4) "huawei" else platform.toString(),
            errMsg
        )
    }

    private fun handleLoginResult(
        activity: FragmentActivity?,
        dialog: Dialog?,
        isSuccess: Boolean,
        platform: String,
        errMsg: String? = ""
    ) {
        // Every result is reported before any UI change, whether it succeeded or not.
        LoginResultReporter.reportLoginResult(1, isSuccess, platform, errMsg)
        if (isSuccess) {
            dialog?.dismiss()
            // On success from SettingActivity, the activity is finished after the dialog is
            // dismissed.
            if (activity is SettingActivity) {
                BayesLog.debug("bayes_log", "设置页的话，finish")
                activity.finish()
            }

            ToastUtil.show(ResourceUtil.getString(R.string.login_success))
        } else {
            // The failure toast is the localized prefix, a full-width colon, then errMsg.
            val errTips =
                activity?.getString(R.string.login_auth_failed) + "：" + errMsg
            ToastUtil.show(errTips)
        }
    }

    private fun startLogin(
        activity: FragmentActivity?,
        userInfData: UserInfModel,
        dialog: Dialog?,
        mType: Int = -1
    ) {
        // hwSuccess never sets platfrom, so for Huawei the type comes from mType. For example,
        // mType 4 gives openid_type 4, while WeChat or QQ pass -1 and fall back to
        // getShareChannel(platform).
        val pType = userInfData.platfrom
        val type = AppConstants.INSTANCE.getShareChannel(pType)

        // With a null uid nothing is sent, no toast appears and the dialog stays open.
        userInfData.uid?.let { uid ->
            // 登录
            RequestUserInfoManager.loginWithRequest(
                UserRequestModel().apply {
                    openid = uid
                    openid_type = if (mType > 0) mType else type
                },
                userInfData.name,
                mType,
                pType,
                1,
                activity,
                dialog, {
                    // 保存用户信息
                    saveUserInfo(userInfData, it)

                    // 事件分发
                    messenger?.post("login")

                    // Runs after saveUserInfo and the messenger post, so listeners see the saved
                    // user; the dialog is dismissed last.
                    LoginResultHolder.mLoginResultListener?.success()

                    dialog?.dismiss()
                }
            )
        }
    }

    /**
     * Stores the user locally. When a server model is given, it first copies the VIP flag and user
     * id from it and saves the usage count.
     */
    fun saveUserInfo(
        saveData: UserInfModel,
        model: UserModel? = null,
        exit : Boolean = false) {
        // Without a model, isVip keeps whatever value saveData already carried.
        model?.let {
            saveData.isVip = model.isVipUser
            saveData.imID = model.user_id

            saveUsageCount(model.usage_count)
        }

        // 保存用户信息
        ToolConfig.getInstance().saveUserInfo(saveData)

        // 退出登录状态
        saveData.isQuit = exit

        // 本地缓存用户信息
        ACache.get(ResourceUtil.getContext()).put(
            "sp_saved_user_inf", saveData
        )

        // The picker's VIP state follows the final isVip value of saveData.
        syncPickerVipState(saveData.isVip)
    }

    /**
     * 登陆事件埋点
     */
    fun trackEvent(key: String, value: String?) {
        // 事件分析
        OtherEvents.logEvent(key, "登录半窗", value.orEmpty())
    }

    /**
     * Returns the checkbox state and shows the read-the-terms toast when it is unticked.
     */
    private fun checkAgreement(
        context: Context,
        cbAgree: CheckBox
    ): Boolean {
        val isChecked = cbAgree.isChecked
        if (!isChecked) {
            val tipsStr = context.getString(R.string.login_read_tips)
            ToastUtil.show(tipsStr)
        }
        return isChecked
    }

    /**
     * Clears only the cached listener and the activity. The next createListener builds a fresh
     * listener, and messenger is kept.
     */
    private fun reset() {
        if (mAuthListener != null) {
            mAuthListener = null
        }

        if (mActivity != null) {
            mActivity = null
        }
    }
}
