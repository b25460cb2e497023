/*
 * Binds each stitching photo into a list row: it loads the image rotated and scaled through Glide
 * when it is not yet loaded, attaches the stitching popup, applies frame margins, padding and
 * corner radius, and turns taps into selection. The touch state in downX, downY and moved lives on
 * the adapter, so every row shares one gesture at a time. A tap that stays within touch slop
 * selects the pressed item, stores its screen press point, sets selectedPos and fromClick on the
 * stitching tool, then rebinds every row. A bind carrying PAYLOAD_FRAME_ONLY only reapplies the
 * frame style and skips image loading and listener setup.
 */
package com.solraren.imgmeta.ui.stitching.longs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.ui.app_fun.stitching.bindStitchingPhoto
import com.solraren.imgmeta.util.LoadingCallback
import com.solraren.imgmeta.util.image.showStitchingPop
import com.solraren.imgmeta.util.image.resetImageView
import com.solraren.frame.base.BaseUnRefreshAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.BitmapScaleUtils.getZoomRatio
import com.bumptech.glide.Glide
import com.solraren.imgmeta.databinding.ItemStitchingLongHorizontalBinding
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlin.math.abs

/**
 * Rows come from stitchingTool.dataList; modify is handed to the popup, and refresh is called when
 * an already loaded image view still has no size after layout.
 */
class LongStitchingHorizontalAdapter(
    context: Context,
    val toolGatherModel: ToolGatherModel,
    private val rootV: View,
    private val modify: () -> Unit = {},
    val refresh: () -> Unit = {}
) : BaseUnRefreshAdapter<StitchingPhotoModel, ItemStitchingLongHorizontalBinding>(
    toolGatherModel.stitchingTool.dataList,
    R.layout.item_stitching_long_horizontal
) {

    // Distance in pixels a pointer may drift from ACTION_DOWN and still count as a tap.
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var moved = false

    override fun onBind(
        holder: MyViewHolder<ItemStitchingLongHorizontalBinding>,
        position: Int,
        data: StitchingPhotoModel
    ) {
        val binding = holder.binding

        // Rotation is part of the key, so a Glide result decoded for older degrees no longer
        // matches the tag and is dropped, for example "a.jpg#90" against "a.jpg#180".
        val key = data.photoItem.path + "#" + data.rotateDegrees
        binding.ivPic.tag = key
        // A recycled row must not show the previous item's bitmap while the new one loads.
        binding.ivPic.setImageDrawable(null)

        if (!data.hasLoaded) {
            loadRotatedImage(
                path = data.photoItem.path,
                degrees = data.rotateDegrees,
                view = binding.ivPic,
                tag = key
            )
        } else {
            // Posting waits for the layout pass, so width and height are measured values when they
            // are checked.
            binding.ivPic.post {
                checkSizeAndRefresh(binding, this)
            }
        }

        showStitchingPop(
            getContext(),
            toolGatherModel,
            data,
            position,
            rootV,
            this,
            modify,
            object : LoadingCallback {
                override fun onRotate(angle: Float) {
                    binding.ivPic.rotation = angle
                }

                // The item is read again from dataList by the position captured at bind time, not
                // from data.
                override fun onOperate(operateVertical: OperateEnum) {
                    bindStitchingPhoto(
                        toolGatherModel.stitchingTool.dataList[position] as StitchingPhotoModel,
                        binding.ivPic
                    )
                }

                override fun onFinish() {
                    resetImageView(binding.ivPic)
                }
            }
        )

        applyFrameStyle(
            position = holder.absoluteAdapterPosition,
            toolGatherModel = toolGatherModel,
            view = binding.ivPic,
            root = binding.clPicRoot
        )

        CornerRadiusUtil.setRadius(binding.ivPic, toolGatherModel.stitchingTool.gridCornerSize)
        bindStitchingPhoto(data, binding.ivPic)
        data.imageView2 = binding.ivPic

        // Only the selected item shows the frame overlay.
        binding.includeFrame.root.visibility =
            if (data.photoItem.isSelected) View.VISIBLE else View.GONE

        // Tapping an unselected item clears the current selection
        binding.btnSelect.setOnClickListener {
            // Only the first selected item found is cleared, and nothing is rebound if no item is
            // selected; clicking an already selected item does nothing.
            if (!data.photoItem.isSelected) {
                getData().firstOrNull { it.photoItem.isSelected }?.let {
                    it.photoItem.isSelected = false
                    notifyDataSetChanged()
                }
            }
        }

        // A tap (no movement beyond touch slop) selects the item at the pressed screen point
        binding.clPicRoot.setOnTouchListener { _, event ->
            when (event.action) {

                // Consuming DOWN is what lets this listener receive the later MOVE and UP events.
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                    moved = false
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(event.x - downX)
                    val dy = abs(event.y - downY)
                    // Once the pointer passes slop on either axis, moved stays true until the next
                    // DOWN or CANCEL, so the following UP selects nothing. Moves are never
                    // consumed.
                    if (dx > touchSlop || dy > touchSlop) {
                        moved = true
                        false
                    } else false
                }

                MotionEvent.ACTION_UP -> {
                    if (!moved) {
                        val pos = holder.bindingAdapterPosition
                        // The holder may be pending or removed, and then there is no item to
                        // select.
                        if (pos == RecyclerView.NO_POSITION) return@setOnTouchListener true

                        val x = event.x
                        val y = event.y

                        val location = IntArray(2)
                        binding.clPicRoot.getLocationOnScreen(location)

                        // Event coordinates are relative to clPicRoot, so its on-screen origin is
                        // added; x=40 with the root at (100, 600) gives a screen x of 140.
                        val touchXInScreen = x + location[0]
                        val touchYInScreen = y + location[1]

                        updateSelection(touchXInScreen, touchYInScreen, data, pos)
                    }
                    true
                }

                MotionEvent.ACTION_CANCEL -> {
                    moved = false
                    true
                }

                else -> false
            }
        }
    }

    override fun onBindViewHolder(
        holder: MyViewHolder<ItemStitchingLongHorizontalBinding>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // A frame-only change restyles the row in place without touching image, popup or
        // listeners.
        if (payloads.contains(LongStitchingActivity.PAYLOAD_FRAME_ONLY)) {
            val pos = holder.bindingAdapterPosition
            if (pos == RecyclerView.NO_POSITION) return

            val binding = holder.binding
            applyFrameStyle(
                position = pos,
                toolGatherModel = toolGatherModel,
                view = binding.ivPic,
                root = binding.clPicRoot
            )
            return
        }

        // Any other payload goes through the base adapter's normal bind.
        super.onBindViewHolder(holder, position, payloads)
    }

    private fun updateSelection(
        screenX: Float,
        screenY: Float,
        clickData: StitchingPhotoModel,
        position: Int
    ) {
        // Every item equal to clickData by == becomes selected and takes the press point; all
        // others lose selection and have their press point reset to 0.
        getData().forEach {
            it.photoItem.isSelected = (it == clickData)

            if (it.photoItem.isSelected) {
                it.pressX = screenX.toInt()
                it.pressY = screenY.toInt()

                toolGatherModel.stitchingTool.selectedPos = position
                toolGatherModel.stitchingTool.fromClick = true
            } else {
                it.pressX = 0
                it.pressY = 0
            }
        }

        // A full rebind is needed so the previously selected row hides its frame overlay.
        notifyDataSetChanged()
    }

    private fun loadRotatedImage(
        path: String?,
        degrees: Int,
        view: AppCompatImageView?,
        tag: String?
    ) {
        Glide.with(getContext())
            .asBitmap()
            .load(path)
            .into(object : SimpleTarget<Bitmap>() {

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Skip results for a view that has since been rebound to another item
                    if (view?.tag != tag) return

                    val matrix = Matrix().apply {
                        // The modulo keeps the angle within one turn, for example 450 becomes 90;
                        // scaling is applied after rotation.
                        postRotate(degrees % 360f)
                        val s = getZoomRatio(resource)
                        postScale(s, s)
                    }

                    // Passing the matrix makes a new bitmap sized to the rotated and scaled
                    // bounds; filtering smooths the scaling.
                    val finalBitmap = Bitmap.createBitmap(
                        resource,
                        0,
                        0,
                        resource.width,
                        resource.height,
                        matrix,
                        true
                    )

                    view?.setImageBitmap(finalBitmap)
                }
            })
    }

    // Lays out frame spacing on the rows so that, side by side, they look like one framed strip,
    // following the orientation in isVer.
    private fun applyFrameStyle(
        position: Int,
        toolGatherModel: ToolGatherModel,
        view: View,
        root: ViewGroup
    ) {
        root.setBackgroundColor(toolGatherModel.stitchingTool.frameColor)

        // Inner frame is a margin before every item except the first
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With framePXIn=8, item 0 gets no margin and every later item gets 8 on its leading
            // edge, top when vertical and left when horizontal.
            val inMargin = if (toolGatherModel.stitchingTool.framePXIn > 0 && position > 0)
                toolGatherModel.stitchingTool.framePXIn else 0

            if (toolGatherModel.stitchingTool.isVer) {
                setMargins(0, inMargin, 0, 0)
            } else {
                setMargins(inMargin, 0, 0, 0)
            }

            view.layoutParams = this
        }

        // Outer frame pads all sides, the leading edge only on the first item and the trailing edge only on the last
        val outMargin = toolGatherModel.stitchingTool.framePXOut

        var top = 0
        var bottom = 0

        if (outMargin > 0) {
            // With a single item, position 0 matches the first branch, so only the leading edge is
            // padded and the trailing edge stays 0.
            when (position) {
                0 -> top = outMargin
                toolGatherModel.stitchingTool.dataList.size - 1 -> bottom = outMargin
            }
        }

        // Horizontal rows map leading and trailing to left and right and pad top and bottom fully;
        // with outMargin 12, the last of three rows gets (0, 12, 12, 12).
        if (!toolGatherModel.stitchingTool.isVer) {
            val left = top
            val right = bottom
            root.setPadding(left, outMargin, right, outMargin)
        } else {
            val top2 = top
            val bottom2 = bottom
            root.setPadding(outMargin, top2, outMargin, bottom2)
        }
    }

    companion object {

        private fun checkSizeAndRefresh(
            binding: ItemStitchingLongHorizontalBinding,
            adapter: LongStitchingHorizontalAdapter
        ) {
            // A zero width or height after layout means the view is not sized yet, so the owner is
            // asked to refresh.
            if (binding.ivPic.height <= 0 || binding.ivPic.width <= 0) {
                adapter.refresh.invoke()
            }
        }
    }
}
