/*
 * Tests MainActivity's tool tab under Robolectric. Each tool item goes through the picker to its
 * own studio. The ad request and the floating VIP icon appear only for users who are not VIP. A
 * logged-in user without free uses is stopped at the VIP dialog. State sits in singletons and
 * stores that outlive each activity (ToolConfig, PickerConfig, SpHelper, the ad request record),
 * so tests clear it before or after. openMain returns a main window whose startup work posted to
 * the looper has already run.
 */
package com.solraren.imgmeta

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.advance.AdvanceBaseAdspot
import com.solraren.component.utils.ClickThrottle
import com.solraren.component.utils.SpHelper
import com.solraren.frame.ad.AdIdEnum
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PicSelectActivity
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.ui.preview.VipDialog
import com.solraren.imgmeta.ui.cut.CutStudioActivity
import com.solraren.imgmeta.ui.cut.GridCutStudioActivity
import com.solraren.imgmeta.ui.format.FormatChangeStudioActivity
import com.solraren.imgmeta.ui.resize.ResizeStudioActivity
import com.solraren.imgmeta.ui.rotate.RotateStudioActivity
import com.solraren.imgmeta.ui.stitching.grid.GridStitchingActivity
import com.solraren.imgmeta.ui.stitching.longs.LongStitchingActivity
import com.solraren.imgmeta.ui.stitching.word.LinesStitchingActivity
import com.solraren.imgmeta.ui.txt.TextStudioActivity
import com.solraren.imgmeta.ui.water.ImageWaterMarkStudioActivity
import com.solraren.imgmeta.ui.water.WaterMarkStudioActivity
import com.solraren.imgmeta.ui.testPhoto
import com.solraren.imgmeta.ui.tools.VipPurchaseDragView
import com.solraren.imgmeta.ui.vip.activity.VipPayActivity
import com.solraren.imgmeta.ui.logIn
import com.solraren.imgmeta.ui.waitUntil
import com.solraren.imgmeta.ui.zip.ZipStudioActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
import server.AppServer

/** The main window: three tabs; the tool tab lists every tool, opens the picker, then the tool's studio (or, past the
 * free count without free uses, the VIP dialog). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * The ad request record is static, so it is emptied first and then counts only this test's
     * loads.
     */
    @Before
    fun clearRequests() = AdvanceBaseAdspot.loadRequests.clear()

    @After
    fun clearStore() {
        // ToolConfig outlives the activity, and getSavedUserInfo reads it first. A userInf left
        // set would make the next test see that user, and a leftover usageCount would change its
        // free-use checks.
        SpHelper.clear()
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        // Clears this property so a later test does not see one left behind.
        System.clearProperty("imgmeta.server.url")
    }

    private fun openMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Work posted during startup has run before the test inspects the window.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The 1600dp-tall screen lets all 12 rows be laid out. findViewHolderForAdapterPosition
     * returns null for rows that are not laid out.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun threeTabsAndEachToolOpensThePickerThenItsStudio() {
        val activity = openMain()
        assertEquals(3, activity.findViewById<ViewPager>(R.id.vpMain).adapter!!.count)
        val tools = activity.findViewById<RecyclerView>(R.id.rv_ft_mini)
        // Twelve items, one for each entry in studios below.
        assertEquals(12, tools.adapter!!.itemCount)
        val studios = mapOf(
            ToolsType.TYPE_RESIZE to ResizeStudioActivity::class, ToolsType.TYPE_ZIP to ZipStudioActivity::class,
            ToolsType.TYPE_CUT to CutStudioActivity::class, ToolsType.TYPE_FORMAT to FormatChangeStudioActivity::class,
            ToolsType.TYPE_ROTATE to RotateStudioActivity::class,
            ToolsType.TYPE_WATERMARK_IMAGE to ImageWaterMarkStudioActivity::class,
            ToolsType.TYPE_WATERMARK to WaterMarkStudioActivity::class, ToolsType.TYPE_TEXT to TextStudioActivity::class,
            ToolsType.TYPE_CUT_GRID to GridCutStudioActivity::class,
            ToolsType.TYPE_STITCHING_LONG to LongStitchingActivity::class,
            ToolsType.TYPE_STITCHING_GRID to GridStitchingActivity::class,
            ToolsType.TYPE_STITCHING_LINES to LinesStitchingActivity::class)
        val app = shadowOf(activity.application)
        // Position i is mapped through ToolsType.values()[i], so the list must follow the enum's
        // declaration order.
        for (position in 0 until 12) {
            tools.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.llIpt).performClick()
            // nextStartedActivity removes the intent it returns, so each check sees only the
            // newest start.
            assertEquals(PicSelectActivity::class.java.name, app.nextStartedActivity.component!!.className)
            // Calling the picker's select-finished listener with one PhotoItem runs the studio
            // launch without opening the picker screen.
            PickerConfig.mSelectFinishedListener!!.onSelectFinished(arrayListOf(PhotoItem()))
            val started = app.nextStartedActivity
            assertEquals(studios[ToolsType.values()[position]]!!.java.name, started.component!!.className)
        }
    }

    /**
     * A user who is not VIP is checked first. The ad is asked with the tool id, and no ad leaves
     * flAd empty. Then a second window with a VIP record shows neither the ad nor the icon.
     */
    @Test
    fun aUserWhoIsNotVipGetsTheToolTabAdAskedAndTheVipIconAndAVipUserNeither() {
        val main = openMain()
        val frame = main.findViewById<FrameLayout>(R.id.flAd)
        assertEquals(listOf(AdIdEnum.ADMORE_NATIVE_TOOL_ID.adId), AdvanceBaseAdspot.loadRequests)
        assertEquals(0, frame.childCount)
        // a drag of the floating VIP icon is no tap; a tap opens the purchase screen
        val drag = main.findViewById<VipPurchaseDragView>(R.id.dragView)
        val x = drag.vipView.left + drag.vipView.width / 2f
        val y = drag.vipView.top + drag.vipView.height / 2f
        val dx = drag.vipView.width / 4f // past the touch slop, still on the icon
        for ((action, to) in listOf(MotionEvent.ACTION_DOWN to x, MotionEvent.ACTION_MOVE to x + dx, MotionEvent.ACTION_UP to x + dx)) {
            // Each MotionEvent is sent with time 0 and no meta state: down at the centre, a move
            // by dx, then up at the moved point.
            drag.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, to, y, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // No started activity shows the drag was not taken as a click.
        assertNull(shadowOf(main).nextStartedActivity)
        drag.vipView.performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(VipPayActivity::class.java.name, started.component!!.className)
        // sourcePage names the entry point that opened the purchase screen, for statistics.
        assertEquals("首页悬浮窗", started.getStringExtra("sourcePage"))
        AdvanceBaseAdspot.loadRequests.clear()
        // Only the in-memory record is set. getSavedUserInfo reads it before the disk cache, so
        // isVip() is true without a save.
        ToolConfig.getInstance().userInf = UserInfModel().apply { name = "vip"; isVip = true }
        val vip = openMain()
        assertEquals(0, vip.findViewById<FrameLayout>(R.id.flAd).childCount)
        // For a VIP, no load is asked at all, not just an empty result.
        assertTrue(AdvanceBaseAdspot.loadRequests.isEmpty())
        assertEquals(View.GONE, vip.findViewById<View>(R.id.dragView).visibility)
    }

    /** The device's photo library: the rows the picker asks MediaStore for. */
    private fun photoLibrary(vararg photos: PhotoItem) = object : ContentProvider() {
        // Returns true so the provider counts as started.
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?,
                           sortOrder: String?) = MatrixCursor(projection).apply {
            // Row values follow the picker's projection by position. The last value drops by one
            // per photo, 10 for the first and 9 for the second, so the rows differ in it.
            photos.forEachIndexed { i, p -> addRow(arrayOf(p.path, p.name, 1000L, 100, 100, 0, "Camera", 10L - i)) }
        }
        // Type lookups and writes do nothing. Queries only read the fixed rows.
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aUserWithoutFreeUsesWhoPicksMoreThanTheFreeCountGetsTheVipDialogAndNoStudio() {
        // The server is stopped in finally, so a failed assertion does not leave it running.
        val server = AppServer.start(0)
        try {
            logIn(server)
            // Registering under the "media" authority, which MediaStore queries use, makes the
            // picker read exactly these two photos.
            ShadowContentResolver.registerProviderInternal("media",
                photoLibrary(testPhoto("a.jpg", 100, 100), testPhoto("b.jpg", 100, 100)))
            val activity = openMain()
            // Granted after main opens but before the picker starts, since the picker is what
            // reads media.
            shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            val tools = activity.findViewById<RecyclerView>(R.id.rv_ft_mini)
            // Position 0 is the first tool, and its tap starts the picker.
            tools.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llIpt).performClick()
            // The picker is built from the intent main started, so it receives the tool's extras.
            val picker = Robolectric.buildActivity(PicSelectActivity::class.java,
                shadowOf(activity).nextStartedActivity).setup().get()
            val grid = picker.findViewById<RecyclerView>(com.solraren.imagetool.R.id.rvApsContent)
            // Polls until both photos are shown, since they are not there right after setup.
            assertTrue(waitUntil { grid.childCount == 2 })
            grid.getChildAt(0).performClick()
            // Zeroing lastClickTime lets the second tap count right after the first.
            ClickThrottle.lastClickTime = 0
            grid.getChildAt(1).performClick()

            // The second pick goes past the free count of 1, so the VIP dialog opens.
            val dialog = ShadowDialog.getLatestDialog()
            assertTrue(dialog is VipDialog && dialog.isShowing)
            // the free count and the VIP count, each in its place; the buttons' own labels, no code names
            assertEquals(listOf("非会员一次最多可处理1张图片，会员可处理30张", "已超过免费处理的1张，开通会员即可一次处理更多图片", "选择图片", "放弃"),
                listOf(R.id.tvTitle, R.id.tvDvTips, R.id.tvLeft, R.id.tvRight).map { dialog.findViewById<TextView>(it).text.toString() })
            // Only the first photo stays selected, because the blocked pick was not added.
            assertEquals(1, PickerConfig.getSelected().size)
            // Neither the picker nor main started a studio.
            assertNull(shadowOf(picker).nextStartedActivity)
            assertNull(shadowOf(activity).nextStartedActivity)
        } finally {
            server.stop()
        }
    }
}
