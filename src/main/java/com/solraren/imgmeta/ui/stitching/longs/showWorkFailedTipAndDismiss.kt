/*
 * On the main thread, shows the work-failed toast and then dismisses the activity's loadingDialog
 * when it is not null.
 */
package com.solraren.imgmeta.ui.stitching.longs

import com.solraren.imgmeta.R
import com.solraren.component.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showWorkFailedTipAndDismiss(activity: LongStitchingActivity) =
    withContext(Dispatchers.Main) {
        val msg = activity.getString(R.string.tips_work_failed)
        ToastUtil.show(msg)
        activity.loadingDialog?.dismiss()
    }
