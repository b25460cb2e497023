/*
 * Compresses every studio photo to JPEG in one of two modes, chosen by the tabs: a fixed quality
 * from the slider, or a target size in KB typed by the user. checkInput rejects size mode unless a
 * positive number is entered. doNext then decodes, orients and compresses each photo on a
 * background dispatcher, writes it into the album directory, copies it to the works folder and
 * reports each photo through onSaveResult.
 */
package com.solraren.imgmeta.ui.zip

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.solraren.component.utils.ToastUtil
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.applyOrientation
import com.solraren.imagetool.util.buildFileName
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.composition.copyToWorks
import com.solraren.imgmeta.databinding.ActivityStudioZipBinding
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import seekbar.SeekBarChangeListener
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * 图片压缩：按质量（滚动条）或按期望大小（KB），输出 JPEG
 */
class ZipStudioActivity : BaseStudioActivity() {

    /**
     * DEFAULT_QUALITY is the slider's starting value. QUALITY_STEP is how far compressToSize
     * lowers quality per try, and MIN_SIDE is the side length at which it stops shrinking.
     */
    companion object {
        const val DEFAULT_QUALITY = 80
        const val QUALITY_STEP = 5
        const val MIN_SIDE = 16
    }

    private val binding by lazy { ActivityStudioZipBinding.inflate(layoutInflater) }
    /**
     * Tracks which tab is active; doNext reads it once per run.
     */
    private var isSizeMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.picTitleBisectView.picLeft?.setOnClickListener { showMode(false) }
        binding.picTitleBisectView.picRight?.setOnClickListener { showMode(true) }
        binding.sbPercent.setOnSeekBarChangeListener(SeekBarChangeListener {
            // The label follows the slider, and any move marks the page edited.
            binding.tvAszPercent.text = it.toString()
            setEdited(true)
        })
        // This is set before showMode, so quality mode starts at 80.
        binding.sbPercent.progress = DEFAULT_QUALITY
        showMode(false)
    }

    override fun initData() {}

    private fun showMode(sizeMode: Boolean) {
        isSizeMode = sizeMode
        binding.picTitleBisectView.selectTwoLeft(!sizeMode)
        // Only one of the two inputs is enabled at a time.
        binding.sbPercent.isEnabled = !sizeMode
        binding.etExpect.isEnabled = sizeMode
    }

    /**
     * Empty or non-numeric input reads as 0, which checkInput rejects in size mode.
     */
    private fun expectKB(): Long = binding.etExpect.text?.toString()?.toLongOrNull() ?: 0L

    override fun checkInput(): Boolean {
        if (isSizeMode && expectKB() <= 0) {
            ToastUtil.show(getString(R.string.zip_input_check))
            return false
        }
        return true
    }

    override fun doNext() {
        // The inputs are read on the calling thread before switching to Dispatchers.Default, so
        // the loop touches no views.
        val expectKB = expectKB()
        val quality = binding.sbPercent.progress
        val sizeMode = isSizeMode
        lifecycleScope.launch(Dispatchers.Default) {
            for (photo in studioData().photoList) {
                // Any throw while decoding, compressing or writing counts this photo as failed
                // instead of stopping the loop, and a null bitmap also yields false.
                val saved = runCatching {
                    val bitmap = BitmapFactory.decodeFile(photo.path).applyOrientation(photo.orientation)
                        ?: return@runCatching false
                    // Kilobytes become bytes here: 200 KB is a limit of 204800 bytes.
                    val data = if (sizeMode) compressToSize(bitmap, expectKB * 1024) else compress(bitmap, quality)
                    saveJpeg(data, photo)
                }.getOrDefault(false)
                onSaveResult(saved) {}
            }
        }
    }

    private fun compress(bitmap: Bitmap, quality: Int): ByteArray =
        ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, quality, it) }.toByteArray()

    /**
     * 从最高质量逐级降低直到不超过期望大小；最低质量仍超出时再逐步缩小尺寸
     */
    private fun compressToSize(bitmap: Bitmap, maxBytes: Long): ByteArray {
        var quality = 100
        var data = compress(bitmap, quality)
        // Quality drops 100, 95, 90 and so on, and goes no lower than 5.
        while (data.size > maxBytes && quality > QUALITY_STEP) {
            quality -= QUALITY_STEP
            data = compress(bitmap, quality)
        }
        var scaled = bitmap
        // Each step keeps 4/5 of each side at the last quality, for example 4000x3000 to 3200x2400
        // to 2560x1920. It stops once the data fits or a side reaches 16 or less.
        while (data.size > maxBytes && scaled.width > MIN_SIDE && scaled.height > MIN_SIDE) {
            scaled = Bitmap.createScaledBitmap(scaled, scaled.width * 4 / 5, scaled.height * 4 / 5, true)
            data = compress(scaled, quality)
        }
        // The result can still exceed maxBytes when even the smallest size is too big.
        return data
    }

    /**
     * 压缩结果写入相册目录，并复制到作品目录
     */
    private fun saveJpeg(data: ByteArray, photo: PhotoItem): Boolean {
        // When there is no album directory, the save fails with false.
        val dir = getAlbumDir() ?: return false
        // The chosen name is stored on photo.renameTitle and always uses the jpg extension.
        photo.renameTitle = buildFileName(dir.absolutePath, photo.name, photo.isAuxiliary, "jpg")
        val file = File(dir, photo.renameTitle)
        file.writeBytes(data)
        copyToWorks(file.absolutePath)
        return true
    }
}
