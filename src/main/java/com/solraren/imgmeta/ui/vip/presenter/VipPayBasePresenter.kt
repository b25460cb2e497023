/*
 * Drives a membership purchase screen: it asks HWUtils whether that payment channel is supported,
 * loads pay types and price packages from cache or the server, applies default selections, checks
 * agreement and login, then starts payment and handles the purchase result. Subclasses do all
 * rendering through the abstract hooks, while this presenter holds the shared selection state
 * those hooks and the pay path read. The expected order is initView, then selectPayWay, which
 * leads through showGoodsList and getGoodsData to selectDefaultGoods and updatePayTypes. After
 * that, onPayClick gates pay, and onActivityResult ends the flow.
 */
package com.solraren.imgmeta.ui.vip.presenter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import androidx.lifecycle.lifecycleScope
import com.solraren.component.BayesLog
import com.solraren.component.dialog.LoadingDialog
import com.solraren.component.dialog.SpanStyle
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.util.EventBusUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.net.PayPriceModel
import com.solraren.imgmeta.net.PayTypeModel
import com.solraren.imgmeta.ui.vip.BuyVipConfig
import com.solraren.imgmeta.ui.vip.PayUtils
import com.solraren.imgmeta.ui.vip.activity.VipPayHomeActivity
import com.solraren.imgmeta.ui.vip.dialog.LoginManager
import com.solraren.imgmeta.ui.vip.hw.HWUtils
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.imgmeta.util.image.sendUmengEvent
import com.huawei.hms.iap.Iap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mvp.BasePresenter
import mvp.BaseView
import analytics.VipEvents
import com.solraren.component.dialog.ClickSpan
import com.solraren.frame.util.openWebView

/**
 * 支付流程抽象M 不同的UI渲染交给各自子类去处理
 */
abstract class VipPayBasePresenter<T : BaseView> : BasePresenter<T>() {

    var dialog: Dialog? = null
    /**
     * Set from the HWUtils.checkHwSupport result before goods load; when true, checkPayTypeSupport
     * limits pay types to the package's supportPay list and buildTipText appends an extra line.
     */
    var subPay = false
    /**
     * A null value makes pay() stop with a toast; it is set to the first loaded type, or to
     * PayTypeModel(3) on the supported path, and cleared when checkPayTypeSupport marks it
     * unsupported.
     */
    var selectedPayType: PayTypeModel? = null
    var payTypes: ArrayList<PayTypeModel>? = null

    var selectedPrice: PayPriceModel? = null      //选中的套餐
    /**
     * Written only by pay(): p when pay is true, otherwise selectedPrice; later handed to
     * HWUtils.handlePurchaseResult.
     */
    var payPrice: PayPriceModel? = null           //当前交易的套餐信息
    var sourcePage: String = ""  //来源页面
    var currentPage: String = ""  //当前打开的页面
    /**
     * Filled by any String event received through the registration in initView; it stays empty
     * until such an event arrives.
     */
    var productId: String = ""

    abstract fun updateGoodsView(data: ArrayList<PayPriceModel>)
    abstract fun resetGoodsView()
    abstract fun renderPayTypes(payTypes: ArrayList<PayTypeModel>?)
    abstract fun resetPayTypeView()
    abstract fun refreshPayView()
    abstract fun selectGoodsItem(default_index: Int)
    abstract fun showTipText(str: String)
    abstract fun setAgreementText(protocolText: String, privacy: SpannableString)
    abstract fun setAgreementVisible(visible: Boolean)
    abstract fun isProtocolChecked(): Boolean
    abstract fun setProtocolChecked(checked: Boolean)
    abstract fun renderPayTypeList(payTypes: ArrayList<PayTypeModel>?)

    fun showLoginDialogs() {
        val activity = getActivity() ?: return

        // Kept in dialog so onActivityResult can pass it to LoginManager and onDestroy can dismiss
        // it.
        activity.lifecycleScope.launch(Dispatchers.Main) {
            dialog = LoginManager.showLoginDialog(activity, activity.getPageMessenger(), currentPage)
        }
    }


    /**
     * pay == true means buying p directly; false or null means buying selectedPrice.
     */
    fun onPayClick(pay: Boolean?, p: PayPriceModel?) {
        //埋点
        reportPayClick(pay)
        val type = selectedPrice?.extra_info?.productType
        //校验用户协议
        if (!isProtocolChecked()) {
            // The unchecked agreement blocks only when the selected package has productType 2 and
            // pay isn't true; for example, productType 1 goes on to the login check.
            if (null != type && type == 2 && pay != true) {
                showToast(R.string.agreeProtocolCheck)
                return
            }
        }
        //校验登录
        if (!isLoggedIn()) {
            showLoginDialogs()
            return
        }
        //进入支付
        pay(pay, p)
    }

    fun reportPayClick(pay: Boolean?) {
        // Only true selects the first label; both false and null log the second.
        val page = when (pay) {
            true -> "点击开通终身会员"
            else -> "立即开通"
        }
        VipEvents.logEvent(sourcePage, currentPage, page)
    }

    fun reportWakePurchase() {
        VipEvents.logVipEvent(
            sourcePage,
            currentPage,
            "vip_wake_purchase",
            selectedPrice,
            selectedPayType?.pay_type
        )
    }


    @SuppressLint("NotifyDataSetChanged")
    fun checkPayTypeSupport(payPriceModel: PayPriceModel) {
        BayesLog.debug("bayes_log_pay", "checkPayTypeIsSupport")
        // With payTypes null the loop is skipped, but the selection check and refresh below still
        // run.
        payTypes?.forEach {
            val extra = payPriceModel.extra_info

            //没有下发控制支付信息时，是可以选中的
            BayesLog.debug("bayes_log_pay", "没有下发控制支付信息时，是可以选中的")
            if (null == extra) {
                BayesLog.debug("bayes_log_pay", "extra == null，选中")
                it.isSupport = true
                return@forEach
            }

            //是否支持华为支付，其他支付通道没限制
            if (extra.supportPay.isNotEmpty() && subPay) {
                BayesLog.debug("bayes_log_pay", "华为支付，需要校验是否可以被选中：supportPay：${extra.supportPay}     pay_type:${it.pay_type}")
                it.isSupport = extra.supportPay.contains(it.pay_type)
            } else {
                it.isSupport = true
                BayesLog.debug("bayes_log_pay", " isSupport:${extra.supportPay.isEmpty()}")
            }
        }

        //如果之前选中的是华为，刷新支付方式列表后，其他数据变成不支持了，删除之前默认的华为
        val previous = selectedPayType
        // Drops a now-unsupported selection so pay() can't proceed with it until another type is
        // chosen.
        if (null != previous && !previous.isSupport) {
            selectedPayType = null
            previous.selected = false
        }

        //更新页面展示
        refreshPayView()
    }


    /**
     * 构造底部的提示文案
     */
    fun buildTipText(): String {
        val t1 = getActivity()?.getString(R.string.vip_tips_2) ?: ""
        val t2 = if (subPay) getActivity()?.getString(R.string.sub_pay_tip_ext) else ""
        return t1 + t2
    }

    /**
     * 加载服务端配置的商品数据
     */
    fun getGoodsData(
        isHuaweiPay: Boolean,
        dialog: LoadingDialog
    ) {
        // Only VipPayHomeActivity fetches straight from the server, using source 3 or 1; other
        // hosts show cached data first and then fetch with source 2 or 0.
        if (getActivity() != null && getActivity() is VipPayHomeActivity) {
            val source = if (isHuaweiPay) 3 else 1
            // Both callbacks dismiss the loading dialog, so it closes on whichever arrives first.
            fetchGoods(isHuaweiPay, source, onTypesLoaded = {
                dialog.dismiss()
                updatePayTypes(it)
            }, onGoodsLoaded = {
                it?.let { vipPurchaseList ->
                    selectDefaultGoods(vipPurchaseList, dialog)
                }
                dialog.dismiss()
            })
        } else {
            useCacheGoodsInfo(dialog, isHuaweiPay)
        }
    }



    /**
     * 默认选中商品列表
     */
    fun selectDefaultGoods(prices: ArrayList<PayPriceModel>, dialog: LoadingDialog) {
        // Every package with default_choice 1 is handled in order, so if several qualify,
        // selectedPrice ends on the last one while each stays marked isSelected.
        prices.forEachIndexed { index, it ->
            if (it.default_choice == 1) {
                BayesLog.debug("bayes_log_pay", "默认选中套餐:${it.type_name}")
                it.isSelected = true
                selectedPrice = it
                updateAgreementState()
                //默认套餐选中是，刷新支付方式的选中状态
                checkPayTypeSupport(it)
                //刷新UI
                selectGoodsItem(index)
            }
        }
        updateGoodsView(prices)
        dialog.dismiss()
    }


    /**
     * 将商品列表展示出来
     */
    fun showGoodsList(dialog: LoadingDialog, isHuaweiPay: Boolean) {
        BayesLog.debug("bayes_log_pay", "展示商品列表")
        //赋初值，防止选中上一个商品
        resetPayTypeView()
        resetGoodsView()

        if (isHuaweiPay) {
            BayesLog.debug("bayes_log_pay", "华为支付-隐藏支付方式")
            // On the supported path pay types are hidden, so the type is fixed to PayTypeModel(3)
            // and the agreement starts unchecked; the other path starts with it checked.
            setProtocolChecked(false)
            selectedPayType = PayTypeModel(3)
        } else {
            //微信支付-默认同意商品协议
            setProtocolChecked(true)
        }

        getGoodsData(isHuaweiPay, dialog)
    }


    fun fetchGoods(
        isHuaweiPay: Boolean,
        source: Int,
        onTypesLoaded: ((ArrayList<PayTypeModel>?) -> Unit)?,
        onGoodsLoaded: ((ArrayList<PayPriceModel>?) -> Unit)?
    ) {
        // A new BuyVipConfig is built on each call; both callbacks may be null, as in the refresh
        // after cached data.
        BuyVipConfig().fetchGoodsFromServer(
            getActivity(),
            isHuaweiPay,
            source,
            onTypesLoaded,
            onGoodsLoaded
        )
    }

    /**
     * 先使用缓存的商品数据，之后再向服务端请求一次
     */
    fun useCacheGoodsInfo(
        dialog: LoadingDialog,
        isSupportHwPay: Boolean
    ) {
        BuyVipConfig().fetchCachedGoods(
            getActivity(),
            isSupportHwPay,
            {
                dialog.dismiss()
                updatePayTypes(it)
            },
            {
                it?.let { vipPurchaseList ->
                    selectDefaultGoods(vipPurchaseList, dialog)
                }
                dialog.dismiss()
                // Runs only after cached goods are applied; it passes null callbacks, so this code
                // applies nothing from that response.
                val source = if (isSupportHwPay) 2 else 0
                fetchGoods(isSupportHwPay, source, null, null)
            }
        )
    }

    fun updateAgreementState() {
        // False when selectedPrice or its extra_info is null, which hides the agreement row.
        val show = selectedPrice?.extra_info?.productType == 2
        setAgreementVisible(show)
        updateProtocolText(show)
    }

    fun updateProtocolText(show: Boolean) {
        val protocolText = ResourceUtil.getString(
            if (show)
                R.string.agreeProtocol
            else R.string.agreeProtocol2
        )
        // The text is wrapped in 《 》 and the click span covers the whole string, brackets
        // included; show picks both the text and the linked agreement URL.
        val privacy = "《" + if (show) ResourceUtil.getString(R.string.pay_bottom_privacy) else {
            ResourceUtil.getString(R.string.pay_bottom_privacy2)
        } + "》"

        val spannable = SpannableString(privacy)
        spannable.setSpan(
            ClickSpan(SpanStyle.getMembershipAgreementUrl(show)) { openWebView(it) },
            0,
            privacy.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        setAgreementText(protocolText, spannable)
    }

    fun selectPayWay() {
        BayesLog.debug("bayes_log_pay", "正在获取价格套餐---")
        // Checked first so the non-null assertion on the next line holds.
        if (null == getActivity()) return

        val dialog =
            LoadingDialog(getActivity()!!, ResourceUtil.getString(R.string.vip_page_Loading), true)
        // Shown here and dismissed by the goods or pay-type callbacks reached through
        // showGoodsList.
        dialog.show()

        //查询是否支持华为支付的接口
        BayesLog.info("bayes_log_pay", "4444是否支持华为支付")
        HWUtils.checkHwSupport(getActivity()) { isSupport ->
            subPay = isSupport
            if (isSupport) {
                BayesLog.debug("bayes_log_pay", "支持华为支付")
                showTipText(buildTipText())
            }
            //展示商品列表
            showGoodsList(dialog, isSupport)
        }
    }

    fun updatePayTypes(types: ArrayList<PayTypeModel>?) {
        BayesLog.debug("bayes_log_pay", "刷新数据支付方式数据")
        types?.let {
            // For an empty list nothing is selected and payTypes keeps its old value, but
            // renderPayTypeList still runs; for null only renderPayTypes runs, with null.
            if (it.size > 0) {
                //默认选中状态第一个
                it[0].selected = true
                selectedPayType = it[0]
                payTypes = it
            }
            renderPayTypeList(types)
        }
        //渲染出来
        renderPayTypes(types)
    }

    fun initView(sourcePage: String, currentPage: String, eventName: String) {
        this.sourcePage = sourcePage
        this.currentPage = currentPage
        VipEvents.logPageEvent(sourcePage, currentPage, eventName)
        // Each initView call registers another listener that overwrites productId.
        EventBusUtil.register<String> { event ->
            productId = event
        }
        getActivity()?.let { HWUtils.initIap(it) }
    }


    fun onActivityResult(requestCode: Int, data: Intent?) {
        // Request code 4002 is parsed as a purchase result, and every other code goes to
        // LoginManager.
        if (requestCode == 4002) {
            if (data == null || getActivity() == null) {
                BayesLog.debug("bayes_log_pay", "[onActivityResult]: data is null")
                return
            }

            // Parsed through the HMS IAP client from the returned intent.
            val purchaseResultInfo = Iap.getIapClient(getActivity())
                .parsePurchaseResultInfoFromIntent(data)

            //支付结果信息
            HWUtils.handlePurchaseResult(
                getActivity()!!,
                purchaseResultInfo!!,
                productId,
                payPrice
            ) {
                // On success it reports selectedPrice to PayUtils.paySuccess and closes the
                // activity.
                PayUtils.paySuccess(getActivity()?.getPageMessenger(), selectedPrice)
                getActivity()?.finish()
            }

        } else {
            LoginManager.handleActivityResult(
                getActivity(),
                dialog,
                requestCode, data
            )
        }
    }

    /**
     * 进入支付
     */
    fun pay(pay: Boolean? = null, p: PayPriceModel?) {
        BayesLog.debug("bayes_log_pay", "开始呼起支付: ")
        //参数校验
        if ((pay == null && selectedPrice == null) || (pay != null && ((!pay && selectedPrice == null) || (pay && p == null)))) {
            showToast(R.string.vip_error_no_price)
            return
        }
        if (null == selectedPayType) {
            showToast(R.string.vip_error_no_pay)
            return
        }
        payPrice = if (pay == true) p else selectedPrice
        //埋点：唤起支付
        reportWakePurchase()

        // The wake-purchase event is already logged by this point, even if the activity is gone
        // and no payment starts.
        if (getActivity() == null) return

        PayUtils.startPay(
            getActivity()?.getPageMessenger(),
            getActivity(), productId,
            payPrice!!,
            selectedPayType!!.pay_type,
            sourcePage,
            currentPage
        )
    }


    fun onPriceSelected(model: PayPriceModel) {
        //日志
        val paramsStr = model.type_name + "_" + model.currency + model.price
        BayesLog.debug("bayes_log_pay", "套餐选择" + "-$paramsStr")

        //友盟
        sendUmengEvent("套餐选择" + "-$paramsStr", "pay_click")

        //广播上报
        VipEvents.logEvent(
            sourcePage,
            currentPage,
            "套餐选择-$paramsStr"
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the login dialog kept in dialog so it doesn't outlive the presenter.
        dialog?.dismiss()
    }


    fun showToast(resId: Int) {
        // Without an activity the toast is skipped without notice.
        getActivity()?.getString(resId)?.let { ToastUtil.show(it) }
    }

}
