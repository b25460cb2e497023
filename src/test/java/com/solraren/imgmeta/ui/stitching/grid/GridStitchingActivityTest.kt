package com.solraren.imgmeta.ui.stitching.grid

import android.graphics.Color
import android.widget.SeekBar
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.stitching.colorOf
import com.solraren.imgmeta.ui.stitching.materialIntent
import com.solraren.imgmeta.ui.stitching.photo
import com.solraren.imgmeta.ui.stitching.saveAndRead
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Grid stitching: square cells on a 1000 px side, gaps in the frame colour. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GridStitchingActivityTest {

    @After
    fun clearStore() = SpHelper.clear()

    @Test
    fun fourPhotosInTwoColumnsGiveATwoByTwoPictureWithTheInnerGap() {
        val activity = Robolectric.buildActivity(GridStitchingActivity::class.java,
            materialIntent(GridStitchingActivity::class.java, ToolsType.TYPE_STITCHING_GRID,
                photo(100, 100, Color.RED), photo(100, 100, Color.BLUE),
                photo(100, 100, Color.BLUE), photo(100, 100, Color.RED))).setup().get()
        activity.findViewById<SeekBar>(R.id.sbNum).progress = 0 // 2 列
        activity.findViewById<SeekBar>(R.id.sbLineInner).progress = 20

        val result = saveAndRead(activity)
        // gap = 20% of 1000 / 5 = 40, cell = (1000 - 40) / 2 = 480
        assertEquals(1000, result.width)
        assertEquals(1000, result.height)
        assertEquals(Color.RED, colorOf(result.getPixel(240, 240)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(760, 240)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(240, 760)))
        assertEquals(Color.RED, colorOf(result.getPixel(760, 760)))
        // the gap between the cells keeps the white frame colour
        val gap = result.getPixel(500, 240)
        assertTrue(Color.red(gap) > 230 && Color.green(gap) > 230 && Color.blue(gap) > 230)
    }
}
