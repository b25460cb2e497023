/*
 * Shows the per-item action popup for stitching layouts and applies its actions to the tapped
 * StitchingPhotoModel, to toolGatherModel.stitchingTool.dataList and to the adapter.
 * showStitchingPop serves long and lines adapters: rotation accumulates in rotateDegrees, mirror
 * flags are flipped on the dataList entry, and crop first bakes pending transforms into a file
 * with saveTemporaryPath. showStitchingPop2 serves grid-style adapters and records each rotate or
 * mirror step in operateList, notifying with a payload. Every action calls modify before changing
 * data and refreshes only the row at position. replaceStitchingPhoto runs the picker-based swap,
 * and resetImageView clears a view's rotation and zoom.
 */
package com.solraren.imgmeta.util.image

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.solraren.frame.base.BaseUnRefreshAdapter
import com.solraren.frame.util.dpToPx
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PicSelectActivity
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imagetool.widght.SwZoomDragImageView
import com.solraren.imgmeta.databinding.PopviewStitchingSectionBinding
import com.solraren.imgmeta.model.OperateBean
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.ui.stitching.cut.CutListenerHolder
import com.solraren.imgmeta.ui.stitching.grid.GridStitchingAdapter
import com.solraren.imgmeta.ui.stitching.longs.LongStitchingHorizontalAdapter
import com.solraren.imgmeta.ui.stitching.longs.LongStitchingVerticalAdapter
import com.solraren.imgmeta.ui.stitching.word.LinesStitchingAdapter
import com.solraren.imgmeta.util.LoadingCallback
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Collections
import org.jetbrains.anko.runOnUiThread
import popup.PopupManager

//单张拼图图片的操作弹框:更换图片,裁剪,旋转,翻转,删除
internal fun showStitchingPop(
    mContext: Context, toolGatherModel: ToolGatherModel, data: StitchingPhotoModel,
    position: Int, anchor: View, adapter: BaseUnRefreshAdapter<*, *>,
    modify: () -> Unit = {
    }, loadingCallback: LoadingCallback?,
) {

    // Both guards must pass before the popup opens: the item has to be selected already, and the
    // call has to come from a click. When an item is first tapped it only becomes selected. The
    // popup opens only on a later click of that selected item.
    with(data) {
        if (!photoItem.isSelected) {//未选中状态,此时也不允许操作
            return
        }
    }
    if (!toolGatherModel.stitchingTool.fromClick) {
        return //第一次点击选中,不弹出此扩展框
    }

    // The popup's layout is the same for every adapter. Which buttons are visible is decided
    // further down, depending on the adapter type.
    val binding = PopviewStitchingSectionBinding.inflate(LayoutInflater.from(mContext), null, true)

    // isLong covers both long orientations. It decides the popup width, which extra buttons show
    // and whether rotation is reported to loadingCallback.
    var isLong = false
    if (adapter is LongStitchingVerticalAdapter || adapter is LongStitchingHorizontalAdapter) {
        isLong = true
    }

    // Popup width in dp. A lines adapter shows only two buttons on later rows, and only one on row
    // 0 because delete is hidden there. Long adapters show the extra crop and flip buttons, so
    // they need the widest popup.
    val withText = when {
        // Widths are in dp and converted with dpToPx. The popup is 80dp tall and placed at pressX
        // minus 40dp and pressY, so its left edge sits 40dp left of the touch point.
        adapter is LinesStitchingAdapter -> {
            if (position == 0) 80f else 160f
        }
        isLong -> {
            340f
        }
        else -> 200f
    }

    // Dismissing the popup resets fromClick. The next tap on the item then selects it again
    // instead of reopening the popup.
    PopupManager.getInstance()
        .createPopup(binding.root, withText.dpToPx(), 80f.dpToPx())
        .setOnDismissListener {
            toolGatherModel.stitchingTool.fromClick = false
        }
        .showAtLocation(anchor, 0, data.pressX - 40f.dpToPx(), data.pressY)

    binding.apply {
        when {
            // Lines adapters show replace and, past row 0, delete. Rotate and both mirror buttons
            // are hidden, and textSecond keeps its layout visibility.
            adapter is LinesStitchingAdapter -> {
                this.textThird.visibility = if (position == 0) View.GONE else View.VISIBLE//第一张不能删除
                this.textFifth.visibility = View.GONE
                this.textFirst.visibility = View.VISIBLE
                this.textSixth.visibility = View.GONE
                this.textFourth.visibility = View.GONE
            }
            // Long adapters add crop and both mirror buttons to what the layout already shows, and
            // other adapters keep the layout's defaults.
            isLong -> {

                this.textFourth.visibility = View.VISIBLE
                this.textSixth.visibility = View.VISIBLE
                this.textSecond.visibility = View.VISIBLE
            }
        }

        // Rotation adds up without limit, for example 90, 180, 270, 360, 450. Anything that reads
        // it must apply % 360, as saveTemporaryPath does.
        this.textFifth.setOnClickListener {
            //旋转90度
            modify()
            data.rotateDegrees = data.rotateDegrees + 90
            // hasLoaded is cleared and rotateOrMirrorPic is reset to false, while the mirror
            // buttons below set it to true.
            data.hasLoaded = false
            data.rotateOrMirrorPic = false
            // Long adapters do not report rotations to loadingCallback. Only the other adapters
            // receive onRotate.
            if (isLong.not()) {
                loadingCallback?.onRotate(data.rotateDegrees.toFloat())
            }

            // This bounds check keeps the refresh from hitting a row that was removed while the
            // popup was open.
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position)
            }
        }
        this.textThird.setOnClickListener {//删除拼图图片
            PopupManager.getInstance().dismiss()
            // Selection is cleared before the removal. Otherwise selectedPos could point at a
            // shifted or missing index.
            toolGatherModel.stitchingTool.selectedPos = -1 //确保没选中
            loadingCallback?.onSelectionCleared()
            // modify runs before the removal, so it still sees the item in dataList.
            modify()

            // Only dataList is changed here. The notify below assumes that adapter.data refers to
            // the same list, so the two stay in step.
            toolGatherModel.stitchingTool.dataList.removeAt(position)
            // position is the value captured when the popup opened, and rows after it shift up by
            // one.
            adapter.notifyItemRemoved(position)
        }

        this.textFirst.setOnClickListener {//更换图片
            PopupManager.getInstance().dismiss()
            PickerConfig.setSingleMode(false)
            PicSelectActivity.start(mContext)
            // The listener is a single global slot, set after the picker starts. It clears itself
            // on the first result, so one picker session calls it at most once.
            PickerConfig.mSelectFinishedListener = object :
                PickerConfig.OnSelectFinishedListener {
                override fun onSelectFinished(photoItem: ArrayList<PhotoItem>) {
                    PickerConfig.mSelectFinishedListener = null
                    // An empty result, such as a cancelled picker, leaves the item unchanged.
                    if (photoItem.size > 0) {
                        loadingCallback?.onSelectionCleared()
                        modify()
                        // Only the first picked photo is used, and its size is initialised before
                        // the new model wraps it.
                        photoItem[0].initPhotoSize()
                        // Of the old item's state, only bottomLinePercent is copied onto the
                        // replacement, and time is set fresh.
                        val newData = StitchingPhotoModel(photoItem[0])
                        // The replacement keeps the old item's bottomLinePercent, so the layout
                        // position does not jump.
                        newData.bottomLinePercent = toolGatherModel.stitchingTool.dataList[position].bottomLinePercent
                        newData.time = System.currentTimeMillis()
                        newData.photoItem.apply { isSelected = false } //默认设置未选择状态
                        toolGatherModel.stitchingTool.dataList[position] = newData
                        // replaceAll matches by equals. If adapter.data no longer holds data, only
                        // dataList changes.
                        Collections.replaceAll(adapter.data, data, newData)
                        if (adapter.data.size > position) {
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
        this.textSecond.setOnClickListener {//裁剪
            PopupManager.getInstance().dismiss()

            // The entry is taken from dataList at position, not from data.
            val currentItemData = toolGatherModel.stitchingTool.dataList[position]
            // The crop works on the rotated and mirrored image, so that image is written to a
            // temporary file first. The save runs asynchronously, so the crop screen may open
            // before temporaryPath is set.
            saveTemporaryPath(mContext, currentItemData) //先保存旋转和镜像后的图片,裁剪基于该图片

            // 裁剪页保存后以新路径回调，替换该项图片
            CutListenerHolder.setListener(StitchingCutListener(currentItemData, loadingCallback, modify, toolGatherModel, position, adapter, currentItemData)) //剪裁图片,返回数据后才执行这里
        }
        this.textSixth.setOnClickListener {//垂直翻转
            // Long mode changes mirror flags only on the dataList entry, and rotateOrMirrorPic is
            // set on data. This assumes both refer to the same item.
            data.rotateOrMirrorPic = true //选择镜像翻转
            modify()
            // Each tap toggles the flag, so two taps return mirrorY to its earlier value.
            toolGatherModel.stitchingTool.dataList[position].mirrorY =
                !toolGatherModel.stitchingTool.dataList[position].mirrorY

            // The callback receives only the flip kind; the new flag value is on the dataList
            // entry.
            loadingCallback?.onOperate(OperateEnum.OPERATE_VERTICAL)
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position)
            }
        }
        // This follows the same flow as the vertical flip but toggles mirrorX instead.
        this.textFourth.setOnClickListener {//水平翻转
            data.rotateOrMirrorPic = true //选择镜像翻转
            modify()
            toolGatherModel.stitchingTool.dataList[position].mirrorX =
                !toolGatherModel.stitchingTool.dataList[position].mirrorX

            loadingCallback?.onOperate(OperateEnum.OPERATE_HORIZONTAL)
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position)
            }
        }
    }


}

/**
 * This bakes rotation and mirroring into a new file. The flags are reset only if the save
 * succeeds, so a failed save keeps the pending transforms. The result is applied on the UI thread.
 */
fun saveTemporaryPath(context: Context, da: StitchingPhotoModel) {
    // The accumulated angle is reduced here: 450 becomes 90 and 360 becomes 0.
    ImageRotatorWithSave(context).rotateMirrorAndSave(
        da.photoItem,
        rotateDegrees = da.rotateDegrees % 360,
        mirrorX = da.mirrorX,
        mirrorY = da.mirrorY
    ) { success, path ->
        context.runOnUiThread {
            // After success, the file at temporaryPath already holds the rotation and mirroring,
            // so the flags go back to neutral and rotateOrMirrorPic is set.
            if (success) {
                da.mirrorY = false
                da.mirrorX = false
                da.rotateDegrees = 0
                da.temporaryPath = path
                da.rotateOrMirrorPic = true
            }
            // This callback runs on the UI thread for success and failure alike, with the path the
            // save reported.
            SaveTemporaryPathCallback(success, context, path, da).invoke(context)
        }
    }
}


//方格拼图等使用的图片操作弹框
internal fun showStitchingPop2(
    mContext: Context,
    toolGatherModel: ToolGatherModel,
    data: StitchingPhotoModel,
    position: Int,
    anchor: View,
    adapter: BaseQuickAdapter<*, *>,
    modify: () -> Unit = {
    },
    loadingCallback: LoadingCallback?,
) {

    // These are the same two guards as in showStitchingPop: the item must be selected and the call
    // must come from a click.
    with(data) {
        if (!photoItem.isSelected) {//未选中状态,此时也不允许操作
            return
        }
    }
    if (!toolGatherModel.stitchingTool.fromClick) {
        return //第一次点击选中,不弹出此扩展框
    }

    val binding = PopviewStitchingSectionBinding.inflate(LayoutInflater.from(mContext), null, true)

    // Only GridStitchingAdapter sets isNineGrid, which shows the two mirror buttons.
    var isNineGrid = false
    // A grid adapter needs the wider popup so that the two mirror buttons fit.
    val withText = when {
        adapter is GridStitchingAdapter -> {
            isNineGrid = true
            340f//为了显示镜像翻转
        }
        else -> 200f
    }

    PopupManager.getInstance()
        .createPopup(binding.root, withText.dpToPx(), 80f.dpToPx())
        .setOnDismissListener {
            toolGatherModel.stitchingTool.fromClick = false
        }
        .showAtLocation(anchor, 0, data.pressX - 40f.dpToPx(), data.pressY)

    binding.apply {
        // Other adapters keep the layout's default button visibility, and nothing here hides
        // rotate or delete.
        if (isNineGrid) {
            this.textFourth.visibility = View.VISIBLE
            this.textSixth.visibility = View.VISIBLE
        }
        this.textThird.setOnClickListener {//删除拼图图片
            PopupManager.getInstance().dismiss()
            // Delete follows the same order as in showStitchingPop: clear selectedPos, call
            // onSelectionCleared and modify, then remove and notify.
            toolGatherModel.stitchingTool.selectedPos = -1 //确保没选中
            loadingCallback?.onSelectionCleared()
            modify()

            toolGatherModel.stitchingTool.dataList.removeAt(position)
            adapter.notifyItemRemoved(position)
        }

        this.textFirst.setOnClickListener {
            // Replace goes through replaceStitchingPhoto, which also dismisses the popup.
            replaceStitchingPhoto(mContext, position, loadingCallback, adapter, modify, data, toolGatherModel)
        }
        // When exactly one axis is mirrored, the visible rotation direction is reversed, so -90 is
        // used to keep the rotation clockwise on screen. rotateDegrees holds only this step, while
        // the running history goes into operateList.
        this.textFifth.setOnClickListener {//旋转90度,镜像状态不一致时反向旋转
            modify()
            data.hasLoaded = false
            // For example, mirrorX true with mirrorY false gives -90, while both false or both
            // true gives 90.
            val degree = if (data.mirrorY == data.mirrorX) 90f else -90f
            data.rotateDegrees = degree.toInt()
            // Each rotate appends one step, so two taps without mirroring add two entries of 90.
            data.operateList.add(OperateBean(OperateEnum.OPERATE_ROTATE, degree))
            loadingCallback?.onRotate(data.rotateDegrees.toFloat())
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position, GridStitchingAdapter.PAYLOAD_OPERATE_ROTATE)
            }
        }
        this.textSixth.setOnClickListener {//垂直翻转
            modify()
            data.mirrorY = !data.mirrorY
            // The step is stored as -1 when mirrored and 1 when not, so replaying operateList
            // reproduces the current state.
            data.operateList.add(OperateBean(OperateEnum.OPERATE_VERTICAL, if (data.mirrorY) -1f else 1f))
            // loadingCallback is told the flip kind, and the resulting flag is on data.
            loadingCallback?.onOperate(OperateEnum.OPERATE_VERTICAL)

            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position, GridStitchingAdapter.PAYLOAD_PIC_REPLACE)
            }

            // lastOperate is set after the notify, so it is not visible yet when that bind runs.
            data.lastOperate = OperateEnum.OPERATE_VERTICAL
        }
        this.textFourth.setOnClickListener {//水平翻转
            modify()
            // This follows the same flow as the vertical flip but toggles mirrorX and stores -1 or
            // 1 for it.
            data.mirrorX = !data.mirrorX
            data.operateList.add(OperateBean(OperateEnum.OPERATE_HORIZONTAL, if (data.mirrorX) -1f else 1f))
            loadingCallback?.onOperate(OperateEnum.OPERATE_HORIZONTAL)
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position, GridStitchingAdapter.PAYLOAD_PIC_MIRROR)
            }
            data.lastOperate = OperateEnum.OPERATE_HORIZONTAL
        }
    }

}

/**
 * This is the same replace flow as in showStitchingPop. It dismisses any open popup first, because
 * it can also be called without one.
 */
fun replaceStitchingPhoto(mContext: Context,
                          position: Int,
                          loadingCallback: LoadingCallback?,
                          adapter: BaseQuickAdapter<*, *>,
                          modify: () -> Unit = {},
                          data: StitchingPhotoModel,
                          toolGatherModel: ToolGatherModel) {

    PopupManager.getInstance().dismiss()
    PickerConfig.setSingleMode(false)
    PicSelectActivity.start(mContext)
    PickerConfig.mSelectFinishedListener = object :
        PickerConfig.OnSelectFinishedListener {
        override fun onSelectFinished(photoItem: ArrayList<PhotoItem>) {
            PickerConfig.mSelectFinishedListener = null
            if (photoItem.size > 0) {
                loadingCallback?.onSelectionCleared()
                // onSelectionCleared and modify run before dataList changes, so modify sees the
                // old item.
                modify()
                photoItem[0].initPhotoSize()
                val newData = StitchingPhotoModel(photoItem[0])

                // bottomLinePercent is read from dataList at position when the result arrives, not
                // when the picker opened.
                newData.bottomLinePercent = toolGatherModel.stitchingTool.dataList[position].bottomLinePercent
                newData.time = System.currentTimeMillis()
                newData.photoItem.isSelected = false //默认设置未选择状态即可
                // dataList changes by index and adapter.data by equality with data, each on its
                // own.
                toolGatherModel.stitchingTool.dataList[position] = newData


                Collections.replaceAll(adapter.data, data, newData)
                // The size check guards against a list that shrank while the picker was open.
                if (adapter.data.size > position) {
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }
}


//重置图片的旋转和缩放状态
fun resetImageView(view: ImageView?) {
    // A null view is ignored.
    if (view != null) {
        // Rotation is cleared on all three axes for any ImageView, while zoom is reset only for
        // SwZoomDragImageView.
        view.rotation = 0f
        view.rotationX = 0f
        view.rotationY = 0f
        if (view is SwZoomDragImageView) {
            view.resetZoom()
        }
    }
}
