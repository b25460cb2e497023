/*
 * Shows the photo at toolGatherModel.currentShowPos in the editing surface for the current tool: a
 * plain image, text or image watermark overlays, text stickers, a rotate view or a crop view.
 * onBind branches on toolType, and every branch except the plain-image one skips positions other
 * than currentShowPos. A photo is loaded with Glide unless the target view is already laid out and
 * its civIbmImg tag holds the item's path; overlays are then attached or transforms applied. Tool
 * state and overlay views live in ToolGatherModel and outlast each bind, so views are re-parented,
 * not rebuilt. Nested Glide targets and listeners call back into the adapter, and several steps
 * wait through post or postDelayed for views to get a measured size.
 */
package com.solraren.imgmeta.ui.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.advance.utils.AdvanceUtil
import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.sdk.utils.MyTimer
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.applyOrientation
import com.solraren.imagetool.widght.CropImageView
import com.solraren.imagetool.widght.ImageViewTouch
import com.solraren.imagetool.widght.ImageViewTouchBase
import com.solraren.imagetool.widght.ImageWaterView
import com.solraren.imagetool.widght.RotateImageView
import com.solraren.imagetool.widght.TextStickerView
import com.solraren.imagetool.widght.TextWaterView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.databinding.ItemBaseMutiBinding
import com.solraren.imgmeta.model.CutSingleMaskInf
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.ui.cut.findCutTool
import com.solraren.imgmeta.ui.rotate.isQuarterTurnAt
import com.solraren.imgmeta.ui.rotate.selectRotateTool
import com.solraren.imgmeta.ui.tools.ToolSubFunType
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

/**
 * Items come from toolGatherModel.photoList. loadFinish is called only on the text-watermark path,
 * right after that watermark view is handed to addViewToRoot.
 */
class BaseMultiAdapter(
    private val toolGatherModel: ToolGatherModel,
    private val loadFinish: () -> Unit,
) :
    BaseRvAdapter<PhotoItem, ItemBaseMutiBinding>(
        toolGatherModel.photoList,
        R.layout.item_base_muti
    ) {

    /**
     * The helpers here take the binding or the adapter as arguments, so deferred callbacks hold
     * only what they are given.
     */
    companion object {

        /**
         * Sizes the overlay to coverView's width and height at the moment it runs, centred in
         * flIbmRoot. The overlay is detached from any earlier parent first, because Android's
         * addView throws when the child already has a parent.
         */
        private fun addOverlayView(coverView: View, iView: View, binding: ItemBaseMutiBinding) {
            val w = coverView.width
            val h = coverView.height
            val params = FrameLayout.LayoutParams(w, h)
            params.gravity = Gravity.CENTER
            if (iView.parent != null) {
                (iView.parent as ViewGroup).removeView(iView)
            }
            binding.flIbmRoot.addView(iView, params)
        }

        private fun invalidateView(iView: View) {
            iView.invalidate()
        }

        /**
         * Runs from a post after the first layout pass. If the view still has no width, nothing
         * happens and no further attempt is made.
         */
        private fun scaleRotateWhenLaidOut(rot: RotateImageView, adapter: BaseMultiAdapter, data: PhotoItem, i: Int) {
            if(rot.width>0){
                adapter.fitRotateScale(rot,data,i)
            }
        }

        /**
         * Fits the crop frame to the main image's bitmap rect by ratio, pixel size or shape. If
         * the model for the selected mode is null, or the mode is none of these three, the crop
         * view is left unchanged.
         */
        private fun applyCutMode(tool: CutSingleMaskInf, crop: CropImageView, ivMain: ImageViewTouch) {
            when (tool.selectMode) {
                ToolSubFunType.CUT_TYPE_NORMAL_RATIO -> {
                    tool.currentCutModeModel?.let {
                        crop.cropByRatio(ivMain.getBitmapRect(), it.ratio, it.isFree)
                    }
                }
                ToolSubFunType.CUT_TYPE_NORMAL_SIZE -> {
                    tool.currentCutSizeModel?.let {
                        crop.cropBySize(ivMain.getBitmapRect(), it.widthPx, it.heightPx)
                    }
                }
                ToolSubFunType.CUT_TYPE_NORMAL_SHAPE -> {
                    tool.currentShapeModel?.let {
                        crop.cropByShape(ivMain.getBitmapRect(), it.coverRes)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Glide target for the rotate tool. It scales the decoded bitmap, gives it to the rotate view
     * with a showPXW by showPXH rect, sizes the view to match and then applies the tool's rotation
     * and flips.
     */
    private class RotateBitmapTarget(
        private val binding: ItemBaseMutiBinding,
        private val item: PhotoItem,
        private val adapter: BaseMultiAdapter,
        private val position: Int,
    ) : SimpleTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                val matrix = android.graphics.Matrix()
                val scale = BitmapScaleUtils.getZoomRatio(resource)
                matrix.postScale(scale, scale)
                // A zero-sized bitmap is not copied, but refresh, resizing and the rotation
                // transform below still run.
                if (resource.width > 0 && resource.height > 0) {
                    // The filtered matrix copy is the scaled bitmap; for example a 4000x3000
                    // resource with a zoom ratio of 0.5 becomes 2000x1500.
                    val bitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, true)
                    binding.rivIbmImg.setBitmapAndRect(
                        bitmap,
                        RectF(0f, 0f, item.showPXW.toFloat(), item.showPXH.toFloat())
                    )
                }
                binding.rivIbmImg.refresh()
                val layoutParams = binding.rivIbmImg.layoutParams
                layoutParams.width = item.showPXW
                layoutParams.height = item.showPXH
                // Assigning layoutParams again requests a new layout, so the size change takes
                // effect.
                binding.rivIbmImg.layoutParams = layoutParams
                adapter.updateRotateView(binding.rivIbmImg, item, position)
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastUtil.show(ResourceUtil.getString(R.string.err_image_load_exception))
            }
        }
    }

    /**
     * Glide target for the cut tool. It shows the scaled bitmap in the main touch view, records
     * sizes on the crop view and then starts the cut-mode update.
     */
    private class CropBitmapTarget(
        private val binding: ItemBaseMutiBinding,
        private val adapter: BaseMultiAdapter,
        private val inf: CutSingleMaskInf,
    ) : SimpleTarget<Bitmap>() {

        /**
         * Stores the scaled size and the unscaled resource size on the crop view. MOriRatio is the
         * scaled width over the displayed rect width, e.g. a 2000 px bitmap shown 1000 px wide
         * gives 2. It is skipped when the rect is null or its width is 0.
         */
        private fun applyCropBitmapSize(binding: ItemBaseMutiBinding, oriWidth: Float, oriHeight: Float, resource: Bitmap) {
            binding.civIbmImg.setMOriWidth(oriWidth)
            binding.civIbmImg.setMOriHeight(oriHeight)
            binding.civIbmImg.setOriWidth(resource.width)
            binding.civIbmImg.setOriHeight(resource.height)
            binding.ivtIbmMain.getBitmapRect()?.width()?.let {
                if (it > 0f) {
                    binding.civIbmImg.setMOriRatio(oriWidth / it)
                }
            }
        }

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                val matrix = android.graphics.Matrix()
                val scale = BitmapScaleUtils.getZoomRatio(resource)
                matrix.postScale(scale, scale)
                if (resource.width > 0 && resource.height > 0) {
                    val bitmap = Bitmap.createBitmap(resource, 0, 0, resource.width, resource.height, matrix, true)
                    val touch = binding.ivtIbmMain
                    touch.setImageBitmap(bitmap)
                    // Fit-to-screen with scaling turned off keeps the main image fixed under the
                    // crop frame.
                    touch.displayType = ImageViewTouchBase.DisplayType.FIT_TO_SCREEN
                    touch.visibility = View.VISIBLE
                    touch.setScaleEnabled(false)
                    val oriWidth = bitmap.width.toFloat()
                    val oriHeight = bitmap.height.toFloat()
                    // Posted so it runs after the new bitmap has been laid out and getBitmapRect
                    // reflects the fitted display.
                    binding.civIbmImg.post {
                        applyCropBitmapSize(binding, oriWidth, oriHeight, resource)
                    }
                }
                // These steps run even for an empty bitmap; startCutUpdate keeps polling until a
                // bitmap rect exists.
                binding.civIbmImg.setMainView(binding.ivtIbmMain)
                adapter.startCutUpdate(binding.civIbmImg, binding.ivtIbmMain, inf)
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastUtil.show(ResourceUtil.getString(R.string.err_image_load_exception))
            }
        }
    }

    /**
     * Writes the crop rect chosen by the user back into tool state. For position 0, every cut tool
     * first gets its own RectF copy, then the position's own tool gets the original instance and
     * the free ratio. For other positions, only that position's tool is updated.
     */
    private class PercentListener(
        private val position: Int,
        private val adapter: BaseMultiAdapter,
    ) : CropImageView.OnPercentChangeListener {
        override fun onPercentChanged(rect: RectF?, freeRatio: Float) {
            // A null rect changes nothing, not even the free ratio.
            rect ?: return
            if (position == 0) {
                for (i in 0 until adapter.toolGatherModel.cutTools.size) {
                    adapter.toolGatherModel.cutTools[i].nowPercentInf =
                        RectF(rect.left, rect.top, rect.right, rect.bottom)
                }
            }
            val tool = findCutTool(adapter.toolGatherModel, position)
            tool.freeRatio = freeRatio
            tool.nowPercentInf = rect
        }
    }

    /**
     * Both callbacks return false, so Glide still puts the drawable into the target. onLoaded runs
     * only on success; after a failed load the overlay callback never runs.
     */
    private class ImageLoadListener(
        private val onLoaded: () -> Unit,
    ) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean,
        ) = false

        override fun onResourceReady(
            resource: Drawable?,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean,
        ): Boolean {
            onLoaded()
            return false
        }
    }

    /**
     * Each tool type decides its own view set. The overlay types share showBaseItem and pass the
     * overlay step as the callback run once the photo is shown.
     */
    override fun onBind(
        holder: MyViewHolder<ItemBaseMutiBinding>,
        position: Int,
        data: PhotoItem
    ) {
        when (toolGatherModel.toolType) {
            ToolsType.TYPE_WATERMARK_IMAGE -> {
                // Grid-line visibility is set before the position check in showBaseItem, so it
                // applies to every bound holder, not only the shown one.
                holder.binding.gridLines.visibility =
                    if (toolGatherModel.waterMarkTool.isShowGridLines) View.VISIBLE else View.GONE
                showBaseItem(holder.binding, position, data) { addImageWatermark(holder.binding) }
            }

            ToolsType.TYPE_WATERMARK -> {
                showBaseItem(holder.binding, position, data) { addTextWatermark(holder.binding, loadFinish) }
            }

            ToolsType.TYPE_TEXT -> {
                holder.binding.gridLines.visibility =
                    if (toolGatherModel.textTool.isShowGridLines) View.VISIBLE else View.GONE
                showBaseItem(holder.binding, position, data) { addTextStickers(holder.binding) }
            }

            ToolsType.TYPE_ROTATE -> addRotateImage(holder.binding, position, data)
            ToolsType.TYPE_CUT -> addCutImage(holder.binding, position, data)

            else -> {
                holder.binding.ivIbmCtx.visibility = View.VISIBLE
                Glide.with(context).load(data.path)
                    .into(holder.binding.ivIbmCtx)
            }
        }

        BayesLog.debug("bayes_log","")
    }


    /**
     * The rotate view is only prepared for the shown position; other holders are left as they are.
     */
    private fun addRotateImage(binding: ItemBaseMutiBinding, position: Int, item: PhotoItem) {
        if (toolGatherModel.currentShowPos != position) {
            BayesLog.debug("bayes_log", "addRotateImg , not showing position")
            return
        }
        binding.rivIbmImg.visibility = View.VISIBLE
        val srcRect = RectF(
            0f,
            0f,
            item.showPXW.toFloat(),
            item.showPXH.toFloat()
        )
        binding.rivIbmImg.setShowRect(srcRect)
        // A view with a width that already shows this item's image only gets the transform
        // reapplied, and the bitmap is not loaded again.
        if(binding.rivIbmImg.width>0 && binding.rivIbmImg.getTag(R.id.civIbmImg) == item.path){
            updateRotateView(binding.rivIbmImg, item, position)
        }else{
            // The path is tagged before the load starts, so a later bind can skip reloading once
            // the view has a width.
            binding.rivIbmImg.setTag(R.id.civIbmImg, item.path)
            Glide.with(context)
                .asBitmap()
                .load(item.path)
                .into(RotateBitmapTarget(binding, item, this, position))
        }

    }

    /**
     * A new sticker is made only when none is current and needNewText is set; it becomes the
     * current sticker and joins the list. Every sticker in the list is then attached, and all but
     * the current one lose their help box. addViewToRoot leaves stickers that are already children
     * untouched.
     */
    private fun addTextStickers(binding: ItemBaseMutiBinding) {
        val tool = toolGatherModel.textTool
        if (tool.currentStickerView == null && tool.needNewText) {
            tool.currentStickerView = TextStickerView(context).apply {
                setEnableBottomLine(false)
                setEnableItalic(false)
                setEnableCenterLine(false)
                setEnableBold(false)
                setEnableStroke(false)
                setTextArrangementModeOnly(tool.localArrangeMode)
                setStickerText(tool.currentText)
                setActionListener(tool.textActionListener)
            }.also { tool.textStickerViewLists.add(it) }
        }
        for (view in tool.textStickerViewLists) {
            if (view != tool.currentStickerView) {
                view.setShowHelpBox(false)
            }
            addViewToRoot(binding,view)
        }
    }

    /**
     * Does nothing in image mode. The TextWaterView is created once with the default text and kept
     * on the tool, so later binds reuse the same view and its text.
     */
    private fun addTextWatermark(binding: ItemBaseMutiBinding,onLoaded: () -> Unit) {
        val tool = toolGatherModel.waterMarkTool
        if (tool.isImageMode) return

        if (tool.txtWaterView == null) {
            tool.txtWaterView = TextWaterView(context)
            val default = context.getString(R.string.water_txt_default)
            tool.txtWaterView?.setText(default)
        }
        if (tool.txtWaterView == null) {
            return
        }
        addViewToRoot(binding, tool.txtWaterView ?: return)
        // Runs right after addViewToRoot, even when the actual add is deferred because the
        // reference view is not yet measured.
        onLoaded()
    }

    /**
     * view defaults to ivIbmCtx. onLoaded is called at once when the photo is already shown, or
     * through ImageLoadListener after a successful load.
     */
    private fun showBaseItem(
        binding: ItemBaseMutiBinding,
        position: Int,
        item: PhotoItem,
        view: ImageView? = null,
        onLoaded: () -> Unit,
    ) {
        BayesLog.debug("bayes_log", "baseShowItem , view = $this")
        if (toolGatherModel.currentShowPos != position) {
            BayesLog.debug("bayes_log", "baseShowItem , not showing position")
            return
        }
        val target = view ?: binding.ivIbmCtx
        target.visibility = View.VISIBLE
        // An already laid-out target showing this item's photo is reused without reloading, and
        // the callback runs at once.
        if (target.width > 0 && target.getTag(R.id.civIbmImg) == item.path) {
            onLoaded()
        } else {
            target.setTag(R.id.civIbmImg, item.path)
            Glide.with(context)
                .load(item.path)
                .listener(ImageLoadListener(onLoaded))
                .into(target)
        }
    }

    /**
     * The scale stays 1 unless the photo is turned a quarter turn; then it fits the swapped size
     * into the layout. Example: a 1080x1920 layout (ratio 0.5625) and a 1000x500 image give
     * 500/1000 = 0.5, below the ratio, so the scale is 1920/1000 = 1.92. A 500x1000 image gives 2,
     * so the scale is 1080/1000 = 1.08.
     */
    private fun fitRotateScale(view: RotateImageView, item: PhotoItem, i: Int) {
        var scale = 1f
        try {
            val viewW = toolGatherModel.maxLayoutWidth
            val viewH = toolGatherModel.maxLayoutHeight
            val oriW = item.showPXW
            val oriH = item.showPXH
            val viewWHRatio = viewW.toFloat() / viewH.toFloat()
            val viewWHAfterEX = oriH.toFloat() / oriW.toFloat()
            if(isQuarterTurnAt(toolGatherModel,i)){
                scale = if (viewWHAfterEX < viewWHRatio) {
                    viewH.toFloat() / oriW.toFloat()
                } else {
                    viewW.toFloat() / oriH.toFloat()
                }
            }
            BayesLog.debug("bayes_log","getTurnFixScale scale = $scale  " +
                ",rot.height. = ${view.height} , rot.width = ${view.width} ,  viewWHAfterEX = $viewWHAfterEX")
        } catch (e: Exception) {
            BayesLog.error("bayes_log", e.message)
        }
        view.scaleX = scale
        view.scaleY = scale
    }

    /**
     * Mask mode is set at once. Each call starts its own polling timer.
     */
    private fun startCutUpdate(view: CropImageView, touch: ImageViewTouch, inf: CutSingleMaskInf) {
        view.setMaskMode(inf.isShapeCut)
        // Poll until the main image has a bitmap rect, then apply the cut mode on the main thread
        MyTimer(10) { timer ->
            val rect = touch.getBitmapRect()
            BayesLog.debug("bayes_log", "MyTimer running")
            if (rect != null) {
                // Cancelling on the first non-null rect means the cut mode is applied once per
                // call.
                timer.cancel()
                // MyTimer calls back on the main looper, so the crop view is touched on the main
                // thread.
                AdvanceUtil.switchMainThread { applyCutMode(inf, view, touch) }
            }
        }.start()
    }

    /**
     * Applies the selected rotate tool's state. preciseDegrees is cut to an Int (12.7 becomes 12),
     * a horizontal flip is 180 degrees about Y, a vertical flip is 180 degrees about X, and
     * clockDegrees sets the view rotation. The fit scale is applied now if the view is laid out,
     * otherwise after the next layout pass.
     */
    private fun updateRotateView(view: RotateImageView, item: PhotoItem, i: Int) {
        val tool = selectRotateTool(toolGatherModel, i)
        view.setRotateDegree(tool.preciseDegrees.toInt())
        view.rotationY = if (tool.isTurnH) 180f else 0f
        view.rotationX = if (tool.isTurnV) 180f else 0f
        view.rotation = tool.clockDegrees
        if(view.width > 0){
            fitRotateScale(view,item,i)
        }else{
            view.post {
                scaleRotateWhenLaidOut(view,this,item,i)
            }
        }
    }

    /**
     * The percent listener, the stored crop rect and a positive free ratio are reapplied on every
     * bind, before any image load, so the crop frame follows the tool state.
     */
    private fun addCutImage(binding: ItemBaseMutiBinding, position: Int, item: PhotoItem) {
        if (toolGatherModel.currentShowPos != position) {
            BayesLog.debug("bayes_log", "addCutImg , not showing position")
            return
        }
        binding.civIbmImg.visibility = View.VISIBLE
        val inf = findCutTool(toolGatherModel, position)
        binding.civIbmImg.setPercentListener(PercentListener(position, this))
        binding.civIbmImg.setPercentInf(inf.nowPercentInf)
        // A freeRatio of 0 or less is not passed on, so the crop view keeps its own value.
        if (inf.freeRatio > 0f) {
            binding.civIbmImg.setFreeRatio(inf.freeRatio)
        }
        // A recycled crop view may still hold another position's photo: only its own is kept
        if (binding.civIbmImg.width > 0 && binding.civIbmImg.getTag(R.id.civIbmImg) == item.path) {
            startCutUpdate(binding.civIbmImg, binding.ivtIbmMain, inf)
        } else {
            binding.civIbmImg.setTag(R.id.civIbmImg, item.path)
            Glide.with(context)
                .asBitmap()
                .load(item.path)
                .into(CropBitmapTarget(binding, this, inf))
        }
    }

    /**
     * Only for image mode. It decodes the chosen watermark file, corrects its orientation, shrinks
     * it to fit the shown image, then configures and attaches the shared ImageWaterView. If
     * decoding fails, a toast is shown and the whole method returns, so no view is attached.
     */
    private fun addImageWatermark(binding: ItemBaseMutiBinding) {
        val tool = toolGatherModel.waterMarkTool
        if (!tool.isImageMode) return

        val ivW = binding.ivIbmCtx.width
        val ivH = binding.ivIbmCtx.height

        tool.imgWaterPhoto?.also { imgPath ->
            val bitmap = BitmapFactory.decodeFile(imgPath.path).applyOrientation(imgPath.orientation)
                ?: run {
                    ToastUtil.show(ResourceUtil.getString(R.string.water_img_err1))
                    return
                }
            val bmpW = bitmap.width
            val bmpH = bitmap.height
            val maxWideSize: Float = 95f
            // The longest edge is capped at 95% of the shorter side of ivIbmCtx; for example
            // 1000x800 gives 760. An unmeasured view gives 0, so the size guard below skips
            // building the bitmap.
            val maxP = (Math.min(ivW, ivH) * maxWideSize / 100.0f).toInt()
            val dstW: Int
            val dstH: Int
            // A landscape bitmap is capped by width, a square or portrait one by height, keeping
            // the aspect ratio. For example 2000x1000 with a cap of 760 becomes 760x380; bitmaps
            // already under the cap keep their size.
            if (bmpW > bmpH) {
                if (bmpW >= maxP) {
                    dstW = maxP
                    dstH = (dstW * (bmpH / bmpW.toFloat())).toInt()
                } else {
                    dstW = bmpW
                    dstH = bmpH
                }
            } else {
                if (bmpH >= maxP) {
                    dstH = maxP
                    dstW = (dstH * (bmpW / bmpH.toFloat())).toInt()
                } else {
                    dstW = bmpW
                    dstH = bmpH
                }
            }
            // Bitmap.createBitmap throws on a zero width or height, so such sizes skip building
            // the watermark.
            if (dstW > 0 && dstH > 0 && bmpW > 0 && bmpH > 0) {
                val newBitmap = Bitmap.createBitmap(dstW, dstH, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(newBitmap)
                canvas.save()
                canvas.drawBitmap(
                    bitmap, Rect(0, 0, bmpW, bmpH),
                    Rect(0, 0, dstW, dstH), null
                )
                canvas.restore()
                // The existing view is reused when there is one. Its size ratio is the shorter
                // view side over the longer bitmap side, e.g. 800/2000 = 0.4, or 1 while the view
                // is unmeasured.
                tool.imgWaterView = (tool.imgWaterView ?: ImageWaterView(context)).also {
                    it.setImageBitmap(newBitmap)
                    val viewWH = Math.min(ivW.toFloat(), ivH.toFloat())
                    val oriWH = Math.max(bmpW.toFloat(), bmpH.toFloat())
                    it.setSizeRatio(if (viewWH > 0) viewWH / oriWH else 1f)
                }
            }
        }

        // With no watermark photo chosen, an earlier view is still updated with the current
        // rotation, density, size, fill and transparency and attached again.
        val imgWaterView = tool.imgWaterView ?: return
        imgWaterView.apply {
            setMRotateAngle(toolGatherModel.waterMarkTool.waterRotate)
            setContentDensity(toolGatherModel.waterMarkTool.waterDensity)
            setImgSize(toolGatherModel.waterMarkTool.waterSize)
            setActionListener(tool.imgActionListener)
            setFillMode(toolGatherModel.waterMarkTool.isFill)
            setTransparentOnly(toolGatherModel.waterMarkTool.waterTrans)
        }
        addViewToRoot(binding, imgWaterView)
    }


    /**
     * Overlays are sized to flIbmRoot for the text tool and to ivIbmCtx otherwise, and centred in
     * flIbmRoot.
     */
    private fun addViewToRoot(binding: ItemBaseMutiBinding, view: View) {
        val contextView = if (toolGatherModel.toolType == ToolsType.TYPE_TEXT) {
            binding.flIbmRoot
        } else {
            binding.ivIbmCtx
        }
        val ivW = contextView.width
        val ivH = contextView.height
        // A view that is already a child is neither re-added nor invalidated.
        if (binding.flIbmRoot.indexOfChild(view) == -1) {
            // Not measured yet: add the overlay once the reference view has been laid out
            if (ivW <= 0) {
                // The delayed add reads the reference size at that moment, with no further retry.
                contextView.postDelayed({
                    addOverlayView(contextView, view, binding)
                }, 100)
            } else {
                val params = FrameLayout.LayoutParams(ivW, ivH)
                BayesLog.debug("bayes_log", "ivW = $ivW ,ivH = $ivH")
                params.gravity = Gravity.CENTER
                if (view.parent != null) {
                    (view.parent as ViewGroup).removeView(view)
                }
                binding.flIbmRoot.addView(view, params)
            }
            // The 110 ms delay falls after the 100 ms deferred add, so the overlay redraws once it
            // is in place.
            view.postDelayed({
                invalidateView(view)
            }, 110)
        }
    }
}
