/*
 * Lets the user cut one image into several pieces by placing slice lines over it. The source
 * bitmap is shown fit to screen, and a SliceLineView overlay is kept aligned with the drawn bitmap
 * rectangle. The radio buttons and the number field set the overlay's mode and count. When the
 * user moves on, doNext reads that mode and count back, turns them into cut ratios and a direction
 * flag, and hands the work to SliceImageProcessor. A non-empty result replaces the session's
 * current photos before the next step opens.
 */
package com.solraren.imgmeta.ui.app_fun.fun_12_slice

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.widght.ImageViewTouch
import com.solraren.imagetool.widght.ImageViewTouchBase
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.app_fun.fun_12_slice.SliceLineView.AddDenyReason
import com.solraren.imgmeta.ui.app_fun.fun_12_slice.SliceLineView.Mode
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.component.BayesLog
import com.solraren.component.utils.ToastUtil
import databinding.SliceBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SliceActivity : BaseStudioActivity() {

    /**
     * Filled on the first doNext from the session's first photo, then reused on later attempts.
     */
    private var originPhoto: PhotoItem? = null

    private val binding: SliceBinding by lazy {
        SliceBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * Kept as a single instance so postSyncRect can cancel a pending copy before posting it again.
     */
    private val syncRectRunnable = Runnable {
        syncImageRect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    /* ---------------- init ---------------- */
    override fun onPrepareData() {}

    override fun initViews() {
        setPageTitle("长图切割")

        setupImageView()
        setupSliceOverlay()
        initMode()
        setupClickListeners()
        setupCountWatcher()

        // Posted rather than run at once, so the rect is read after layout. If bitmapRect is still
        // null, syncImageRect does nothing.
        postSyncRect()
    }

    private fun initMode() {
        // A square image counts as landscape, since width >= height, and gets VERTICAL. A null
        // bitmap counts as portrait and gets HORIZONTAL.
        val isLandscape = isLandscape(getSourceBitmap())
        val mode = if (isLandscape) SliceLineView.Mode.VERTICAL else SliceLineView.Mode.HORIZONTAL
        if (mode == SliceLineView.Mode.VERTICAL) {
            binding.rbVertical.isChecked = true
        } else {
            binding.rbHorizontal.isChecked = true
        }
        // Runs after setupSliceOverlay and replaces the HORIZONTAL mode set there.
        sliceLineView.mode = mode
    }

    /* ---------------- 数量输入 ---------------- */
    private fun applyCountInput() {
        // Empty or non-numeric text leaves the count unchanged. Other values are clamped, e.g. 50
        // becomes 30 and 1 becomes 2.
        val count = binding.etNumber.text?.toString()?.trim()?.toIntOrNull() ?: return
        sliceLineView.count = count.coerceIn(MIN_COUNT, MAX_COUNT)
    }

    /* ---------------- 下一步 ---------------- */

    override fun doNext() {
        val mode = sliceLineView.mode

        // FREE mode skips this check because its lines come from the overlay, not from the
        // disabled number field.
        if (mode != SliceLineView.Mode.FREE) {
            val count = binding.etNumber.text?.toString()?.trim()?.toIntOrNull()
            if (count == null || count !in MIN_COUNT..MAX_COUNT) {
                showMessage("请输入2-30之间的整数")
                return
            }
        }

        val base = originPhoto ?: run {
            val photos = getPhotoSession().currentPhotos
            photos.getOrNull(0)?.also {
                originPhoto = it
            }
        }

        if (base == null || base.path.isEmpty()) {
            showMessage(getString(R.string.tips_base_path_err))
            return
        }

        // For HORIZONTAL and VERTICAL with a count of 4 this gives 0.25, 0.5 and 0.75.
        val ratios = getRatios(mode)

        // The flag is true for HORIZONTAL and false for VERTICAL. In FREE it follows
        // isFreeHorizontal.
        val params = SliceImageProcessor.SliceParams(
           ratios, canSliceInMode(mode)
        )

        lifecycleScope.launch {
            // Any exception is logged and becomes an empty list, so a failure and an empty output
            // show the same message.
            val result = runCatching {
                SliceImageProcessor.slice(base, params)
            }.getOrElse {
                BayesLog.error("bayes_log", it.message)
                emptyList()
            }

            withContext(Dispatchers.Main) {
                if (result.isEmpty()) {
                    showMessage(getString(R.string.tips_work_failed))
                } else {
                    getPhotoSession().currentPhotos = ArrayList(result)
                    goNextStep()
                }
            }
        }
    }

    private fun getRatios(mode: Mode): List<Float>{
        return when (mode) {
            Mode.FREE -> sliceLineView.getFreeRatios()
            Mode.HORIZONTAL, Mode.VERTICAL -> {
                // With at least 2 pieces there is at least one cut. n pieces give n - 1 ratios,
                // all strictly between 0 and 1.
                val n = sliceLineView.count.coerceAtLeast(2)
                (1 until n).map { i -> i.toFloat() / n.toFloat() }
            }
        }
    }

    /* ---------------- utils ---------------- */

    private fun showMessage(msg: String) {
        ToastUtil.show(msg)
        // Every message here ends an attempt, so any loading dialog is closed along with it.
        getLoadingDialog()?.dismiss()
    }

    /* ---------------- ui setup ---------------- */

    private val mainImageView: ImageViewTouch get() = binding.layoutCanvas.ivtIcscMain
    private val sliceLineView: SliceLineView get() = binding.layoutCanvas.sliceLineView

    private fun setupImageView() {
        mainImageView.setImageBitmap(getSourceBitmap())
        mainImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN)
        mainImageView.setScaleEnabled(false)

        // A new drawable moves the bitmap rect, so the overlay is aligned again.
        mainImageView.setOnDrawableChangedListener { _ ->
            postSyncRect()
        }
    }

    private fun setupSliceOverlay() {
        sliceLineView.isVisible = true
        sliceLineView.mode = SliceLineView.Mode.HORIZONTAL
        sliceLineView.count = 2

        sliceLineView.setOnDeleteDenied {
            ToastUtil.show("不能再少啦")
        }

        sliceLineView.setOnAddDenied { reason ->
            val msg = when (reason) {
                AddDenyReason.COUNT_LIMIT -> "最多支持30份切割"
                AddDenyReason.NO_SPACE -> {
                    // In free horizontal mode new lines go below the others, otherwise to the
                    // right, so the message names that side.
                    if (sliceLineView.isFreeHorizontal()) "下方空间不足，无法新增"
                    else "右侧空间不足，无法新增"
                }
            }
            ToastUtil.show(msg)
        }
    }

    private fun syncImageRect() {
        val rect = mainImageView.bitmapRect ?: return
        sliceLineView.setImageRect(rect)
    }

    /* ---------------- helpers ---------------- */

    private fun postSyncRect() {
        // Removing before posting collapses several requests in one frame into a single pending
        // sync.
        mainImageView.removeCallbacks(syncRectRunnable)
        mainImageView.post(syncRectRunnable)
    }

    private fun setupClickListeners() {
        binding.rbHorizontal.setOnClickListener {
            applyCountInput()
            sliceLineView.mode = Mode.HORIZONTAL
            setInputEnabled(true)
        }

        binding.rbVertical.setOnClickListener {
            applyCountInput()
            sliceLineView.mode = Mode.VERTICAL
            setInputEnabled(true)
        }

        binding.rbFree.setOnClickListener {
            // Free mode starts again from 2 pieces. Portrait images get horizontal lines and
            // landscape images get vertical ones.
            sliceLineView.count = 2
            sliceLineView.setFreeHorizontal(!isLandscape(getSourceBitmap()))
            sliceLineView.mode = Mode.FREE
            setInputEnabled(false)
        }
    }

    private fun isLandscape(bmp: Bitmap?) = bmp?.let { it.width >= it.height } ?: false

    private fun canSliceInMode(mode: Mode): Boolean {
        return when (mode) {
            Mode.FREE -> sliceLineView.isFreeHorizontal()
            Mode.HORIZONTAL -> true
            Mode.VERTICAL -> false
        }
    }

    private fun setInputEnabled(enabled: Boolean) {
        // Disabled controls are dimmed to 40% opacity.
        val alpha = if (enabled) 1f else 0.4f
        listOf(binding.tvTitle2,  binding.etNumber,binding.tvd).forEach {
            it.isEnabled = enabled
            it.alpha = alpha
        }
        binding.etNumber.apply {
            // Focus is also turned off so the field cannot take typing while disabled.
            isFocusable = enabled
            isFocusableInTouchMode = enabled
        }
    }

    private fun setupCountWatcher() {
        binding.etNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The parsed value goes to the overlay without clamping. Values outside 2–30 are
                // only rejected later, in doNext.
                s?.toString()
                    ?.toIntOrNull()
                    ?.let { sliceLineView.count = it }
            }
        })
    }

    companion object {
        /**
         * These bounds drive both the clamping in applyCountInput and the check in doNext.
         */
        private const val MIN_COUNT = 2
        private const val MAX_COUNT = 30
    }
}
