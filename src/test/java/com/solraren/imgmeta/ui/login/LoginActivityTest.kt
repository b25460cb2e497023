/*
 * Checks Huawei sign-in on LoginActivity against a local AppServer. The account that
 * AccountAuthManager will return is set before the screen is built, the agreement box is ticked,
 * and the Huawei button is tapped. The main looper then runs until the activity finishes, after
 * which the stored user's name and the usage count must match what the server returned. The @After
 * method stops the server and resets the account, ToolConfig's user and count, and SpHelper.
 */
package com.solraren.imgmeta.ui.login

import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.util.getUsageCount
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.result.AuthAccount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** The login screen with a Huawei account: the server's user is stored and the screen closes. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Started with 3, the value the test expects back from getUsageCount.
     */
    private val server = AppServer.start(3)

    @After
    fun clear() {
        server.stop()
        AccountAuthManager.account = null
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        SpHelper.clear()
    }

    @Test
    fun huaweiSignInLogsInAndClosesTheScreen() {
        // The URL property is set before the screen exists, so the login request goes to this
        // server.
        System.setProperty("imgmeta.server.url", server.url())
        AccountAuthManager.account = AuthAccount("hw-openid-1", "华为用户", null)
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("我已阅读并同意《用户协议》和《隐私政策》", activity.findViewById<TextView>(R.id.tvAgree).text.toString())
        // The agreement box is ticked before the Huawei button is tapped.
        activity.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        activity.findViewById<android.view.View>(R.id.ivHw).performClick()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds, idling the main looper so that results posted from the login
        // request can run and finish the screen.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        assertEquals("华为用户", getSavedUserInfo()!!.name)
        assertEquals(3L, getUsageCount())
    }
}
