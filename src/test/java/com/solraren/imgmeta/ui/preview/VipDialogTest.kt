/*
 * Checks the buy button of VipDialog shown over a bare FragmentActivity. The tap must start
 * VipPayActivity with the dialog's first argument as the sourcePage extra. When that pay screen is
 * created and destroyed without a purchase, BuyVipConfig holds no reset and the dialog is still
 * showing. The local server URL is set as a system property before the activity is built.
 */
package com.solraren.imgmeta.ui.preview

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.vip.BuyVipConfig
import com.solraren.imgmeta.ui.vip.activity.VipPayActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The over-limit dialog opens the VIP screen, and stays open when that screen closes without a purchase. */
@RunWith(RobolectricTestRunner::class)
class VipDialogTest {

    /**
     * A field initializer runs once per test instance, and JUnit makes a new instance for each
     * test, so every test gets its own server.
     */
    private val server = AppServer.start(0)

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun buyOpensTheVipScreenAndTheDialogStaysWithoutPurchase() {
        System.setProperty("imgmeta.server.url", server.url())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = VipDialog("工具", activity, true) {}
        dialog.show()
        dialog.findViewById<View>(R.id.tvBuy).performClick()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(VipPayActivity::class.java.name, started.component!!.className)
        assertEquals("工具", started.getStringExtra("sourcePage"))

        Robolectric.buildActivity(VipPayActivity::class.java, started).create().destroy()
        assertNull(BuyVipConfig.getVipReset())
        assertTrue(dialog.isShowing)
    }
}
