/*
 * A Robolectric test of postUsageCountToServer against the AppServer this class starts. After
 * logIn, getUsageCount reads 1. One post then runs the success callback and leaves 0, and the next
 * post runs the failure callback. JUnit makes a fresh instance for each test, and so a fresh
 * server. The ToolConfig user, its usage count and the SpHelper store outlive that instance, so
 * @After resets them.
 */
package com.solraren.imgmeta.util

import android.os.Looper
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.ui.logIn
import com.solraren.imgmeta.ui.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** A free use is spent on the server; with none left nothing is sent and the check fails. */
@RunWith(RobolectricTestRunner::class)
class VipUsageControllerTest {

    private val server = AppServer.start(1)

    @After
    fun clear() {
        server.stop()
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        SpHelper.clear()
    }

    @Test
    fun theLastFreeUseIsSpentThenTheCheckFails() {
        logIn(server)
        assertEquals(1L, getUsageCount())
        var spent = false
        // The count goes from 1 to 0 here. The fourth argument is the success callback, and it
        // arrives later, so waitUntil polls for spent before the count is read again.
        postUsageCountToServer(null, null, {}, { spent = true })
        assertTrue(waitUntil { spent })
        assertEquals(0L, getUsageCount())
        var failed = false
        // failed is asserted with no wait, so at a count of 0 the failure callback must run before
        // this call returns.
        postUsageCountToServer(null, null, { failed = true }, {})
        assertTrue(failed)
    }
}
