/*
 * Drives the resize studio end to end with two photos, logged in against a local AppServer started
 * with a given usage count. One test moves the percent bar to 50 on the first photo, saves, and
 * checks the saved files' dimensions and the remaining count. The other starts with no free uses
 * and expects the VIP dialog and no saved file. NATIVE graphics mode gives real bitmap encoding
 * and decoding. After each test the server, its URL property, the saved user, the usage count and
 * the shared store are reset.
 */
package com.solraren.imgmeta.ui.resize

import android.graphics.BitmapFactory
import android.view.KeyEvent
import android.widget.TextView
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.ui.preview.VipDialog
import com.solraren.imgmeta.util.getUsageCount
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.logIn
import com.solraren.imgmeta.ui.openStudio
import com.solraren.imgmeta.ui.saveAndWait
import com.solraren.imgmeta.ui.testPhoto
import com.solraren.imgmeta.ui.worksFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.AppServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ResizeStudioActivityTest {

    /**
     * Nullable so clearStore can stop whichever server a test started, or do nothing if none was
     * started.
     */
    private var server: AppServer? = null

    @After
    fun clearStore() {
        server?.stop()
        System.clearProperty("imgmeta.server.url")
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        SpHelper.clear()
    }

    @Test
    fun twoPhotosResizedTo50PercentAreSavedAtHalfSizeForOneFreeUse() {
        server = logIn(AppServer.start(5L))
        val studio = openStudio<ResizeStudioActivity>(ToolsType.TYPE_RESIZE,
            testPhoto("a.jpg", 400, 300), testPhoto("b.jpg", 200, 100))
        val seekBar = studio.findViewById<android.widget.SeekBar>(R.id.sb_asr_percent)
        // the user moves the bar on the first photo, which sets every photo
        seekBar.keyProgressIncrement = 50
        seekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        assertEquals("50%", studio.findViewById<android.widget.TextView>(R.id.tv_asr_pos).text.toString())

        saveAndWait(studio)

        assertEquals(studio.getString(R.string.tips_save_succ), ShadowToast.getTextOfLatestToast())
        val sizes = worksFiles().map {
            // inJustDecodeBounds fills only outWidth and outHeight without decoding pixels.
            val o = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(it.path, o)
            "${it.name} ${o.outWidth}x${o.outHeight}"
        }.sorted()
        // Half of 400x300 is 200x150 and half of 200x100 is 100x50; sorting by name fixes the
        // order whatever the files' listing order.
        assertEquals(listOf("a.jpg 200x150", "b.jpg 100x50"), sizes)
        // more photos than the free count cost one free use on the server
        assertEquals(4L, getUsageCount())
    }

    @Test
    fun withoutFreeUsesMorePhotosThanTheFreeCountGetTheVipDialogAndNothingIsSaved() {
        // With a count of 0 there are no free uses, so two photos exceed the free limit of one
        // that the dialog reports.
        server = logIn(AppServer.start(0L))
        val studio = openStudio<ResizeStudioActivity>(ToolsType.TYPE_RESIZE,
            testPhoto("a.jpg", 400, 300), testPhoto("b.jpg", 200, 100))
        saveAndWait(studio)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is VipDialog)
        // the free count and the VIP count, each in its place
        assertEquals("非会员一次最多可处理1张图片，会员可处理30张", dialog.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("已超过免费处理的1张，开通会员即可一次处理更多图片", dialog.findViewById<TextView>(R.id.tvDvTips).text.toString())
        // The dialog stops the save before any file reaches the works folder.
        assertTrue(worksFiles().isEmpty())
    }
}
