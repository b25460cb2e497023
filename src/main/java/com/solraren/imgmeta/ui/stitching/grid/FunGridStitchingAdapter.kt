/*
 * Binds the grid collage's photo list to cells of zoomable, draggable image views. A full bind
 * loads each photo once, scaled down, and keeps the cell view on the item so the grid saver can
 * later read its matrix and size. It also wires the operation popup and shows or hides the
 * selection frame, and a tap makes that item the only selected one. Partial binds with a payload
 * only turn or flip the existing view, while operations other than rotation clear hasLoaded so the
 * next full bind reloads.
 */
package com.solraren.imgmeta.ui.stitching.grid

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.solraren.imagetool.widght.SwZoomDragImageView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.util.LoadingCallback
import com.solraren.imgmeta.util.image.showStitchingPop2
import com.solraren.imgmeta.util.image.resetImageView
import com.solraren.frame.util.BitmapScaleUtils.getZoomRatio
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * rootV and modify are passed unchanged to showStitchingPop2 for every bound item.
 */
class GridStitchingAdapter(val toolGatherModel: ToolGatherModel,
                           val rootV: View,
                           layoutId: Int,
                           val modify: () -> Unit = {}) :
    BaseQuickAdapter<StitchingPhotoModel, BaseViewHolder>(layoutId) {

    companion object {
        // payload 旋转
        const val PAYLOAD_OPERATE_ROTATE = "PAYLOAD_OPERATE_ROTATE"

        const val PAYLOAD_PIC_REPLACE = "payload_pic_replace"

        // payload 镜像
        const val PAYLOAD_PIC_MIRROR = "payload_pic_mirror"
    }

    // The tap point is truncated with toInt, so a tap at 12.9 stores 12.
    fun selectPhoto(x: Float, y: Float, photoFile: StitchingPhotoModel, pos: Int) {
        // Exactly one item stays selected: the one equal to photoFile keeps its press point, and
        // every other item's press point is zeroed.
        data.forEach {
            it.photoItem.isSelected = it == photoFile
            if (it.photoItem.isSelected) {
                it.pressX = x.toInt()
                it.pressY = y.toInt()
                // selectedPos and fromClick are only written when an item matches, so an unknown
                // photoFile clears the selection but leaves them as they were.
                toolGatherModel.stitchingTool.selectedPos = pos
                toolGatherModel.stitchingTool.fromClick = true
            } else {
                it.pressX = 0
                it.pressY = 0
            }
        }
        // A full refresh is needed because every item's selection frame may change, not just the
        // tapped one.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: StitchingPhotoModel) {
        val photoImg: SwZoomDragImageView = holder.getView(R.id.szdivCtx)
        val select: ConstraintLayout = holder.getView(R.id.clFrame)

        // 设置圆角角度
        photoImg.setCornerRadiusPercent(toolGatherModel.stitchingTool.gridCornerSize)
        bindImage(item, photoImg)
        // The grid saver reads this view's image matrix and size to redraw the cell as it looks on
        // screen.
        item.imageView = photoImg
        // The position is read at bind time here, while the click callback below reads it at the
        // moment of the tap.
        setupOperate(item, holder.absoluteAdapterPosition, photoImg)

        // 点击选中图片
        photoImg.setClickCallBack { x, y ->
            selectPhoto(x, y, item, holder.absoluteAdapterPosition)
        }

        // 选中样式
        select.visibility = if (item.photoItem.isSelected) View.VISIBLE else View.GONE
    }

    override fun convert(holder: BaseViewHolder, item: StitchingPhotoModel, payloads: List<Any>) {
        // Each payload changes only its own view property and leaves the bitmap and the selection
        // frame as they are.
        if (payloads.isNotEmpty()) {
            payloads.forEach {
                val photoImg: SwZoomDragImageView = holder.getView(R.id.szdivCtx)
                when (it) {
                    // rotationBy adds item.rotateDegrees to the current rotation rather than
                    // setting it, so sending this payload twice turns the view twice.
                    PAYLOAD_OPERATE_ROTATE -> photoImg.animate().rotationBy(item.rotateDegrees.toFloat()).setDuration(0).start()
                    // This payload maps mirrorY to rotationX, so a vertical flip turns the view
                    // about its horizontal axis.
                    PAYLOAD_PIC_REPLACE -> photoImg.rotationX = if (item.mirrorY) 180f else 0f
                    // Mirroring sets an absolute angle from mirrorX, so sending this payload again
                    // changes nothing, unlike rotation.
                    PAYLOAD_PIC_MIRROR -> photoImg.rotationY = if (item.mirrorX) 180f else 0f
                }
            }
        } else {
            // With no payloads the call falls through to the full bind, which reloads the image
            // and resets the selection frame.
            super.convert(holder, item, payloads)
        }
    }

    fun loadImage(img: SwZoomDragImageView, item: StitchingPhotoModel) {
        // hasLoaded keeps rebinding from reloading and rescaling the bitmap; onOperate clears it
        // so the next bind loads the file again.
        if (item.hasLoaded) {
            return
        }
        // The load is asynchronous and hasLoaded is set only when it finishes, so a bind before
        // then starts another load.
        Glide.with(context).asBitmap().load(item.photoItem.path).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val matrix = Matrix()
                // The decoded bitmap is scaled by getFactor(0.5f) before display, and the same
                // factor is applied to width and height so the aspect ratio holds.
                val scale = getZoomRatio(resource, 0.5f)
                matrix.postScale(scale, scale)
                // Filtering is on for the downscale, and the scaled copy, not the Glide resource,
                // is what the view shows.
                val optBitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, true)
                img.setImageBitmap(optBitmap)
                item.hasLoaded = true
            }
        })
    }

    fun bindImage(item: StitchingPhotoModel, img: SwZoomDragImageView) {
        loadImage(img, item)
    }

    /**
     * 拖拽缩放旋转 操作图片
     */
    fun setupOperate(item: StitchingPhotoModel, pos: Int, img: SwZoomDragImageView) {
        // The popup receives this adapter and modify. The callbacks only record the item's last
        // operation, clear hasLoaded or reset this cell's view.
        showStitchingPop2(context, toolGatherModel, item, pos, rootV, this, modify, object : LoadingCallback {
            override fun onRotate(angle: Float) {
                // Rotation leaves hasLoaded set, so turning alone never reloads the bitmap.
                item.lastOperate = OperateEnum.OPERATE_ROTATE
            }

            // Any operation other than rotation forces a reload on the next bind.
            override fun onOperate(operateVertical: OperateEnum) {
                item.lastOperate = operateVertical
                item.hasLoaded = false
            }

            override fun onReset() {
                // Resets the view that was bound when this popup was wired, not whichever view the
                // item holds later.
                resetImageView(img)
            }
        })
    }
}
