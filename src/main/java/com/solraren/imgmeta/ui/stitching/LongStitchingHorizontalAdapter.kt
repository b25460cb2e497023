/*
 * Binds each StitchingPhotoModel in the stitching tool's shared data list to a row. The first
 * time, the row loads and rotates the bitmap through Glide; otherwise it checks after layout
 * whether the view has a size. Each bind also wires the shared operate handling and applies the
 * frame colour, margins and padding from the stitching tool. Selection is kept on the items'
 * photoItem flags and on the tool's selectedPos, and each selection change ends in
 * notifyDataSetChanged so every row rebinds with the new state.
 */
package com.solraren.imgmeta.ui.stitching

import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.solraren.frame.base.BaseUnRefreshAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imagetool.widght.SwZoomDragImageView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ItemStitchingLongHorizontalBinding
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.util.OperateListener
import com.solraren.imgmeta.util.bindOperate
import com.solraren.imgmeta.util.resetOperate
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 水平长拼图适配器。
 */
class LongStitchingHorizontalAdapter(
    val toolGatherModel: ToolGatherModel,
    private val rootView: View,
    private val modifyAction: () -> Unit = { },
    val refreshAction: () -> Unit = { },
) : BaseUnRefreshAdapter<StitchingPhotoModel, ItemStitchingLongHorizontalBinding>(
    toolGatherModel.stitchingTool.dataList,
    R.layout.item_stitching_long_horizontal,
) {
    override fun onBind(
        holder: MyViewHolder<ItemStitchingLongHorizontalBinding>,
        position: Int,
        data: StitchingPhotoModel,
    ) {
        val binding = holder.binding
        if (!data.hasLoaded) {
            // Items not yet loaded fetch their image asynchronously, and RotateBitmapTarget bakes
            // the stored rotation into the decoded bitmap.
            loadImage(data.photoItem.path, data.rotateDegrees, binding.d)
        } else {
            // post defers the size check until after the view has been laid out, when its width
            // and height are known.
            binding.d.post { refreshIfLayoutEmpty(binding, this) }
        }
        bindOperate(
            getContext(), toolGatherModel, data, position, rootView, this, modifyAction,
            object : OperateListener {
                override fun onRotate(degrees: Float) {
                    // This sets the view's rotation property and leaves the bitmap itself
                    // unrotated.
                    binding.d.rotation = degrees
                }

                override fun onOperate(operateVertical: OperateEnum) {
                    // This applies to the item bound to this view, the data argument.
                    updateStitchingImage(data, binding.d)
                }

                override fun onReset() = resetOperate(binding.d)
            },
        )
        // The current absolute position decides the frame, so only the first and last items
        // receive the outer frame padding along the stitch axis.
        applyFrameStyle(holder.absoluteAdapterPosition, toolGatherModel, binding.d, binding.a)
        updateStitchingImage(data, binding.d)
        // This is reassigned on every bind, so the item always points at the view most recently
        // bound to it.
        data.imageView = binding.d
        binding.c.b.visibility = if (data.photoItem.isSelected) View.VISIBLE else View.GONE
        // Tapping b on an unselected item clears the first selected item found, rebinds all rows
        // and stops; tapping while this item is selected does nothing.
        binding.b.setOnClickListener {
            if (!data.photoItem.isSelected) {
                getData().forEach {
                    if (it.photoItem.isSelected) {
                        it.photoItem.isSelected = false
                        notifyDataSetChanged()
                        return@setOnClickListener
                    }
                }
            }
        }
        binding.d.setAnimView(binding.b)
        binding.d.setClickCallBack { x, y ->
            getData().forEach {
                // Only the tapped item stays selected and keeps the press point, truncated to Int;
                // every other item's press point resets to 0.
                it.photoItem.isSelected = it == data
                if (it.photoItem.isSelected) {
                    it.pressX = x.toInt()
                    it.pressY = y.toInt()
                    // selectedPos and fromClick record on the shared tool which row was chosen and
                    // that a tap chose it.
                    toolGatherModel.stitchingTool.selectedPos = holder.absoluteAdapterPosition
                    toolGatherModel.stitchingTool.fromClick = true
                } else {
                    it.pressX = 0
                    it.pressY = 0
                }
            }
            notifyDataSetChanged()
        }
    }

    private fun applyFrameStyle(
        position: Int,
        toolGatherModel: ToolGatherModel,
        ivView: View,
        clRoot: ViewGroup,
    ) {
        clRoot.setBackgroundColor(toolGatherModel.stitchingTool.frameColor)
        val m = ivView.layoutParams as ConstraintLayout.LayoutParams
        // The inner frame is a leading margin on every item except the first, so gaps fall only
        // between images; with framePXIn 10, position 0 gets 0 and position 2 gets 10.
        val frameMarginPX = if (position > 0 && toolGatherModel.stitchingTool.framePXIn > 0) {
            toolGatherModel.stitchingTool.framePXIn
        } else {
            0
        }
        val framePxOut = toolGatherModel.stitchingTool.framePXOut
        var leftMarginPX = 0
        var topMarginPX = 0
        val rightMarginPX = 0
        var bottomMarginPX = 0
        // Vertical stitching places the gap above the image, and horizontal stitching places it to
        // the left.
        if (toolGatherModel.stitchingTool.isVer) {
            topMarginPX = frameMarginPX
        } else {
            leftMarginPX = frameMarginPX
        }
        m.setMargins(leftMarginPX, topMarginPX, rightMarginPX, bottomMarginPX)
        ivView.layoutParams = m
        // These variables are reused below as start and end padding along the stitch axis.
        topMarginPX = 0
        bottomMarginPX = 0
        // 外边框只加在首尾两张图片的外侧
        if (framePxOut > 0) {
            if (position == 0) {
                topMarginPX = framePxOut
            } else if (position == toolGatherModel.stitchingTool.dataList.size - 1) {
                bottomMarginPX = framePxOut
            }
        }
        if (toolGatherModel.stitchingTool.isVer) {
            clRoot.setPadding(framePxOut, topMarginPX, framePxOut, bottomMarginPX)
        } else {
            // In horizontal mode, start and end become left and right padding, and framePxOut goes
            // to top and bottom.
            clRoot.setPadding(topMarginPX, framePxOut, bottomMarginPX, framePxOut)
        }
    }

    private fun loadImage(
        path: String,
        rotateDegrees: Int,
        ivView: SwZoomDragImageView?,
    ) {
        // Int % Float yields a Float, so a stored 450 rotates by 90.0.
        Glide.with(getContext()).asBitmap().load(path).into(
            RotateBitmapTarget(
                rotateDegrees % 360F,
                ivView,
            ),
        )
    }

    private fun refreshIfLayoutEmpty(binding: ItemStitchingLongHorizontalBinding, adapter: LongStitchingHorizontalAdapter) {
        // A zero-sized view after layout triggers the owner-supplied refreshAction.
        if (binding.d.height <= 0 || binding.d.width <= 0) {
            adapter.refreshAction()
        }
    }

    /**
     * 旋转图片
     */
    private class RotateBitmapTarget(
        private val rotateDegrees: Float,
        private val view: SwZoomDragImageView?,
    ) : SimpleTarget<Bitmap>() {
        /**
         * One matrix rotates and then scales, and createBitmap applies it with filtering; the
         * result is shown only if a view was given.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val matrix = Matrix()
            matrix.postRotate(rotateDegrees)
            // The ratio comes from BitmapScaleUtils and is applied equally to both axes.
            val size = BitmapScaleUtils.getZoomRatio(resource)
            matrix.postScale(size, size)
            val resultBitmap = Bitmap.createBitmap(
                resource, 0, 0, resource.width, resource.height, matrix,
                true,
            )
            this.view?.setImageBitmap(resultBitmap)
        }
    }
}
