/*
 * Defines the contract for the home VIP dialog. The presenter pushes prices, pay methods, tips and
 * agreement text into View and reads isAgreeChecked. Presenter declares no methods, so through
 * this contract calls only go from the presenter to the page.
 */
package contract

import android.text.SpannableString
import com.solraren.imgmeta.ui.vip.adapter.PayMethodHomeAdapter
import com.solraren.imgmeta.ui.vip.adapter.PriceHomeAdapter
import mvp.BaseView

/**
 * 首页会员购买弹窗（VipPayHomeActivity）与 VipPayHomePresenter 之间的约定
 */
interface VipPayContract {

    interface View : BaseView {
        fun showOriginalPrice(buffer2: StringBuffer)
        fun showContinueText(str: String, continueSpan: SpannableString)
        fun isAgreeChecked(): Boolean
        fun setProtocolChecked(checked: Boolean)
        fun refreshPayMethods()
        fun showPayMethods(payAdapter: PayMethodHomeAdapter)
        fun showPriceList(priceAdapter: PriceHomeAdapter)
        fun setPriceText(buffer: StringBuffer)
        fun setAgreementVisible(isSubscription: Boolean)
        fun setVipTipVisible(visible: Boolean)
        fun showTips(tips: String)
    }

    interface Presenter
}
