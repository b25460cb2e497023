/*
 * Checks the ad paths when every load ends with no ad. The static loadRequests record on
 * AdvanceBaseAdspot shows which ids were asked for. The record is emptied before each test and
 * SpHelper after, so neither leaks into the next test.
 */
package com.solraren.frame.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.advance.AdvanceBaseAdspot
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.MainActivity
import com.solraren.imgmeta.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Ads for users who are not VIP, with the aggregator answering "no ad". */
@RunWith(RobolectricTestRunner::class)
class AdvanceADTest {

    @Before
    fun clearRequests() = AdvanceBaseAdspot.loadRequests.clear()

    @After
    fun clearStore() = SpHelper.clear()

    @Test
    fun splashWithNoAdGoesOnToTheMainWindow() {
        // These three stored values set the state under which WelcomeActivity makes the single
        // load asserted below.
        SpHelper.put("bf_sp_user_privacy", true)
        // the second open today allows the splash
        SpHelper.put("last_start_time", System.currentTimeMillis())
        SpHelper.put("app_same_day_open_count", 1L)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // The splash asks exactly once. After no ad, the welcome screen finishes and hands over to
        // MainActivity.
        assertEquals(listOf("10005882"), AdvanceBaseAdspot.loadRequests)
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun toolTabNativeAdAsksWithItsIdAndNoAdLeavesTheContainerEmpty() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The frame starts with one child, so an empty frame afterwards shows that the no-ad path
        // cleared it.
        val frame = FrameLayout(activity).apply { addView(View(activity)) }
        val ad = AdvanceAD(activity)
        ad.loadNativeExpress(frame, AdIdEnum.ADMORE_NATIVE_TOOL_ID)
        // Idling the main looper runs whatever the load posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(AdIdEnum.ADMORE_NATIVE_TOOL_ID.adId), AdvanceBaseAdspot.loadRequests)
        assertEquals(0, frame.childCount)
        // "no ad" ends the load, so a later load asks again
        ad.loadNativeExpress(frame, AdIdEnum.ADMORE_NATIVE_TOOL_ID)
        // A count of 2 shows the first load left no lock that would skip the second.
        assertEquals(2, AdvanceBaseAdspot.loadRequests.size)
    }
}
