/*
 * Holds an activity and an index and passes both to the activity's static buildStickerList to get
 * a list of stickers.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import com.solraren.imagetool.widght.TextStickerView

/**
 * 贴纸渲染任务
 */
internal class StickerRenderTask(
    private val activity: TextStudioActivity,
    private val index: Int
) {
    fun renderStickers(): List<TextStickerView> {
        return TextStudioActivity.buildStickerList(activity, index)
    }
}
