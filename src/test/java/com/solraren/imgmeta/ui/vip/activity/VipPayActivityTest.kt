/*
 * Runs the VIP payment screens under Robolectric against an AppServer on a local URL, with
 * IapClient and AliPayManager driven from the test. Each test logs in and opens a screen, then
 * pays or restores through shared steps: payYearly, restore, meTab and userOnTheServer.
 * openVipScreen points the app at the server through a system property and waits for four prices.
 * Results are checked in the app's VIP flags, the saved user, MainActivity's me tab and the server
 * itself. clean resets the click throttle and the store flags both before and after each test, and
 * clear also stops the server and wipes stored state.
 */
package com.solraren.imgmeta.ui.vip.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solraren.component.utils.ClickThrottle
import com.solraren.component.utils.SpHelper
import com.solraren.component.widget.TitleBar
import com.solraren.imgmeta.MainActivity
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.net.UserModel
import com.solraren.imgmeta.ui.vip.BuyVipConfig
import com.solraren.imgmeta.ui.vip.hw.HWResumeUtil
import com.solraren.imgmeta.ui.vip.hw.HWUtils
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.isVip
import com.solraren.imgmeta.ui.logIn
import com.solraren.imgmeta.ui.waitUntil
import com.huawei.hms.iap.IapClient
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import pay.AliPayManager
import server.AppServer

/** The VIP screens: prices come from the app's server; this device's store (Huawei) is ready, so the VIP screen pays
 * through it: a purchase the store confirms makes the user VIP, one it does not grants nothing; an owned purchase
 * restores its plan once, to one account; on a device without the store the start pop-up's lifetime plan goes through
 * Alipay; restoring with nothing owned says so and changes nothing. */
@RunWith(RobolectricTestRunner::class)
class VipPayActivityTest {

    /**
     * The argument sets the free uses a new user gets: LoginManagerTest starts its server with 5
     * and then reads a usage count of 5.
     */
    private val server = AppServer.start(0)

    @Before
    fun clean() {
        // Zeroing the last click time keeps ClickThrottle from swallowing a test's first click as
        // too soon after an earlier one.
        ClickThrottle.lastClickTime = 0
        // Each test starts with the store ready, nothing paid and nothing owned, and a test that
        // needs otherwise changes these after this runs.
        IapClient.ready = true
        IapClient.paid = false
        IapClient.owned.clear()
    }

    @After
    fun clear() {
        // Runs clean again so store flags a test changed are reset when it ends.
        clean()
        server.stop()
        // The user, usage count, preferences, Alipay result and paid flag all outlive a single
        // activity, so each is reset here.
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        SpHelper.clear()
        AliPayManager.paidResult = null
        BuyVipConfig.setVipPaid(false)
    }

    private fun openVipScreen(): VipPayActivity {
        // The property is set before the activity is built, so its first price request already
        // goes to this server.
        System.setProperty("imgmeta.server.url", server.url())
        val intent = Intent().putExtra("sourcePage", "我的")
        val activity = Robolectric.buildActivity(VipPayActivity::class.java, intent).setup().get()
        val prices = activity.findViewById<RecyclerView>(R.id.rvPrice)
        // Tests read rows by index, which needs all four prices from the server and at least one
        // laid-out row.
        assertTrue(waitUntil { (prices.adapter?.itemCount ?: 0) == 4 && prices.childCount > 0 })
        return activity
    }

    @Test
    fun pricesFromTheServerAreShownWithTheDefaultChoiceSelected() {
        val activity = openVipScreen()
        val prices = activity.findViewById<RecyclerView>(R.id.rvPrice)
        // Only laid-out children are read, so titles holds the rows on screen, in order.
        val titles = (0 until prices.childCount).map {
            prices.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString()
        }
        assertEquals("月度会员", titles[0])
        // The default choice is the yearly plan, not the first row.
        assertEquals("年度会员", activity.getPresenter().selectedPrice!!.type_name)
        assertEquals(3, activity.getPresenter().selectedPayType!!.pay_type)
        assertEquals(activity.getString(R.string.sub_pay_tip),
            activity.findViewById<View>(R.id.vbpvTips).findViewById<TextView>(R.id.tvTips).text.toString())
    }

    /** The yearly plan through the store, which the test's own call tells to confirm the payment. */
    private fun payYearly(activity: VipPayActivity, storePays: Boolean) {
        // the yearly plan is a subscription: its agreement must be ticked
        activity.findViewById<CheckBox>(R.id.cbAgreeProtocol).isChecked = true
        // Paying starts the store's purchase activity for a result, and the request code
        // identifies it as the store's pay flow.
        activity.findViewById<TextView>(R.id.btnPay).performClick()
        val purchase = shadowOf(activity).nextStartedActivityForResult
        assertEquals(HWUtils.REQUEST_CODE_PAY, purchase.requestCode)
        // paid is set before the result is delivered, so whatever the activity checks on receiving
        // it sees the store's answer.
        IapClient.paid = storePays
        // RESULT_OK models a purchase the store confirmed and RESULT_CANCELED one it did not, each
        // with an empty Intent as data.
        shadowOf(activity).receiveResult(purchase.intent,
            if (storePays) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
    }

    /** The me tab, once its info line reads as [done] wants. */
    private fun meTab(done: (String) -> Boolean): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Page 2 of the main pager is the me tab.
        main.findViewById<ViewPager>(R.id.vpMain).currentItem = 2
        val info = main.findViewById<TextView>(R.id.tv_fm_inf)
        // The info line fills in after the user is fetched, so this waits until done accepts its
        // text and fails if it never does.
        assertTrue(waitUntil { done(info.text.toString()) })
        return main
    }

    /** The me tab shows the yearly plan's end: a year from today. */
    private fun meTabShowsTheYearlyPlansEnd(activity: Activity) {
        // LocalDate prints as yyyy-MM-dd, so the line must start with the date 365 days from today
        // and end with the me_end text.
        val end = LocalDate.now().plusDays(365).toString()
        meTab { it.startsWith(end) && it.endsWith(activity.getString(R.string.me_end)) }
    }

    /** The logged-in user as the app's server now has it. */
    private fun userOnTheServer(): UserModel {
        var user: UserModel? = null
        // Only the callback matters here: it stores the user the server returns, and the wait
        // below ends once it arrives.
        RequestUserInfoManager.refreshUserInfo(null, null) { user = it }
        assertTrue(waitUntil { user != null })
        return user!!
    }

    private fun restore(activity: VipPayActivity): String {
        activity.findViewById<TitleBar>(R.id.titleBar).rightTextView.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Tapping the title bar's right text opens the resume dialog, which starts in a working
        // state.
        assertTrue(dialog is HWResumeUtil.ResumeAlertDialog && dialog.isShowing)
        val title = dialog.findViewById<TextView>(R.id.tv_dhra_title)
        // The title leaves tips_working once the restore finishes, and its final text tells
        // success apart from nothing restored.
        assertTrue(waitUntil { title.text.toString() != activity.getString(R.string.tips_working) })
        return title.text.toString()
    }

    @Test
    fun payingWithoutTheBillingConfirmingLeavesTheUserNotVip() {
        logIn(server)
        val activity = openVipScreen()
        payYearly(activity, storePays = false)
        // A payment the store did not confirm shows vip_pay_failed and leaves the VIP check, the
        // saved user's flag and the paid flag all false.
        assertEquals(activity.getString(R.string.vip_pay_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(isVip())
        assertFalse(getSavedUserInfo()!!.isVip == true)
        assertFalse(BuyVipConfig.isVipPaid())
    }

    @Test
    fun aPaymentTheStoreConfirmsIsRecordedByTheServerAndTheMeTabShowsThePlansEnd() {
        logIn(server)
        val activity = openVipScreen()
        payYearly(activity, storePays = true)
        // VIP is awaited because it arrives after the server records the purchase, and the pay
        // screen then finishes itself.
        assertTrue(waitUntil { isVip() })
        assertTrue(activity.isFinishing)
        meTabShowsTheYearlyPlansEnd(activity)
    }

    @Test
    fun anOwnedPurchaseRestoresItsPlanOnceAndAnotherAccountCannotTakeIt() {
        // One owned subscription purchase, set before login and before the screen opens, is what
        // restore will find.
        IapClient.owned[HWResumeUtil.TYPE_SUBSCRIPTION] =
            listOf("""{"orderId":"HW2026120001","productId":"imgmeta_vip_2","purchaseToken":"token.HW2026120001"}""")
        logIn(server)
        val screen = openVipScreen()
        assertEquals(screen.getString(R.string.hw_pay_tip_resume_success), restore(screen))
        // the me tab asks the server again and keeps its answer: the yearly plan's end, and VIP from then on
        meTabShowsTheYearlyPlansEnd(screen)
        assertTrue(isVip())

        // the same purchase from another account: the server refuses it, the app says nothing was restored
        logIn(server, "wx-openid-7")
        assertEquals(screen.getString(R.string.hw_pay_tip_no_resume), restore(openVipScreen()))
        // The server's own record is checked, so the refusal is not just in the app.
        assertFalse(userOnTheServer().isVipUser)
    }

    @Test
    fun theStartPopupsLifetimePlanOncePaidIsRecordedByTheServerAndTheMeTabShowsLifetimeVip() {
        // a device without the store: the pop-up offers Alipay and WeChat
        IapClient.ready = false
        logIn(server)
        val intent = Intent().putExtra("sourcePage", "首页")
        val activity = Robolectric.buildActivity(VipPayHomeActivity::class.java, intent).setup().get()
        // The lifetime label appears only once prices have arrived, so the header is tapped after
        // that.
        assertTrue(waitUntil { activity.findViewById<TextView>(R.id.tvPayLifeLong).text.startsWith("永久会员") })
        activity.findViewById<View>(R.id.llLifeLong).performClick()
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 seconds, every 10 ms, for the order the tap creates on the server.
        while (server.lastOrderId() == null && System.currentTimeMillis() < end) Thread.sleep(10)
        // The test stands for Alipay: it tells the server the order is paid and hands the app the SDK's answer.
        val order = server.lastOrderId()!!
        // markPaid must accept the order id, and the paid result names the same order as
        // out_trade_no so the app can match the two.
        assertTrue(server.markPaid(order))
        AliPayManager.paidResult =
            """{"alipay_trade_app_pay_response":{"out_trade_no":"$order","trade_no":"2026121422001"}}"""
        // The app becomes VIP only after both steps, and the pop-up then finishes.
        assertTrue(waitUntil { isVip() })
        assertTrue(activity.isFinishing)
        // A lifetime user's info line is exactly me_vip_ever, and the VIP button offers
        // me_pay_again.
        val main = meTab { it == activity.getString(R.string.me_vip_ever) }
        assertEquals(main.getString(R.string.me_pay_again), main.findViewById<TextView>(R.id.btn_fm_vip_go).text.toString())
    }

    @Test
    fun restoringWithNothingOwnedSaysSoAndChangesNothing() {
        logIn(server)
        val activity = openVipScreen()
        assertEquals(activity.getString(R.string.hw_pay_tip_no_resume), restore(activity))
        assertFalse(isVip())
        // No order id on the server shows that restoring created no order.
        assertNull(server.lastOrderId())
    }
}
