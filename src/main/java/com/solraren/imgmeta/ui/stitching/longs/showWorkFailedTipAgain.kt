/*
 * On the main thread, shows the work-failed toast and dismisses the dialog from dialogOf when one
 * is returned.
 */
package com.solraren.imgmeta.ui.stitching.longs

import com.solraren.imgmeta.R
import com.solraren.component.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showWorkFailedTipAgain(activity: LongStitchingActivity) =
    withContext(Dispatchers.Main) {
        val msg = activity.getString(R.string.tips_work_failed)
        ToastUtil.show(msg)
        activity.dialogOf()?.dismiss()
    }
