/*
 * Full-screen viewer that reads an image path from the "image_path" extra, loads it into ziAp with
 * Glide, and closes with a fade on tap.
 */
package com.solraren.imgmeta.ui.composition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.utils.ToastUtil
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityImageBinding
import com.bumptech.glide.Glide

class ImageActivity : BasicActivity() {

    private val binding: ActivityImageBinding by lazy {
        ActivityImageBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the window feature request and the full-screen flags come before setContentView, as
        // the window must be configured before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setContentView(binding.root)

        val imagePath = intent?.getStringExtra("image_path")
        // When the extra is missing or empty, only a toast is shown and the screen stays open with
        // nothing loaded.
        if (imagePath.isNullOrEmpty()) {
            ToastUtil.show(getString(R.string.none_photo))
        } else {
            Glide.with(this)
                .load(imagePath)
                .into(binding.ziAp)
        }

        // Both callback arguments are ignored, so any tap closes the viewer; the fade transition
        // is applied right after finish.
        binding.ziAp.setClickCallBack { _, _ ->
            finish()
            overridePendingTransition(R.anim.cx_fade_in, R.anim.cx_fade_out)
        }
    }
}
