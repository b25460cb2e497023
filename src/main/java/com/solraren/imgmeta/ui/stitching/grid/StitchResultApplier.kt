/*
 * Carries a stitch outcome and passes it to applyStitchResult when run is called from a coroutine.
 */
package com.solraren.imgmeta.ui.stitching.grid

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 在主线程应用拼图结果。 */
internal class StitchResultApplier(
    private val success: Boolean,
    private val activity: GridStitchingActivity,
    private val resId: Int?,
) {
    /** 切换到主线程执行结果处理。 */
    suspend fun run() {
        // run suspends until the main-thread handling finishes.
        withContext(Dispatchers.Main) {
            applyStitchResult(success, activity, resId)
        }
    }
}
