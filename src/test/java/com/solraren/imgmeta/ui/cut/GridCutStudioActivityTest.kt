/*
 * Checks that the grid cut studio, opened on one 300×300 PNG with the default grid, writes nine
 * new album files, each 100 pixels wide. It builds the TYPE_CUT_GRID intent itself and takes a
 * snapshot of the album before saving. After the title bar's save, it polls the album for new
 * files that are not empty. SpHelper is cleared after the test.
 */
package com.solraren.imgmeta.ui.cut

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import com.solraren.component.utils.SpHelper
import com.solraren.component.widget.TitleBar
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.StudioMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Grid cut: the default nine grid saves nine tiles. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GridCutStudioActivityTest {

    @After
    fun clearStore() = SpHelper.clear()

    @Test
    fun nineGridSavesNineTiles() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "grid.png")
        // A blank 300×300 bitmap; 300 split into three columns gives 100-pixel tiles.
        file.outputStream().use { Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = PhotoItem().apply { path = file.path; name = file.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), GridCutStudioActivity::class.java)
            .putExtra("material", StudioMaterial(arrayListOf(photo), "grid", ToolsType.TYPE_CUT_GRID))
        val activity = Robolectric.buildActivity(GridCutStudioActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The album's files before the save, so that only files added by this save count.
        val before = getAlbumDir()!!.listFiles()?.toSet() ?: emptySet()

        activity.findViewById<TitleBar>(R.id.titleBar).rightTextView.performClick()

        val deadline = System.currentTimeMillis() + 10_000
        // Empty files are left out, so a tile that has only just been created does not count yet.
        fun tiles() = getAlbumDir()!!.listFiles()!!.filter { it !in before && it.length() > 0 }
        // Polls for up to 10 seconds until nine tiles exist, without failing on timeout.
        while (tiles().size < 9 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        // An extra wait after the loop, so writes still in progress can finish before the files
        // are counted and decoded.
        Thread.sleep(300)
        assertEquals(9, tiles().size)
        tiles().forEach { assertEquals(100, BitmapFactory.decodeFile(it.path).width) }
    }
}
