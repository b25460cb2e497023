/*
 * Shows each photo of the stitching tool's data list as one row of a long stitched image. Each
 * bitmap is loaded through Glide, rotated by the photo's degrees and scaled by a zoom ratio. The
 * gap and outer border around each row come from the tool's frame settings. A tap, told apart from
 * a drag by the touch slop, marks that photo selected and stores the tap's screen point. It also
 * sets selectedPos and fromClick on the tool, then rebinds every row so only that row shows its
 * frame. A frame-only payload reapplies the border without reloading the image.
 */
package com.solraren.imgmeta.ui.stitching.longs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.ui.app_fun.stitching.bindStitchingPhoto
import com.solraren.imgmeta.util.LoadingCallback
import com.solraren.imgmeta.util.image.resetImageView
import com.solraren.imgmeta.util.image.showStitchingPop
import com.solraren.frame.base.BaseUnRefreshAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.BitmapScaleUtils.getZoomRatio
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.solraren.imgmeta.databinding.ItemStitchingLongVerticalBinding
import kotlin.math.abs

class LongStitchingVerticalAdapter(
    context: Context,
    val toolGatherModel: ToolGatherModel,
    private val rootV: View,
    private val modify: () -> Unit = {},
    val refresh: () -> Unit = {},
) :
    BaseUnRefreshAdapter<StitchingPhotoModel, ItemStitchingLongVerticalBinding>(toolGatherModel.stitchingTool.dataList, R.layout.item_stitching_long_vertical) {

    // 记录 ACTION_DOWN 坐标，用于判断本次触摸是否发生了拖动
    private var pressDownX = 0f
    // These fields are shared by every row's touch listener, so they only ever describe the latest
    // gesture.
    private var pressDownY = 0f
    private var isDragging = false
    // This is the distance in pixels a finger may travel before the gesture counts as a drag.
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * 选中指定项，并记录按下位置的屏幕坐标
     */
    private fun selectItemAt(x: Float, y: Float, data: StitchingPhotoModel, pos: Int) {
        // Every other item is deselected and has its press point reset to 0; if data is not in the
        // list, nothing stays selected.
        getData().forEach {
            it.photoItem.isSelected = it == data
            if (it.photoItem.isSelected) {
                it.pressX = x.toInt()
                it.pressY = y.toInt()
                toolGatherModel.stitchingTool.selectedPos = pos
                toolGatherModel.stitchingTool.fromClick = true // 标记本次选中来自点击
            } else {
                it.pressX = 0
                it.pressY = 0
            }
        }
        // A full rebind is needed because the previously selected row must also hide its frame.
        notifyDataSetChanged()
    }

    fun loadBitmapWithRotate(path: String?, rotation: Float, view: AppCompatImageView?, tag: String?) {
        Glide.with(getContext()).asBitmap().load(path).into(object : SimpleTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // 视图已被复用给其他图片时不再设置
                if (view?.tag != tag) {
                    return
                }
                val matrix = Matrix()
                matrix.postRotate(rotation)
                val bitmapScale = getZoomRatio(resource)
                matrix.postScale(bitmapScale, bitmapScale)
                // The result follows the rotation, e.g. a 400x300 bitmap at 90 degrees becomes
                // 300x400 before scaling.
                val rotatedBitmap = Bitmap.createBitmap(
                    resource, 0, 0, resource.width, resource.height, matrix, true
                )
                view?.setImageBitmap(rotatedBitmap)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged", "ClickableViewAccessibility")
    override fun onBind(holder: MyViewHolder<ItemStitchingLongVerticalBinding>, position: Int, data: StitchingPhotoModel) {
        val binding = holder.binding

        // Folds the rotation into one turn, e.g. 450 gives 90; Kotlin's % keeps the sign, so -90
        // stays -90.
        val rotationF = (data.rotateDegrees % 360).toFloat()
        val tag = "${data?.photoItem?.path}#${data?.rotateDegrees}"
        binding.ivPic.tag = tag
        // Clears the image a recycled view still shows from its previous item.
        binding.ivPic.setImageDrawable(null)

        if (!data.hasLoaded) {
            loadBitmapWithRotate(data.photoItem.path, rotationF, binding.ivPic, tag)
        } else {
            // A photo already loaded is not reloaded here. After layout, a view still of zero size
            // triggers the refresh callback.
            binding.ivPic.post {
                if (binding.ivPic.height <= 0 || binding.ivPic.width <= 0) {
                    refresh()
                }
            }
        }

        loadPhoto(data, position, binding.ivPic)

        // 控制 photoItem 选中边框的显示
        binding.includeFrame.root.apply {
            visibility = if (data.photoItem.isSelected) View.VISIBLE else View.GONE
        }

        // 长拼边距设置
        setFrame(holder.absoluteAdapterPosition, toolGatherModel, binding.ivPic, binding.clPicRoot)

        // 设置边角弧度
        CornerRadiusUtil.setRadius(binding.ivPic, toolGatherModel.stitchingTool.gridCornerSize)

        bindStitchingPhoto(data, binding.ivPic)

        // This is reassigned on each bind, so it refers to the view that last showed this photo.
        data.imageView2 = binding.ivPic

        binding.clPicRoot.setOnTouchListener { view, event ->
            when (event.action) {
                // Returning true here keeps the following MOVE and UP events coming to this
                // listener.
                MotionEvent.ACTION_DOWN -> {
                    pressDownX = event.x
                    pressDownY = event.y
                    isDragging = false
                    true
                }

                MotionEvent.ACTION_UP -> {
                    // Once a move passed the slop, isDragging stays true until the next DOWN or
                    // CANCEL, so the lift does not select.
                    if (!isDragging) {
                        val pos = holder.bindingAdapterPosition
                        if (pos == -1) return@setOnTouchListener true
                        val relX = event.x
                        val relY = event.y

                        val locationOnScreen = IntArray(2)
                        view.getLocationOnScreen(locationOnScreen)

                        // Turns view-local coordinates into screen coordinates, e.g. a row at (0,
                        // 500) tapped at (40, 30) gives (40, 530).
                        selectItemAt(locationOnScreen[0] + relX, locationOnScreen[1] + relY, data, pos)
                    }
                    true
                }

                MotionEvent.ACTION_CANCEL -> {
                    isDragging = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    // Either axis alone past the slop is enough to count the gesture as a drag.
                    if (abs(event.x - pressDownX) > touchSlop || abs(
                            event.y - pressDownY
                        ) > touchSlop
                    ) {
                        isDragging = true
                    }
                    false
                }

                else -> false
            }
        }

        binding.btnSelect.setOnClickListener {
            // 点击未选中的图片时，取消第一个已选中图片的选中状态
            if (!data.photoItem.isSelected) {
                // Only the first selected item found is cleared.
                getData().firstOrNull { it.photoItem.isSelected }?.let {
                    it.photoItem.isSelected = false
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * 仅边框变化时的局部刷新，不重新加载图片
     */
    override fun onBindViewHolder(holder: MyViewHolder<ItemStitchingLongVerticalBinding>, position: Int, payloads: MutableList<Any>) {
        if (payloads.contains(LongStitchingActivity.PAYLOAD_FRAME_ONLY)) {
            val pos = holder.bindingAdapterPosition
            // The holder may no longer have a position, for example after its item was removed.
            if (pos == -1) return
            val binding = holder.binding
            setFrame(pos, toolGatherModel, binding.ivPic, binding.clPicRoot)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun loadPhoto(data: StitchingPhotoModel, position: Int, view: AppCompatImageView?) {
        // The callback only resets the view on onReset; scale and operate events do nothing here.
        showStitchingPop(getContext(), toolGatherModel, data, position, rootV, this, modify,
            object : LoadingCallback {
                override fun onScaleChanged(newScale: Float) {}
                override fun onReset() {
                    resetImageView(view)
                }

                override fun onOperate(operateVertical: OperateEnum) {
                }
            })
    }

    /**
     * 设置边框颜色、图片间距（内边框）以及首尾外边框
     */
    private fun setFrame(position: Int, model: ToolGatherModel, view: View, group: ViewGroup) {
        // The background shows through the margins and paddings set below, and that visible strip
        // forms the border.
        group.setBackgroundColor(model.stitchingTool.frameColor)
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        var framePXIn = model.stitchingTool.framePXIn
        val framePXOut = model.stitchingTool.framePXOut
        var startPadding = 0
        // 第一张图片前不留内边框
        if (framePXIn <= 0 || position <= 0) {
            framePXIn = 0
        }
        // The inner gap goes above each row when vertical, or to its left otherwise.
        val ver = model.stitchingTool.isVer
        if (ver) {
            params.setMargins(0, framePXIn, 0, 0)
        } else {
            params.setMargins(framePXIn, 0, 0, 0)
        }
        view.layoutParams = params
        var endPadding = 0
        // Outer border: side padding applies on every row, start padding only on the first and end
        // padding only on the last. With a single photo, the first branch wins, so no end padding
        // is added.
        if (framePXOut > 0) {
            if (position == 0) {
                startPadding = framePXOut
            } else if (position == model.stitchingTool.dataList.size - 1) {
                endPadding = framePXOut
            }
        }
        // Vertical with framePXOut 10 and three rows gives paddings (10,10,10,0), (10,0,10,0) and
        // (10,0,10,10).
        if (ver) {
            group.setPadding(framePXOut, startPadding, framePXOut, endPadding)
        } else {
            group.setPadding(startPadding, framePXOut, endPadding, framePXOut)
        }
    }
}
