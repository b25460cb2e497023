package com.solraren.imgmeta.ui.vip.hw

import com.solraren.frame.util.isHuaweiOrHonor
import com.solraren.imgmeta.util.image.isVip

/**
 * 华为设备上的会员状态
 */
object HwVipHelper {

    /** 华为（荣耀）设备上的会员：退出登录时不退出华为帐号 */
    fun isHwVipActive(): Boolean = isVip() && isHuaweiOrHonor()

    /** 华为登录是否受限；没有限制条件 */
    fun isLimited(): Boolean = false
}
