/*
 * Tests the settings screen with Robolectric. Each test builds SettingActivity and taps a row by
 * its view id. For rows that ask first, it presses the positive button of the latest alert dialog
 * and drains the main looper, so the confirmed work runs before the asserts. One test follows the
 * quality row to PictureQualityActivity and back. Another fills the cache directory and the ACache
 * store before opening the screen, and a third seeds the consent flag. SpHelper is cleared after
 * each test.
 */
package com.solraren.imgmeta.ui.me.setting

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.frame.util.ACache
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.UserInfModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** The settings screen: picture quality, clearing the cache, withdrawing consent. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    @After
    fun clearStore() {
        SpHelper.clear()
    }

    /**
     * Only the latest dialog is pressed, so call this right after the tap that shows it; the cast
     * expects a framework AlertDialog.
     */
    private fun confirmLatestDialog() {
        (ShadowAlertDialog.getLatestDialog() as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theQualityChosenOnItsScreenIsShownOnReturn() {
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val setting = controller.get()
        // With nothing stored, the label shows the ultra quality string.
        assertEquals(setting.getString(R.string.pic_quality_ultra),
            setting.findViewById<TextView>(R.id.tv_as_quality).text.toString())

        setting.findViewById<View>(R.id.vBg01).performClick()
        // The started intent is reused to build the quality screen, as the system would deliver
        // it.
        val next = shadowOf(setting).nextStartedActivity
        assertEquals(PictureQualityActivity::class.java.name, next.component?.className)
        val quality = Robolectric.buildActivity(PictureQualityActivity::class.java, next).setup().get()
        val rv = quality.findViewById<RecyclerView>(R.id.rvQuality)
        // Without this measure and layout pass the list has no view holders to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        // Position 1 is the row whose choice the label below reports as HD.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        // The label changes only after this pause and resume, which shows the screen reads the
        // stored quality again on resume.
        controller.pause().resume()
        assertEquals(setting.getString(R.string.pic_quality_hd),
            setting.findViewById<TextView>(R.id.tv_as_quality).text.toString())
    }

    @Test
    fun clearingTheCacheEmptiesItButKeepsTheSavedUser() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // 2048 bytes of cache, which the label reports as 2KB.
        File(app.cacheDir, "tmp.jpg").writeBytes(ByteArray(2048))
        // The saved user is kept in ACache under this key, and the last assertion requires it to
        // survive the clear.
        ACache.get(app).put("sp_saved_user_inf", UserInfModel().apply { name = "user" })
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val size = setting.findViewById<TextView>(R.id.tvAsCacheSize)
        // The size is read when the screen starts, so the file must exist before the activity is
        // built.
        assertEquals("2KB", size.text.toString())

        setting.findViewById<View>(R.id.viewBgCache).performClick()
        confirmLatestDialog()

        assertFalse(File(app.cacheDir, "tmp.jpg").exists())
        // The label is updated in place after the confirmed clear, without restarting the screen.
        assertEquals("0KB", size.text.toString())
        assertEquals("user", (ACache.get(app).getAsObject("sp_saved_user_inf") as UserInfModel).name)
    }

    @Test
    fun withdrawingConsentClearsItAndLeaves() {
        // Consent starts granted, so the withdrawal has a value to clear.
        SpHelper.put("bf_sp_user_privacy", true)
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        setting.findViewById<View>(R.id.vBg04).performClick()
        confirmLatestDialog()

        assertFalse(SpHelper.getBoolean("bf_sp_user_privacy"))
        // Confirming the withdrawal also finishes the settings screen.
        assertTrue(setting.isFinishing)
    }
}
