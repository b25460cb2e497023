/*
 * Runs the VIP purchase page, with the activity acting only as the view for VipPayHomePresenter.
 * initView gives the presenter the entry and page labels, and initData then asks it to select a
 * payment way. The presenter fills the screen back through the contract callbacks, such as the
 * price list, payment methods, price texts, agreement checkbox and tips. Pay clicks and activity
 * results go back to the presenter, and a goods-info update event is posted when the page is
 * destroyed.
 */
package com.solraren.imgmeta.ui.vip.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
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
import com.solraren.imgmeta.databinding.ActivityVipPayHomeBinding
import com.solraren.imgmeta.ui.vip.adapter.PayMethodHomeAdapter
import com.solraren.imgmeta.ui.vip.adapter.PriceHomeAdapter
import com.solraren.imgmeta.ui.vip.presenter.VipPayHomePresenter
import com.solraren.imgmeta.util.image.isVip
import contract.VipPayContract

class VipPayHomeActivity :
    BaseComActivity<VipPayHomePresenter>(),
    VipPayContract.View {

    // Binds to the content view already set up by the base activity
    private val binding by lazy { ActivityVipPayHomeBinding.bind(getBindingRootView()) }

    companion object {
        /**
         * The "sourcePage" extra key must match the one read in initView, or the presenter gets an
         * empty entry page.
         */
        fun start(context: Context, sourcePage: String) {
            val intent = Intent(context, VipPayHomeActivity::class.java)
            intent.putExtra("sourcePage", sourcePage)
            context.startActivity(intent)
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_vip_pay_home

    override fun initView() {
        // 8 is View.GONE, so the base status bar place is hidden before the page is set up.
        setStatusBarVisibility(8)
        // A missing intent or extra falls back to an empty string, which is passed on to the
        // presenter unchanged together with two fixed labels.
        val sourcePageKey = intent?.getStringExtra("sourcePage") ?: ""
        val entrancePage = sourcePageKey
        val resultPage = "首页弹出vip购买页"
        val candidateName = "首页全屏会员购买弹窗曝光"
        getPresenter().initView(entrancePage, resultPage, candidateName)
        // The button shows the "pay again" string when isVip() is true and the "pay now" string
        // otherwise.
        updateVipButtonText()
    }

    override fun initData() {
        getPresenter().selectPayWay()
    }

    override fun showOriginalPrice(buffer2: StringBuffer) {
        val text = binding.tvPayLifeLongOri
        text.visibility = View.VISIBLE
        // Assigning paintFlags replaces every flag set on the paint, so the next line turns
        // anti-aliasing back on.
        text.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
        text.paint.isAntiAlias = true
        text.text = buffer2
    }

    override fun showContinueText(str: String, continueSpan: SpannableString) {
        // Clearing the text before the two appends keeps repeated calls from stacking copies of
        // the text.
        binding.layoutCheckProtocol.tvAgreeProtocol.text = ""
        binding.layoutCheckProtocol.tvAgreeProtocol.append(str)
        binding.layoutCheckProtocol.tvAgreeProtocol.append(continueSpan)
        // Without LinkMovementMethod, clickable spans inside continueSpan would not respond to
        // taps.
        binding.layoutCheckProtocol.tvAgreeProtocol.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun updateVipButtonText() {
        binding.tvPay.text = if (isVip()) {
            getString(R.string.vip_pay_again)
        } else {
            getString(R.string.vip_pay_now)
        }
    }

    override fun isAgreeChecked(): Boolean {
        return binding.layoutCheckProtocol.cbAgreeProtocol.isChecked
    }

    override fun setProtocolChecked(checked: Boolean) {
        binding.layoutCheckProtocol.cbAgreeProtocol.isChecked = checked
    }

    override fun refreshPayMethods() {
        // The safe call makes this do nothing until showPayMethods has set an adapter.
        binding.rvPayMethod.adapter?.notifyDataSetChanged()
    }

    override fun showPayMethods(payAdapter: PayMethodHomeAdapter) {
        binding.rvPayMethod.run {
            adapter = payAdapter
            // Payment methods are laid out in two columns.
            layoutManager = GridLayoutManager(getContext(), 2)
        }
    }

    override fun showPriceList(priceAdapter: PriceHomeAdapter) {
        binding.rvPrice.run {
            adapter = priceAdapter
            layoutManager = LinearLayoutManager(this@VipPayHomeActivity, RecyclerView.VERTICAL, false)
        }
    }

    override fun setPriceText(buffer: StringBuffer) {
        binding.tvPayLifeLong.text = buffer
    }

    override fun setAgreementVisible(isSubscription: Boolean) {
        // The checkbox is unchecked on every call, so the user must check it again after each
        // switch. It is shown only for subscriptions.
        binding.layoutCheckProtocol.cbAgreeProtocol.isChecked = false
        binding.layoutCheckProtocol.cbAgreeProtocol.visibility = when {
            isSubscription -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun setVipTipVisible(visible: Boolean) {
        binding.ivTips.visibility = when {
            visible -> View.VISIBLE
            else -> View.GONE
        }
    }

    override fun initListener() {
        super.initListener()
        binding.tvPay.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            // The main button sends false with the presenter's selectedPrice, and the lifelong row
            // sends true with payPriceModel. ClickThrottle drops taps that come too close
            // together.
            getPresenter().onPayClick(false, getPresenter().selectedPrice)
        }
        binding.llLifeLong.setOnClickListener {
            if (ClickThrottle.isFastClick()) return@setOnClickListener
            getPresenter().onPayClick(true, getPresenter().payPriceModel)
        }
    }

    override fun showTips(tips: String) {
        // The tips are logged under the "app_log_pay" tag before they are shown.
        BayesLog.debug("app_log_pay", tips)
        binding.tvBuyTips.text = tips
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and data are forwarded, and resultCode is not passed to the presenter.
        getPresenter().onActivityResult(requestCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted after the base teardown so listeners refresh goods info once this page is gone;
        // nothing is posted if getPageMessenger() returns null.
        getPageMessenger()?.post("event_update_goods_info")
    }
}
