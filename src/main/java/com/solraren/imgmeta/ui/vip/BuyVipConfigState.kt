package com.solraren.imgmeta.ui.vip

/**
 * 购买会员的状态：本次购买的周期类型、是否已支付成功、购买页关闭时的回调
 */
class BuyVipConfig {

    interface IVipReset {
        fun onReset()
    }

    companion object {
        /** 本次购买商品的 pay_cycle（2 为次数） */
        var payCycle: Int = 0

        private var vipPaid = false

        private var vipReset: IVipReset? = null

        fun setVipPaid(paid: Boolean) {
            vipPaid = paid
        }

        fun isVipPaid(): Boolean = vipPaid

        fun setVipReset(reset: IVipReset?) {
            vipReset = reset
        }

        fun getVipReset(): IVipReset? = vipReset
    }
}
