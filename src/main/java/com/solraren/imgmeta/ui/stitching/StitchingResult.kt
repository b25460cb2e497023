/*
 * Copies the photo source's current photos into the studio data's photo list, then reports a
 * successful save with an empty callback.
 */
package com.solraren.imgmeta.ui.stitching

import com.solraren.imgmeta.ui.base.BaseStudioActivity

/**
 * 拼图结果保存后：结果图成为本页的图片，关闭处理中并提示保存结果
 */
fun BaseStudioActivity.showResult() {
    studioData().photoList = photoSource().currentPhotos
    onSaveResult(true) {}
}
