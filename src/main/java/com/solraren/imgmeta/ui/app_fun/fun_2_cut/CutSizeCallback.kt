/*
 * Handles a cut request: marks the activity busy first, then runs processCut with the
 * first-request flag and shows each message it reports as a toast.
 */
package com.solraren.imgmeta.ui.app_fun.fun_2_cut

import com.solraren.component.utils.ToastUtil

internal class CutSizeCallback(private val activity: CutStudioActivity) : (Boolean) -> Unit {
    override fun invoke(firstRequest: Boolean) {
        activity.setBusy(true)
        // Messages from the cut are shown on the UI thread
        activity.processCut(firstRequest) {
            activity.runOnUiThread { showToast(it) }
        }
    }

    companion object {
        private fun showToast(msg: String) {
            ToastUtil.show(msg)
        }
    }
}
