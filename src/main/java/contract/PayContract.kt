/*
 * Defines the contract between the VIP purchase page and its presenter. The presenter pushes
 * pay-method and price adapters, agreement text and tips into View, and reads whether the protocol
 * box is ticked. The page calls back into Presenter for resumeHWPurchase and for the feature-list
 * adapter.
 */
package contract

import android.text.SpannableString
import com.solraren.imgmeta.ui.vip.adapter.PayMethodAdapter
import com.solraren.imgmeta.ui.vip.adapter.PriceAdapter
import com.solraren.imgmeta.ui.vip.adapter.VipFunAdapter
import mvp.BaseView

/**
 * 会员购买页（VipPayActivity）与 VipPayPresenter 之间的约定
 */
interface PayContract {

    interface View : BaseView {
        fun setAgreementVisible(visible: Boolean)
        /**
         * The agreement arrives as a plain string plus a separate span for its continue part.
         */
        fun setAgreementText(str: String, continueSpan: SpannableString)
        fun setPayMethodAdapter(adapter: PayMethodAdapter)
        fun setPriceAdapter(adapter: PriceAdapter)
        fun refreshPayView()
        fun isProtocolChecked(): Boolean
        fun setProtocolChecked(checked: Boolean)
        fun showTipText(tips: String)
    }

    interface Presenter {
        fun resumeHWPurchase()
        fun createFunAdapter(): VipFunAdapter
    }
}
