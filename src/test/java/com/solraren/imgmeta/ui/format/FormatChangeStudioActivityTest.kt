/*
 * Checks the format conversion studio. A 120×80 JPEG made by testPhoto is opened, and the second
 * format row, which must read PNG, is tapped. After saveAndWait, the single file in the works
 * folder must have a .png name and decode as image/png at the original width. SpHelper is cleared
 * after the test.
 */
package com.solraren.imgmeta.ui.format

import android.graphics.BitmapFactory
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.openStudio
import com.solraren.imgmeta.ui.saveAndWait
import com.solraren.imgmeta.ui.testPhoto
import com.solraren.imgmeta.ui.worksFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FormatChangeStudioActivityTest {

    @After
    fun clearStore() {
        SpHelper.clear()
    }

    @Test
    fun aJpegConvertedToPngIsSavedAsPng() {
        val studio = openStudio<FormatChangeStudioActivity>(ToolsType.TYPE_FORMAT, testPhoto("a.jpg", 120, 80))
        val list = studio.findViewById<RecyclerView>(R.id.rv_asfc_format)
        val png = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_ifc_ctx)
        // Position 1 must be the PNG row before it is tapped.
        assertEquals("PNG", png.text.toString())
        png.performClick()

        saveAndWait(studio)

        val saved = worksFiles().single()
        assertTrue(saved.name, saved.name.endsWith(".png"))
        // A bounds-only decode fills in the mime type and size without loading any pixels.
        val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(saved.path, o)
        assertEquals("image/png", o.outMimeType)
        // The width stays 120, so the conversion does not resize the photo.
        assertEquals(120, o.outWidth)
    }
}
