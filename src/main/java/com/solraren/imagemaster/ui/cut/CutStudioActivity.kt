/*
 * Lets the user crop one image in three modes: fixed aspect ratios, fixed pixel sizes, and custom
 * (original ratio or free). The touch image view shows the source bitmap, and the crop overlay
 * above it holds a rectangle in view coordinates. On save, that rectangle is mapped back into
 * bitmap pixels through the inverse of the display matrix, cut out, scaled to a fixed size when
 * one applies, and compressed to a file by Luban. switchMode and the adapter callbacks write
 * selectMode and currentCutModeModel, and getCutBitmap reads both when saving.
 */
package com.solraren.imagemaster.ui.cut

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.AsyncTask
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.solraren.imgmeta.R
import com.forjrking.lubankt.Luban
import kotlinx.android.synthetic.main.activity_studio_cut.*
import lib.core.common.util.ResUtil
import lib.core.common.util.ToastUtil
import lib.core.frame.base.BaseActivity
import lib.core.imaging.util.ImageFileUtils
import lib.core.imaging.util.MatrixHelper
import lib.core.imaging.widget.ImageViewTouchBase

class CutStudioActivity : BaseActivity(R.layout.activity_studio_cut) {

    // <editor-fold defaultstate="collapsed" desc="数据定义,逻辑块📦 根据数据呈现在UI上">
    val TYPE_NORMAL_RATIO = 1 //比例
    val TYPE_NORMAL_SIZE = 2 //尺寸
    val TYPE_NORMAL_CUSTOM = 3//自定义
    /**
     * Holds one of the three TYPE_ constants. It starts in ratio mode, so the first switchMode
     * call in studioCreate builds the ratio list.
     */
    var selectMode: Int = TYPE_NORMAL_RATIO
    /**
     * Set by switchMode to the mode's default entry and replaced on each adapter click. When
     * saving, it only decides whether a fixed-size rescale happens.
     */
    var currentCutModeModel: CutModeModel? = null

    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="业务加载,图片操作📪">

    /**
     * 保存裁剪好的图片
     */
    override fun preView() {
        // The dialog is dismissed on every exit path: a null crop result, success, completion and
        // error.
        val progress = showProgressDialog("正在制作图片", true)
        progress?.show()
        // Built before compression starts because the rename lambda reads this field later, when
        // Luban names the output file.
        viewModel().outputFileName =
            "${ImageFileUtils.fileNamePrefix()}.${ImageFileUtils.suffixOf(viewModel().imageFormat)}"
        val resultBitmap = getCutBitmap()
        if (resultBitmap == null) {
            ToastUtil.show("获取裁剪后图片信息异常，请尝试更换图片后重试")
            progress?.dismiss()
            return
        }
        // Compresses at quality 95 with downsampling into the directory returned by
        // createOutputFile.
        Luban.with().load(resultBitmap)
            .let { builder ->
                builder.setOutPutDir(ImageFileUtils.createOutputFile()?.absolutePath)
                    .concurrent(true)
                    .useDownSample(true)
                    .quality(95)
                    .rename { viewModel().outputFileName }
                    .compressObserver {
                        // Both onSuccess and onCompletion dismiss the dialog, so dismissal does
                        // not depend on which of them runs.
                        onSuccess = {
                            progress?.dismiss()
                            onSaveSuccess()
                        }
                        onStart = {}
                        onCompletion = {
                            progress?.dismiss()
                        }
                        // Failures only close the dialog; the user sees no message for them.
                        onError = { e, _ ->
                            progress?.dismiss()
                        }
                    }
                    .launch()
            }
    }

    /**
     * 根据当前选择模式返回对应模式裁剪结果
     */
    private fun getCutBitmap(): Bitmap? {
        // cropRect is in the overlay's view coordinates; mapRect below writes the bitmap-space
        // values back into this same RectF instance.
        val cropRect = civ_icsc_img.cropRect
        val matrix = ivt_icsc_main.imageViewMatrix
        val matrixTemp = FloatArray(9)
        matrix.getValues(matrixTemp)
        // The inverse of the image view matrix undoes display scaling and translation. For
        // example, if the view matrix scales by 0.5 and shifts x by 100, a crop left edge at view
        // x 200 maps to (200 - 100) / 0.5 = 200 in the bitmap.
        MatrixHelper(matrixTemp).let {
            val inverseMatrix = it.inverseMatrix()
            Matrix().also { finalMatrix ->
                finalMatrix.setValues(inverseMatrix.toValues())
                finalMatrix.mapRect(cropRect)
            }
        }
        val sourceBitmap = getSourceBitmap()
        val result = sourceBitmap?.let {
            // Float edges are truncated with toInt. Bitmap.createBitmap throws
            // IllegalArgumentException if the rectangle reaches outside the source or has zero
            // width or height.
            Bitmap.createBitmap(
                it,
                cropRect.left.toInt(),
                cropRect.top.toInt(),
                cropRect.width().toInt(),
                cropRect.height().toInt()
            )
        }
        // A rescale happens only in size mode with the overlay's fixedSize set. Every other case,
        // including a null model, returns the raw crop.
        return currentCutModeModel?.let {
            if (selectMode == TYPE_NORMAL_SIZE && civ_icsc_img.fixedSize) {
                return resizeResult(result, it)
            }

            return result
        } ?: result
    }

    /**
     * 缩放调整
     */
    private fun resizeResult(bitmap: Bitmap?, cutModeModel: CutModeModel): Bitmap? {
        // Stretches the whole crop into a new ARGB_8888 bitmap of exactly the model's width and
        // height. For example, a 590x826 crop in the 295x413 preset is halved on both axes. Aspect
        // ratio is kept only when the crop box already matches the preset's ratio.
        val width = cutModeModel.width
        val height = cutModeModel.height
        val targetBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(targetBitmap)
        canvas.save()
        if (bitmap == null) {
            ToastUtil.show("获取源图片信息异常，请尝试更换图片后重试")
            // Returns null here, so getCutBitmap's caller shows its own toast and stops.
            return bitmap
        }
        val src = Rect(0, 0, bitmap.width, bitmap.height)
        val dst = Rect(0, 0, width, height)
        canvas.drawBitmap(bitmap, src, dst, null)
        canvas.restore()
        return targetBitmap
    }

    /**
     * 根据当前选择模式刷新裁剪选项及按钮样式
     */
    private fun switchMode() {
        // Each call rebuilds the option list and replaces the adapter. The default model is a
        // separate instance equal to the list's first checked entry.
        if (selectMode == TYPE_NORMAL_RATIO) { //比例
            this.currentCutModeModel = CutModeModel("1：1", ratio = 1f, isCheck = true)
            val normalList = ArrayList<CutModeModel>()
            normalList.add(CutModeModel("1：1", ratio = 1f, isCheck = true))
            normalList.add(CutModeModel("2：3", ratio = 2f / 3f))
            normalList.add(CutModeModel("3：2", ratio = 3f / 2f))
            normalList.add(CutModeModel("4：3", ratio = 4f / 3f))
            normalList.add(CutModeModel("3：4", ratio = 3f / 4f))
            normalList.add(CutModeModel("9：16", ratio = 9f / 16f))
            normalList.add(CutModeModel("16：9", ratio = 16f / 9f))
            rv_asc_normal.adapter = CutModeAdapter(
                ratioList = normalList
            ) {
                // Applies the chosen ratio relative to the displayed bitmap bounds, then records
                // the choice so a later save reads it.
                civ_icsc_img.setRatioCropRect(ivt_icsc_main.bitmapRect, it.ratio)
                currentCutModeModel = it
                setCropEnabled(true)
            }
            // Posted so it runs after the overlay has been laid out, when bitmapRect and the
            // overlay size are known. The ratio 1.0 matches the default checked 1:1 entry.
            civ_icsc_img.post {
                civ_icsc_img.setRatioCropRect(ivt_icsc_main.bitmapRect, 1.0f)
            }
            // 改变选中模式 Bg，Txt 颜色
            tv_asc_ratio.setTextColor(ResUtil.getColor(R.color.whiteBase))
            tv_asc_ratio.background = ResUtil.getDrawable(R.drawable.shape_normal_btn)
            tv_asc_size.background = ResUtil.getDrawable(R.drawable.bg_unseleced_btn)
            tv_asc_size.setTextColor(ResUtil.getColor(R.color.blackText))
            tv_asc_custom.background = ResUtil.getDrawable(R.drawable.bg_unseleced_btn)
            tv_asc_custom.setTextColor(ResUtil.getColor(R.color.blackText))
        } else if (selectMode == TYPE_NORMAL_SIZE) { //尺寸
            // Size presets carry ratio 0 and explicit pixel dimensions. The posted call below uses
            // 295x413, matching this default entry.
            this.currentCutModeModel = CutModeModel("一寸", ratio = 0f, isCheck = true, width = 295, height = 413)
            val normalList = ArrayList<CutModeModel>()
            normalList.add(CutModeModel("一寸", ratio = 0f, isCheck = true, width = 295, height = 413))
            normalList.add(CutModeModel("大一寸", ratio = 0f, isCheck = false, width = 390, height = 567))
            normalList.add(CutModeModel("小二寸", ratio = 0f, isCheck = false, width = 413, height = 531))
            normalList.add(CutModeModel("二寸", ratio = 0f, isCheck = false, width = 413, height = 579))
            normalList.add(CutModeModel("五寸", ratio = 0f, isCheck = false, width = 1050, height = 1500))
            normalList.add(CutModeModel("五寸横版", ratio = 0f, isCheck = false, width = 1500, height = 1050))
            // Sizes the crop box from the preset's pixel dimensions against the displayed bitmap
            // bounds. Storing the model lets resizeResult scale the crop to those exact pixels.
            rv_asc_normal.adapter = CutModeAdapter(
                ratioList = normalList
            ) { cutModeModel ->
                civ_icsc_img.setSizeCropRect(
                    ivt_icsc_main.bitmapRect,
                    cutModeModel.width,
                    cutModeModel.height
                )
                currentCutModeModel = cutModeModel
                setCropEnabled(true)
            }
            civ_icsc_img.post {
                civ_icsc_img.setSizeCropRect(ivt_icsc_main.bitmapRect, 295, 413)
            }
            tv_asc_size.setTextColor(ResUtil.getColor(R.color.whiteBase))
            tv_asc_size.background = ResUtil.getDrawable(R.drawable.shape_normal_btn)
            tv_asc_ratio.background = ResUtil.getDrawable(R.drawable.bg_unseleced_btn)
            tv_asc_ratio.setTextColor(ResUtil.getColor(R.color.blackText))
            tv_asc_custom.background = ResUtil.getDrawable(R.drawable.bg_unseleced_btn)
            tv_asc_custom.setTextColor(ResUtil.getColor(R.color.blackText))
        } else if (selectMode == TYPE_NORMAL_CUSTOM) { //自定义
            val normalList = ArrayList<CutModeModel>()
            // Uses the original image ratio; for example, 4000x3000 gives about 1.333.
            val ratio = getOriginalWidth().toFloat() / getOriginalHeight()
            currentCutModeModel = CutModeModel("原图比例裁剪", isCheck = true,ratio =ratio)
            normalList.add(CutModeModel("原图比例裁剪", ratio = ratio, isCheck = true))
            // The -1 ratio is passed unchanged to setRatioCropRect, and the crop view decides how
            // to treat it.
            normalList.add(CutModeModel("自由裁剪", ratio = -1f))
            rv_asc_normal.adapter = CutModeAdapter(
                ratioList = normalList
            ) {
                civ_icsc_img.setRatioCropRect(ivt_icsc_main.bitmapRect, it.ratio)
                currentCutModeModel = it
                setCropEnabled(true)
            }
            civ_icsc_img.post {
                civ_icsc_img.setRatioCropRect(ivt_icsc_main.bitmapRect, ratio)
            }
            tv_asc_custom.setTextColor(ResUtil.getColor(R.color.whiteBase))
            tv_asc_custom.background = ResUtil.getDrawable(R.drawable.shape_normal_btn)
            tv_asc_size.background = ResUtil.getDrawable(R.drawable.bg_unseleced_btn)
            tv_asc_size.setTextColor(ResUtil.getColor(R.color.blackText))
            tv_asc_ratio.background = ResUtil.getDrawable(R.drawable.bg_unseleced_btn)
            tv_asc_ratio.setTextColor(ResUtil.getColor(R.color.blackText))
        }
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="通用方法,UI操作,监听设置,辅助判断">
    override fun studioCreate() {
        civ_icsc_img.visibility = View.VISIBLE
        // Stops before any image setup if there is no source bitmap, closing the screen after a
        // toast.
        if (getSourceBitmap() == null) {
            ToastUtil.show("无法解析到图片信息，请尝试更换其他图片")
            finish()
            return
        }
        ivt_icsc_main.setImageBitmap(getSourceBitmap())
        ivt_icsc_main.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        ivt_icsc_main.visibility = View.VISIBLE
        // Scaling is turned off on the image view. getCutBitmap reads whatever matrix is current
        // at save time.
        ivt_icsc_main.setScaleEnabled(false)
        rv_asc_normal.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Builds the initial ratio-mode list before the mode buttons get their listeners.
        switchMode()
        tv_asc_ratio.setOnClickListener {
            this.selectMode = TYPE_NORMAL_RATIO
            switchMode()
        }
        tv_asc_size.setOnClickListener {
            this.selectMode = TYPE_NORMAL_SIZE
            switchMode()
        }
        tv_asc_custom.setOnClickListener {
            this.selectMode = TYPE_NORMAL_CUSTOM
            switchMode()
        }
    }

    /**
     * @param filepath 图片文件路径
     */
    fun loadImage(filepath: String?) {
        // Decodes at half the screen width and height, so the loaded bitmap may be smaller than
        // the file, and crop coordinates refer to this decoded bitmap.
        val displayMetrics = resources.displayMetrics
        LoadImageTask(
            displayMetrics.widthPixels / 2,
            displayMetrics.heightPixels / 2
        ) {
            setSourceBitmap(it)
            // After loading, the crop box is reset to the original image's aspect ratio. The image
            // view's bitmap is not set here.
            civ_icsc_img.setRatioCropRect(ivt_icsc_main.bitmapRect, getOriginalWidth()
                .toFloat() / getOriginalHeight())
        }.execute(filepath)
    }

    /**
     * 异步加载图片
     */
    class LoadImageTask(
        val reqWidth: Int,
        val reqHeight: Int,
        val succ: (Bitmap) -> Unit
    ) :
        AsyncTask<String, Void, Bitmap>() {
        /**
         * Runs on a background thread and decodes only the first path argument.
         */
        override fun doInBackground(vararg params: String): Bitmap? {
            return ImageFileUtils.decodeSampled(params[0], reqWidth, reqHeight)
        }

        /**
         * Runs on the main thread. A null decode result is ignored, and the callback is not
         * invoked.
         */
        override fun onPostExecute(result: Bitmap?) {
            result?.let {
                succ(it)
            }
        }
    }
    // </editor-fold>
}
