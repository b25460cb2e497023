/*
 * Opens the image watermark studio on a white photo and picks a solid red 50 by 50 logo through
 * PickerConfig's listener. It then sets the transparency row to 50 and saves. The saved picture
 * must show a half-blended red at the centre and white at the corner.
 */
package com.solraren.imgmeta.ui.water

import android.graphics.Color
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.component.widget.TitleBar
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.albumFiles
import com.solraren.imgmeta.ui.isWhite
import com.solraren.imgmeta.ui.savedPicture
import com.solraren.imgmeta.ui.solidPhoto
import com.solraren.imgmeta.ui.studioIntent
import com.solraren.imgmeta.ui.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageWaterMarkStudioActivityTest {

    @After
    fun clear() = SpHelper.clear()

    @Test
    fun logoAtHalfTransparencyIsBlendedIntoThePhoto() {
        val intent = studioIntent(ImageWaterMarkStudioActivity::class.java, ToolsType.TYPE_WATERMARK_IMAGE, solidPhoto(Color.WHITE))
        val activity = Robolectric.buildActivity(ImageWaterMarkStudioActivity::class.java, intent).setup().get()
        val rows = activity.findViewById<RecyclerView>(R.id.rvFun)
        // Row 2 holds the transparency slider, so waiting for it means rows 0 to 2 are all bound.
        assertTrue(waitUntil { rows.findViewHolderForAdapterPosition(2) != null })
        // the picture row opens the picker; the picker answers with the logo
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvChange).performClick()
        // The test answers for the picker by calling the listener the tap set, passing a solid red
        // 50 by 50 photo.
        PickerConfig.mSelectFinishedListener!!.onSelectFinished(arrayListOf(solidPhoto(Color.RED, 50, 50)))
        val tool = activity.studioData().waterMarkTool
        // The slider acts on the logo view, so that view must be attached first.
        assertTrue(waitUntil { tool.imgWaterView?.isAttachedToWindow == true })
        // Sets the progress directly to 50, half the way as the test name calls it.
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<SeekBar>(R.id.sbSeekBar).progress = 50
        val before = albumFiles()
        activity.findViewById<TitleBar>(R.id.titleBar).rightTextView.performClick()
        val out = savedPicture(before)

        val centre = out.getPixel(100, 100)
        // Red over white at half strength: red stays near 255, since both are 255, and green
        // blends 0 and 255 to about 128, inside 100..160.
        assertTrue("centre ${Integer.toHexString(centre)}", Color.red(centre) > 240 && Color.green(centre) in 100..160)
        // The corner at (5, 5) lies outside the logo and must stay white.
        assertTrue(isWhite(out.getPixel(5, 5)))
    }
}
