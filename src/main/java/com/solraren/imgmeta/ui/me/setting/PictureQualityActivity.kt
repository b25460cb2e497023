/*
 * Shows a settings screen where the user picks one of two fixed picture qualities, ultra or HD.
 * onCreate builds the option list, ticks the option whose id matches the long stored under
 * "picture_saved_quality" (985, ultra, when nothing is stored), and hands that same list to
 * PictureQualityAdapter, which later changes the flags and writes the new choice back to that key.
 */
package com.solraren.imgmeta.ui.me.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityPictureQualityBinding

class PictureQualityActivity : BasicActivity() {

    /**
     * One selectable row; id is the value kept in preferences, and the adapter changes isCheck in
     * place to move the tick.
     */
    data class PictureQuality(
        val id: Long = 0L,
        val txt: String = "",
        var isCheck: Boolean = false
    )

    val list = mutableListOf<PictureQuality>()

    private val binding: ActivityPictureQualityBinding by lazy {
        ActivityPictureQualityBinding.inflate(LayoutInflater.from(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        list.add(PictureQuality(985L, getString(R.string.pic_quality_ultra), false))
        list.add(PictureQuality(211L, getString(R.string.pic_quality_hd), false))

        // Mark the stored quality as selected; ultra is the default
        val savedQuality = SpHelper.getLong("picture_saved_quality", 985L)
        list.forEach { it.isCheck = (it.id == savedQuality) }

        with(binding.rvQuality) {
            layoutManager = LinearLayoutManager(context)
            adapter = PictureQualityAdapter(list)
        }
    }

    companion object Launcher {
        fun launch(context: Context?) {
            if (context == null) return
            val intent = Intent(context, PictureQualityActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
