/*
 * A membership prompt dialog with four actions: log in and then buy, buy directly, two buttons
 * whose ids 1 and 2 go to the caller, and close. The two top-level functions open the login or
 * purchase screen. Before doing so, each stores a one-shot callback in a shared static holder
 * (LoginResultHolder's listener or BuyVipConfig's reset callback). Each callback clears itself
 * when it runs and then checks VIP state to decide whether to dismiss the dialog. On a successful
 * login the flow calls refreshView, then isVip, and then either opens the purchase page or
 * dismisses.
 */
package com.solraren.imgmeta.ui.preview

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.dialog.BaseDialog
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.login.LoginActivity
import com.solraren.imgmeta.ui.login.LoginResultHolder
import com.solraren.imgmeta.ui.vip.BuyVipConfig
import com.solraren.imgmeta.ui.vip.activity.VipPayActivity
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.imgmeta.util.image.isVip
import org.jetbrains.anko.startActivity

/**
 * 超过免费选择数时的会员提示框：登录后购买、直接购买；另两个按钮以 id 1、2 交给调用方。
 * source 为来源页面，用于购买页的统计。
 */
class VipDialog(
    private val source: String,
    private val activity: FragmentActivity,
    isLogin: Boolean,
    private val onClick: (Int) -> Unit
) : BaseDialog(activity, R.layout.dialog_vip_new, 0.8f) {

    private val tvTitle = findViewById<TextView>(R.id.tvTitle)
    private val tvTips = findViewById<TextView>(R.id.tvDvTips)
    private val tvLogin = findViewById<TextView>(R.id.tvLogin)
    private val tvBtn1 = findViewById<TextView>(R.id.tvLeft)
    private val tvBtn2 = findViewById<TextView>(R.id.tvRight)

    init {
        // This uses the caller's flag only at construction; refreshView later re-reads the state
        // from isLoggedIn().
        tvLogin.visibility = if (isLogin) View.GONE else View.VISIBLE
        tvLogin.setOnClickListener { openVipPayAfterLogin(source, activity, this) }
        findViewById<TextView>(R.id.tvBuy).setOnClickListener { openVipPay(source, activity, this) }
        // The dialog is dismissed before the caller's handler runs, and only the ids 1 and 2 are
        // ever passed.
        tvBtn1.setOnClickListener { dismiss(); onClick(1) }
        tvBtn2.setOnClickListener { dismiss(); onClick(2) }
        findViewById<ImageView>(R.id.ivDvClose).setOnClickListener { dismiss() }
    }

    /** btn1、btn2 是调用方的素材名和模式名，不是按钮文字：有名称时显示对应按钮，文字在布局里 */
    fun setButtonLabels(btn1: String?, btn2: String?) {
        // A null or empty name hides that button; the button text itself is not changed.
        tvBtn1.visibility = if (btn1.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvBtn2.visibility = if (btn2.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setTitleText(title: String) {
        tvTitle.text = title
    }

    fun setMessageText(msg: String) {
        tvTips.text = msg
    }

    /** 登录后不再显示登录按钮 */
    fun refreshView() {
        // This is called after a successful login from openVipPayAfterLogin, so the login button
        // disappears while the dialog stays up.
        tvLogin.visibility = if (isLoggedIn()) View.GONE else View.VISIBLE
    }
}

/**
 * 跳转到购买界面（不做登录检查）。
 */
internal fun openVipPay(source: String, activity: Activity, dialog: BaseDialog) {
    // The paid flag is reset before launching so that a flag left true from an earlier purchase
    // cannot make onReset dismiss this dialog.
    BuyVipConfig.setVipPaid(false)
    BuyVipConfig.setVipReset(object : BuyVipConfig.IVipReset {
        override fun onReset() {
            // The callback unregisters itself first, making it one-shot, so a later reset never
            // reaches a stale dialog.
            BuyVipConfig.setVipReset(null)
            try {
                // 已开通VIP时关闭弹窗。
                if (BuyVipConfig.isVipPaid()) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                // Failures are only logged with their message and are not rethrown.
                BayesLog.error("bayes_log", e.message)
            }
        }
    })

    // 跳转购买界面
    activity.startActivity<VipPayActivity>(
        "sourcePage" to source
    )
}

/**
 * 先登录，登录成功后非VIP用户跳转到购买界面，VIP用户关闭弹窗。
 */
internal fun openVipPayAfterLogin(source: String, activity: Activity, dialog: VipDialog) {
    // This overwrites any listener already in the shared holder, so only one pending login flow is
    // tracked at a time.
    LoginResultHolder.mLoginResultListener = object : LoginResultHolder.LoginResultListener {
        override fun success() {
            LoginResultHolder.mLoginResultListener = null
            try {
                // 检查VIP
                dialog.refreshView()
                // A non-VIP user goes to purchase, which registers openVipPay's own reset
                // callback; a VIP user just closes the dialog.
                if (!isVip()) {
                    openVipPay(source, activity, dialog)
                } else {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
                BayesLog.error("bayes_log", e.message)
            }
        }

        override fun cancel() {
            // Cancelling only unregisters the listener and leaves the dialog open.
            LoginResultHolder.mLoginResultListener = null
        }
    }

    // 登录界面
    activity.startActivity<LoginActivity>()
}
