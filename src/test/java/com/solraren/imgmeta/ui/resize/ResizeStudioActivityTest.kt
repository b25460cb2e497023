package com.solraren.imgmeta.ui.resize

import android.graphics.BitmapFactory
import android.view.KeyEvent
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.openStudio
import com.solraren.imgmeta.ui.saveAndWait
import com.solraren.imgmeta.ui.testPhoto
import com.solraren.imgmeta.ui.worksFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResizeStudioActivityTest {

    @After
    fun clearStore() {
        SpHelper.clear()
    }

    @Test
    fun twoPhotosResizedTo50PercentAreSavedAtHalfSize() {
        val studio = openStudio<ResizeStudioActivity>(ToolsType.TYPE_RESIZE,
            testPhoto("a.jpg", 400, 300), testPhoto("b.jpg", 200, 100))
        val seekBar = studio.findViewById<android.widget.SeekBar>(R.id.sb_asr_percent)
        // the user moves the bar on the first photo, which sets every photo
        seekBar.keyProgressIncrement = 50
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals("50%", studio.findViewById<android.widget.TextView>(R.id.tv_asr_pos).text.toString())

        saveAndWait(studio)

        assertEquals(studio.getString(R.string.tips_save_succ), ShadowToast.getTextOfLatestToast())
        val sizes = worksFiles().map {
            val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(it.path, o)
            "${it.name} ${o.outWidth}x${o.outHeight}"
        }.sorted()
        assertEquals(listOf("a.jpg 200x150", "b.jpg 100x50"), sizes)
    }
}
