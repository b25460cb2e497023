/*
 * Runs the home tool page: a three-column grid of mini tools, a rotating banner of fixed local
 * images, a native ad slot, and a floating VIP view with its own close button. All view access
 * goes through the binding kept from onBindingCreated. setupBanner rebuilds the banner and then
 * re-checks VIP status, so it either loads the ad or clears the slot. Page messenger events re-run
 * setupBanner, letting the ad follow login and payment changes. Clicks report through logEvent
 * with either the page name or the banner label.
 */
package com.solraren.imgmeta.ui.tools

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.GridLayoutManager

import analytics.FunctionEvents

import com.solraren.component.BayesLog
import com.solraren.component.utils.AppMarketUtils
import com.solraren.frame.ad.AdIdEnum
import com.solraren.frame.ad.AdvanceAD
import com.solraren.frame.base.BaseFragment
import com.solraren.frame.util.LanguageUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.databinding.FragmentToolBinding
import com.solraren.imgmeta.ui.me.ConnectUsActivity
import com.solraren.imgmeta.ui.vip.activity.VipPayActivity
import com.solraren.imgmeta.util.image.isVip
import com.solraren.imgmeta.util.image.launchToolPicker

import org.jetbrains.anko.startActivity

/**
 * 工具箱页面
 */
class ToolBoxFragment : BaseFragment<FragmentToolBinding>(R.layout.fragment_tool) {

    /**
     * Every use goes through safe calls, so any view work before this is set is skipped without
     * error.
     */
    private var binding: FragmentToolBinding? = null

    /**
     * Created on the first non-VIP load and reused after that; it is released in onDestroy.
     */
    private var advanceAd: AdvanceAD? = null
    /**
     * Used both as the sourcePage extra for the VIP banner and as the label for banner click
     * events.
     */
    private val currentPageBanner = "首页banner"

    /**
     * For VIP users it removes the slot's children, so an ad shown before an upgrade disappears
     * when setupBanner runs again.
     */
    private fun loadBannerAd() {
        if (!isVip()) {
            BayesLog.debug("bayes_log_advance", "信息流广告 开始请求:首页信息流")
            // Creates the instance only when none exists, so repeated setupBanner calls never
            // stack several ad objects.
            advanceAd ?: let {
                advanceAd = AdvanceAD(activity)
            }
            advanceAd?.loadNativeExpress(binding?.flAd, AdIdEnum.ADMORE_NATIVE_TOOL_ID)
        } else {
            binding?.flAd?.removeAllViews()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        advanceAd?.destroyAd()
    }

    /**
     * 初始化入口
     */
    override fun onBindingCreated(binding: FragmentToolBinding?) {
        super.onBindingCreated(binding)
        // Keeps the binding that the rest of the class reads for its views.
        this.binding = binding
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // The page name must be set before the setup calls, since later click handlers report it
        // through getPageName().
        setPageName("首页")
        setupToolList()
        setupBanner()
        observeEvents()

        super.onViewCreated(view, bundle)
        // Evaluated only here, so a later VIP change does not hide the floating view until the
        // view is created again.
        updateVipViewVisibility()
        bindCloseButton()
        binding?.dragView?.vipView?.setOnClickListener {
            activity?.startActivity<VipPayActivity>("sourcePage" to "首页悬浮窗")
        }

    }

    /**
     * Bound to viewLifecycleOwner, so the observer stops with the view. Any of the four listed
     * events rebuilds the banner and the ad state, and all other events are ignored.
     */
    private fun observeEvents() {
        getBasicActivity()?.getPageMessenger()?.getEventData()?.observe(viewLifecycleOwner) {
            when (it) {
                "refresh_user", "quit", "login", "pay_vip_success" -> setupBanner()
            }
        }
    }

    /**
     * The page name is used only when isNotBanner is exactly true; false and null both fall back
     * to the banner label, so logEvent("banner-vip购买") is filed under the banner label.
     */
    fun logEvent(msg: String, isNotBanner: Boolean? = false) {
        FunctionEvents.logEvent(
            "首页",
            if (isNotBanner == true) getPageName() else currentPageBanner,
            msg
        )
    }

    /**
     * Hiding is not undone elsewhere, so the floating view stays gone until onViewCreated runs
     * again.
     */
    private fun bindCloseButton() {
        binding?.dragView?.closeView?.setOnClickListener {
            BayesLog.debug("bayes_log", "首页悬浮窗关闭按钮点击")
            binding?.dragView?.visibility = View.GONE
            logEvent("关闭首页小飘窗", true)
        }
    }

    private fun updateVipViewVisibility() {
        binding?.dragView?.visibility = if (isVip()) View.GONE else View.VISIBLE
    }

    /**
     * An exception thrown while the banner is being bound is logged and swallowed, and
     * loadBannerAd still runs afterwards.
     */
    private fun setupBanner() {
        try {
            val dataList = buildBannerList()
            binding?.xbFtTop?.apply {
                setBannerData(R.layout.im_banner_ad, dataList)
                loadImage { banner, model, view, _ ->
                    model as TopBannerModel
                    // The item layout holds both an ad frame and an image; hiding the frame leaves
                    // only the local drawable visible.
                    view.findViewById<FrameLayout>(R.id.fl_iba_ad).visibility = View.GONE
                    val iv = view.findViewById<AppCompatImageView>(R.id.iv_iba_content)
                    iv.visibility = View.VISIBLE
                    iv.setImageResource(model.url)
                    iv.setOnClickListener {
                        openBannerTarget(model.title)
                    }
                }
            }
        } catch (e: Exception) {
            BayesLog.error("bayes_log", e.message)
        }
        //获取首页信息流广告
        loadBannerAd()

    }

    /**
     * The keys must match the titles set in buildBannerList. An unmatched title does nothing and
     * logs no event, and each matched branch logs only after it starts navigating.
     */
    private fun openBannerTarget(title: String) {
        when (title) {
            "contact" -> {
                ConnectUsActivity.start(activity)
                logEvent("banner-联系我们")
            }
            "zip" -> {
                AppMarketUtils.openMarketForPackage(requireContext(), "com.obvaro.imgcompress")
                logEvent("banner-zip压缩跳转市场")
            }
            "vip" -> {
                activity?.startActivity<VipPayActivity>("sourcePage" to currentPageBanner)
                logEvent("banner-vip购买")
            }
            "redBook" -> {
                val uri =
                    Uri.parse("https://www.xiaohongshu.com/user/profile/example")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                logEvent("banner-小红书")
            }
            "bayesTools" -> {
                val uri =
                    Uri.parse("https://www.webtools.example/")
                startActivity(Intent(Intent.ACTION_VIEW, uri))
                logEvent("banner-示例网页版工具")
            }
            "collage" -> {
                AppMarketUtils.openMarketForPackage(requireContext(), "com.solraren.collage")
                logEvent("banner-拼图跳转市场")

            }
        }
    }

    /**
     * The order of the add calls sets the banner order; English locales get five items and all
     * others get six, with collage third.
     */
    private fun buildBannerList(): ArrayList<TopBannerModel> {
        val bannerList = ArrayList<TopBannerModel>()
        bannerList.add(TopBannerModel(R.drawable.banner_contact, "contact"))
        bannerList.add(TopBannerModel(R.drawable.banner_bayes_tools, "bayesTools"))
        if (!LanguageUtil.isEnglish()) {
            bannerList.add(TopBannerModel(R.drawable.banner_collage, "collage"))
        }
        bannerList.add(TopBannerModel(R.drawable.banner_3_red_book, "redBook"))
        bannerList.add(TopBannerModel(R.drawable.vip_banner, "vip"))
        bannerList.add(TopBannerModel(R.drawable.zip_banner, "zip"))
        return bannerList
    }

    /**
     * Each tap passes the clicked item and the current page name to launchToolPicker.
     */
    private fun setupToolList() {
        binding?.rvFtMini?.apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = ToolItemMiniAdapter(ToolConfig.getInstance().miniTools()) {
                launchToolPicker(activity, it, getPageName())
            }
        }
    }
}
