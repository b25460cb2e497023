/*
 * Opens VipPayHomeActivity against an AppServer on a local URL, waits for its prices and checks
 * where they land. A second test checks trimPriceZeros on its own. The server is stopped after
 * each test.
 */
package com.solraren.imgmeta.ui.vip.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solraren.frame.util.BitmapScaleUtils
import com.solraren.imgmeta.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The start pop-up: the lifetime plan goes to the header, the other plans to the list. */
@RunWith(RobolectricTestRunner::class)
class VipPayHomeActivityTest {

    private val server = AppServer.start(0)

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun lifetimePlanIsInTheHeaderAndTheOthersInTheList() {
        System.setProperty("imgmeta.server.url", server.url())
        val intent = Intent().putExtra("sourcePage", "首页")
        val activity = Robolectric.buildActivity(VipPayHomeActivity::class.java, intent).setup().get()
        val prices = activity.findViewById<RecyclerView>(R.id.rvPrice)
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds, sleeping 10 ms and running the main looper each round so the
        // price response can reach the list.
        while ((prices.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The list has three items because the lifetime plan goes to the header.
        assertEquals(3, prices.adapter!!.itemCount)
        assertEquals("永久会员 ¥168", activity.findViewById<TextView>(R.id.tvPayLifeLong).text.toString())
        // The selected price is the one marked with default_choice 1.
        assertTrue(activity.getPresenter().selectedPrice!!.default_choice == 1)
    }

    @Test
    fun aWholePriceKeepsItsZeros() {
        // Only zeros after a decimal point are trimmed: "100" keeps both of its zeros, while
        // "12.50" loses its last one.
        assertEquals("100", BitmapScaleUtils.trimPriceZeros("100"))
        assertEquals("12.5", BitmapScaleUtils.trimPriceZeros("12.50"))
    }
}
