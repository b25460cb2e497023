/*
 * Builds the share-for-membership dialog. The invite button starts sharing and dismisses the
 * dialog from ShareUtil's callback, while give-up and the close icon dismiss it directly.
 */
package com.solraren.imgmeta.ui.vipfree

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solraren.component.dialog.BaseDialog
import com.solraren.imgmeta.R

/**
 * 分享领会员弹窗：邀请好友时打开分享，放弃或关闭时关掉弹窗
 */
class ShareVipRewardDialog(private val activity: FragmentActivity) :
    BaseDialog(activity, R.layout.dialog_share_vip_free, 0.8f) {

    init {
        findViewById<TextView>(R.id.tv_dhs_invite).setOnClickListener {
            // The dialog stays open until the share flow calls back.
            ShareUtil.startShare(activity) { dismiss() }
        }
        findViewById<TextView>(R.id.tv_dhs_giveup).setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.iv_dhs_cancel).setOnClickListener { dismiss() }
    }
}
