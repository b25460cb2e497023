/*
 * Payment request and response shapes. Field names use the server's snake_case keys where they are
 * sent or parsed directly, and prices stay as strings, as received. PayPriceModel adds two
 * client-side flags for the list UI, and PayPriceResponse bundles the product list with the
 * payment methods.
 */
package com.solraren.imgmeta.net

import java.io.Serializable

/** user_pay 请求；pay_platform 1 支付宝，2 微信 */
data class UserPayRequestModel(
    var user_id: String? = null,
    var pay_platform: Int = 0,
    var pay_type: Int = 0,
    var amount: Double = 0.0
)

/** user_pay 的 result：支付参数及服务端订单号 */
class UserPayResponseModel : Serializable {
    var payInfo: String? = null
    var outerTradeId: String? = null
}

/** pay_callback 请求：用户、服务端订单号、支付渠道交易号 */
data class UserPayResultRequestModel(
    var uid: String = "",
    var tdid: String = "",
    var tradeNo: String = ""
)

/** 商品（套餐）；type 100 为永久会员 */
class PayPriceModel : Serializable {
    var price: String = ""
    var original_price: String = ""
    var type: Int = 0
    var type_name: String = ""
    var currency: String = ""
    var pay_cycle: Int = 0
    var default_choice: Int = 0
    var recommend_reason: String = ""
    var price_comments: String? = null
    var measurement: String? = null
    var extra_info: PayExtraInfo? = null

    // 仅客户端使用
    var isSelected: Boolean = false
    var hasRecommend: Boolean = false
}

/** 华为商品信息；productType 2 为订阅，supportPay 为可用的支付方式 */
class PayExtraInfo : Serializable {
    var productId: String = ""
    var productType: Int = 0
    var supportPay: List<Int> = emptyList()
}

/** 支付方式；pay_type 1 支付宝，2 微信，3 华为 */
class PayTypeModel(
    var pay_type: Int = 0,
    var pay_type_name: String = "",
    var isSupport: Boolean = true,
    var selected: Boolean = false
) : Serializable

/** 价格列表的 result */
class PayPriceResponse : Serializable {
    /**
     * Both lists can be null, so readers must check them before iterating.
     */
    var vipPurchaseList: ArrayList<PayPriceModel>? = null
    var payTypeList: ArrayList<PayTypeModel>? = null
}
