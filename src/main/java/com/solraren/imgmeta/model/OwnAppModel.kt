package com.solraren.imgmeta.model

import androidx.annotation.DrawableRes

/**
 * 个人中心底部推广的自家应用
 */
data class OwnAppModel(
    val title: String,
    val desc: String,
    val pkgName: String,
    @DrawableRes val iconRes: Int
)
