/*
 * Lets the user rotate an image by a fine angle from −45 to 45 on a ruler, turn it in 90° steps,
 * and mirror it horizontally or vertically, then renders the result into a new bitmap. While the
 * user edits, each change only alters the preview view: the ruler calls rotateTo on riv_icsc_img,
 * while 90° steps and flips set the view's rotation, scale and rotationX/rotationY properties. The
 * state lives in currentDegrees, currentClockDegrees, isTurnH and isTurnV, plus the view's own
 * scale and degree. On preView, getResultBitmap replays that state onto a canvas over the source
 * bitmap. When width and height are swapped, preView adds the fine angle in a second pass before
 * handing the bitmap to ProcessBitmapTask.
 */
package com.solraren.imagemaster.ui.rotate

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.View

import com.solraren.frame.util.LogUtils
import com.solraren.frame.util.ResUtils
import com.solraren.frame.util.ToastUtils
import com.solraren.frame.util.dp2px
import com.solraren.frame.widget.ruler.DecimalScaleRulerView
import com.solraren.imagemaster.base.BaseStudioActivity
import com.solraren.imagetool.util.copyState
import com.solraren.imagetool.util.setTintImage
import com.solraren.imgmeta.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlinx.android.synthetic.main.activity_studio_rotate.*

class RotateStudioActivity : BaseStudioActivity(R.layout.activity_studio_rotate) {

    // 记录旋转的角度  -45 ~ 45
    var currentDegrees = 0f
    // 记录90度旋转的角度   0 、 90 、 180 、270
    var currentClockDegrees = 0f

    // 原图宽
    var imgW = 0f
    // 原图高
    var imgH = 0f

    // Filled with the image view's size once the image has loaded, then passed with the source
    // bitmap to initBitmap.
    val dstRectF = RectF()

    var maxHeight = 0
    var maxWidth = 0

    // 记录是否进行了翻转
    var isTurnH = false
    // Toggled by turnOver180H/turnOver180V; getResultBitmap and preView read both flags to mirror
    // the output and adjust the fine angle.
    var isTurnV = false

    // 旋转选择的最小数字
    val minPos = -45
    // 旋转选择的最大数字
    val maxPos = 45


    // 是否是快速点击？  默认不是快速点击
    var isFastMode = false
    // 当前比例
    var rootRadio = 1f

    // 快速按钮选择角度的时候，起始角度
    var fastDegrees = 0f



    // Sets up the ruler, closes the screen when there is no source bitmap, loads the image through
    // Glide, and wires each pair of text and icon controls to the same action.
    override fun studioCreate() {
        // 设置比例尺的背景颜色
        srv_asr_ratio?.setBgColor(this, R.color.whiteBase)
        // 设置比例尺尺码的样式
        srv_asr_ratio?.setScaleStyle(dp2px(12f), dp2px(25f), dp2px(25f), dp2px(14f), dp2px(5f), dp2px(11f))
        // 初始化比例尺的值  四个参数分别是 selected 、minNum 、  maxNum  、count
        srv_asr_ratio?.initValue(0f, minPos.toFloat(), maxPos.toFloat(), 10)
        // The fine angle goes to the view's content through rotateTo, kept apart from the 90°
        // step, which lives in currentClockDegrees and the view's rotation property.
        srv_asr_ratio?.valueChangeListener = object : DecimalScaleRulerView.OnValueChangeListener {
            override fun onValueChange(curValue: Float) {
                // 记录旋转的角度
                currentDegrees = curValue

                // toInt truncates toward zero, so 12.7 becomes 12 and −12.7 becomes −12; the view
                // gets whole degrees while currentDegrees keeps the fraction.
                riv_icsc_img?.rotateTo(currentDegrees.toInt())

                setModified(true)
            }

        }
        riv_icsc_img?.visibility = View.VISIBLE


        // Without a source bitmap there is nothing to render, so the screen closes before Glide
        // and the click listeners are set up.
        if (getSrcBitmap() == null) {
            ToastUtils.show("无法解析到图片信息，请尝试更换其他图片")
            finish()
            return
        }

        Glide
            .with(this)
            .load(getImageModel().getImagePath())
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // 拿imageView的容器大小的第一次适应的比例
                    riv_icsc_img?.postDelayed({
                        // Read 100 ms after the load, posted on the view; height is converted to
                        // Float so the ratio is not integer division, e.g. 1080 by 1500 gives
                        // 0.72.
                        rootRadio = fl_icsc_container?.width!! / fl_icsc_container?.height!!.toFloat()
                        dstRectF.set(0f, 0f, riv_icsc_img.width.toFloat(), riv_icsc_img.height.toFloat())

                        riv_icsc_img?.visibility = View.VISIBLE
                        // Uses the source bitmap from the base class, not the Glide drawable,
                        // together with the view-sized rect.
                        riv_icsc_img?.initBitmap(getSrcBitmap(), dstRectF)
                        riv_icsc_img?.refresh()
                    }, 100)

                    // Returning false lets Glide go on and set the drawable on riv_icsc_img as
                    // usual.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide; initBitmap is then never
                    // called.
                    return false
                }
            }).into(riv_icsc_img)

        tv_asr_anti_clock?.setOnClickListener {
            antiClock90()
        }
        iv_asr_anti_clock?.setOnClickListener {
            antiClock90()
        }

        tv_asr_clock?.setOnClickListener {
            clock90()
        }
        iv_asr_clock?.setOnClickListener {
            clock90()
        }

        tv_asr_h?.setOnClickListener {
            turnOver180H()
        }
        iv_asr_h?.setOnClickListener {
            turnOver180H()
        }
        tv_asr_v?.setOnClickListener {
            turnOver180V()
        }
        iv_asr_v?.setOnClickListener {
            turnOver180V()
        }

    }


    /**
     * 水平翻转
     */
    private fun turnOver180H() {
        // Colour and angle are chosen from the state before it toggles, so turning the flip on
        // gives red and rotationY 180, and turning it off restores blackText and 0.
        val rotateY: Float
        val color: Int

        if (isTurnH) {
            rotateY = 0f
            color = R.color.blackText
        } else {
            rotateY = 180f
            color = R.color.red
        }

        iv_asr_h?.setTintImage(R.mipmap.shuiping, color)
        tv_asr_h?.setTextColor(ResUtils.getColor(color))

        // A rotationY of 180 shows the view mirrored left to right; the bitmap itself is mirrored
        // only in getResultBitmap.
        riv_icsc_img?.rotationY = rotateY
        isTurnH = !isTurnH

        setModified(true)
    }

    /**
     * 垂直翻转
     */
    private fun turnOver180V() {
        // Same toggle as the horizontal one, but on rotationX, which mirrors the view top to
        // bottom.
        val rotateX: Float
        val color: Int

        if (isTurnV) {
            rotateX = 0f
            color = R.color.blackText
        } else {
            rotateX = 180f
            color = R.color.red
        }

        iv_asr_v?.setTintImage(R.mipmap.chuizhi, color)
        tv_asr_v?.setTextColor(ResUtils.getColor(color))

        riv_icsc_img?.rotationX = rotateX
        isTurnV = !isTurnV

        setModified(true)
    }


    /**
     * 设置图片逆时针旋转90度
     */
    private fun antiClock90() {
        // Float % keeps the dividend's sign, so from 0 this gives −90 % 360 = −90, which the check
        // below lifts to 270; the value stays one of 0, 90, 180, 270.
        currentClockDegrees -= 90
        currentClockDegrees %= 360
        if (currentClockDegrees < 0) {
            currentClockDegrees += 360
        }
        riv_icsc_img?.rotation = currentClockDegrees
        // Recomputed after each step because getTurnFixScale reads currentClockDegrees; at 0 or
        // 180 it returns 1, undoing an earlier fix.
        riv_icsc_img?.scaleX = getTurnFixScale()
        riv_icsc_img?.scaleY = getTurnFixScale()

        setModified(true)
    }


    /**
     * 设置图顺时针旋转90度
     */
    private fun clock90() {
        // From 270 this gives 360 % 360 = 0, wrapping back to the start.
        currentClockDegrees += 90
        currentClockDegrees %= 360
        if (currentClockDegrees < 0) {
            currentClockDegrees += 360
        }
        riv_icsc_img?.rotation = currentClockDegrees
        riv_icsc_img?.scaleX = getTurnFixScale()
        riv_icsc_img?.scaleY = getTurnFixScale()

        setModified(true)
    }


    // When width and height are swapped, a second pass adds the fine angle and scale that
    // getResultBitmap leaves out in that case.
    override fun preView() {
        getImageModel().setState(copyState(getImageModel()))

        var resultBitmap = getResultBitmap()

        // 未旋转90/270度时 resultBitmap 即为最终结果，否则将矩阵应用到下面的图上
        val finalBitmap = Bitmap.createBitmap(
            getSrcHeight().toInt(),
            getSrcWidth().toInt(),
            Bitmap.Config.ARGB_8888
        )
        // 如果是旋转了90/270度
        if (isNeedExchangeWH()) {
            // The view's scale is applied squared in this pass.
            val scaleX = riv_icsc_img?.scale!! * riv_icsc_img?.scale!!

            val canvas = Canvas(finalBitmap)

            // With exactly one flip the angle is inverted, e.g. 15 becomes 345.
            val srcDegree = riv_icsc_img?.degree!!
            var finalDegree = srcDegree
            if ((isTurnH && !isTurnV) || (isTurnV && !isTurnH)) {
                finalDegree = 360f - riv_icsc_img?.degree!!
            }

            val matrix = Matrix()
            // Scales, then rotates about the centre of resultBitmap; finalBitmap has the same
            // swapped size here, so the centres line up.
            matrix.setScale(scaleX, scaleX, resultBitmap.width / 2f, resultBitmap.height / 2f)
            matrix.postRotate(finalDegree, resultBitmap.width / 2f, resultBitmap.height / 2f)

            canvas.drawBitmap(resultBitmap, matrix, null)

            // From here resultBitmap and finalBitmap refer to the same bitmap.
            resultBitmap = finalBitmap
        }


        // The callback recycles both references after onProcessFinished, so neither may be used
        // once the task ends.
        BaseStudioActivity.ProcessBitmapTask(this, getImageModel(), dstExecute = {
            onProcessFinished()
            resultBitmap.recycle()
            finalBitmap.recycle()
        }).execute(resultBitmap)
    }

    private fun getResultBitmap(): Bitmap {
        LogUtils.log("getResultBitmap start")
        // At 90 or 270 the output swaps width and height, e.g. a 4000×3000 source gives a
        // 3000×4000 result.
        val needExchangeWH = isNeedExchangeWH()
        var resultW = getSrcWidth().toInt()
        var resultH = getSrcHeight().toInt()

        var scaleX = riv_icsc_img?.scale!!
        var scaleY = riv_icsc_img?.scale!!

        if (needExchangeWH) {
            resultW = getSrcHeight().toInt()
            resultH = getSrcWidth().toInt()

            // Each axis uses the view's aspect ratio divided by its scale; for a 1000×500 view at
            // scale 1, scaleX is 0.5 and scaleY is 2.
            scaleX = riv_icsc_img.height.toFloat() / riv_icsc_img.width.toFloat() * (1f / riv_icsc_img?.scale!!)
            scaleY = 1f / riv_icsc_img?.scale!! * (riv_icsc_img.width.toFloat() / riv_icsc_img.height.toFloat())

            LogUtils.log("getResultBitmap needExchangeWH:  scaleX = $scaleX , scaleY = $scaleY")
        }

        val resultBitmap = Bitmap.createBitmap(resultW, resultH, Bitmap.Config.ARGB_8888)

        val srcBitmap = getSrcBitmap()
        if (srcBitmap != null) {

            val srcRect = Rect(0, 0, srcBitmap.width, srcBitmap.height)
            var dstRect = Rect(0, 0, srcBitmap.width, srcBitmap.height)


            // In the swapped case only the 90° step is drawn here; preView adds the fine angle
            // afterwards.
            var finalDegree = riv_icsc_img?.degree!! + currentClockDegrees
            if (needExchangeWH) {
                dstRect = Rect(0, 0, srcBitmap.height, srcBitmap.width)
                finalDegree = currentClockDegrees
            }

            val canvas = Canvas(resultBitmap)
            canvas.save()
            // Canvas transforms act on drawn content in reverse order, so the source is mirrored,
            // then rotated, then scaled; shr 1 halves the size to find the centre, e.g. 3000 gives
            // 1500.
            canvas.scale(scaleX, scaleY, (resultW shr 1).toFloat(), (resultH shr 1).toFloat())
            canvas.rotate(finalDegree, (resultW shr 1).toFloat(), (resultH shr 1).toFloat())

            // 根据翻转状态翻转画布
            if ((isTurnV && !needExchangeWH) || (isTurnH && needExchangeWH)) {
                // After a 90 or 270 turn, a screen flip maps to the other source axis, so the
                // flags swap. Unswapped, this extra 360 − 2×degree makes the net angle the step
                // minus degree, e.g. degree 10 at step 0 gives 350.
                if (!needExchangeWH) {
                    canvas.rotate(360f - 2 * riv_icsc_img?.degree!!, (resultW shr 1).toFloat(), (resultH shr 1).toFloat())
                }
                canvas.save()
                // Translating by the height and scaling y by −1 mirrors top to bottom within the
                // result bitmap.
                canvas.translate(0f, resultBitmap.height.toFloat())
                canvas.scale(1f, -1f)
            }
            if ((isTurnH && !needExchangeWH) || (isTurnV && needExchangeWH)) {
                if (!needExchangeWH) {
                    canvas.rotate(360f - 2 * riv_icsc_img?.degree!!, (resultW shr 1).toFloat(), (resultH shr 1).toFloat())
                }
                canvas.save()
                // Translating by the width and scaling x by −1 mirrors left to right.
                canvas.translate(resultBitmap.width.toFloat(), 0f)
                canvas.scale(-1f, 1f)
            }


            // srcRect covers the whole source, and dstRect stretches it to the destination size.
            canvas.drawBitmap(srcBitmap, srcRect, dstRect, null)
            canvas.restore()
        }

        LogUtils.log("getResultBitmap end")
        return resultBitmap
    }

    // 获取旋转90/270度时的缩放值
    private fun getTurnFixScale(): Float {
        var scaleFix = 1f
        if (isNeedExchangeWH()) {
            // Rotated by 90, the view's height spans the screen width, hence this ratio; when both
            // checks hold, the value below wins. Example: container 1080×1500 and view 1080×800
            // give 1500 / 1080 ≈ 1.39.
            if (riv_icsc_img?.width!! < fl_icsc_container?.width!!) {
                scaleFix = fl_icsc_container?.width!!.toFloat() / riv_icsc_img?.height!!.toFloat()
            }

            if (riv_icsc_img?.height!! < fl_icsc_container?.height!!) {
                scaleFix = fl_icsc_container?.height!!.toFloat() / riv_icsc_img?.width!!.toFloat()
            }
        }

        return scaleFix
    }

    // 是否需要交换原图的宽高
    private fun isNeedExchangeWH(): Boolean {
        // currentClockDegrees only holds multiples of 90 normalised into 0 to 360, so exact float
        // comparison is enough.
        return currentClockDegrees == 90f || currentClockDegrees == 270f
    }




}
