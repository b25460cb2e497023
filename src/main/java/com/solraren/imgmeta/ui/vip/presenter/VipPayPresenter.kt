/*
 * Presenter for the VIP payment screen. Agreement, protocol and tip calls go straight to the view.
 * It also owns two list adapters, one for pay methods and one for price items. resetGoodsView and
 * resetPayTypeView create those adapters and hand them to the view, so they must run before
 * renderPayTypeList or updateGoodsView, whose null-safe calls otherwise drop the data. Adapter
 * clicks store the chosen pay type and price in fields of the base presenter.
 */
package com.solraren.imgmeta.ui.vip.presenter

import android.text.SpannableString
import com.solraren.component.BayesLog
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.PayTypeModel
import com.solraren.imgmeta.ui.vip.adapter.PayMethodAdapter
import com.solraren.imgmeta.ui.vip.adapter.PriceAdapter
import com.solraren.imgmeta.ui.vip.adapter.VipFunAdapter
import com.solraren.imgmeta.ui.vip.hw.HWResumeUtil
import analytics.VipEvents
import contract.PayContract

class VipPayPresenter : VipPayBasePresenter<PayContract.View>(), PayContract.Presenter {
    override fun setAgreementVisible(visible: Boolean) {
        // With a null view, this call and the other forwarding calls here do nothing.
        getView()?.setAgreementVisible(visible)
    }

    override fun setAgreementText(str: String, continueSpan: SpannableString) {
        getView()?.setAgreementText(str, continueSpan)
    }

    private var priceAdapter: PriceAdapter? = null

    override fun renderPayTypeList(payTypeModels: ArrayList<PayTypeModel>?) {
        if (payTypeModels != null) {
            if (null != payMethodAdapter) {
                payMethodAdapter?.setData(payTypeModels)
                BayesLog.error("app_log_pay", "payTypeModels==null")
            }
        }
    }

    override fun renderPayTypes(payTypeModels: ArrayList<PayTypeModel>?) {
    }

    private var payMethodAdapter: PayMethodAdapter? = null

    /**
     * 支付类型功能处理
     */
    override fun resetGoodsView() {
        // The adapter starts empty and renderPayTypeList fills it later; each click stores the
        // chosen type in selectedPayType.
        payMethodAdapter = PayMethodAdapter(ArrayList(), itemClick = { selectedPayType = it })
        getView()?.setPayMethodAdapter(payMethodAdapter!!)
    }

    override fun resetPayTypeView() {
        // The price is stored first, so it is already set when the support check, onPriceSelected
        // and the agreement update run in that order.
        priceAdapter = PriceAdapter(ArrayList(),onClick = {
            selectedPrice = it
            checkPayTypeSupport(it)
            onPriceSelected(it)
            updateAgreementState()
        })
        getView()?.setPriceAdapter(priceAdapter!!)
    }

    override fun selectGoodsItem(position: Int) {
    }

    override fun resumeHWPurchase() {
        getActivity()?.let {
            VipEvents.logEvent(sourcePage,currentPage, "点击恢复购买")
            HWResumeUtil.resumeHWPurchase(it.getPageMessenger(), it, false) { showLoginDialogs() }
        }
    }

    override fun createFunAdapter(): VipFunAdapter {
        val funResList = mutableListOf<Int>(R.string.vip_pay_intr1, R.string.vip_pay_intr2, R.string.vip_pay_intr4)

        // Inserting at index 2 gives the order intr1, intr2, intr3, intr4.
        funResList.add(2, R.string.vip_pay_intr3)
        return VipFunAdapter(funResList)
    }

    override fun updateGoodsView(vipPurchaseList: ArrayList<PayPriceModel>) {
        BayesLog.debug("app_log_pay", "刷新价格，设置价格字号")
        // The longest trimmed price string sets the shared max length for all items; for example,
        // trimmed lengths 4 and 3 give 4, and an empty list leaves 0.
        var realMaxLength = 0
        vipPurchaseList.forEach {
            val length = BitmapScaleUtils.trimPriceZeros(it.price).length
            if (length > realMaxLength) {
                realMaxLength = length
            }
        }
        priceAdapter?.run {
            setMaxLength(realMaxLength)
            BayesLog.error("app_log_pay", "notify Data" + vipPurchaseList.size)
            setData(vipPurchaseList)
        }
    }

    override fun refreshPayView() {
        getView()?.refreshPayView()
    }

    override fun isProtocolChecked(): Boolean {
        // With no view, the protocol counts as unchecked.
        return getView()?.isProtocolChecked() ?: false
    }

    override fun setProtocolChecked(checked: Boolean) {
        getView()?.setProtocolChecked(checked)
    }

    override fun showTipText(bottomTips: String) {
        getView()?.showTipText(bottomTips)
    }

}
