package com.solraren.imgmeta.ui.vip.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.ui.vip.BuyVipConfig
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.isLoggedIn
import com.solraren.imgmeta.util.image.isVip
import com.solraren.imgmeta.util.image.saveUserInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.AppServer

/** The VIP screen: prices come from the app's server; a payment the billing does not confirm grants nothing. */
@RunWith(RobolectricTestRunner::class)
class VipPayActivityTest {

    private val server = AppServer.start(0)

    @After
    fun clear() {
        server.stop()
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        SpHelper.clear()
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(done())
    }

    private fun openVipScreen(): VipPayActivity {
        System.setProperty("imgmeta.server.url", server.url())
        val intent = Intent().putExtra("sourcePage", "我的")
        val activity = Robolectric.buildActivity(VipPayActivity::class.java, intent).setup().get()
        val prices = activity.findViewById<RecyclerView>(R.id.rvPrice)
        waitUntil { (prices.adapter?.itemCount ?: 0) == 4 && prices.childCount > 0 }
        return activity
    }

    @Test
    fun pricesFromTheServerAreShownWithTheDefaultChoiceSelected() {
        val activity = openVipScreen()
        val prices = activity.findViewById<RecyclerView>(R.id.rvPrice)
        val titles = (0 until prices.childCount).map {
            prices.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString()
        }
        assertEquals("月度会员", titles[0])
        assertEquals("年度会员", activity.getPresenter().selectedPrice!!.type_name)
        assertEquals(1, activity.getPresenter().selectedPayType!!.pay_type)
    }

    @Test
    fun payingWithoutTheBillingConfirmingLeavesTheUserNotVip() {
        System.setProperty("imgmeta.server.url", server.url())
        RequestUserInfoManager.login("qq-openid-1", 1, "小红") {
            saveUserInfo(UserInfModel().apply { uid = "qq-openid-1"; name = "小红" }, it)
        }
        waitUntil { isLoggedIn() }
        val activity = openVipScreen()
        activity.findViewById<TextView>(R.id.btnPay).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertNotNull(server.lastOrderId())
        assertEquals(activity.getString(R.string.vip_pay_failed) + "：not paid", ShadowToast.getTextOfLatestToast())
        assertFalse(isVip())
        assertFalse(getSavedUserInfo()!!.isVip == true)
        assertFalse(BuyVipConfig.isVipPaid())
    }
}
