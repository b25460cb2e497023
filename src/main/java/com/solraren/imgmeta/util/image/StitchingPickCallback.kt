/*
 * Swaps one stitching picture for the first photo picked in the gallery. onSelectFinished first
 * clears PickerConfig's listener. For a non-empty list, it closes loading and runs the callback.
 * It then wraps the first item in a new model that carries the old slot's bottom line percent.
 * That model is stored in the tool's data list and the adapter's data before the row is refreshed.
 */
package com.solraren.imgmeta.util.image

import com.solraren.frame.base.BaseUnRefreshAdapter
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.util.LoadingCallback
import java.util.Collections

class StitchingPickCallback(
    private val loadingCallback: LoadingCallback?,
    private val callback: () -> Unit,
    private val toolModel: ToolGatherModel,
    private val position: Int,
    private val adapter: BaseUnRefreshAdapter<*, *>,
    private val oldModel: StitchingPhotoModel
) : PickerConfig.OnSelectFinishedListener {
    override fun onSelectFinished(list: ArrayList<PhotoItem>) {
        PickerConfig.mSelectFinishedListener = null
        // An empty selection leaves the loading callback and all data untouched; any items after
        // the first are ignored.
        if (list.size > 0) {
            loadingCallback?.dismiss()
            callback.invoke()
            list[0].initPhotoSize()
            val newModel = StitchingPhotoModel(list[0])
            val saveModel = toolModel.stitchingTool.dataList[position]
            newModel.bottomLinePercent = saveModel.bottomLinePercent
            newModel.time = System.currentTimeMillis()
            newModel.photoItem.isSelected = false
            toolModel.stitchingTool.dataList[position] = newModel
            Collections.replaceAll(adapter.getData() as MutableList<StitchingPhotoModel>, oldModel, newModel)
            // The row is notified on whatever thread calls onSelectFinished, unlike the cut
            // listener, which switches to Dispatchers.Main.
            if (adapter.getData().size > position) {
                adapter.notifyItemChanged(position)
            }
        }
    }
}
