/*
 * Binds each grid stitching cell: it loads the photo into a zoomable image view once, shows the
 * frame only around the selected cell, and wires that cell's operation popup. A tap marks its
 * model as selected, stores the press point on it, writes the position to the shared stitching
 * tool and redraws the list. Partial updates with payload strings change the existing view's
 * rotation without a full rebind. Each model's hasLoaded flag stops repeat loads, and an operation
 * from the popup clears it.
 */
package com.solraren.imgmeta.ui.stitching.grid

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solraren.component.BayesLog
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imagetool.widght.SwZoomDragImageView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.util.LoadingCallback
import com.solraren.imgmeta.util.image.resetViewRotation
import com.solraren.imgmeta.util.image.showStitchingPop2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 宫格拼图 Adapter
 */
class GridStitchingAdapter(
    val toolGatherModel: ToolGatherModel,
    val rootV: View,
    layoutResId: Int,
    val modify: () -> Unit = {},
) : BaseQuickAdapter<StitchingPhotoModel, BaseViewHolder>(layoutResId) {

    // Payload elements are compared by equality with these strings, so callers must pass these
    // exact constants for the partial update to apply.
    companion object {
        const val PAYLOAD_OPERATE_ROTATE = "PAYLOAD_OPERATE_ROTATE"
        const val PAYLOAD_PIC_REPLACE = "payload_pic_replace"
        const val PAYLOAD_PIC_MIRROR = "payload_pic_mirror"
    }

    private fun selectPhoto(
        pressX: Float,
        pressY: Float,
        currentModel: StitchingPhotoModel,
        position: Int
    ) {
        // Selection is recomputed for every item by equality with currentModel, so any earlier
        // selection is cleared and unselected items get their press point reset to zero.
        data.forEach {
            it.photoItem.isSelected = it == currentModel
            if (it.photoItem.isSelected) {
                it.pressX = pressX.toInt()
                it.pressY = pressY.toInt()

                // 说明是点击的时候
                toolGatherModel.stitchingTool.selectedPos = position
                toolGatherModel.stitchingTool.fromClick = true
            } else {
                it.pressX = 0
                it.pressY = 0
            }
        }

        // A full refresh is needed because both the old and the new selected cell change their
        // frame visibility.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: StitchingPhotoModel) {
        BayesLog.debug("djkfbsdjb", "convert:")
        val ivContext: SwZoomDragImageView = holder.getView(R.id.szdivCtx)
        val clFrame: ConstraintLayout = holder.getView(R.id.clFrame)

        bindImage(item, ivContext)

        // Keeps the bound view on the model, so each rebind replaces the reference with the view
        // it is currently shown in.
        item.imageView = ivContext

        // 操作
        bindOperate(item, holder.absoluteAdapterPosition, ivContext)

        // The position is read when the tap happens, not at bind time, so it still holds after
        // items move.
        ivContext.setClickCallBack { x: Float, y: Float ->
            selectPhoto(x, y, item, holder.absoluteAdapterPosition)
        }

        clFrame.visibility = if (item.photoItem.isSelected) View.VISIBLE else View.GONE
    }

    override fun convert(
        holder: BaseViewHolder,
        item: StitchingPhotoModel,
        payloads: List<Any>
    ) {
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                val iv: SwZoomDragImageView = holder.getView(R.id.szdivCtx)

                if (it == PAYLOAD_OPERATE_ROTATE) {
                    // rotationBy adds to the current rotation, so repeated payloads build up; two
                    // 90-degree payloads give 180. A zero duration applies the change at once.
                    iv.animate().rotationBy(item.rotateDegrees.toFloat()).setDuration(0).start()
                } else if (it == PAYLOAD_PIC_REPLACE) {
                    // Sets rotationX from mirrorY, so 180 degrees while it is true and 0
                    // otherwise.
                    iv.rotationX = if (item.mirrorY) 180f else 0f
                } else if (it == PAYLOAD_PIC_MIRROR) {
                    iv.rotationY = if (item.mirrorX) 180f else 0f
                }
            }
        } else {
            super.convert(holder, item, payloads)
        }
    }

    private fun loadBitmap(view: SwZoomDragImageView, model: StitchingPhotoModel) {
        // The flag is set only inside the Glide callback, so a bind that comes before the bitmap
        // arrives starts another load.
        if (model.hasLoaded) {
            return
        }

        Glide.with(context).asBitmap().load(model.photoItem.path)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    val matrix = Matrix()
                    // The same factor scales both axes, and createBitmap with filtering on returns
                    // the scaled copy that is shown.
                    val zoomRatio = BitmapScaleUtils.getZoomRatio(resource, 0.5f)
                    matrix.postScale(zoomRatio, zoomRatio)
                    val bitmapScale = Bitmap.createBitmap(
                        resource,
                        0,
                        0,
                        resource.width,
                        resource.height,
                        matrix,
                        true
                    )

                    view.setImageBitmap(bitmapScale)
                    model.hasLoaded = true
                }
            })
    }

    private fun bindImage(model: StitchingPhotoModel, view: SwZoomDragImageView) {
        loadBitmap(view, model)
    }

    private fun bindOperate(
        model: StitchingPhotoModel,
        position: Int,
        view: SwZoomDragImageView
    ) {
        showStitchingPop2(
            context,
            toolGatherModel,
            model,
            position,
            rootV,
            this,
            modify,
            object : LoadingCallback {

                override fun onRotate(degrees: Float) {
                    model.lastOperate = OperateEnum.OPERATE_ROTATE
                }

                // Clearing hasLoaded lets the next full bind load the image again after the
                // operation.
                override fun onOperate(operateVertical: OperateEnum) {
                    model.lastOperate = operateVertical
                    model.hasLoaded = false
                }

                // Reset acts on the view itself and leaves the model's rotation and mirror fields
                // unchanged.
                override fun onReset() {
                    view.resetViewRotation()
                }
            })
    }
}
