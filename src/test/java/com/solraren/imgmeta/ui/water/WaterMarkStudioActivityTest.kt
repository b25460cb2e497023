/*
 * Opens the text watermark studio on a black photo. It checks that the first row's text field
 * mirrors the watermark's text and keeps an edit across a tab switch. It then saves and checks
 * that the tiled text reaches all four quarters of the saved picture.
 */
package com.solraren.imgmeta.ui.water

import android.graphics.Color
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.albumFiles
import com.solraren.imgmeta.ui.savedPicture
import com.solraren.imgmeta.ui.solidPhoto
import com.solraren.imgmeta.ui.studioIntent
import com.solraren.imgmeta.ui.waitUntil
import com.solraren.imgmeta.ui.cut.PicTitleBisectView
import com.solraren.component.widget.TitleBar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WaterMarkStudioActivityTest {

    @After
    fun clear() = SpHelper.clear()

    @Test
    fun tiledTextWatermarkCoversThePhoto() {
        val intent = studioIntent(WaterMarkStudioActivity::class.java, ToolsType.TYPE_WATERMARK, solidPhoto(Color.BLACK))
        val activity = Robolectric.buildActivity(WaterMarkStudioActivity::class.java, intent).setup().get()
        val tool = activity.studioData().waterMarkTool
        // The text watermark view is attached when the studio opens, and its text is read below.
        assertTrue(waitUntil { tool.txtWaterView?.isAttachedToWindow == true })
        val rows = activity.findViewById<RecyclerView>(R.id.rvFun)
        waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
        // A lambda rather than a stored view, so each call finds the row as it is bound at that
        // moment, including after tabs are switched.
        val field = { rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.etFunName) }
        // the text field shows the text on the picture, on opening and after switching tabs
        assertEquals(tool.txtWaterView!!.mText, field().text.toString())
        field().setText("WATER")
        val tabs = activity.findViewById<PicTitleBisectView>(R.id.picTitleBisectView)
        // Going right then left returns to the text tab, where the rebound field must show WATER
        // again.
        tabs.picRight!!.performClick()
        tabs.picLeft!!.performClick()
        waitUntil { rows.findViewHolderForAdapterPosition(0) != null }
        assertEquals("WATER", field().text.toString())
        tabs.picRight!!.performClick()
        val before = albumFiles()
        activity.findViewById<TitleBar>(R.id.titleBar).rightTextView.performClick()
        val out = savedPicture(before)

        // every quarter of the photo gets some of the tiled text
        for (qx in 0..1) for (qy in 0..1) {
            var lit = 0
            // Each quarter is 100 by 100 pixels, starting at 0 or 100. On the black photo, a red
            // channel above 128 can only come from the text.
            for (x in qx * 100 until qx * 100 + 100) for (y in qy * 100 until qy * 100 + 100) {
                if (Color.red(out.getPixel(x, y)) > 128) lit++
            }
            // More than 10 lit pixels in every quarter shows the text repeats across the picture
            // rather than appearing once.
            assertTrue("quarter ($qx,$qy): $lit", lit > 10)
        }
    }
}
