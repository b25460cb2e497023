/*
 * Binds a list of personal-center tool entries to item_me rows and turns each row tap into the
 * matching action: web pages for the agreement and privacy policy, the market page, a share
 * chooser, the contact and settings screens, the VIP reward dialog or the question screen. A tap
 * first passes the click throttle, then handleToolClick logs an event through reportClick and
 * dispatches on the model's type. The reward dialog is kept in a field so the host can close it
 * later with dismissShareDialog. When the user is not logged in, the host's loginCall runs instead
 * of the dialog.
 */
package com.solraren.imgmeta.ui.me

import analytics.OtherEvents
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.solraren.component.dialog.SpanStyle
import com.solraren.component.utils.AppMarketUtils
import com.solraren.component.utils.ClickThrottle
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.openWebView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.MeToolsType
import com.solraren.imgmeta.databinding.ItemMeBinding
import com.solraren.imgmeta.ui.me.setting.QuestionActivity
import com.solraren.imgmeta.ui.me.setting.SettingActivity
import com.solraren.imgmeta.ui.tools.MeToolItemModel
import com.solraren.imgmeta.ui.vipfree.ShareVipRewardDialog
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.component.BayesLog
import org.jetbrains.anko.startActivity

class MeAdapter(
    val activity: FragmentActivity?,
    var list: ArrayList<MeToolItemModel>, private val loginCall: () -> Unit
) : BaseRvAdapter<MeToolItemModel, ItemMeBinding>(list, R.layout.item_me) {

    /**
     * Page label sent as the second argument of every analytics event this adapter logs.
     */
    private val mCurrentPage = "个人中心"

    /**
     * Holds the most recently created reward dialog; each logged-in showVipReward replaces it, so
     * only the last one can be closed through dismissShareDialog.
     */
    private var shareVipRewardDialog: ShareVipRewardDialog? = null


    /**
     * 事件点击上传
     *
     * @param msg String
     */
    private fun reportClick(msg: String) {
        BayesLog.debug(msg)
        OtherEvents.logEvent("主页", mCurrentPage, msg)
    }


    /**
     * 处理工具栏点击
     *
     * @param activity FragmentActivity?
     * @param model MeToolItemModel
     */
    private fun handleToolClick(activity: FragmentActivity?, model: MeToolItemModel) {
        // Logged before dispatching, so every tap produces an event, even types that fall into the
        // empty else branch; a null type makes the template insert the text "null".
        reportClick("点击${model.type?.toolName}")
        when (model.type) {
            MeToolsType.ME_TYPE_USER_INFO -> {
                openWebView(
                    SpanStyle.getUserAgreementUrl()
                )
            }
            MeToolsType.ME_TYPE_PRIVACY -> {
                //"隐私政策"
                openWebView(
                    SpanStyle.getPrivacyPolicyUrl()
                )
            }
            // Uses the adapter's own activity field rather than the parameter; onBind passes that
            // same field, so both refer to the same object.
            MeToolsType.ME_TYPE_APPRAISE -> {
                //"评分"
                AppMarketUtils.openOwnMarketPage(this.activity)
            }
            MeToolsType.ME_TYPE_SHARE -> {
                //"分享"
                val shareIntent = Intent(Intent.ACTION_SEND)
                //添加分享内容
                shareIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://a.app.qq.com/o/simple.jsp?pkgname=com.solraren.imgmeta"
                )
                // The text/plain MIME type limits the chooser to apps that accept plain text.
                shareIntent.type = "text/plain"
                //创建分享的Dialog
                activity?.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "ImgMeta图片编辑助手"
                    )
                )
            }
            MeToolsType.ME_TYPE_CONNECT_US -> {
                //"联系我们"
                ConnectUsActivity.start(activity)
            }
            MeToolsType.ME_TYPE_SETTING -> {
                //"设置"
                this.activity?.let {
                    it.startActivity<SettingActivity>()
                }
            }
            // The login check is left to showVipReward.
            MeToolsType.ME_TYPE_FREE_VIP -> {
                showVipReward(activity)
            }
            MeToolsType.ME_TYPE_QUESTION -> {
                QuestionActivity.launch(
                    activity
                )
            }
            else -> {
            }
        }
    }

    /**
     * 显示VIP领取奖励dialog
     *
     * @param activity FragmentActivity
     */
    private fun showVipReward(activity: FragmentActivity?) {
        // With a null activity nothing happens at all, not even loginCall.
        activity?.apply {
            if (isLoggedIn()) { //已经登录
                shareVipRewardDialog = ShareVipRewardDialog(this)
                shareVipRewardDialog!!.show()
            } else {
                // Only the host's callback runs here; this code does not reopen the dialog after
                // login.
                loginCall()
            }
        }
    }


    override fun onBind(
        holder: MyViewHolder<ItemMeBinding>,
        position: Int,
        data: MeToolItemModel
    ) {
        holder.binding.apply {
            // A value of -1 means no icon, and the view's current background is left unchanged.
            if (data.imgSrc != -1) {
                iconImage.background = ResourceUtil.getDrawable(data.imgSrc)
            }
            titleText.text = data.type?.toolName

            rootLayout.setOnClickListener {
                // Repeated fast taps are dropped before any logging or navigation.
                if (ClickThrottle.isFastClick()) {
                    return@setOnClickListener
                }
                handleToolClick(activity, data)
            }
        }
    }

    /**
     * 隐藏分享dialog
     */
    fun dismissShareDialog() {
        // Does nothing if no reward dialog has been created yet.
        shareVipRewardDialog?.let {
            it.dismiss()
        }
    }

}
