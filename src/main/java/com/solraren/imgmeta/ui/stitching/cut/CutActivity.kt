/*
 * Decodes the image named by the path extra and shows it under a free crop frame. The frame's
 * overlay keeps a fractional rectangle current. Saving maps those fractions onto bitmap pixels,
 * crops and stores the piece, passes the stored path to CutListenerHolder and closes the screen.
 */
package com.solraren.imgmeta.ui.stitching.cut

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.solraren.component.activity.base.BasicActivity
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.saveMidBitmap
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityCutBinding

/**
 * 拼图单张图片裁剪：自由比例裁剪框，保存后把新图片路径交给 CutListenerHolder
 */
class CutActivity : BasicActivity() {

    companion object {
        fun start(context: Context, path: String, photoItem: PhotoItem) {
            context.startActivity(
                Intent(context, CutActivity::class.java)
                    .putExtra("path", path)
                    .putExtra("photoItem", photoItem)
            )
        }
    }

    private val binding by lazy { ActivityCutBinding.inflate(layoutInflater) }
    private var bitmap: Bitmap? = null
    // 裁剪框占图片的比例
    private val percent = RectF(0f, 0f, 1f, 1f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // The image is decoded at full size. If decoding fails, bitmap stays null and saving only
        // closes the screen.
        bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"))
        binding.rvScale.visibility = View.GONE
        binding.ivtIbmMain.setImageBitmap(bitmap)
        binding.civIbmImg.setMainView(binding.ivtIbmMain)
        binding.civIbmImg.setPercentListener { rect, _ -> percent.set(rect) }
        // Posted so the crop frame is placed after layout, when the image view can report its
        // bitmap rect.
        binding.ivtIbmMain.post {
            binding.ivtIbmMain.bitmapRect?.let { binding.civIbmImg.cropByRatio(it, -1f, true) }
        }
        binding.titleBar.rightTextView?.apply {
            text = getString(R.string.save)
            visibility = View.VISIBLE
            setOnClickListener { saveCut() }
        }
    }

    private fun saveCut() {
        val bm = bitmap ?: return finish()
        // On a 1000x800 bitmap with left 0.25, top 0.1, right 0.75 and bottom 0.6, this gives x
        // 250, y 80, w 500 and h 400. Clamping keeps the rectangle inside the bitmap and at least
        // 1 px on each side.
        val x = (percent.left * bm.width).toInt().coerceIn(0, bm.width - 1)
        val y = (percent.top * bm.height).toInt().coerceIn(0, bm.height - 1)
        val w = (percent.width() * bm.width).toInt().coerceIn(1, bm.width - x)
        val h = (percent.height() * bm.height).toInt().coerceIn(1, bm.height - y)
        val photoItem = intent.getSerializableExtra("photoItem") as? PhotoItem ?: PhotoItem()
        val path = saveMidBitmap(Bitmap.createBitmap(bm, x, y, w, h), photoItem)
        // An empty path means nothing was stored, so no listener is told, but the screen still
        // closes.
        if (path.isNotEmpty()) CutListenerHolder.dispatchCut(lifecycleScope, path)
        finish()
    }
}
