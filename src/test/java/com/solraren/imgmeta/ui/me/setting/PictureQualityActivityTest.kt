/*
 * Tests the picture quality list, covering which row is checked when the screen opens and what a
 * tap does. The check follows the value stored under picture_saved_quality, and a tap stores that
 * row's value and moves the mark to it. row() gives the list a measure and layout pass before
 * asking for a holder, because no view holders exist without one. SpHelper is cleared after each
 * test, so a stored choice does not carry into the next.
 */
package com.solraren.imgmeta.ui.me.setting

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PictureQualityActivityTest {

    @After
    fun clearStore() {
        SpHelper.clear()
    }

    /**
     * Measures and lays out at 1080 by 1920 on every call, so rows rebound after a click are found
     * again; a null holder means the position is off screen.
     */
    private fun row(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun choosingHdStoresItsValueAndMovesTheCheck() {
        val activity = Robolectric.buildActivity(PictureQualityActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvQuality)
        assertEquals(View.VISIBLE, row(rv, 0).findViewById<View>(R.id.ivCheck).visibility)

        row(rv, 1).performClick()

        // The second row writes 211L under this key, and reading it straight after the click shows
        // the store is written before performClick returns.
        assertEquals(211L, SpHelper.getLong("picture_saved_quality"))
        assertEquals(View.GONE, row(rv, 0).findViewById<View>(R.id.ivCheck).visibility)
        assertEquals(View.VISIBLE, row(rv, 1).findViewById<View>(R.id.ivCheck).visibility)
    }

    @Test
    fun aStoredChoiceIsCheckedWhenTheScreenOpens() {
        // Seeding the same value before the screen starts makes the second row the checked one.
        SpHelper.put("picture_saved_quality", 211L)
        val activity = Robolectric.buildActivity(PictureQualityActivity::class.java).setup().get()
        val rv = activity.findViewById<RecyclerView>(R.id.rvQuality)
        assertEquals(View.GONE, row(rv, 0).findViewById<View>(R.id.ivCheck).visibility)
        assertEquals(View.VISIBLE, row(rv, 1).findViewById<View>(R.id.ivCheck).visibility)
    }
}
