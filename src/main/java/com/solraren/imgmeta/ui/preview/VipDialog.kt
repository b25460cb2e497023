package com.solraren.imgmeta.ui.preview

import android.app.Activity
import com.solraren.component.BayesLog
import com.solraren.component.dialog.BaseDialog
import com.solraren.imgmeta.ui.login.LoginActivity
import com.solraren.imgmeta.ui.login.LoginResultHolder
import com.solraren.imgmeta.ui.vip.BuyVipConfig
import com.solraren.imgmeta.ui.vip.activity.VipPayActivity
import com.solraren.imgmeta.util.image.isVip
import org.jetbrains.anko.startActivity

/**
 * 跳转到购买界面（不做登录检查）。
 */
internal fun openVipPay(source: String, activity: Activity, dialog: BaseDialog) {
    // Clear the paid flag first so that a value left over from an earlier purchase cannot dismiss
    // this dialog when the pay screen returns without a new purchase.
    BuyVipConfig.setVipPaid(false)
    BuyVipConfig.setVipReset(object : BuyVipConfig.IVipReset {
        override fun onReset() {
            // Unregister before doing anything else so this reset callback runs at most once.
            BuyVipConfig.setVipReset(null)
            try {
                // 已开通VIP时关闭弹窗。
                if (BuyVipConfig.isVipPaid()) {
                    dialog.dismiss()
                }
            } catch (e: Exception) {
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
    // There is one global listener slot, so this replaces any listener registered earlier.
    LoginResultHolder.mLoginResultListener = object : LoginResultHolder.LoginResultListener {
        override fun success() {
            LoginResultHolder.mLoginResultListener = null
            try {
                // 检查VIP
                dialog.refreshView()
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
            LoginResultHolder.mLoginResultListener = null
        }
    }

    // 登录界面
    activity.startActivity<LoginActivity>()
}
