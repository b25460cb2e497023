/*
 * Lets the user rotate and mirror a set of photos, then renders and saves each one. Every photo
 * owns a RotateTool holding a quarter-turn angle (clockDegrees), a fine angle from the ruler
 * (preciseDegrees) and two flip flags. The buttons and ruler edit the current photo's tool and
 * refresh its preview, and edits made while the first photo is selected are copied to every tool.
 * doNext moves to an IO coroutine, where each photo is decoded, corrected for its orientation,
 * drawn through rotateBitmap, redrawn once more when its sides are swapped, then saved. The bitmap
 * fields carry images between these steps and are recycled after each save and in onDestroy.
 */
package com.solraren.imgmeta.ui.app_fun.fun_4_rotate

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.buildRenameTitle
import com.solraren.imagetool.util.rotateByOrientation
import com.solraren.imagetool.util.saveBitmap
import com.solraren.imagetool.widght.RotateImageView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.RotateTool
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.component.BayesLog
import com.solraren.sdk.utils.BuildUtil
import databinding.ActivityRotateStudioBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RotateStudioActivity : BaseStudioActivity() {

    companion object {
        const val FULL_CIRCLE_DEGREES = 360f
        const val MAX_BITMAP_SIZE = 5000
        const val RIGHT_ANGLE = 90
    }

    private val binding by lazy { ActivityRotateStudioBinding.inflate(LayoutInflater.from(this)) }

    /**
     * Each field holds one stage of the photo being rendered; rotateBitmap overwrites
     * originalBitmap with its own output, and singleRotate recycles the stages after saving.
     */
    private var originalBitmap: Bitmap? = null
    private var decodedBitmap: Bitmap? = null
    private var rotatedBitmap: Bitmap? = null
    private var resultBitmap: Bitmap? = null

    /**
     * Re-read on every access, so it always follows currentIndex.
     */
    private val currentTool: RotateTool
        get() = getRotateTool(funToolParams, currentIndex)

    // ── 生命周期 ──

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each bitmap is recycled and cleared; a failure is logged rather than thrown during
        // teardown.
        try {
            originalBitmap?.let { it.recycle(); originalBitmap = null }
            decodedBitmap?.let { it.recycle(); decodedBitmap = null }
            rotatedBitmap?.let { it.recycle(); rotatedBitmap = null }
            resultBitmap?.let { it.recycle(); resultBitmap = null }
        } catch (e: Exception) {
            BayesLog.error("bayes_log", e.message)
        }
    }

    override fun doNext() {
        // Decoding and saving run off the main thread, and the photos are processed one after
        // another within this single coroutine.
        lifecycleScope.launch(Dispatchers.IO) {
            rotateAllPhotos()
        }
    }

    override fun initView() {
        setTitleText("图片旋转")
        initRotateTools()
        setupPicChangeListener()
        initRuler()
        initListeners()
    }

    override fun onPostSetup() {
        // no extra setup needed
    }

    // ── 监听器初始化 ──

    private fun initListeners() {
        binding.ivRotateClockwise.setOnClickListener { rotateClockwise() }
        binding.ivRotateCounterClockwise.setOnClickListener { rotateCounterClockwise() }
        binding.ivFlipHorizontal.setOnClickListener { toggleHorizontal() }
        binding.ivFlipVertical.setOnClickListener { toggleVertical() }
    }

    private fun initRuler() {
        val ruler = binding.rulerView
        ruler.setRulerColor(ruler.context, R.color.color_333333)
        ruler.setTickStyle(
            BuildUtil.dp2px(12f),
            BuildUtil.dp2px(25f),
            BuildUtil.dp2px(25f),
            BuildUtil.dp2px(14f),
            BuildUtil.dp2px(5f),
            BuildUtil.dp2px(11f)
        )
        ruler.setRange(0f, -45f, 45f, 10)
        // Ruler values go straight to updateReal as the current photo's preciseDegrees.
        ruler.setValueChangeListener { updateReal(it) }
    }

    // ── 工具函数 ──

    private fun syncToolSettings() {
        // Only edits on the first photo propagate; at any other index the change stays with that
        // photo's tool.
        if (currentIndex != 0) return
        val bottomTool = getRotateTool(funToolParams, currentIndex)
        BayesLog.info("bayes_log", "need update all tool setting")
        for (i in 0 until funToolParams.rotateTools.size) {
            val percentSizeTool = funToolParams.rotateTools[i] as RotateTool
            percentSizeTool.isTurnH = bottomTool.isTurnH
            percentSizeTool.isTurnV = bottomTool.isTurnV
            percentSizeTool.clockDegrees = bottomTool.clockDegrees
            percentSizeTool.preciseDegrees = bottomTool.preciseDegrees
        }
    }

    fun toggleHorizontal() {
        currentTool.isTurnH = !currentTool.isTurnH
        addTool()
    }

    fun toggleVertical() {
        currentTool.isTurnV = !currentTool.isTurnV
        addTool()
    }

    /**
     * Draws oriBitmap onto a new ARGB_8888 canvas that is scaled, turned by clockDegrees plus
     * rotateAngle and mirrored per the flip flags, all about the bitmap centre. When
     * isWidthHeightSwapped is true, the output is the original's height by width, only
     * clockDegrees is applied and scaleX/scaleY are corrected by the photo's shown aspect ratio,
     * leaving the fine angle to the second pass in singleRotate. Returns null for a null input;
     * the result also stays in originalBitmap.
     */
    private fun rotateBitmap(
        oriBitmap: Bitmap?,
        photoInf: PhotoItem,
        rotateAngle: Float,
        scale: Float,
        rotateTool: RotateTool
    ): Bitmap? {
        originalBitmap = oriBitmap
        if (oriBitmap != null) {
            var w: Int = oriBitmap.width
            var h: Int = oriBitmap.height
            var angle = rotateAngle
            var scaleX = scale
            var scaleY = scaleX
            val swhStatus: Boolean = isWidthHeightSwapped(rotateTool)

            if (swhStatus) {
                w = oriBitmap.height
                h = oriBitmap.width
                // For a shown size of 400x300 and scale 1, scaleX = 300/400 = 0.75 and scaleY =
                // 400/300 ≈ 1.33.
                scaleX = 1 / scale * (photoInf.showPXH.toFloat() / photoInf.showPXW)
                scaleY = 1 / scale * (photoInf.showPXW.toFloat() / photoInf.showPXH)
            }

            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            var src = Rect(0, 0, oriBitmap.width, oriBitmap.height)
            // dst keeps the full original rect even after src is reassigned; drawBitmap below
            // takes dst as the source and src as the destination.
            var dst: Rect = src
            angle += rotateTool.clockDegrees

            if (swhStatus) {
                angle = rotateTool.clockDegrees
                src = Rect(0, 0, oriBitmap.height, oriBitmap.width)
            }

            val canvas = Canvas(bitmap)
            canvas.save()

            // The centre uses integer halving: a width of 1001 gives 500.
            val rotateX = (w shr 1).toFloat()
            val rotateY = (h shr 1).toFloat()

            canvas.scale(scaleX, scaleY, rotateX, rotateY)
            canvas.rotate(angle, rotateX, rotateY)

            // A vertical flip without a quarter turn, or a horizontal one after a quarter turn
            // where the axes exchange, mirrors across the horizontal axis.
            if (rotateTool.isTurnV && !swhStatus || rotateTool.isTurnH && swhStatus) {
                if (!swhStatus) {
                    // A mirror reverses the sense of the fine angle, so the canvas is turned by
                    // 360 - 2*rotateAngle: with rotateAngle 10 and clockDegrees 0 the total
                    // becomes 10 + 340 = 350, that is -10.
                    canvas.rotate(FULL_CIRCLE_DEGREES - (2 * rotateAngle), rotateX, rotateY)
                }
                canvas.save()
                // Translating by the height and then scaling y by -1 maps row y to height - y, so
                // the mirrored image stays inside the bitmap.
                canvas.translate(0f, bitmap.height.toFloat())
                canvas.scale(1f, -1f)
            }

            if (rotateTool.isTurnH && !swhStatus || rotateTool.isTurnV && swhStatus) {
                if (!swhStatus) {
                    canvas.rotate(FULL_CIRCLE_DEGREES - (2 * rotateAngle), rotateX, rotateY)
                }
                canvas.save()
                // Same as above on the x axis: column x maps to width - x.
                canvas.translate(bitmap.width.toFloat(), 0f)
                canvas.scale(-1f, 1f)
            }

            canvas.drawBitmap(oriBitmap, dst, src, null)
            canvas.restore()
            originalBitmap = bitmap
        }
        return originalBitmap
    }

    private fun initRotateTools() {
        // Tools are appended one per current photo, so index i of rotateTools lines up with photo
        // i.
        val photoCount = photoParams.currentPhotos.size
        for (i in 0 until photoCount) {
            funToolParams.rotateTools.add(RotateTool())
        }
    }

    private fun rotateAllPhotos() {
        funToolParams.photoList.forEachIndexed { index, photoItem ->
            val tool = getRotateTool(funToolParams, index)
            rotateItem(photoItem, tool)
        }
    }

    private fun rotateItem(item: PhotoItem, tool: RotateTool) {
        // Failures are logged per photo, so one bad file does not stop the rest of
        // rotateAllPhotos.
        try {
            item.renameTitle = buildRenameTitle(item)
            singleRotate(item, tool)
        } catch (e: Exception) {
            BayesLog.error("bayes_log", "Error processing image: ${e.message}")
        }
    }

    fun addTool() {
        syncToolSettings()
        getMultiAdapter().refreshItem(currentIndex, R.id.ivIbmCtx)
        setEdited(true)
    }

    fun addClockDegrees(angle: Int) {
        // Keeps clockDegrees in [0, 360): from 0, adding -90 gives -90 % 360 = -90, then 270.
        currentTool.clockDegrees = (currentTool.clockDegrees + angle) % FULL_CIRCLE_DEGREES
        if (currentTool.clockDegrees < 0) {
            currentTool.clockDegrees = currentTool.clockDegrees + 360
        }
        addTool()
    }

    fun rotateClockwise() {
        val tool = currentTool
        // True when exactly one flip is on; a single mirror reverses the direction of rotation, so
        // the sign of the quarter turn is swapped. With no flips, a clockwise tap adds -90.
        val anglePlus90 = (tool.isTurnH && !tool.isTurnV) || (!tool.isTurnH && tool.isTurnV)
        addClockDegrees(if (anglePlus90) RIGHT_ANGLE else -RIGHT_ANGLE)
    }

    fun rotateCounterClockwise() {
        val tool = currentTool
        val anglePlus90 = (tool.isTurnH && !tool.isTurnV) || (!tool.isTurnH && tool.isTurnV)
        addClockDegrees(if (anglePlus90) -RIGHT_ANGLE else RIGHT_ANGLE)
    }

    fun setupPicChangeListener() {
        setOnPicChangeListener {
            // Moves the ruler to the newly selected photo's fine angle before its preview is
            // refreshed.
            posRuler()
            getMultiAdapter().refreshItem(currentIndex, R.id.ivIbmCtx)
        }
    }

    fun updateReal(rotateAngle: Float) {
        currentTool.preciseDegrees = rotateAngle.toFloat()
        syncToolSettings()
        // Fine-angle changes refresh rivIbmImg, whereas flips and quarter turns refresh ivIbmCtx.
        getMultiAdapter().refreshItem(currentIndex, R.id.rivIbmImg)
        setEdited(true)
    }

    private fun posRuler() {
        binding.rulerView.setCurrentValue(currentTool.preciseDegrees)
    }

    /**
     * Renders one photo to disk: the file is decoded and turned by its orientation, the fine angle
     * is normalised, RotateImageView.computeScale supplies the zoom, and rotateBitmap does the
     * main drawing.
     */
    fun singleRotate(photoInf: PhotoItem, rotateTool: RotateTool) {
        photoInf.renameTitle = buildRenameTitle(photoInf)
        var decodeBitmap: Bitmap? = null
        try {
            decodeBitmap = BitmapFactory.decodeFile(photoInf.path)
            decodedBitmap = rotateByOrientation(decodeBitmap, photoInf.orientation)

            // rotateByOrientation may hand back the same bitmap; the raw decode is recycled only
            // when a separate one came back.
            if (decodeBitmap != null && decodeBitmap != decodedBitmap && !decodeBitmap.isRecycled) {
                decodeBitmap.recycle()
                decodeBitmap = null
            }

            decodedBitmap?.let {
                // Normalises the angle to [0, 360): a ruler value of -10 becomes 350.
                var degrees = rotateTool.preciseDegrees % FULL_CIRCLE_DEGREES
                if (degrees < 0) degrees += FULL_CIRCLE_DEGREES

                val scale: Float = RotateImageView.computeScale(degrees, it.width, it.height)
                rotatedBitmap = rotateBitmap(decodedBitmap, photoInf, degrees, scale, rotateTool)

                rotatedBitmap?.let { rotBmp ->
                    val config = if (rotBmp.width > MAX_BITMAP_SIZE ||
                        rotBmp.height > MAX_BITMAP_SIZE
                    ) {
                        // RGB_565 takes 2 bytes per pixel instead of 4; any side above
                        // MAX_BITMAP_SIZE, such as 6000x4000, selects it.
                        Bitmap.Config.RGB_565
                    } else {
                        Bitmap.Config.ARGB_8888
                    }
                    resultBitmap = Bitmap.createBitmap(rotBmp.width, rotBmp.height, config)

                    if (isWidthHeightSwapped(rotateTool)) {
                        // scale is applied squared in this pass, so 1.2 becomes 1.44.
                        val newScale: Float = scale * scale
                        val canvas = resultBitmap?.let { Canvas(it) }
                        val matrix = Matrix()
                        // True when both flags are equal (both on or both off), keeping degrees;
                        // exactly one flip uses 360 - degrees instead, so 350 becomes 10.
                        val rotationDegrees = if ((!rotateTool.isTurnH || rotateTool.isTurnV) &&
                            (!rotateTool.isTurnV || rotateTool.isTurnH)
                        ) {
                            degrees
                        } else {
                            FULL_CIRCLE_DEGREES - degrees
                        }
                        matrix.setScale(newScale, newScale, rotBmp.width / 2f, rotBmp.height / 2f)
                        matrix.postRotate(rotationDegrees, rotBmp.width / 2f, rotBmp.height / 2f)
                        canvas?.drawBitmap(rotBmp, matrix, null)
                        // From here rotatedBitmap and resultBitmap refer to the same bitmap, which
                        // is the one saved and then recycled.
                        rotatedBitmap = resultBitmap
                    }

                    val saved: Boolean = saveBitmap(rotatedBitmap, photoInf)
                    try {
                        rotatedBitmap?.recycle()
                        resultBitmap?.recycle()
                    } catch (e: Exception) {
                        BayesLog.error("bayes_log", e.message)
                    }

                    // The save result is reported with an empty callback.
                    handleSaveResult(saved) { }
                }
            }
        } finally {
            // Runs even when decoding or saving throws; the decoded bitmap is recycled unless it
            // is the rotated or result bitmap.
            if (decodeBitmap != null && !decodeBitmap.isRecycled) decodeBitmap.recycle()
            decodedBitmap?.let {
                if (it != rotatedBitmap && it != resultBitmap) {
                    if (!it.isRecycled) it.recycle()
                }
            }
            decodedBitmap = null
        }
    }
}
