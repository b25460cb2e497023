/*
 * On the main thread, shows the too-large toast and dismisses the dialog returned by dialogOf,
 * skipping the dismissal when it is null.
 */
package com.solraren.imgmeta.ui.stitching.longs

import com.solraren.imgmeta.R
import com.solraren.component.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showTooLargeTipAgain(activity: LongStitchingActivity) =
    withContext(Dispatchers.Main) {
        val msg = activity.getString(R.string.stitching_tips_too_large)
        ToastUtil.show(msg)
        activity.dialogOf()?.dismiss()
    }
