/*
 * Sets new text on the studio's text watermark view and adds it as a watermark at index, returning
 * that view or null when there is none.
 */
package com.solraren.imgmeta.ui.water

internal suspend fun WaterMarkStudioActivity.showTextWaterMark(txShow: String, index: Int) =
    studioData().waterMarkTool
        .txtWaterView?.also { view ->
            view.run {
                mText = txShow
                refresh()
           }
           addWaterMark(false, index) {
               view.invalidate()
           }
       }
