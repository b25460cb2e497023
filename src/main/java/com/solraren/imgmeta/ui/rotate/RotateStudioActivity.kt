/*
 * Rotates and mirrors each photo of a batch studio and saves the rendered result, keeping one
 * RotateTool per photo. The 90° buttons change clockDegrees, the flip buttons toggle isTurnH and
 * isTurnV, and the ruler sets preciseDegrees on the current photo's tool. Edits made while the
 * first photo is shown are copied to every tool. doNext runs a background coroutine that, photo by
 * photo, decodes the file, applies its orientation, renders the stored transform through
 * rotateBitmap and an optional second draw, then saves. The in-flight bitmaps live in fields so
 * onDestroy can recycle them once that coroutine has finished.
 */
package com.solraren.imgmeta.ui.rotate

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.solraren.component.activity.binding.viewBindingLazy
import com.solraren.component.BayesLog
import com.solraren.frame.util.dpToPx
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.applyOrientation
import com.solraren.imagetool.util.generateNewFileName
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imagetool.widght.RotateImageView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityStudioRotateBinding
import com.solraren.imgmeta.model.RotateTool
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 旋转编辑器页面
 */
class RotateStudioActivity : BaseStudioActivity() {

    companion object {
        /**
         * Step added to or taken from clockDegrees by the rotate buttons.
         */
        const val RIGHT_ANGLE = 90
        const val FULL_ANGLE = 360f
        /**
         * When either side of the rendered bitmap exceeds this, the result uses RGB_565 (2 bytes
         * per pixel) instead of ARGB_8888 (4 bytes per pixel).
         */
        const val MAX_BITMAP_SIDE = 5000
    }

    /**
     * These hold the bitmaps of the photo being processed so releaseBitmaps can reach them;
     * sourceBitmap first holds the decoded image and then the canvas output of rotateBitmap.
     */
    private var sourceBitmap: Bitmap? = null
    private var decodedBitmap: Bitmap? = null
    private var rotatedBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null
    private var processJob: Job? = null

    // 使用 viewbinding 绑定当前 xml
    private val binding: ActivityStudioRotateBinding by viewBindingLazy(this, ActivityStudioRotateBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setPageTitle("图片旋转")
        initRotateTools()
        setupPicChangeListener()
        setupRuler()
        setupClickListeners()
    }

    /**
     * 初始化旋转工具
     */
    private fun initRotateTools() {
        // Appends one tool per photo in the current photo source; getCurrentTool and
        // processAllImages read tools through selectRotateTool.
        val count = photoSource().currentPhotos.size
        repeat(count) {
            studioData().rotateTools.add(RotateTool())
        }
    }

    /**
     * 监听图片切换事件
     */
    private fun setupPicChangeListener() {
        setOnPicChangeListener {
            syncRulerValue()
            // The payload limits the rebind to part of the item; the ruler is first moved to the
            // newly shown photo's precise angle.
            multiAdapter().notifyItemChanged(currentIndex(), R.id.ivIbmCtx)
        }
    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        binding.tvLeft.setOnClickListener { rotateLeft() }
        binding.tvRight.setOnClickListener { rotateRight() }
        binding.tvHorizontal.setOnClickListener { flipHorizontal() }
        binding.tvVertical.setOnClickListener { flipVertical() }
    }

    override fun doNext() {
        // The job is kept so onDestroy can wait for it before recycling the shared bitmap fields.
        processJob = lifecycleScope.launch(Dispatchers.Default) {
            processAllImages()
        }
    }

    private suspend fun processAllImages() {
        // Photos are handled one after another in list order, so only one photo's bitmaps are held
        // at a time.
        for ((i, picItem) in studioData().photoList.withIndex()) {
            val rotateTool = selectRotateTool(studioData(), i)
            processSingleImage(picItem, rotateTool)
        }
    }

    private suspend fun processSingleImage(photoItem: PhotoItem, rotateTool: RotateTool) {
        withContext(Dispatchers.Default) {
            singleRotate(photoItem, rotateTool)
        }
    }

    override fun initData() {}

    private fun singleRotate(photoInf: PhotoItem, rotateTool: RotateTool) {
        // The new title is set before decoding, so it is assigned even when decoding fails.
        photoInf.renameTitle = generateNewFileName(photoInf)

        decodedBitmap = BitmapFactory.decodeFile(photoInf.path)
            .applyOrientation(photoInf.orientation)

        // A photo that cannot be decoded is skipped without saving and without calling
        // onSaveResult.
        if (decodedBitmap == null) return

        // Kotlin's % keeps the sign of the dividend, so negative ruler values are shifted into [0,
        // 360): -30 gives -30, then 330.
        val originAngle = rotateTool.preciseDegrees % FULL_ANGLE
        val rotateAngle = if (originAngle < 0) originAngle + FULL_ANGLE else originAngle
        val originScale = RotateImageView.computeScale(
            rotateAngle,
            decodedBitmap!!.width,
            decodedBitmap!!.height
        )
        rotatedBitmap = rotateBitmap(decodedBitmap, photoInf, rotateAngle, originScale, rotateTool)
        if (rotatedBitmap == null) return

        // For example, a 6000 by 4000 render exceeds the limit and is copied into an RGB_565
        // bitmap.
        val config = if (rotatedBitmap!!.width <= MAX_BITMAP_SIDE && rotatedBitmap!!.height <= MAX_BITMAP_SIDE) {
            Bitmap.Config.ARGB_8888
        } else {
            Bitmap.Config.RGB_565
        }
        resultBitmap = Bitmap.createBitmap(rotatedBitmap!!.width, rotatedBitmap!!.height, config)
        // In this case rotateBitmap applied only clockDegrees, so the precise angle is drawn here
        // onto resultBitmap, scaled by the square of computeScale's result. When exactly one flip
        // is set the angle is mirrored: 330 with only isTurnH becomes 30. Otherwise resultBitmap
        // stays undrawn and rotatedBitmap is saved as is.
        if (isQuarterTurn(rotateTool)) {
            val scale = originScale * originScale
            val canvas = resultBitmap?.let { Canvas(it) }
            val matrix = Matrix().apply {
                val angle = if (((rotateTool.isTurnH && !rotateTool.isTurnV)
                        || (rotateTool.isTurnV && !rotateTool.isTurnH))
                ) {
                    FULL_ANGLE - rotateAngle
                } else {
                    rotateAngle
                }
                setScale(scale, scale, rotatedBitmap!!.width / 2f, rotatedBitmap!!.height / 2f)
                postRotate(angle, rotatedBitmap!!.width / 2f, rotatedBitmap!!.height / 2f)
            }
            canvas?.drawBitmap(rotatedBitmap!!, matrix, null)
            // From here rotatedBitmap and resultBitmap refer to the same bitmap, so the recycle
            // calls below target it twice.
            rotatedBitmap = resultBitmap
        }

        val saveResult = saveBitmap(rotatedBitmap, photoInf)

        try {
            rotatedBitmap?.recycle()
            resultBitmap?.recycle()
        } catch (e: Exception) {
            BayesLog.error("app_log", e.message)
        }

        // The result is reported with an empty callback, so nothing further runs per photo.
        onSaveResult(saveResult) { }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A running batch still draws and saves with these bitmaps, so they are released once it ends.
        processJob?.invokeOnCompletion { releaseBitmaps() } ?: releaseBitmaps()
    }

    /**
     * Each field is nulled only after its recycle succeeds; an exception is logged and leaves the
     * remaining fields untouched.
     */
    private fun releaseBitmaps() {
        try {
            sourceBitmap?.let {
                it.recycle()
                sourceBitmap = null
            }
            decodedBitmap?.let {
                it.recycle()
                decodedBitmap = null
            }
            rotatedBitmap?.let {
                it.recycle()
                rotatedBitmap = null
            }
            resultBitmap?.let {
                it.recycle()
                resultBitmap = null
            }
        } catch (e: Exception) {
            BayesLog.error("app_log", e.message)
        }
    }

    private fun rotateBitmap(oriBitmap: Bitmap?, photoInf: PhotoItem, rotateAngle: Float, scale: Float, rotateTool: RotateTool): Bitmap? {
        sourceBitmap = oriBitmap
        // scaleFactor is the horizontal scale and scaleY the vertical one; they differ only in the
        // quarter-turn case.
        var scaleFactor = scale
        if (sourceBitmap != null) {
            var scaleY = scaleFactor
            val isQuarterTurn = isQuarterTurn(rotateTool)
            // In the quarter-turn case the output canvas swaps width and height, so a 4000 by 3000
            // source gives a 3000 by 4000 canvas.
            val targetWidth = if (isQuarterTurn) sourceBitmap!!.height else sourceBitmap!!.width
            val targetHeight = if (isQuarterTurn) sourceBitmap!!.width else sourceBitmap!!.height
            if (isQuarterTurn) {
                // The inverse of computeScale's result is split by the displayed aspect ratio:
                // with scale 1, showPXW 1000 and showPXH 500, scaleFactor is 0.5 and scaleY is 2.
                val quarterTurnScale = 1f / scaleFactor
                scaleFactor = quarterTurnScale * (photoInf.showPXH.toFloat() / photoInf.showPXW.toFloat())
                scaleY = quarterTurnScale * (photoInf.showPXW.toFloat() / photoInf.showPXH.toFloat())
            }
            // 1. 初始化
            val shownBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
            val srcFromRect = Rect(0, 0, sourceBitmap!!.width, sourceBitmap!!.height)
            val targetToRect = if (isQuarterTurn) {
                Rect(0, 0, sourceBitmap!!.height, sourceBitmap!!.width)
            } else {
                Rect(0, 0, sourceBitmap!!.width, sourceBitmap!!.height)
            }
            // In the quarter-turn case only the 90° steps are applied here and the precise angle
            // is drawn later in singleRotate; otherwise both are combined.
            val finalRotateAngle = if (isQuarterTurn) {
                rotateTool.clockDegrees
            } else {
                rotateAngle + rotateTool.clockDegrees
            }

            val mCanvas = Canvas(shownBitmap)

            // 2. 进行图片变换
            mCanvas.apply {
                // All transforms pivot on the canvas centre, taken as half of each side with an
                // integer shift.
                save()
                // 2.1 缩放变换
                scale(scaleFactor, scaleY, (targetWidth shr 1).toFloat(), (targetHeight shr 1).toFloat())

                // 2.2 旋转变换
                rotate(finalRotateAngle, (targetWidth shr 1).toFloat(), (targetHeight shr 1).toFloat())

                // 2.3 进行竖向翻转
                if ((rotateTool.isTurnV && !isQuarterTurn) || (rotateTool.isTurnH && isQuarterTurn)) {
                    // With the axes swapped by a quarter turn, isTurnH mirrors vertically here and
                    // isTurnV horizontally below. In the non-quarter-turn case, this extra
                    // rotation by 360 - 2 × rotateAngle makes the total rotation before a single
                    // mirror clockDegrees + 360 - rotateAngle, so 30 becomes 330 plus
                    // clockDegrees.
                    if (!isQuarterTurn) {
                        rotate(FULL_ANGLE - rotateAngle * 2, (targetWidth shr 1).toFloat(), (targetHeight shr 1).toFloat())
                    }
                    save()
                    translate(0f, shownBitmap.height.toFloat())  // 类似这种对称变换，最好都再平移都到轴上
                    scale(1f, -1f)
                }

                // 2.4 横向翻转
                if ((rotateTool.isTurnH && !isQuarterTurn) or (rotateTool.isTurnV && isQuarterTurn)) {
                    if (!isQuarterTurn) {
                        rotate(FULL_ANGLE - rotateAngle * 2, (targetWidth shr 1).toFloat(), (targetHeight shr 1).toFloat())
                    }
                    save()
                    translate(shownBitmap.width.toFloat(), 0f)
                    scale(-1f, 1f)
                }
                // 3. 绘制图片
                drawBitmap(sourceBitmap!!, srcFromRect, targetToRect, null)
                restore()
            }
            // The decoded bitmap is replaced by the rendered one in this field, which is also
            // returned.
            sourceBitmap = shownBitmap
        }
        return sourceBitmap
    }

    private fun setupRuler() {
        binding.srvAsrRatio.apply {
            setRulerColor(context, R.color.color_333333)
            setDimensions(
                dpToPx(12f),
                dpToPx(25f),
                dpToPx(25f),
                dpToPx(14f),
                dpToPx(5f),
                dpToPx(11f)
            )
            setRange(0f, -45f, 45f, 10)
            // Each ruler change is written to the current tool at once and spread to every tool
            // when the first photo is shown.
            setValueChangeListener { newValue ->
                applyPreciseDegrees(newValue)
            }
        }
    }

    /**
     * 应用精确旋转角度
     */
    private fun applyPreciseDegrees(degrees: Float) {
        getCurrentTool().preciseDegrees = degrees
        syncAllTools()
        multiAdapter().notifyItemChanged(currentIndex(), R.id.rivIbmImg)
        setEdited(true)
    }

    /**
     * 同步标尺的值为当前图片的精确角度
     */
    private fun syncRulerValue() {
        binding.srvAsrRatio.setValue(getCurrentTool().preciseDegrees)
    }

    /**
     * 旋转 90°：仅单向翻转时角度加 90°，否则减 90°
     */
    private fun rotateLeft() {
        val tool = getCurrentTool()
        // A single mirror reverses the on-screen direction of rotation, so the sign of the step is
        // inverted when exactly one flip is set: with only isTurnH set, rotating left adds 90.
        val isMirrored = tool.isTurnH != tool.isTurnV
        addClockDegrees(if (isMirrored) RIGHT_ANGLE else -RIGHT_ANGLE)
    }

    /**
     * 旋转 90°：仅单向翻转时角度减 90°，否则加 90°
     */
    private fun rotateRight() {
        val tool = getCurrentTool()
        val isMirrored = tool.isTurnH != tool.isTurnV
        addClockDegrees(if (isMirrored) -RIGHT_ANGLE else RIGHT_ANGLE)
    }

    /**
     * 水平翻转
     */
    private fun flipHorizontal() {
        getCurrentTool().isTurnH = !getCurrentTool().isTurnH
        refreshPreview()
    }

    /**
     * 垂直翻转
     */
    private fun flipVertical() {
        getCurrentTool().isTurnV = !getCurrentTool().isTurnV
        refreshPreview()
    }

    /**
     * 累加旋转角度
     */
    private fun addClockDegrees(delta: Int) {
        val tool = getCurrentTool()
        // The sum is wrapped into [0, 360): 0 with a step of -90 gives -90, then 270.
        tool.clockDegrees = (tool.clockDegrees + delta) % FULL_ANGLE
        if (tool.clockDegrees < 0) tool.clockDegrees += FULL_ANGLE
        refreshPreview()
    }

    /**
     * 同步工具设置并刷新预览
     */
    private fun refreshPreview() {
        syncAllTools()
        multiAdapter().notifyItemChanged(currentIndex(), R.id.ivIbmCtx)
        setEdited(true)
    }

    /**
     * 获取当前工具
     */
    private fun getCurrentTool(): RotateTool = selectRotateTool(studioData(), currentIndex())

    /**
     * 一键同步，当前为第一张图时，把其旋转值同步到全部图片上
     */
    private fun syncAllTools() {
        // Edits made on any other photo stay on that photo's tool.
        if (currentIndex() != 0) return
        val current = getCurrentTool()
        val count = studioData().rotateTools.size
        BayesLog.debug("app_log", "need update all tool setting")
        // All four settings are copied to every tool, including the current one, overwriting any
        // per-photo edits made earlier.
        for (i in 0 until count) {
            val item = studioData().rotateTools[i]
            item.isTurnH = current.isTurnH
            item.isTurnV = current.isTurnV
            item.clockDegrees = current.clockDegrees
            item.preciseDegrees = current.preciseDegrees
        }
    }
}
