/*
 * Drives GridStitchingActivity with generated photos. start builds it from materialIntent, sets
 * the column bar to its first step and advances one second of main-looper time so the grid
 * rebuilds. The first test checks the add button, the corner slider's label and the preview crop.
 * It then sets the inner gap and the frame colour and verifies the cell centres and the gap in the
 * saved picture. The second test taps a cell and picks the third action of the pop-up. It checks
 * that the studio data and the list both lose the photo before saving.
 */
package com.solraren.imgmeta.ui.stitching.grid

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import androidx.recyclerview.widget.RecyclerView
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.stitching.colorOf
import com.solraren.imgmeta.ui.stitching.materialIntent
import com.solraren.imgmeta.ui.stitching.photo
import com.solraren.imgmeta.ui.stitching.rowLabel
import com.solraren.imgmeta.ui.stitching.saveAndRead
import com.solraren.imgmeta.ui.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** Grid stitching: square cells on a 1000 px side, gaps in the frame colour. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GridStitchingActivityTest {

    @After
    fun clearStore() = SpHelper.clear()

    private fun start(vararg photos: PhotoItem): GridStitchingActivity {
        val activity = Robolectric.buildActivity(GridStitchingActivity::class.java,
            materialIntent(GridStitchingActivity::class.java, ToolsType.TYPE_STITCHING_GRID, *photos)).setup().get()
        activity.findViewById<SeekBar>(R.id.sbNum).progress = 0 // 2 列
        // idleFor also advances the clock, so delayed posts run as well as ready ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return activity
    }

    @Test
    fun fourPhotosInTwoColumnsGiveATwoByTwoPictureWithTheInnerGapInTheChosenColour() {
        val activity = start(photo(200, 100, Color.RED), photo(100, 100, Color.BLUE),
            photo(100, 100, Color.BLUE), photo(100, 100, Color.RED))
        // the bottom button adds photos; the preview crops the wide photo to its square cell
        assertEquals(activity.getString(R.string.add_img), activity.findViewById<Button>(R.id.btn_assg_select).text)
        // assertNotEquals passes for both GONE and INVISIBLE.
        assertNotEquals(View.VISIBLE, activity.findViewById<View>(R.id.tv_assg_add).visibility)
        // The corner slider is found by its tag from the window's decor view, and its row label
        // must be the corner string.
        assertEquals(activity.getString(R.string.stitching_grid_s4), rowLabel(activity.window.decorView.findViewWithTag("sbAssgCorner")))
        val cell = activity.findViewById<RecyclerView>(R.id.rvAssgCtx)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.szdivCtx)
        // The cell image loads later, so the cell is polled until it has a drawable.
        assertTrue(waitUntil { cell.drawable != null })
        // Draws the cell into a bitmap of its own size; a red pixel at (1, 1) shows the image
        // reaches the cell's corner instead of leaving a margin.
        val drawn = Bitmap.createBitmap(cell.width, cell.height, Bitmap.Config.ARGB_8888).also { cell.draw(Canvas(it)) }
        assertEquals(Color.RED, drawn.getPixel(1, 1))
        // Progress 20 is the inner gap percentage used in the arithmetic below.
        activity.findViewById<SeekBar>(R.id.sbLineInner).progress = 20
        // 边框颜色列表的第二项：黑色
        activity.findViewById<RecyclerView>(R.id.rvAssgColors).findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        val result = saveAndRead(activity)
        // gap = 20% of 1000 / 5 = 40, cell = (1000 - 40) / 2 = 480
        assertEquals(1000, result.width)
        assertEquals(1000, result.height)
        // Cell centres: 480 / 2 = 240 for the first column and row, and 480 + 40 + 240 = 760 for
        // the second.
        assertEquals(Color.RED, colorOf(result.getPixel(240, 240)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(760, 240)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(240, 760)))
        assertEquals(Color.RED, colorOf(result.getPixel(760, 760)))
        // the gap between the cells takes the frame colour picked from the list
        val gap = result.getPixel(500, 240)
        // Below 25 on every channel allows for JPEG noise around black.
        assertTrue(Color.red(gap) < 25 && Color.green(gap) < 25 && Color.blue(gap) < 25)
    }

    @Test
    fun deletingAPhotoFromItsPopUpLeavesItOutOfThePicture() {
        val activity = start(photo(100, 100, Color.RED), photo(100, 100, Color.BLUE), photo(100, 100, Color.BLUE))
        // 点击第一格：选中并弹出操作框，点删除
        val cell = activity.findViewById<RecyclerView>(R.id.rvAssgCtx)
            .findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.szdivCtx)
        // Down and up at the same point, 50 ms apart, make a short tap near the cell's top-left
        // corner.
        val t = SystemClock.uptimeMillis()
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5f, 5f, 0))
        cell.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5f, 5f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The pop-up is read from the application shadow's latest popup window after the looper
        // has run its show.
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.textThird).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Both counts must drop to two, showing the delete reaches the model as well as the list.
        assertEquals(2, activity.studioData().stitchingTool.dataList.size)
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.rvAssgCtx).adapter!!.itemCount)
        // two photos in two columns: one row of two 1000 px cells
        val result = saveAndRead(activity)
        // A width of exactly 2000 means the default settings add no gap between the two 1000 px
        // cells.
        assertEquals(2000, result.width)
        assertEquals(1000, result.height)
        // The red photo was the one deleted, so both cell centres are blue.
        assertEquals(Color.BLUE, colorOf(result.getPixel(500, 500)))
        assertEquals(Color.BLUE, colorOf(result.getPixel(1500, 500)))
    }
}
