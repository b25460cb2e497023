/*
 * Lists JPG, PNG and WEBP with JPG preselected. Picking an entry maps it to a
 * Bitmap.CompressFormat and marks the page edited. doNext converts every photo off the main thread
 * and counts a photo as saved only when its path has changed.
 */
package com.solraren.imgmeta.ui.format

import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.solraren.imagetool.util.convertPhotoFormat
import com.solraren.imgmeta.databinding.ActivityStudioFormatChangeBinding
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.ui.tools.ToolsFunType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 格式转换：选择输出格式，每张图片转换后保存
 */
class FormatChangeStudioActivity : BaseStudioActivity() {

    private val binding by lazy { ActivityStudioFormatChangeBinding.inflate(layoutInflater) }

    private val formatList = mutableListOf(
        FormatSupportModel(ToolsFunType.TYPE_TOOL_FUN_FORMAT_JPG, true),
        FormatSupportModel(ToolsFunType.TYPE_TOOL_FUN_FORMAT_PNG),
        FormatSupportModel(ToolsFunType.TYPE_TOOL_FUN_FORMAT_WEBP)
    )
    /**
     * JPEG matches the preselected entry, so pressing next without a pick converts to JPEG.
     */
    private var targetFormat = Bitmap.CompressFormat.JPEG

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.rvAsfcFormat.adapter = FormatChangeAdapter(formatList) { type ->
            targetFormat = when (type) {
                ToolsFunType.TYPE_TOOL_FUN_FORMAT_PNG -> Bitmap.CompressFormat.PNG
                ToolsFunType.TYPE_TOOL_FUN_FORMAT_WEBP -> Bitmap.CompressFormat.WEBP
                else -> Bitmap.CompressFormat.JPEG
            }
            setEdited(true)
        }
    }

    override fun initData() {}

    override fun doNext() {
        // Copied before launching, so a pick made while the loop runs does not change the format
        // partway through.
        val format = targetFormat
        lifecycleScope.launch(Dispatchers.Default) {
            for (photo in studioData().photoList) {
                // 转换成功后图片路径指向新文件
                val oldPath = photo.path
                // Exceptions are swallowed. A conversion that throws leaves the path unchanged, so
                // it is reported as a failure.
                runCatching { convertPhotoFormat(photo, format) }
                onSaveResult(photo.path != oldPath) {}
            }
        }
    }
}
