/*
 * Replaces one picture in a stitching list after it has been cut. onCut unregisters itself from
 * CutListenerHolder and sets the new path on the model's photo item. It then closes loading and
 * runs the callback. Next it builds a fresh model that keeps the slot's bottom line percent and
 * writes it into both the tool's data list and the adapter's data. Finally it refreshes that row
 * on the main thread.
 */
package com.solraren.imgmeta.util.image

import com.solraren.frame.base.BaseUnRefreshAdapter
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.ui.stitching.cut.CutListenerHolder
import com.solraren.imgmeta.util.LoadingCallback
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StitchingCutListener(
    private val model: StitchingPhotoModel,
    private val loadingCallback: LoadingCallback?,
    private val callback: () -> Unit,
    private val toolModel: ToolGatherModel,
    private val position: Int,
    private val adapter: BaseUnRefreshAdapter<*, *>,
    private val oldModel: StitchingPhotoModel
) : CutListenerHolder.CutListener {
    override fun onCut(scope: CoroutineScope?, newPath: String) {
        // Unregisters this listener from the holder before doing any other work.
        CutListenerHolder.setListener(null)
        val newPhotoItem = model.photoItem
        newPhotoItem.path = newPath
        loadingCallback?.dismiss()
        callback.invoke()
        newPhotoItem.initPhotoSize()
        val newModel = StitchingPhotoModel(newPhotoItem)
        // Reads the entry at position before it is overwritten, so its bottom line percent carries
        // over; a position outside dataList throws.
        val saveModel = toolModel.stitchingTool.dataList[position]
        newModel.bottomLinePercent = saveModel.bottomLinePercent
        newModel.time = System.currentTimeMillis()
        newModel.photoItem.isSelected = false
        toolModel.stitchingTool.dataList[position] = newModel
        // replaceAll matches by equality with oldModel, so every equal entry in the adapter's data
        // is swapped, not only the one at position.
        Collections.replaceAll(adapter.getData() as MutableList<StitchingPhotoModel>, oldModel, newModel)
        // Redraws the row only when position is within the adapter's data and a scope was given.
        // With a null scope, the data still changes but the row is not refreshed here.
        if (adapter.getData().size > position && scope!=null) {
            scope.launch(Dispatchers.Main) {
                adapter.notifyItemChanged(position)
            }
        }
    }
}
