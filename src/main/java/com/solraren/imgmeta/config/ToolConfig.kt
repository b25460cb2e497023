/*
 * A process-wide singleton holding in-memory state: the current user, the remaining usage count, a
 * WeChat pay result callback, the tool list and the text colours. The private constructor and the
 * eagerly created companion instance mean every caller shares the one object returned by
 * getInstance.
 */
package com.solraren.imgmeta.config

import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.ui.txt.TextColorModel
import pay.PayResultCallback

/**
 * 全局配置：首页工具列表、当前用户与剩余次数（内存）、微信支付回调、文字颜色
 */
class ToolConfig private constructor() {

    /** 当前登录用户，本地缓存在 ACache 的 sp_saved_user_inf */
    var userInf: UserInfModel? = null

    /** 剩余免费次数，本地保存在 sp_vip_usage_count */
    var usageCount: Long = 0L

    /** 微信支付结果回调，支付结果页取出后回调 */
    var wxCallback: PayResultCallback? = null
        /**
         * Only registerWxCallback can assign it; code outside the class can read it but not clear
         * it.
         */
        private set

    /** 文字、边框可选颜色，每次取都是未选中的新列表 */
    val colorList: List<TextColorModel>
        get() = COLORS.map { TextColorModel(it, false) }

    /** 首页工具列表，按 ToolsType 的顺序 */
    fun miniTools(): List<ToolsType> = ToolsType.values().toList()

    fun saveUserInfo(model: UserInfModel) {
        userInf = model
    }

    fun registerWxCallback(callback: PayResultCallback) {
        wxCallback = callback
    }

    companion object {
        /**
         * Hex colour strings; this order is the display order of colorList.
         */
        private val COLORS = arrayOf(
            "#FFFFFF", "#000000", "#9A9A9A", "#E53935", "#FB8C00", "#FDD835",
            "#43A047", "#00ACC1", "#1E88E5", "#8E24AA", "#D81B60"
        )

        private val instance = ToolConfig()

        @JvmStatic
        fun getInstance(): ToolConfig = instance
    }
}
