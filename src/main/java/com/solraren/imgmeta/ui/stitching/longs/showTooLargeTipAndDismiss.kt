/*
 * On the main thread, shows the too-large toast and dismisses the activity's loadingDialog,
 * skipping the dismissal when it is null.
 */
package com.solraren.imgmeta.ui.stitching.longs

import com.solraren.imgmeta.R
import com.solraren.component.utils.ToastUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun showTooLargeTipAndDismiss(activity: LongStitchingActivity) =
    withContext(Dispatchers.Main) {
        val msg = activity.getString(R.string.stitching_tips_too_large)
        ToastUtil.show(msg)
        activity.loadingDialog?.dismiss()
    }
