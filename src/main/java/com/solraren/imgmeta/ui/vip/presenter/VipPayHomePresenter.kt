/*
 * Drives the home-screen VIP purchase view: a price list, a pay-method list and an optional header
 * price. resetPayTypeView and resetGoodsView build the two adapters and hand them to the view;
 * they must run before updateGoodsView and renderPayTypes, which only fill adapters that already
 * exist. updateGoodsView splits the incoming prices into the header entry and the list and picks
 * the selected item. Clicks in both lists write selectedPrice and selectedPayType, which the base
 * presenter holds.
 */
package com.solraren.imgmeta.ui.vip.presenter

import android.text.SpannableString
import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.PayTypeModel
import com.solraren.imgmeta.ui.vip.adapter.PayMethodHomeAdapter
import com.solraren.imgmeta.ui.vip.adapter.PriceHomeAdapter
import contract.VipPayContract

/**
 * 首页VIP支付
 */
class VipPayHomePresenter : VipPayBasePresenter<VipPayContract.View>(),
    VipPayContract.Presenter {
    private var payMethodAdapter: PayMethodHomeAdapter? = null
    private var priceAdapter: PriceHomeAdapter? = null

    /**上次点击的item的下标*/
    private var selectedPriceIndex: Int = 0

    override fun renderPayTypeList(data: ArrayList<PayTypeModel>?) {}

    /**
     * Set only by bindPriceModel, so it holds the last type-100 entry seen by updateGoodsView, or
     * null if none arrived.
     */
    var payPriceModel: PayPriceModel? = null

    /**
     * Builds the header text as type name, a space, currency tag, then trimmed price. An empty
     * currency falls back to the price_type_tag string; for example a model with type_name "Year",
     * empty currency and price 30 gives "Year " + default tag + the trimmed 30.
     */
    private fun bindPriceModel(model: PayPriceModel) {
        this@VipPayHomePresenter.payPriceModel = model
        var priceTypeTag = model.currency
        if (priceTypeTag.isEmpty()) {
            priceTypeTag = ResourceUtil.getString(R.string.price_type_tag)
        }


        val priceTag = BitmapScaleUtils.trimPriceZeros(model.price)
        val priceTagOri = BitmapScaleUtils.trimPriceZeros(model.original_price)

        val payText = StringBuffer().apply {
            append(model.type_name)
            append(" ")
            append(priceTypeTag)
            append(priceTag)
        }

        getView()?.setPriceText(payText)
        // The original price line is shown only when the tag equals the default string, whether
        // through fallback or because the currency itself matched it.
        if (priceTypeTag == ResourceUtil.getString(R.string.price_type_tag)) {
            val data = StringBuffer().apply {
                append(ResourceUtil.getString(R.string.vip_pay_ori))
                append(priceTypeTag)
                append(priceTagOri)
            }
            this@VipPayHomePresenter.getView()?.showOriginalPrice(data)
        }
    }

    override fun setAgreementText(str: String, continueSpan: SpannableString) {
        getView()?.showContinueText(str, continueSpan)
    }

    override fun isProtocolChecked(): Boolean {
        // 隐私协议
        return this@VipPayHomePresenter.getView()?.isAgreeChecked() ?: false
    }


    override fun setProtocolChecked(b: Boolean) {
        this@VipPayHomePresenter.getView()?.setProtocolChecked(b)
    }

    override fun setAgreementVisible(b: Boolean) {
        this@VipPayHomePresenter.getView()?.setAgreementVisible(b)
    }

    /**
     * Clicking an item that differs from selectedPriceIndex updates the selection and clears and
     * redraws the previous item; clicking the same index again only rewrites the index and logs.
     */
    override fun resetPayTypeView() {
        priceAdapter = PriceHomeAdapter { item, index ->
            if (selectedPriceIndex != index) {
                BayesLog.debug("bayes_log_pay", "2次不同点击则更新数据")
                selectedPrice = item
                checkPayTypeSupport(item)
                onPriceSelected(item)
                BayesLog.debug("bayes_log_pay", "已经有上一次点击则下次点击的时候刷新上次数据")
                priceAdapter?.data?.get(selectedPriceIndex)?.isSelected = false
                updateAgreementState()
                //并刷新上次的一次
                priceAdapter?.notifyItemChanged(selectedPriceIndex)
            }
            selectedPriceIndex = index
            BayesLog.debug("bayes_log_pay", "$index")
        }
        this.getView()?.showPriceList(priceAdapter!!)
    }

    override fun resetGoodsView() {
        val listener: (PayTypeModel) -> Unit = { data ->
            selectedPayType = data
        }
        payMethodAdapter = PayMethodHomeAdapter(listener)
        this.getView()?.showPayMethods(this.payMethodAdapter!!)
    }

    override fun renderPayTypes(data: ArrayList<PayTypeModel>?) {
        payMethodAdapter?.setList(data)
    }

    override fun refreshPayView() {
        this.getView()?.refreshPayMethods()
    }

    /**
     * Entries with type 100 bypass the list and go to bindPriceModel; with several such entries
     * the last one ends up in the header.
     */
    override fun updateGoodsView(vipPurchaseList: ArrayList<PayPriceModel>) {
        val temp = ArrayList<PayPriceModel>()
        for (item in vipPurchaseList) {
            BayesLog.debug("bayes_log_pay", "刷新价格，设置价格字号    ${item.type_name}")
            if (100 == item.type) {
                //不用加入列表，绑定到上方
                BayesLog.debug("bayes_log_pay", "刷新价格，   ")
                bindPriceModel(item)
                continue
            }
            temp.add(item)
        }
        var hasSelected = false
        // If several items are already flagged, the loop keeps overwriting, so the last flagged
        // one wins; for example with flags at 0 and 2 the index becomes 2.
        for ((index, item) in temp.withIndex()) {
            BayesLog.debug("bayes_log_pay", "刷新价格，设置价格字号   ${item.type_name}")
            if (item.isSelected && temp.size > 0) {
                temp[index].isSelected = true
                selectedPriceIndex = index
                selectedPrice = temp[index]
                hasSelected = true
            }
        }
        // With no flagged item, the first remaining list entry becomes the default selection.
        if (!hasSelected) {
            temp[0].isSelected = true
            selectedPriceIndex = 0
            selectedPrice = temp[0]
        }
        BayesLog.debug("bayes_log_pay", "$temp")
        this.priceAdapter?.setList(temp)
    }

    /**
     * 设置当前选中商品
     * @param index Int 商品序列
     */
    override fun selectGoodsItem(index: Int) {
        // Only moves the index; item flags and adapter rows are left as they are.
        this.selectedPriceIndex = index
    }

    override fun showTipText(bottomTips: String) {
        this@VipPayHomePresenter.getView()?.showTips(bottomTips)
    }

}
