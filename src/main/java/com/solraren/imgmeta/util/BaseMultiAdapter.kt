/*
 * Binds each photo in the tool gallery to a list item whose layout depends on the active tool type
 * in the shared ToolGatherModel: watermark, text sticker, rotate, crop or a plain image. Most tool
 * branches act only on the item at currentShowPos. They first make sure the base image has a size,
 * either at once or after an asynchronous Glide load, and then add overlays or apply transforms.
 * Overlay and sticker views live in the model, not in the holder, so they are reused across binds.
 * Results from the crop view are written back into the model's cut tools.
 */
package com.solraren.imgmeta.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.sdk.utils.MyTimer
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.correctOrientation
import com.solraren.imagetool.widght.CropImageView
import com.solraren.imagetool.widght.ImageViewTouch
import com.solraren.imagetool.widght.ImageWaterView
import com.solraren.imagetool.widght.RotateImageView
import com.solraren.imagetool.widght.TextStickerView
import com.solraren.imagetool.widght.TextWaterView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.databinding.ItemBaseMutiBinding
import com.solraren.imgmeta.model.CutSingleMaskInf
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.ui.cut.cutToolAt
import com.solraren.imgmeta.ui.rotate.RotateToolHelper
import com.bumptech.glide.Glide
import kotlin.math.max
import kotlin.math.min

/**
 * The item list is the model's photoList, so the adapter and the tool screens share one list;
 * loadFinish is called only after the text watermark overlay has been attached.
 */
class BaseMultiAdapter(private val toolGatherModel: ToolGatherModel, private val loadFinish: () -> Unit) :
    BaseRvAdapter<PhotoItem, ItemBaseMutiBinding>(
        toolGatherModel.photoList, R.layout.item_base_muti
    ) {

    override fun onBind(
        holder: MyViewHolder<ItemBaseMutiBinding>, position: Int, data: PhotoItem
    ) {
        // Watermark image and text mode set grid line visibility before binding. Text watermark
        // mode leaves gridLines as the holder last had it.
        when (toolGatherModel.toolType) {
            ToolsType.TYPE_WATERMARK -> showBaseItem(
                holder.binding, position, data, baseShow = {
                    showTextWatermark(holder.binding, loadFinish)
                })

            ToolsType.TYPE_WATERMARK_IMAGE -> {
                holder.binding.gridLines.visibility = if (toolGatherModel.waterMarkTool.isShowGridLines) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                showBaseItem(holder.binding, position, data, baseShow = {
                    showWaterMarkImage(holder.binding)
                })
            }

            ToolsType.TYPE_TEXT -> {
                holder.binding.gridLines.visibility =
                    if (toolGatherModel.textTool.isShowGridLines) View.VISIBLE else View.GONE
                showBaseItem(holder.binding, position, data, baseShow = {
                    showTextStickers(holder.binding)
                })
            }

            ToolsType.TYPE_ROTATE -> showRotateItem(holder.binding, position, data)
            ToolsType.TYPE_CUT -> showCutItem(holder.binding, position, data)
            else -> {
                // Any other tool type loads the image directly, with no check on currentShowPos.
                holder.binding.ivIbmCtx.visibility = View.VISIBLE
                Glide.with(context).load(data.path).into(holder.binding.ivIbmCtx)
            }
        }
        BayesLog.debug("bayes_log", "")
    }

    /*文字水印的view绑定*/
    private fun showTextWatermark(binding: ItemBaseMutiBinding, loadFinish: () -> Unit) {
        val waterMarkTool = toolGatherModel.waterMarkTool
        // Text and image watermarks share one tool, so each bind path exits unless its own mode is
        // active.
        if (waterMarkTool.isImageMode) {
            return
        }
        // The text view is created once with default text and kept in the tool, so later binds
        // reattach the same view and keep any edits.
        if (waterMarkTool.txtWaterView == null) {
            waterMarkTool.txtWaterView = TextWaterView(context)
            val default = context.getString(R.string.water_txt_default)
            waterMarkTool.txtWaterView?.text = default
        }

        if (waterMarkTool.txtWaterView == null) {
            return
        }

        addOverlayView(binding, waterMarkTool.txtWaterView!!)
        loadFinish.invoke()
    }

    /*图片水印的view绑定*/
    private fun showWaterMarkImage(binding: ItemBaseMutiBinding) {
        val waterMarkTool = toolGatherModel.waterMarkTool
        if (!waterMarkTool.isImageMode) return
        val width = binding.ivIbmCtx.width
        val height = binding.ivIbmCtx.height
        val imgWaterPhoto = waterMarkTool.imgWaterPhoto

        if (imgWaterPhoto != null) {
            // The watermark bitmap is decoded and rotated again on every bind, and its scaled copy
            // replaces the one in imgWaterView.
            var oldBitmap = BitmapFactory.decodeFile(imgWaterPhoto.path)
            oldBitmap = oldBitmap.correctOrientation(imgWaterPhoto.orientation)
            if (oldBitmap == null) {
                ToastUtil.show(ResourceUtil.getString(R.string.water_img_err1))
                return
            }
            val oldW = oldBitmap.width
            val oldH = oldBitmap.height
            var newWidth: Int = oldW
            var newHeight: Int = oldH

            // Caps the longer side of the watermark at 95% of the shorter side of the base image.
            // For example, a 1080x1920 view gives maxSize 1026, and a 2000x1000 image becomes
            // 1026x513.
            val maxSize = (min(width, height) * 95 / 100f).toInt()
            if (oldW > oldH) {
                if (oldW >= maxSize) {
                    newWidth = maxSize
                    val divH: Float = oldH.toFloat() / oldW.toFloat() * newWidth
                    newHeight = divH.toInt()
                }
            } else {
                if (oldH >= maxSize) {
                    newHeight = maxSize
                    val divW: Float = oldW.toFloat() / oldH.toFloat() * newHeight
                    newWidth = divW.toInt()
                }
            }

            // Checks all four sizes before createBitmap, which does not accept a zero width or
            // height; a zero-size base view gives maxSize 0.
            if (newWidth > 0 && newHeight > 0 && oldW > 0 && oldH > 0) {
                //开始绘制bitmap
                val newBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(newBitmap)
                canvas.save()
                val rectOld = Rect(0, 0, oldW, oldH)
                val rectExpect = Rect(0, 0, newWidth, newHeight)
                canvas.drawBitmap(oldBitmap, rectOld, rectExpect, null)
                canvas.restore()
                // Reuses the existing watermark view when there is one, so only its bitmap
                // changes.
                val imgWaterView = waterMarkTool.imgWaterView ?: ImageWaterView(context)
                imgWaterView.setImageBitmap(newBitmap)
                val minView = min(width, height).toFloat()
                val maxSizeImg = max(oldW, oldH)
                val maxView = maxSizeImg.toFloat()
                // The ratio is the base view's shorter side over the original image's longer side.
                // For example, 1080/2000 gives 0.54. It falls back to 1 when the view is not yet
                // measured.
                imgWaterView.sizeRatio = if (minView > 0) minView / maxView else 1f
                waterMarkTool.imgWaterView = imgWaterView
            }
        }

        // With no image chosen this step still runs if a view exists from an earlier bind, so the
        // settings below are reapplied to it.
        if (waterMarkTool.imgWaterView == null) {
            return
        }
        waterMarkTool.imgWaterView?.apply {
            mRotateAngle = toolGatherModel.waterMarkTool.waterRotate
            contentDensity = toolGatherModel.waterMarkTool.waterDensity
            imgSize = toolGatherModel.waterMarkTool.waterSize
            actionListener = waterMarkTool.imgActionListener
            fillMode = toolGatherModel.waterMarkTool.isFill
            transparentOnly = toolGatherModel.waterMarkTool.waterTrans
        }

        addOverlayView(binding, waterMarkTool.imgWaterView!!)
    }

    /*文字贴纸的view绑定*/
    private fun showTextStickers(binding: ItemBaseMutiBinding) {
        val textTool = toolGatherModel.textTool
        // A new sticker is created only when none is current and needNewText is set. It starts
        // with every style flag off and is added to the shared list.
        if (textTool.currentStickerView == null && textTool.needNewText) {
            textTool.currentStickerView = TextStickerView(context)
            textTool.currentStickerView?.let {
                it.enableBottomLine = false
                it.enableItalic = false
                it.enableCenterLine = false
                it.enableBold = false
                it.enableStroke = false
                it.textArrangementModeOnly = textTool.localArrangeMode
                it.stickerText = textTool.currentText
                it.actionListener = textTool.textActionListener
                textTool.textStickerViewLists.add(it)
            }
        }
        // Every sticker in the list is overlaid on this item, and only the current one keeps its
        // help box.
        textTool.textStickerViewLists.forEach {
            if (it != textTool.currentStickerView) {
                it.showHelpBox = false
            }
            addOverlayView(binding, it)
        }
    }

    private fun addOverlayView(binding: ItemBaseMutiBinding, ovView: View) {
        // Text stickers are sized to the whole root frame; watermarks are sized to the image view.
        val mainFrame =
            if (toolGatherModel.toolType == ToolsType.TYPE_TEXT) binding.flIbmRoot else binding.ivIbmCtx
        val ivW = mainFrame.width
        val ivH = mainFrame.height

        // Views already inside flIbmRoot are skipped, so repeated binds do not add them twice.
        if (binding.flIbmRoot.indexOfChild(ovView) == -1) {
            // When the frame is not yet measured, adding waits 100 ms and reads the size at that
            // time; if it is still zero, the params will be zero too.
            if (ivW <= 0) {
                mainFrame.postDelayed({
                    val params =
                        FrameLayout.LayoutParams(mainFrame.width, mainFrame.height)
                    params.gravity = Gravity.CENTER
                    // An Android view can have only one parent, so it is detached from any earlier
                    // item before it is added here.
                    if (ovView.parent != null) {
                        (ovView.parent as ViewGroup).removeView(ovView)
                    }
                    binding.flIbmRoot.addView(ovView, params)
                }, 100)
            } else {
                val params = FrameLayout.LayoutParams(ivW, ivH)
                BayesLog.debug("bayes_log", "ivW = $ivW ,ivH = $ivH")
                params.gravity = Gravity.CENTER
                if (ovView.parent != null) {
                    (ovView.parent as ViewGroup).removeView(ovView)
                }
                binding.flIbmRoot.addView(ovView, params)
            }
            // The 110 ms redraw comes after the delayed add at 100 ms, so the view repaints once
            // it has its final size.
            ovView.postDelayed({
                ovView.invalidate()
            }, 110)
        }
    }

    /*旋转的view绑定*/
    private fun showRotateItem(binding: ItemBaseMutiBinding, position: Int, data: PhotoItem) {
        // Only the page being shown is set up for rotation.
        if (toolGatherModel.currentShowPos != position) {
            BayesLog.debug("bayes_log", "addRotateImg , not showing position")
            return
        }
        binding.rivIbmImg.visibility = View.VISIBLE
        val rect = RectF(
            0f, 0f,
            data.showPXW.toFloat(), data.showPXH.toFloat()
        )
        binding.rivIbmImg.showRect = rect
        // A measured view gets the transform at once; otherwise the bitmap is loaded first through
        // RotateImageLoadTarget.
        if (binding.rivIbmImg.width > 0) {
            applyRotation(binding.rivIbmImg, data, position)
        } else {
            Glide.with(context).asBitmap().load(data.path).into(
                RotateImageLoadTarget(binding, data, this, position)
            )
        }
    }

    private fun applyRotation(
        rot: RotateImageView, photo: PhotoItem, position: Int
    ) {
        val rotTool = RotateToolHelper.getRotateTool(toolGatherModel, position)
        // The precise angle is cut to an Int. Horizontal and vertical flips are 180-degree turns
        // about the Y and X axes, and the quarter-turn angle goes to rotation.
        rot.setPreciseDegrees(rotTool.preciseDegrees.toInt())
        rot.rotationY = if (rotTool.isTurnH) 180f else 0f
        rot.rotationX = if (rotTool.isTurnV) 180f else 0f
        rot.rotation = rotTool.clockDegrees
        if (rot.width > 0) {
            fitRotateScale(rot, photo, position)
        } else {
            // Waits one layout pass; if the view is still unmeasured after that, the fit scale is
            // not applied.
            rot.post {
                if (rot.width > 0) {
                    fitRotateScale(rot, photo, position)
                }
            }
        }
    }

    /*计算旋转的缩放*/
    private fun fitRotateScale(rot: RotateImageView, photo: PhotoItem, position: Int) {
        // The scale stays 1 unless the image is turned a quarter, or if any step throws.
        var scale = 1f
        try {
            //图片可用显示的最大宽高
            val maxLayoutWidth = toolGatherModel.maxLayoutWidth
            val maxLayoutHeight = toolGatherModel.maxLayoutHeight

            val photoW = photo.showPXW
            val photoH = photo.showPXH

            val maxViewWidth = maxLayoutWidth.toFloat()
            val maxViewHeight = maxLayoutHeight.toFloat()

            val viewWH = maxViewWidth / maxViewHeight //独立维度，边长比例

            // This is the photo's height over width, which is its aspect ratio after a quarter
            // turn, compared with the space's width over height.
            val viewWHAfterEX = photoH.toFloat() / photoW.toFloat() //独立维度,边长比例相反

            if (RotateToolHelper.isRotatedQuarter(toolGatherModel, position)) {
                // For example, with 1000x1500 space the ratio is 0.667. An 800x600 photo gives
                // 0.75, which is not smaller, so the scale is 1000/600 = 1.667. This fits the
                // rotated height of 600 into the width of 1000.
                scale = if (viewWHAfterEX < viewWH) {
                    maxViewHeight / photoW.toFloat()
                } else {
                    maxViewWidth / photoH.toFloat()
                }
            }

            BayesLog.debug(
                "bayes_log",
                "getTurnFixScale scale = " + scale + "  ,rot.height. = " + rot.height + " , rot.width = " + rot.width + " ,  viewWHAfterEX = " + viewWHAfterEX
            )
        } catch (e: Exception) {
            BayesLog.error(
                "bayes_log", e.message
            )
        }

        rot.scaleX = scale
        rot.scaleY = scale
    }

    /*裁剪的view绑定*/
    private fun showCutItem(binding: ItemBaseMutiBinding, position: Int, data: PhotoItem) {
        if (toolGatherModel.currentShowPos != position) {
            BayesLog.debug("bayes_log", "addCutImg , not showing position")
            return
        }
        binding.civIbmImg.visibility = View.VISIBLE
        // The cut state is read from the model for this position and restores the crop rectangle
        // and free ratio on each bind.
        var cutInf: CutSingleMaskInf = cutToolAt(toolGatherModel, position)
        // Crop changes are saved in the model on every update, so a rebind restores them.
        binding.civIbmImg.percentListener = { percentInf, ratio ->
            if (percentInf != null) {
                // The first page sets the ratio and crop rectangle for every page, with each page
                // getting its own RectF copy.
                if (position == 0) { //第一张的裁剪区域同步到所有图片
                    for (i in 0 until toolGatherModel.cutTools.size) {
                        val mask = toolGatherModel.cutTools[i]
                        val model = mask.currentCutModeModel
                        model?.ratio = ratio
                        mask.nowPercentInf = RectF(
                            percentInf.left,
                            percentInf.top,
                            percentInf.right,
                            percentInf.bottom
                        )
                    }
                } else {
                    // Other pages update only their own cut tool, and store the ratio as freeRatio
                    // rather than on the mode model.
                    val gotCutInf =
                        cutToolAt(toolGatherModel, position)
                    BayesLog.debug(
                        "bayes_log",
                        "selectMode = " + gotCutInf.selectMode + " ,nowPercentInf = " + gotCutInf.nowPercentInf
                    )

                    with(gotCutInf) {
                        freeRatio = ratio
                        nowPercentInf = percentInf
                    }
                }
            }
        }
        binding.civIbmImg.percentInf = cutInf.nowPercentInf
        // A freeRatio of 0 or less means none has been stored, and the view keeps its current
        // ratio.
        if (cutInf.freeRatio > 0) {
            binding.civIbmImg.freeRatio = cutInf.freeRatio
        }
        // If the crop view is not yet measured, the bitmap is loaded and the cut state is handed
        // to BitmapLoadTarget.
        if (binding.civIbmImg.width > 0) {
            updateCutView(binding.civIbmImg, binding.ivtIbmMain, cutInf)
        } else {
            Glide.with(context).asBitmap().load(data.path).into(BitmapLoadTarget(binding, this, cutInf))
        }
    }

    /*更新裁剪框，延时等待主图显示*/
    private fun updateCutView(crop: CropImageView, ivMain: ImageViewTouch, tool: CutSingleMaskInf) {
        // The mask mode is set before the timer starts, so UpdateCutTask runs with the right
        // shape.
        crop.setMaskMode(tool.isShapeCut)
        MyTimer(10L, UpdateCutTask(ivMain, tool, crop)).start()
    }

/*显示底图，底图就绪后回调*/
    private fun showBaseItem(
        binding: ItemBaseMutiBinding,
        position: Int,
        data: PhotoItem,
        customImage: ImageView? = null,
        baseShow: () -> Unit
    ) {
        BayesLog.debug("bayes_log", "baseShowItem , view = $this")
        // Items that are not the current page stay unbound, so their overlays are not attached.
        if (toolGatherModel.currentShowPos != position) {
            BayesLog.debug("bayes_log", "baseShowItem , not showing position")
            return
        }
        val showImg = customImage ?: binding.ivIbmCtx
        showImg.visibility = View.VISIBLE
        // A measured image is not reloaded, and the overlay step runs at once; otherwise
        // ImageReadyListener runs it after Glide loads the image.
        if (showImg.width > 0) {
            baseShow.invoke()
        } else {
            Glide.with(context).load(data.path).listener(ImageReadyListener(baseShow)).into(showImg)
        }
    }
}
