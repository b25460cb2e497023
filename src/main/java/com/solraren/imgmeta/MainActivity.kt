/*
 * Hosts the three main pages (tool box, my works and personal center) in a ViewPager with a
 * sliding tab strip. On creation it starts the Huawei support check with a goods-info callback and
 * then the start-up popup. The works fragment is kept in a field because the page-change listener
 * calls showGuide on it when page 1 is chosen. showLogin, loadAd and linkAction are public for
 * callers outside the class. The single AdvanceAD in advanceAd is destroyed before each reload and
 * in onDestroy.
 */
package com.solraren.imgmeta

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.utils.DialogUtils
import com.solraren.frame.ad.AdIdEnum
import com.solraren.frame.ad.AdvanceAD
import com.solraren.imgmeta.databinding.ActivityMainBinding
import com.solraren.imgmeta.ui.composition.CompositionFragment
import com.solraren.imgmeta.ui.me.MeFragment
import com.solraren.imgmeta.ui.tools.ToolBoxFragment
import com.solraren.imgmeta.ui.vip.activity.VipPayHomeActivity
import com.solraren.imgmeta.ui.vip.dialog.LimitedTimeFreeDialog
import com.solraren.imgmeta.ui.vip.dialog.LoginManager
import com.solraren.imgmeta.ui.vip.hw.HWUtils
import com.solraren.imgmeta.util.PopupPolicy
import com.solraren.imgmeta.util.image.isLoggedIn

/**
 * 主页：工具箱、我的作品、个人中心三个页面
 */
class MainActivity : BasicActivity() {

    private val binding by lazy(ActivityMainBindingLazy(this))

    /**
     * Sits at index 1 of the pager list. It is held in a field so onPageSelected can reach the
     * same instance.
     */
    private val compositionFragment = CompositionFragment()

    private var advanceAd: AdvanceAD? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mainBinding = binding as ActivityMainBinding
        setContentView(mainBinding.root)

        // The order here must match the three tab titles passed to slidingTabLayout below: tool,
        // my works, me.
        val fragments = listOf<Fragment>(ToolBoxFragment(), compositionFragment, MeFragment())
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT puts only the visible page in the RESUMED state;
        // the neighbouring pages stop at STARTED.
        mainBinding.viewPager.adapter = object :
            FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = fragments.size

            override fun getItem(position: Int): Fragment = fragments[position]
        }
        mainBinding.slidingTabLayout.setViewPager(
            mainBinding.viewPager,
            arrayOf(getString(R.string.title_tool), getString(R.string.my_opus), getString(R.string.title_me))
        )
        // 切到我的作品时展示引导
        mainBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Position 1 is compositionFragment in the fragments list; the other pages get no
                // guide.
                if (position == 1) {
                    compositionFragment.showGuide(this@MainActivity)
                }
            }
        })

        // 预先拉取商品信息：支持华为支付时取华为商品
        HWUtils.checkHwSupport(this, GoodsInfoCacheVipCallback(this))
        showStartPopup()
    }

    /**
     * 启动弹窗：全屏 VIP 页 / 限时优惠弹窗，都不展示时按策略展示好评弹窗
     */
    private fun showStartPopup() {
        // Exactly one branch runs. Either VIP mode replaces the evaluate dialog, which is
        // considered only when getPopupType returns neither mode.
        when (PopupPolicy.getPopupType()) {
            PopupPolicy.MODE_FIRST -> VipPayHomeActivity.start(this, "首页")
            PopupPolicy.MODE_SECOND -> LimitedTimeFreeDialog(this) {
                VipPayHomeActivity.start(this, "限时优惠弹窗")
            }.show()
            else -> if (PopupPolicy.shouldShowEvaluateDialog()) {
                DialogUtils.createEvaluateDialog(this) {}
            }
        }
    }

    /**
     * 显示登录弹框
     */
    fun showLogin() {
        LoginManager.showLoginDialog(this, getPageMessenger(), "个人中心")
    }

    /**
     * 在 frame 中加载信息流广告
     */
    fun loadAd(frame: ViewGroup?) {
        // Any previous ad is destroyed first, so repeated calls leave only one live AdvanceAD. The
        // frame argument is passed on unchanged, null included.
        advanceAd?.destroyAd()
        advanceAd = AdvanceAD(this)
        advanceAd?.loadNativeExpress(frame, AdIdEnum.ADMORE_NATIVE_TOOL_ID)
    }

    /**
     * 邀请链接打开应用后的操作：未登录就弹出登录，登录时带上邀请人
     */
    fun linkAction(): () -> Unit = {
        if (!isLoggedIn()) {
            // Runs each time the returned lambda is invoked, not when linkAction itself is called.
            // A logged-in user gets no action.
            showLogin()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A back press never finishes the activity here; it only opens the callback dialog with
        // ExitAppAction.
        DialogUtils.createCallbackDialog(this, ExitAppAction)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the last ad created by loadAd. The safe call does nothing when no ad was
        // loaded.
        advanceAd?.destroyAd()
    }
}
