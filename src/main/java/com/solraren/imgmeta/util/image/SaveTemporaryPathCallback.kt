/*
 * Opens the cut screen once a temporary path save has finished, using the save result, context,
 * path and photo model given at construction.
 */
package com.solraren.imgmeta.util.image

import android.content.Context
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.ui.stitching.cut.CutActivity

class SaveTemporaryPathCallback(
    private val success: Boolean,
    private val context: Context,
    private val path: String,
    private val da: StitchingPhotoModel
) : (Context) -> Unit {
    override fun invoke(context: Context) {
        // The context passed to invoke is not used; the one given at construction starts
        // CutActivity. A false success does nothing.
        if (success) {
            // 存临时路径成功
            CutActivity.start(this.context, this.path, da.photoItem)
        }
    }
}
