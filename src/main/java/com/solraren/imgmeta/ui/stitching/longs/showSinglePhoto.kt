/*
 * On the main thread, swaps the activity's photo list for one holding only the result photo, then
 * shows the result.
 */
package com.solraren.imgmeta.ui.stitching.longs

import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.ui.stitching.showResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showSinglePhoto(activity: LongStitchingActivity, resultPhoto: PhotoItem) =
    withContext(Dispatchers.Main) {
        // A new list is assigned rather than the old one being cleared, so any other holder of the
        // old list keeps its contents.
        activity.photoSource().currentPhotos = ArrayList()
        activity.photoSource().currentPhotos.add(resultPhoto)
        activity.showResult()
    }
