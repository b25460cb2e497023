/*
 * Runs the login screen. Every sign-in button first requires the agreement checkbox. The WEIXIN
 * and QQ buttons start UMShareAPI authorization, and the HW button starts HWUserAuth silent
 * sign-in. Each successful authorization becomes a UserInfModel that loginWithUser turns into a
 * UserRequestModel for RequestUserInfoManager. Its callback saves the user, may open jumpTarget,
 * tells LoginResultHolder's listener of success, posts "login" and finishes. The title-bar back
 * icon and the back key report cancel instead. Authorization errors go through reportResult.
 */
package com.solraren.imgmeta.ui.login

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.solraren.component.BayesLog
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.dialog.SpanStyle
import com.solraren.component.utils.SpHelper
import com.solraren.frame.util.isHuaweiOrHonor
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.usersys.HWUserAuth
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.AppConstants
import com.solraren.imgmeta.databinding.ActivityLoginBinding
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.net.UserRequestModel
import com.solraren.imgmeta.util.LoginResultReporter
import com.solraren.imgmeta.util.image.saveUserInfo
import com.huawei.hms.support.account.result.AuthAccount
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solraren.component.dialog.ClickSpan
import com.solraren.frame.util.openWebView
import kotlin.concurrent.thread

class LoginActivity : BasicActivity() {

	private val binding: ActivityLoginBinding by lazy {
		ActivityLoginBinding.inflate(LayoutInflater.from(this))
	}

	//跳转的类
	var jumpTarget: Any? = null
	/**
	 * 是否是免费VIP用户登录。
	 */
	var isFreeVipLogin = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(binding.root)

		// Any Serializable extra is accepted here, but only a Class value is later used to start
		// an activity.
		jumpTarget = intent.getSerializableExtra("jump_target")
		isFreeVipLogin = intent.getBooleanExtra("isFreeVipLogin", false)

		binding.titleBar.leftImageView?.setOnClickListener {
			cancelLogin()
			finish()
		}

		val userInf = getString(R.string.login_user_inf)
		val spUserInf = SpannableString(userInf).apply {
			// The span covers the whole string, from 0 to its length, so the entire label is one
			// link that opens the user-agreement page.
			setSpan(ClickSpan(SpanStyle.getUserAgreementUrl()) { openWebView(it) },0, userInf.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
		}
		val privacyInf = getString(R.string.login_privacy_inf)
		val spPrivacyInf = SpannableString(privacyInf).apply {
			setSpan(ClickSpan(SpanStyle.getPrivacyPolicyUrl()) { openWebView(it) }, 0, privacyInf.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
		}

		binding.tvAgree.run {
			append(getString(R.string.login_agree_us))
			append(spUserInf)
			append(getString(R.string.login_and))
			append(spPrivacyInf)
			// Without LinkMovementMethod the TextView does not deliver taps to the ClickSpans.
			movementMethod = LinkMovementMethod.getInstance()
		}

		val umShareApi = UMShareAPI.get(this)
		val listener = object : UMAuthListener {
			override fun onStart(platform: SHARE_MEDIA) {
				BayesLog.debug("bayes_log", "onStart ")
			}

			override fun onComplete(
				platform: SHARE_MEDIA,
				action: Int,
				data: Map<String, String>
			) {
				// The user is built and loginWithUser is called on a new background thread, not on
				// the main thread. Keys missing from data leave the matching field null.
				thread {
					val userInf = UserInfModel().apply {
						uid = data["uid"]
						name = data["name"]
						iconurl = data["iconurl"]
						expiration = data["expiration"]
						refreshToken = data["RefreshToken"]
						accessToken = data["accessToken"]
						gender = data["gender"]
						platfrom = platform
					}
					loginWithUser(userInf)
					BayesLog.debug("fu_fu_", "fufufufufu成功了 platform = $platform")
				}
			}

			override fun onCancel(platform: SHARE_MEDIA, action: Int) {
				BayesLog.debug("bayes_log", "onCancel ")
			}

			override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
				BayesLog.debug("bayes_log", "失败 t.message = ${t.message}")
				// The platform is reported by its enum name, such as WEIXIN or QQ.
				reportResult(false, "${platform}", t.message)
			}
		}

		binding.ivWechat.setOnClickListener {
			if (isAgreementChecked()) {
				umShareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, listener)
			}
		}
		binding.ivQq.setOnClickListener {
			if (isAgreementChecked()) {
				umShareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, listener)
			}
		}
		// The Huawei icon and label are hidden unless isHuaweiOrHonor() is true. The click
		// listener below is attached either way.
		val huaweiVisibility = if (isHuaweiOrHonor()) View.VISIBLE else View.GONE
		binding.ivHw.visibility = huaweiVisibility
		binding.tvHw.visibility = huaweiVisibility
		binding.ivHw.setOnClickListener {
			if (isAgreementChecked()) {
				HWUserAuth.silentSignIn(this, null, hwSucc)
			}
		}
	}

	private fun isAgreementChecked(): Boolean {
		val isChecked = binding.cbAgree.isChecked
		if (!isChecked) {
			ToastUtil.show(getString(R.string.login_read_tips))
		}
		return isChecked
	}

	/**
	 * Only uid, name and iconurl are filled, and platfrom stays unset, so the login type comes
	 * from platID 4.
	 */
	private val hwSucc: (AuthAccount, Dialog?) -> Unit = { account: AuthAccount, dialog: Dialog? ->
		val userInf = UserInfModel().apply {
			uid = account.openId
			name = account.displayName
			iconurl = account.avatarUriString
		}
		loginWithUser(useInf = userInf, platID = 4)
	}

	private fun loginWithUser(useInf: UserInfModel, platID: Int = -1) {
		val platformId = useInf.platfrom
		// openIdType is used only when platID is not positive. The social path passes -1 and gets
		// openIdType, while the Huawei path sends 4.
		val openIdType = AppConstants.INSTANCE.getShareChannel(platformId)
		// If uid is null, no request is sent: the activity stays open and no listener is notified.
		useInf.uid?.run {
			val request = UserRequestModel().apply {
				openid = this@run
				openid_type = if(platID > 0) platID else openIdType
			}
			// The lambda's argument, the login response, is saved together with the local user
			// info below.
			RequestUserInfoManager.loginWithRequest(request, useInf.name, platID, platformId, 2, null, null) {
				//检测是否是免费VIP
				if (isFreeVipLogin) {
					SpHelper.put("sp_free_vip_login", true)
				}
				saveUserInfo(useInf, it)
				// A failure to open the jump target is swallowed, so the success notification, the
				// "login" post and finish still run.
				try {
					jumpTarget?.run {
						if (this is Class<*>) {
							startActivity(Intent(this@LoginActivity, this))
						}
					}
				} catch (e: Exception) {
				}
				// These steps run only after the user info has been saved, so listeners see a
				// stored login.
				LoginResultHolder.mLoginResultListener?.success()
				getPageMessenger()?.post("login")
				finish()
			}
		}
	}

	private fun cancelLogin() {
		LoginResultHolder.mLoginResultListener?.cancel()
	}

	/**
	 * The login type is fixed at 2, matching the value sent in loginWithRequest. err defaults to
	 * an empty string when not given.
	 */
	private fun reportResult(success: Boolean, platform: String, err: String? = "") {
		LoginResultReporter.reportLoginResult(2, success, platform, err)
	}

	override fun onDestroy() {
		super.onDestroy()
		val umShareApi = UMShareAPI.get(this)
		// Releases the UMShareAPI instance obtained again here for this activity.
		umShareApi.release()
	}

	@Deprecated("Deprecated in Java")
	@Suppress("DEPRECATION")
	override fun onBackPressed() {
		super.onBackPressed()
		// The cancel is reported after the default back handling, which closes the screen.
		cancelLogin()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// A Huawei result reaches hwSucc on success. On failure, the error text is reported under
		// "huawei".
		HWUserAuth.onActivityResult(requestCode, data, null, hwSucc) {
			reportResult(false, "huawei", it)
		}
	}
}
