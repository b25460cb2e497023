/*
 * Shows ShareVipRewardDialog on a bare FragmentActivity with nobody logged in and taps invite. It
 * then follows the login activity that tap starts, to check that backing out closes the dialog.
 */
package com.solraren.imgmeta.ui.vipfree

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Share for free VIP: a logged-out user is sent to log in; backing out of the login closes the dialog. */
@RunWith(RobolectricTestRunner::class)
class ShareVipRewardDialogTest {

    @Test
    fun inviteAsksForLoginAndACancelledLoginClosesTheDialog() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ShareVipRewardDialog(activity)
        dialog.show()
        dialog.findViewById<View>(R.id.tv_dhs_invite).performClick()

        // Robolectric records the started activity instead of launching it, so its class can be
        // checked.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, started.component!!.className)

        // LoginActivity is built from the recorded intent, so it gets whatever extras the dialog
        // sent.
        val login = Robolectric.buildActivity(LoginActivity::class.java, started).setup().get()
        @Suppress("DEPRECATION")
        login.onBackPressed()
        assertFalse(dialog.isShowing)
    }
}
