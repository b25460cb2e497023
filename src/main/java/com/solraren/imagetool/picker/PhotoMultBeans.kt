/*
 * Serializable base with a path; OpusBannerBean marks ad entries.
 */
package com.solraren.imagetool.picker

import java.io.Serializable

/**
 * 作品列表的条目：作品图片（PhotoItem）或广告位（OpusBannerBean）
 */
open class PhotoMultBeans : Serializable {
    var path: String = ""
}

/** 作品列表中的广告条目 */
class OpusBannerBean : PhotoMultBeans()
