package com.solraren.imgmeta.ui.me

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solraren.component.utils.ClickThrottle
import com.solraren.component.utils.SpHelper
import com.solraren.frame.WebViewActivity
import com.solraren.imgmeta.MainActivity
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.me.setting.QuestionActivity
import com.solraren.imgmeta.ui.me.setting.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The me tab: each entry of its list opens what its code names. */
@RunWith(RobolectricTestRunner::class)
class MeFragmentTest {

    @After
    fun clearStore() = SpHelper.clear()

    @Test
    fun eachEntryOpensItsScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<ViewPager>(R.id.vpMain).currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.findViewById<RecyclerView>(R.id.rv_fm_list)
        val app = shadowOf(activity.application)
        val opened = (0 until list.adapter!!.itemCount).map { position ->
            ClickThrottle.lastClickTime = 0
            list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ll_im_root).performClick()
            val intent = app.nextStartedActivity
            intent.component?.className ?: intent.action
        }
        assertEquals(listOf(WebViewActivity::class.java.name, WebViewActivity::class.java.name, Intent.ACTION_VIEW,
            Intent.ACTION_CHOOSER, ConnectUsActivity::class.java.name, SettingActivity::class.java.name,
            QuestionActivity::class.java.name), opened)
    }
}
