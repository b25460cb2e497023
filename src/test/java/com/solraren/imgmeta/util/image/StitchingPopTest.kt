package com.solraren.imgmeta.util.image

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.stitching.colorOf
import com.solraren.imgmeta.ui.stitching.longs.LongStitchingActivity
import com.solraren.imgmeta.ui.stitching.materialIntent
import com.solraren.imgmeta.ui.stitching.photo
import com.solraren.imgmeta.ui.stitching.saveAndRead
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment

/** The stitching photo pop-up (showStitchingPop), opened by tapping a photo of the long stitching. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StitchingPopTest {

    @After
    fun clearStore() = SpHelper.clear()

    @Test
    fun deleteRemovesThePhotoFromTheListAndTheResult() {
        val red = photo(100, 200, Color.RED)
        val blue = photo(100, 100, Color.BLUE)
        val activity = Robolectric.buildActivity(LongStitchingActivity::class.java,
            materialIntent(LongStitchingActivity::class.java, ToolsType.TYPE_STITCHING_LONG, red, blue)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvAsslCtx)
        shadowOf(Looper.getMainLooper()).idle()

        // 点击第一张图片：选中并弹出操作框
        val item = list.findViewHolderForAdapterPosition(0)!!.itemView
        val t = SystemClock.uptimeMillis()
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        item.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(R.id.textThird).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val data = activity.studioData().stitchingTool.dataList
        assertEquals(listOf(blue.path), data.map { it.photoItem.path })
        assertEquals(1, list.adapter!!.itemCount)
        val result = saveAndRead(activity)
        assertEquals(1400, result.width)
        assertEquals(1400, result.height)
        assertEquals(Color.BLUE, colorOf(result.getPixel(700, 100)))
    }
}
