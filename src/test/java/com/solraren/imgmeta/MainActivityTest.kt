package com.solraren.imgmeta

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.advance.AdvanceBaseAdspot
import com.solraren.component.utils.SpHelper
import com.solraren.frame.ad.AdIdEnum
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PicSelectActivity
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.UserInfModel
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
import com.solraren.imgmeta.ui.zip.ZipStudioActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The main window: three tabs; the tool tab lists every tool, opens the picker, then the tool's studio. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun clearRequests() = AdvanceBaseAdspot.loadRequests.clear()

    @After
    fun clearStore() {
        SpHelper.clear()
        ToolConfig.getInstance().userInf = null
    }

    private fun openMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun threeTabsAndEachToolOpensThePickerThenItsStudio() {
        val activity = openMain()
        assertEquals(3, activity.findViewById<ViewPager>(R.id.vpMain).adapter!!.count)
        val tools = activity.findViewById<RecyclerView>(R.id.rv_ft_mini)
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
        for (position in 0 until 12) {
            tools.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.llIpt).performClick()
            assertEquals(PicSelectActivity::class.java.name, app.nextStartedActivity.component!!.className)
            PickerConfig.mSelectFinishedListener!!.onSelectFinished(arrayListOf(PhotoItem()))
            val started = app.nextStartedActivity
            assertEquals(studios[ToolsType.values()[position]]!!.java.name, started.component!!.className)
        }
    }

    @Test
    fun aUserWhoIsNotVipGetsTheToolTabAdAskedAndAVipUserGetsNone() {
        val frame = openMain().findViewById<FrameLayout>(R.id.flAd)
        assertEquals(listOf(AdIdEnum.ADMORE_NATIVE_TOOL_ID.adId), AdvanceBaseAdspot.loadRequests)
        assertEquals(0, frame.childCount)
        AdvanceBaseAdspot.loadRequests.clear()
        ToolConfig.getInstance().userInf = UserInfModel().apply { name = "vip"; isVip = true }
        assertEquals(0, openMain().findViewById<FrameLayout>(R.id.flAd).childCount)
        assertTrue(AdvanceBaseAdspot.loadRequests.isEmpty())
    }
}
