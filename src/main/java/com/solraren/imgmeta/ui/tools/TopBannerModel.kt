package com.solraren.imgmeta.ui.tools

import androidx.annotation.DrawableRes

/**
 * 首页顶部 banner：图片与跳转标识
 */
data class TopBannerModel(@DrawableRes val url: Int, val title: String)
