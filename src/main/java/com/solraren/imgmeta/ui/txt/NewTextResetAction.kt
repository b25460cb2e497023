/*
 * Clears the model's needNewText flag, then asks the adapter to rebind the current item with the
 * ivIbmCtx payload.
 */
package com.solraren.imgmeta.ui.txt

import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.TextStickModel

class NewTextResetAction(
    private val textTool: TextStickModel,
    private val activity: TextStudioActivity
) : () -> Unit {
    override fun invoke() {
        textTool.needNewText = false
        activity.fastAdapter.notifyItemChanged(activity.currentItemPosition(), R.id.ivIbmCtx)
    }
}
