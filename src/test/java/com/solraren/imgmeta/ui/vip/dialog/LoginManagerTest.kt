/*
 * Drives LoginManager's bottom sheet against an AppServer started with 5 free uses, with
 * UMShareAPI.account supplying the sign-in account. startServer points the app at the server and
 * collects every PageMessenger event into events. loginThroughSheet ticks the agreement and taps
 * quick login, and loggedIn adds an account first and waits for the login. Tests check the saved
 * user, usage count, toasts and sheet, and call the server through apiService to change or read
 * data directly. clear stops the server and resets the account, user, usage count and preferences.
 */
package com.solraren.imgmeta.ui.vip.dialog

import android.app.Dialog
import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solraren.component.activity.eventbus.PageMessenger
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.net.UserModel
import com.solraren.imgmeta.net.apiService
import com.solraren.imgmeta.util.getUsageCount
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.imgmeta.util.image.logout
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solraren.imgmeta.ui.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** Log in through the bottom sheet against the replacement server, then refresh, log out, close. */
@RunWith(RobolectricTestRunner::class)
class LoginManagerTest {

    private lateinit var server: AppServer
    private val events = ArrayList<String>()

    @Before
    fun startServer() {
        // 5 is the free-use count a new user gets, and the tests check it after login.
        server = AppServer.start(5)
        // Set before any request, so the app talks to this server.
        System.setProperty("imgmeta.server.url", server.url())
        PageMessenger.instance.post("")
        // observeForever needs no lifecycle owner, and every event string posted from here on
        // lands in events.
        PageMessenger.instance.getEventData().observeForever { events += it }
    }

    @After
    fun clear() {
        server.stop()
        UMShareAPI.account = null
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        SpHelper.clear()
    }

    private fun loginThroughSheet(activity: FragmentActivity): Dialog {
        val dialog = LoginManager.showLoginDialog(activity, PageMessenger.instance, "个人中心")!!
        // The agreement box is ticked before the quick login button is tapped.
        dialog.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
        dialog.findViewById<TextView>(R.id.tvQuickWxLogin).performClick()
        return dialog
    }

    private fun loggedIn(): FragmentActivity {
        // The account the sheet's quick login receives; without one nobody logs in, as the second
        // test shows.
        UMShareAPI.account = mapOf("uid" to "wx-openid-1", "name" to "小明", "iconurl" to "")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        loginThroughSheet(activity)
        assertTrue(waitUntil { isLoggedIn() })
        return activity
    }

    @Test
    fun loginThroughTheSheetStoresTheUserWithItsFreeUses() {
        UMShareAPI.account = mapOf("uid" to "wx-openid-1", "name" to "小明", "iconurl" to "")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = loginThroughSheet(activity)
        // The login is seen to finish through the "login" event, and the checks after it read the
        // stored user.
        assertTrue(waitUntil { events.contains("login") })
        // what the me tab reads: the saved user's name and the free-use count
        assertEquals("小明", getSavedUserInfo()!!.name)
        // imID is the id the later server calls use to address this user.
        assertFalse(getSavedUserInfo()!!.imID.isNullOrEmpty())
        // 5 matches AppServer.start(5).
        assertEquals(5L, getUsageCount())
        assertFalse(dialog.isShowing)
        assertEquals(activity.getString(R.string.login_success), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutASignInAccountTheSheetStaysOpenAndNobodyLogsIn() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = loginThroughSheet(activity)
        // Idling the main looper runs any posted work, so a login attempt would already have
        // finished before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.isShowing)
        assertFalse(isLoggedIn())
    }

    @Test
    fun refreshPicksUpACountChangedOnTheServer() {
        loggedIn()
        val id = getSavedUserInfo()!!.imID!!
        // a free use spent elsewhere
        assertEquals(4L, apiService().updateUsage(id).execute().body()!!.result!!.userInfo!!.usage_count)
        var refreshed: UserModel? = null
        // The refresh fetches the user again, and its callback result must carry the server's
        // count of 4.
        RequestUserInfoManager.refreshUserInfo(null, null) { refreshed = it }
        assertTrue(waitUntil { refreshed != null })
        assertEquals(4L, refreshed!!.usage_count)
    }

    @Test
    fun logoutClearsTheStoredUser() {
        val activity = loggedIn()
        // Logout keeps a saved user but marks it quit and drops its name and its usage count.
        logout(activity, SHARE_MEDIA.WEIXIN)
        assertFalse(isLoggedIn())
        assertTrue(getSavedUserInfo()!!.isQuit)
        assertNull(getSavedUserInfo()!!.name)
        assertEquals(0L, getUsageCount())
    }

    @Test
    fun closingTheAccountCallsTheServerAndLogsOut() {
        val activity = loggedIn()
        val user = getSavedUserInfo()!!
        // The callback given to closeUser logs out with the platform stored on the user.
        RequestUserInfoManager.closeUser(user) { logout(activity, user.platfrom) }
        assertTrue(waitUntil { !isLoggedIn() })
        assertEquals(activity.getString(R.string.quit_tips3), ShadowToast.getTextOfLatestToast())
        // the server no longer knows the user
        assertEquals(AppServer.NOT_FOUND, apiService().getUserInfo(mapOf("user_id" to user.imID!!)).execute().body()!!.code)
    }

    @Test
    fun aServerErrorKeepsTheUserLoggedOut() {
        UMShareAPI.account = mapOf("uid" to "wx-openid-1", "name" to "小明")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The next request fails with status 500 and this message, so the sheet's login call is
        // the one refused.
        server.failNext(500, "server busy")
        val dialog = loginThroughSheet(activity)
        // the server's refusal is told with its message; the sheet stays open for another try
        val failed = activity.getString(R.string.login_auth_failed) + "：server busy"
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == failed })
        assertFalse(isLoggedIn())
        assertTrue(dialog.isShowing)
        // no server answer at all: the code's own failure text
        ShadowToast.reset()
        // With the server stopped there is no answer at all, so only the login_auth_failed prefix
        // of the app's own text is checked.
        server.stop()
        dialog.findViewById<TextView>(R.id.tvQuickWxLogin).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast()?.startsWith(activity.getString(R.string.login_auth_failed)) == true })
        assertFalse(isLoggedIn())
    }
}
