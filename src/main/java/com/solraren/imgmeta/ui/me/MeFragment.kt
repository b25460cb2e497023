/*
 * Builds the personal-center screen: a four-column grid of tool entries, a list of related apps,
 * and a header that shows login and VIP state. The header is driven by initUserInf, which reads
 * the locally saved user info. Based on that info it loads or removes the ad, turns
 * pull-to-refresh on or off, and, for a logged-in user, asks RequestUserInfoManager for fresh
 * data. The request's callback fills the name and passes the model to bindUserInfo and
 * bindVipInfo. The same load runs again on pull-to-refresh, without the loading dialog, and on
 * page-messenger events. All view work goes through the nullable binding stored in
 * onBindingCreated.
 */
package com.solraren.imgmeta.ui.me

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solraren.component.BayesLog
import com.solraren.component.utils.ClickThrottle
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.base.BaseFragment
import com.solraren.frame.util.LanguageUtil
import com.solraren.frame.util.dpToPx
import com.solraren.frame.util.isHuaweiChannel
import com.solraren.frame.util.isThirdPartyChannel
import com.solraren.imagetool.util.createLoadingDialog
import com.solraren.imgmeta.MainActivity
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.MeToolsType
import com.solraren.imgmeta.databinding.FragmentMeBinding
import com.solraren.imgmeta.model.OwnAppModel
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.net.UserModel
import com.solraren.imgmeta.ui.tools.MeToolItemModel
import com.solraren.imgmeta.ui.vip.activity.VipPayActivity
import com.solraren.imgmeta.util.getUsageCount
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.imgmeta.util.image.isVip
import com.solraren.component.utils.ToastUtil
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.jetbrains.anko.startActivity
import analytics.OtherEvents

class MeFragment : BaseFragment<FragmentMeBinding>(R.layout.fragment_me) {

    /**
     * Set in onBindingCreated. Every view access uses safe calls on it, so updates made while it
     * is null do nothing.
     */
    private var binding: FragmentMeBinding? = null
    private var mMeAdapter: MeAdapter? = null

    private var mLoginDialog: Dialog? = null

    private fun showMessage(msg: String) {
        ToastUtil.show(msg)
        OtherEvents.logEvent("主页", getPageName(), msg)
    }

    override fun onBindingCreated(binding: FragmentMeBinding?) {
        super.onBindingCreated(binding)
        this.binding = binding
    }

    override fun onDestroy() {
        super.onDestroy()

        mLoginDialog?.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // Closes any share dialog the adapter opened, so the dialog does not stay up after the
        // fragment leaves the foreground.
        mMeAdapter?.dismissShareDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setPageName("个人中心")
        initRefresh()
        // 设置功能列表
        val listData: ArrayList<MeToolItemModel> = arrayListOf()
        listData.add(MeToolItemModel(MeToolsType.ME_TYPE_USER_INFO, R.mipmap.icon_me_tiaokuan))
        listData.add(MeToolItemModel(MeToolsType.ME_TYPE_PRIVACY, R.mipmap.icon_me_yinsizhengce))
        listData.add(MeToolItemModel(MeToolsType.ME_TYPE_APPRAISE, R.mipmap.icon_me_pingjia))
        listData.add(MeToolItemModel(MeToolsType.ME_TYPE_SHARE, R.mipmap.icon_me_fenxiang))
        listData.add(MeToolItemModel(MeToolsType.ME_TYPE_CONNECT_US, R.mipmap.icon_me_lianxiwomen))

        // 添加赠送会员
        if (LanguageUtil.isChina()) {
            // With this entry the grid holds 8 items, which makes two full rows of 4. Without it
            // there are 7, so the second row holds 3.
            listData.add(MeToolItemModel(MeToolsType.ME_TYPE_FREE_VIP, R.mipmap.icon_me_invite))
        }

        listData.add(MeToolItemModel(MeToolsType.ME_TYPE_SETTING, R.mipmap.icon_me_shezhi))
        listData.add(MeToolItemModel(MeToolsType.ME_TYPE_QUESTION, R.drawable.ic_question))

        binding?.rvFmList?.layoutManager = GridLayoutManager(activity, 4)
        // The adapter's callback opens the login flow only when the host is a MainActivity; any
        // other host ignores it.
        mMeAdapter = MeAdapter(activity, listData) {
            if (activity != null && activity is MainActivity) {
                (activity as MainActivity).showLogin()
            }
        }

        binding?.rvFmList?.adapter = mMeAdapter

        // 设置自家产品
        val listOwn: ArrayList<OwnAppModel> = arrayListOf()
        // The label is chosen here but is used only when the channel check below adds the PDF
        // entry. The list therefore has either 2 or 3 apps.
        val pdfApp: String = if (isThirdPartyChannel())
            getString(R.string.other_app_pdf_2) else getString(
            R.string.other_app_pdf
        )
        listOwn.add(
            OwnAppModel(
                getString(R.string.other_app_collage), getString(
                    R.string.other_app_collage_tips
                ), "com.solraren.collage", R.mipmap.icon_app_collage
            )
        )
        listOwn.add(
            OwnAppModel(
                getString(R.string.other_app_compress),
                getString(
                    R.string.other_app_compress_tips
                ),
                "com.obvaro.imgcompress",
                R.mipmap.icon_app_compress
            )
        )
        if (!isHuaweiChannel()) {
            listOwn.add(
                OwnAppModel(
                    pdfApp, getString(
                        R.string.other_app_pdf_tips
                    ), "com.solraren.pdfmeta", R.mipmap.icon_app_pdfmeta
                )
            )
        }

        binding?.rvFmOwn?.layoutManager = LinearLayoutManager(activity)
        binding?.rvFmOwn?.adapter = OwnAppAdapter(listOwn)

        // Runs with the defaults: the loading dialog is shown and the finish callback does
        // nothing.
        initUserInf()

        observeEventUpdates()

        binding?.viewTop?.setOnClickListener { onLoginClick(it) }
        binding?.vFmVipBg?.setOnClickListener { onVipClick(it) }

    }

    //监听刷新
    fun onRefresh(layout: RefreshLayout) {
        // The refresh header already shows progress, so the dialog is skipped. finishRefresh runs
        // through finishCall, which only the network request path receives.
        initUserInf(false) { layout.finishRefresh() }
    }

    // 观察登陆刷新 - 使用生命周期感知的方式
    private fun observeEventUpdates() {
        // Observing with the view lifecycle owner stops delivery once the fragment's view is
        // destroyed. Four of the actions reload user info with the loading dialog. "usage_refresh"
        // only rewrites the usage line from the locally stored count.
        getBasicActivity()?.getPageMessenger()?.getEventData()
            ?.observe(viewLifecycleOwner) { action ->
                when (action) {
                    "pay_vip_success" -> initUserInf()
                    "login" -> initUserInf()
                    "quit" -> initUserInf()
                    "refresh_user" -> initUserInf()
                }
                // This is checked apart from the when block. It updates only the usage text and
                // makes no network request.
                if (action == "usage_refresh") {
                    showUsageTip(getUsageCount())
                }
            }
    }

    //登录
    fun onLoginClick(view: View) {
        // Drops repeated taps that arrive too quickly, so the login UI is not opened twice.
        if (ClickThrottle.isFastClick()) {
            return
        }

        // Only logged-out users get the login UI. For a logged-in user a header tap does nothing.
        if (!isLoggedIn() && activity != null && activity is MainActivity) {
            (activity as MainActivity).showLogin()
        }
    }

    //vip详情
    fun onVipClick(view: View) {
        // 个人中心
        showMessage("vip详情点击--个人中心")
        // 跳转到会员页面
        activity?.let {
            // The current page name is passed as the "sourcePage" extra so the VIP page can tell
            // where it was opened from.
            it.startActivity<VipPayActivity>("sourcePage" to getPageName())
        }
    }

    fun showUsageTip(count: Long) {
        // Any positive count is formatted into the usage string, so a count of 3 shows
        // me_usage_tip with 3. A count of zero or below shows the not-VIP text.
        val tip = if (count > 0) {
            getString(R.string.me_usage_tip, count)
        } else {
            getString(R.string.me_not_vip)
        }
        binding?.tvFmInf?.text = tip
    }

    fun bindUserInfo(model: UserModel) {
        val drawable: Drawable?
        if (isVip()) {
            bindVipInfo(model)

            drawable = ResourceUtil.getDrawable(R.mipmap.icon_vip_logo) // vip图标
        } else {
            drawable = ResourceUtil.getDrawable(R.mipmap.icon_vip_logo_unable)// 普通用户图标

            binding?.btnFmVipGo?.text = getString(R.string.me_pay_now)
            showUsageTip(model.usage_count)
        }

        // The same value is used for width and height, so the icon is square. Explicit bounds are
        // needed because setCompoundDrawables draws with the drawable's current bounds.
        var size: Int = requireContext().dpToPx(25f)
        drawable?.setBounds(0, 0, size, size)
        binding?.tvFmName?.setCompoundDrawables(null, null, drawable, null)
    }

    fun bindVipInfo(model: UserModel) {
        // If either condition holds, the me_vip_ever string is shown. Otherwise the text is the
        // raw vip_expire_time followed by a space and the me_end string.
        binding?.tvFmInf?.text = if (model.vip_purchase_type == 100 || model.vip_expire_time == "2100-01-01 00:00:00")
            getString(R.string.me_vip_ever)
        else
            model.vip_expire_time + " " + getString(R.string.me_end)

        // 显示按钮 还原继续支付
        binding?.btnFmVipGo?.text = getString(R.string.me_pay_again)

        // 移除广告
        binding?.flFmAd?.removeAllViews()
    }

    private fun showLoadingDialog(activity: FragmentActivity?): Dialog? {
        // Returns null and shows nothing when there is no activity. The caller passes the result,
        // null or not, straight to refreshUserInfo.
        val dialog = activity?.let { createLoadingDialog(
            it,
            ResourceUtil.getString(R.string.update_user_inf),
            true
        ) }
        dialog?.show()
        return dialog
    }

    // 刷新/加载
    private fun initRefresh() {
        binding?.refreshLayout?.setRefreshHeader(ClassicsHeader(activity))
        // Every pull on the refresh layout goes to onRefresh. initUserInf later enables or
        // disables pulling depending on login state.
        binding?.refreshLayout?.setOnRefreshListener { onRefresh(it) }
    }

    // 从本地获取用户信息（异步刷新）
    private fun initUserInf(
        showDialog: Boolean = true,
        finishCall: (Boolean) -> Unit = {}
    ) {
        try {
            // 防止未初始化完
            binding?.vFmVipBg?.let {
                val userInfModel: UserInfModel? = getSavedUserInfo()
                // With no saved info, the ad is loaded and pull-to-refresh is turned off. The
                // return leaves initUserInf completely, so no request is made and finishCall is
                // not run.
                if (userInfModel == null) {
                    // 没登陆就加载广告
                    (activity as MainActivity).loadAd(
                        binding?.flFmAd
                    )
                    binding?.refreshLayout?.setEnableRefresh(false)

                    return
                }
                // An ad failure is caught and logged here, so the name and avatar steps below
                // still run.
                try {
                    if (!isVip()) {
                        // 非会员就加载广告
                        (activity as MainActivity).loadAd(
                            binding?.flFmAd
                        )
                    } else {
                        // 移除广告
                        binding?.flFmAd?.removeAllViews()
                    }
                } catch (e: Throwable) {
                    BayesLog.error("bayes_log", e.message)
                }

                // 加载最精简的信息
                try {

                    // This value is in pixels. It sets the gap between the name text and the VIP
                    // icon that bindUserInfo attaches.
                    binding?.tvFmName?.compoundDrawablePadding = 20

                    // For a user who has quit, the header returns to its defaults locally and
                    // refresh is disabled. No request is made, so finishCall is not invoked on
                    // this path either.
                    if (userInfModel.isQuit) {
                        // 显示默认头像
                        binding?.ivFmHead?.let { _ ->
                            Glide.with(this).load(R.mipmap.icon_head_default)
                                .into(binding?.ivFmHead!!)
                        }
                        // 尚未购买
                        binding?.tvFmInf?.text = getString(R.string.me_not_vip)
                        // 显示登录按钮
                        binding?.tvFmName?.text = getString(R.string.base_login_now)
                        // 显示按钮 还原
                        binding?.btnFmVipGo?.text = getString(R.string.me_pay_now)
                        // 还原Vip图标
                        binding?.tvFmName?.setCompoundDrawables(null, null, null, null)
                        binding?.refreshLayout?.setEnableRefresh(false)
                    } else {
                        // 可以加载控件了
                        binding?.refreshLayout?.setEnableRefresh(true)
                        // 加载头像
                        if (userInfModel.iconurl.isNullOrEmpty()) {
                            // With no icon URL, the avatar already shown is left as it is.
                            BayesLog.debug("bayes_log", "头像为空")
                        } else {
                            // 确认存在控件后才加载图片
                            binding?.ivFmHead?.let { _ ->
                                Glide.with(this).load(userInfModel.iconurl)
                                    .into(binding?.ivFmHead!!)
                            }
                        }

                        // 显示加载对话框
                        val dialog = if (showDialog) showLoadingDialog(activity) else null
                        // finishCall is handed on with the dialog, so completing a pull-to-refresh
                        // depends on this request. A null userModel leaves the name and VIP views
                        // unchanged.
                        RequestUserInfoManager.refreshUserInfo(
                            dialog,
                            finishCall
                        ) { userModel ->
                            userModel?.let {
                                // 显示用户名字
                                binding?.tvFmName?.text = it.name
                                // 显示 Vip信息
                                bindUserInfo(it)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Failures while binding the header are logged, so a single bad field does not
                    // crash the fragment.
                    BayesLog.error("bayes_log", e.message)
                }
            }
        } catch (e: Exception) {
            // The outer catch also covers the MainActivity casts used for ad loading, so a host of
            // another type is logged instead of crashing.
            BayesLog.error("bayes_log", e.message)
        }
    }
}
