/*
 * Runs LongStitchingActivity on a 100 by 200 red photo followed by a 100 by 100 blue one, and
 * checks the saved picture in both orientations. Each photo is scaled so its cross side is 1400
 * px, so the tall red photo adds twice the length of the square blue one. The horizontal test taps
 * the right side of the title switch and advances a second of looper time. It then checks the
 * horizontal list before saving.
 */
package com.solraren.imgmeta.ui.stitching.longs

import android.graphics.Color
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.cut.PicTitleBisectView
import com.solraren.imgmeta.ui.stitching.materialIntent
import com.solraren.imgmeta.ui.stitching.photo
import com.solraren.imgmeta.ui.stitching.colorOf
import com.solraren.imgmeta.ui.stitching.rowLabel
import com.solraren.imgmeta.ui.stitching.saveAndRead
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Long stitching: photos side by side at a fixed 1400 px cross size. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LongStitchingActivityTest {

    @After
    fun clearStore() = SpHelper.clear()

    private fun start() = Robolectric.buildActivity(LongStitchingActivity::class.java,
        materialIntent(LongStitchingActivity::class.java, ToolsType.TYPE_STITCHING_LONG,
            photo(100, 200, Color.RED), photo(100, 100, Color.BLUE))).setup().get()

    @Test
    fun verticalStacksTheTwoPhotosAt1400Wide() {
        val activity = start()
        // the corner slider's row is named like the two frame rows above it
        assertEquals(activity.getString(R.string.stitching_grid_s4), rowLabel(activity.window.decorView.findViewWithTag("seekGridCorner")))
        val result = saveAndRead(activity)
        assertEquals(1400, result.width)
        // Vertical: red 100x200 at 1400 wide becomes 2800 tall and blue becomes 1400, so the seam
        // is at y 2800, with rows 2790 and 2810 just either side.
        assertEquals(2800 + 1400, result.height)
        assertEquals(Color.RED, colorOf(result.getPixel(700, 2790)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(700, 2810)))
    }

    @Test
    fun horizontalPutsThemSideBySideAt1400High() {
        val activity = start()
        activity.findViewById<PicTitleBisectView>(R.id.picTitleBisectView).picRight!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // the horizontal list takes the preview area and shows both photos
        val list = activity.findViewById<RecyclerView>(R.id.rvAsslCtxH)
        // A zero size would mean the horizontal list was never given the preview area.
        assertTrue(list.width > 0 && list.height > 0)
        assertEquals(2, list.childCount)
        val result = saveAndRead(activity)
        assertEquals(1400, result.height)
        // Horizontal: red at 1400 high becomes 700 wide and blue becomes 1400, so the seam is at x
        // 700, with columns 690 and 710 either side.
        assertEquals(700 + 1400, result.width)
        assertEquals(Color.RED, colorOf(result.getPixel(690, 700)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(710, 700)))
    }
}
