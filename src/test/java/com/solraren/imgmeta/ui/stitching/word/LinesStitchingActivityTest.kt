/*
 * Runs LinesStitchingActivity on a red 100 by 200 photo and a 100 by 100 photo that is green above
 * row 50 and blue below. It sets the position bar to 50 and checks the saved picture. The result
 * keeps the first photo whole and appends only the lower strip of the second, so no green appears
 * in the saved rows.
 */
package com.solraren.imgmeta.ui.stitching.word

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.SeekBar
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.stitching.materialIntent
import com.solraren.imgmeta.ui.stitching.photo
import com.solraren.imgmeta.ui.stitching.colorOf
import com.solraren.imgmeta.ui.stitching.saveAndRead
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Lines stitching: the first photo whole, then the bottom strip of each next one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LinesStitchingActivityTest {

    @After
    fun clearStore() = SpHelper.clear()

    @Test
    fun keepsTheFirstPhotoAndTheBottomHalfOfTheSecond() {
        val activity = Robolectric.buildActivity(LinesStitchingActivity::class.java,
            materialIntent(LinesStitchingActivity::class.java, ToolsType.TYPE_STITCHING_LINES,
                photo(100, 200, Color.RED), photo(100, 100, Color.GREEN, Color.BLUE, 50))).setup().get()
        // the bottom button adds photos; no view shows a label that no code sets
        assertEquals(activity.getString(R.string.add_img), activity.findViewById<Button>(R.id.btn_assl_select).text)
        // assertNotEquals passes for both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_assl_add).visibility)
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_assl_02).visibility)
        // At 50 the strip taken from the second photo is its bottom 50 rows, all blue, giving the
        // height of 200 + 50 asserted below.
        activity.findViewById<SeekBar>(R.id.sb_assl_pos).progress = 50
        val result = saveAndRead(activity)
        assertEquals(100, result.width)
        assertEquals(200 + 50, result.height)
        // Rows 198 and 202 straddle the join at 200, and row 248 is near the bottom of the blue
        // strip.
        assertEquals(Color.RED, colorOf(result.getPixel(50, 198)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(50, 202)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(50, 248)))
    }
}
