/*
 * Exercises the me tab inside MainActivity with Robolectric, where openMeTab switches the pager to
 * page 2 and drains the main looper before any view is looked up. The login test points the app at
 * a local AppServer through a system property and gives the share SDK a fake account map. It logs
 * in from the header's agreement sheet, then lowers the usage count on the server and refreshes.
 * The entry test taps every list row and records what each one started. clearStore resets the
 * shared store, the account, the saved user, the usage count and the server property, so no state
 * passes between tests.
 */
package com.solraren.imgmeta.ui.me

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.net.apiService
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.umeng.socialize.UMShareAPI
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import server.AppServer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solraren.component.utils.ClickThrottle
import com.solraren.component.utils.SpHelper
import com.solraren.frame.WebViewActivity
import com.solraren.imgmeta.MainActivity
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.me.setting.QuestionActivity
import com.solraren.imgmeta.ui.me.setting.SettingActivity
import com.solraren.imgmeta.ui.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The me tab: the account header with pull to refresh; each entry of its list opens what its code names. */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    @After
    fun clearStore() {
        SpHelper.clear()
        UMShareAPI.account = null
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        System.clearProperty("imgmeta.server.url")
    }

    private fun openMeTab(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page index 2 is the me tab; idling the main looper lets the fragment's setup and posted
        // work run before the caller touches its views.
        activity.findViewById<ViewPager>(R.id.vpMain).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun loggingInFromTheHeaderShowsTheUserAndPullToRefreshPicksUpTheServersCount() {
        val server = AppServer.start(5)
        try {
            // Set before the activity is built, so requests made during this test go to the local
            // server.
            System.setProperty("imgmeta.server.url", server.url())
            UMShareAPI.account = mapOf("uid" to "wx-openid-2", "name" to "小红", "iconurl" to "")
            val activity = openMeTab()
            val name = activity.findViewById<TextView>(R.id.tv_fm_name)
            val info = activity.findViewById<TextView>(R.id.tv_fm_inf)
            // a first start: the logged-out header
            assertEquals(activity.getString(R.string.me_not_vip), info.text.toString())
            // Zeroing the last click time makes the throttle treat the next tap as the first,
            // whatever earlier taps happened.
            ClickThrottle.lastClickTime = 0
            activity.findViewById<View>(R.id.viewTop).performClick()
            val sheet = ShadowDialog.getLatestDialog()
            assertEquals("我已阅读并同意《用户协议》和《隐私政策》", sheet.findViewById<TextView>(R.id.tvAgree).text.toString())
            sheet.findViewById<CheckBox>(R.id.cbAgree).isChecked = true
            sheet.findViewById<TextView>(R.id.tvQuickWxLogin).performClick()
            // Login completes asynchronously, so the header is polled until it shows the account
            // name and a usage count of 5, the number the server was started with.
            assertTrue(waitUntil { name.text.toString() == "小红" && info.text == activity.getString(R.string.me_usage_tip, 5L) })
            // Changes the count on the server directly, outside the UI, for the saved user's imID;
            // the refresh below must then show 4, one less than before.
            apiService().updateUsage(getSavedUserInfo()!!.imID!!).execute()
            val me = activity.supportFragmentManager.fragments.filterIsInstance<MeFragment>().single()
            // onRefresh is called with the layout instead of simulating a pull gesture.
            me.onRefresh(activity.findViewById<SmartRefreshLayout>(R.id.fm_smart_refresh))
            assertTrue(waitUntil { info.text == activity.getString(R.string.me_usage_tip, 4L) })
        } finally {
            // Stopped in finally so a failed assertion does not leave the server running.
            server.stop()
        }
    }

    @Test
    fun eachEntryOpensItsScreen() {
        val activity = openMeTab()
        val list = activity.findViewById<RecyclerView>(R.id.rv_fm_list)
        val app = shadowOf(activity.application)
        // Maps each adapter position to the started activity's class name, or to the intent's
        // action when it has no component, as with view and chooser intents.
        val opened = (0 until list.adapter!!.itemCount).map { position ->
            ClickThrottle.lastClickTime = 0
            // A null holder here would mean that row was not laid out.
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ll_im_root).performClick()
            // nextStartedActivity removes the intent it returns, so each tap reads only the intent
            // it caused.
            val intent = app.nextStartedActivity
            intent.component?.className ?: intent.action
        }
        // The order follows the adapter positions: two web pages, a view intent, a chooser, then
        // the contact, settings and question screens.
        assertEquals(listOf(WebViewActivity::class.java.name, WebViewActivity::class.java.name, Intent.ACTION_VIEW,
            Intent.ACTION_CHOOSER, ConnectUsActivity::class.java.name, SettingActivity::class.java.name,
            QuestionActivity::class.java.name), opened)
    }
}
