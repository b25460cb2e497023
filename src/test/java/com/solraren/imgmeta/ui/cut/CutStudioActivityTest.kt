/*
 * Runs the crop studio on solid PNG photos. One test picks the 1：1 ratio on a wide and a tall
 * photo and expects both saved files to be 300×300 PNGs. The other picks a shape cut and expects
 * transparent corners around an opaque centre. Saved files are located by each photo's renameTitle
 * in the album dir. The free count is raised to 2 for the two-photo test, then reset to 1 along
 * with SpHelper after every test.
 */
package com.solraren.imgmeta.ui.cut

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.SpHelper
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.openStudio
import com.solraren.imgmeta.ui.saveAndWait
import com.solraren.imgmeta.ui.solidPhoto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Crop: pick 1：1 on a 600×300 and a 300×600 photo and save; a shape cut. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CutStudioActivityTest {

    @After
    fun clearStore() {
        SpHelper.clear()
        PickerConfig.setFreeCount(1)
    }

    /**
     * Maps each photo's renameTitle to a file in the album dir, which the save has written once
     * saveAndWait returns.
     */
    private fun saved(activity: CutStudioActivity) = activity.studioData().photoList.map { File(getAlbumDir(), it.renameTitle) }

    @Test
    fun squareRatioCropsEachOfTwoPhotosTo300x300() {
        // Two photos go into one studio, so the free count is raised to 2 first.
        PickerConfig.setFreeCount(2)
        val activity = openStudio<CutStudioActivity>(ToolsType.TYPE_CUT,
            solidPhoto(Color.RED, 600, 300), solidPhoto(Color.BLUE, 300, 600))
        shadowOf(Looper.getMainLooper()).idle()
        // ratio list: original, free, 1：1, ...
        fun pickSquare() {
            // Position 2 is 1：1, and clicking it applies the ratio to the photo currently shown.
            activity.findViewById<RecyclerView>(R.id.rvScale).findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        pickSquare()
        // ivIcscRight moves to the next photo, which needs its own 1：1 pick.
        activity.findViewById<View>(R.id.ivIcscRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        pickSquare()

        saveAndWait(activity)

        for (file in saved(activity)) {
            // a PNG photo is saved as real PNG
            assertEquals("PNG", String(file.readBytes(), 1, 3))
            val result = BitmapFactory.decodeFile(file.path)
            // The largest square that fits in 600×300 or 300×600 is 300×300.
            assertEquals("${file.name} width", 300, result.width)
            assertEquals("${file.name} height", 300, result.height)
        }
    }

    @Test
    fun aShapeCutKeepsItsCornersTransparent() {
        val activity = openStudio<CutStudioActivity>(ToolsType.TYPE_CUT, solidPhoto(Color.RED, 300, 300))
        // Tapping picRight chooses the shape cut on the single photo.
        activity.findViewById<PicTitleBisectView>(R.id.picTitleBisectView).picRight!!.performClick()

        saveAndWait(activity)

        val result = BitmapFactory.decodeFile(saved(activity).single().path)
        // Pixel (0,0) lies outside the shape and must be fully transparent, while the centre keeps
        // the photo's red.
        assertEquals(0, Color.alpha(result.getPixel(0, 0)))
        assertEquals(Color.RED, result.getPixel(150, 150))
    }
}
