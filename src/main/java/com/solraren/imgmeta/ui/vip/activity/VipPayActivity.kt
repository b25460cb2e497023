/*
 * The purchase screen's view side of the pay contract. The presenter owns plans, payment methods
 * and payment, and calls back here to install the price and method adapters, show the agreement
 * line, read or set its checkbox, and show tips. initView passes the entry page from the intent to
 * the presenter and fills the benefit grid, and initData starts payment-method selection. The pay
 * button and the title bar's right text hand off to the presenter. Activity results are forwarded
 * to the presenter, and closing the page notifies the registered IVipReset listener.
 */
package com.solraren.imgmeta.ui.vip.activity

import android.content.Intent
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solraren.sdk.activity.base.BaseComActivity
import com.solraren.component.BayesLog
import com.solraren.component.utils.ClickThrottle
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityVipPayBinding
import com.solraren.imgmeta.ui.vip.BuyVipConfig
import com.solraren.imgmeta.ui.vip.adapter.PayMethodAdapter
import com.solraren.imgmeta.ui.vip.adapter.PriceAdapter
import com.solraren.imgmeta.ui.vip.presenter.VipPayPresenter
import com.solraren.imgmeta.util.image.isVip
import contract.PayContract

/**
 * 会员购买页：套餐、支付方式、会员协议，标题栏右侧恢复购买；来源页面由 extra "sourcePage" 传入
 */
class VipPayActivity : BaseComActivity<VipPayPresenter>(), PayContract.View {

    /**
     * Bound lazily from getBindingRootView() on first use.
     */
    private val binding by lazy { ActivityVipPayBinding.bind(getBindingRootView()) }

    override fun getLayoutResId(): Int = R.layout.activity_vip_pay

    override fun initView() {
        // A missing extra becomes an empty source page rather than null.
        val entrancePage = intent?.getStringExtra("sourcePage") ?: ""
        setSourcePage(entrancePage)
        getPresenter().initView(entrancePage, "会员购买页", "会员购买页曝光")
        binding.rvVipFun.run {
            adapter = getPresenter().createFunAdapter()
            layoutManager = GridLayoutManager(this@VipPayActivity, 2)
        }
        // The label follows isVip() at creation time only; nothing here updates it while the page
        // stays open.
        binding.btnPay.text = getString(if (isVip()) R.string.vip_pay_again else R.string.vip_pay_now)
    }

    override fun initData() {
        getPresenter().selectPayWay()
    }

    override fun initListener() {
        super.initListener()
        binding.btnPay.setOnClickListener {
            // 连续快速点击只发起一次支付
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // Pays with the presenter's currently selected price.
            getPresenter().onPayClick(false, getPresenter().selectedPrice)
        }
        binding.titleBar.getRightTextView().setOnClickListener {
            getPresenter().resumeHWPurchase()
        }
    }

    override fun setAgreementVisible(visible: Boolean) {
        // 每次切换套餐都取消勾选，订阅协议需重新同意
        binding.layoutCheckProtocol.cbAgreeProtocol.isChecked = false
        binding.layoutCheckProtocol.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setAgreementText(str: String, continueSpan: SpannableString) {
        val tv = binding.layoutCheckProtocol.tvAgreeProtocol
        // Cleared first because the text is built by appending, so a second call would otherwise
        // repeat it.
        tv.text = ""
        tv.append(str)
        tv.append(continueSpan)
        // LinkMovementMethod makes the clickable spans in continueSpan respond to taps.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun setPayMethodAdapter(adapter: PayMethodAdapter) {
        binding.rvPayMethod.run {
            this.adapter = adapter
            layoutManager = GridLayoutManager(this@VipPayActivity, 2)
        }
    }

    override fun setPriceAdapter(adapter: PriceAdapter) {
        binding.rvPrice.run {
            this.adapter = adapter
            // Payment methods and benefits use two-column grids, while prices scroll in a single
            // horizontal row.
            layoutManager = LinearLayoutManager(this@VipPayActivity, RecyclerView.HORIZONTAL, false)
        }
    }

    override fun refreshPayView() {
        // Rebinds every payment method row from the current PayTypeModel flags.
        binding.rvPayMethod.adapter?.notifyDataSetChanged()
    }

    override fun isProtocolChecked(): Boolean {
        return binding.layoutCheckProtocol.cbAgreeProtocol.isChecked
    }

    override fun setProtocolChecked(checked: Boolean) {
        binding.layoutCheckProtocol.cbAgreeProtocol.isChecked = checked
    }

    override fun showTipText(tips: String) {
        // Each tip is also logged under app_log_pay before it is shown.
        BayesLog.debug("app_log_pay", tips)
        binding.tvTips.text = tips
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards only the request code and data; resultCode is not passed on.
        getPresenter().onActivityResult(requestCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // 通知打开本页的弹窗（VipDialog）：购买页已关闭
        BuyVipConfig.getVipReset()?.onReset()
    }
}
