/*
 * Draws a 400 by 300 PNG with a known red corner and passes it to RotateStudioActivity in a
 * StudioMaterial extra. It taps rotate, flip and save, then polls until the saved file appears in
 * the album folder. Swapped sides in the result prove a quarter turn, and the corner colours prove
 * the mirror. NATIVE graphics mode is needed so drawing, compressing and decoding work on real
 * pixels.
 */
package com.solraren.imgmeta.ui.rotate

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Looper
import com.solraren.component.utils.SpHelper
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.StudioMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Rotate / flip: turn a photo a quarter clockwise, mirror it, save. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RotateStudioActivityTest {

    @After
    fun clearStore() = SpHelper.clear()

    @Test
    fun quarterTurnClockwiseThenFlipSavesTheTurnedMirroredPhoto() {
        // 400×300 blue photo with a red square in its top-left corner
        val src = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)
        Canvas(src).apply {
            drawColor(Color.BLUE)
            drawRect(0f, 0f, 100f, 100f, Paint().apply { color = Color.RED })
        }
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "rot.png")
        // PNG is lossless, so the saved source keeps the exact drawn colours.
        file.outputStream().use { src.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val photo = PhotoItem().apply { path = file.path; name = file.name }
        val intent = Intent(RuntimeEnvironment.getApplication(), RotateStudioActivity::class.java)
            .putExtra("material", StudioMaterial(arrayListOf(photo), "rotate", ToolsType.TYPE_ROTATE))
        val activity = Robolectric.buildActivity(RotateStudioActivity::class.java, intent).setup().get()
        // Lets the studio load the photo before any button is pressed.
        shadowOf(Looper.getMainLooper()).idle()

        // tvRight is the clockwise quarter turn and tvHorizontal the mirror, matching the test
        // name; the title bar's right text then starts the save.
        activity.findViewById<android.view.View>(R.id.tvRight).performClick()
        activity.findViewById<android.view.View>(R.id.tvHorizontal).performClick()
        activity.findViewById<com.solraren.component.widget.TitleBar>(R.id.titleBar).rightTextView.performClick()

        val item = activity.studioData().photoList[0]
        val out = File(getAlbumDir(), item.renameTitle)
        // Waits at most 10 seconds, sleeping 50 ms and draining the main looper each round, so the
        // save's main-thread callbacks can run.
        val deadline = System.currentTimeMillis() + 10_000
        while ((item.renameTitle.isEmpty() || !out.exists() || out.length() == 0L) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // An extra pause after the loop gives the file write time to finish before decoding.
        Thread.sleep(200)
        val result = BitmapFactory.decodeFile(File(getAlbumDir(), item.renameTitle).path)
        // A quarter turn swaps the sides, so 400x300 becomes 300x400.
        assertEquals(300, result.width)
        assertEquals(400, result.height)
        // clockwise the red corner goes top-right, the mirror brings it back to the top-left
        assertTrue(Color.red(result.getPixel(5, 5)) > 200 && Color.blue(result.getPixel(5, 5)) < 50)
        // Pixel (294, 5) is where a turn without the mirror would have left the red square, so
        // blue there shows the flip happened.
        assertTrue(Color.blue(result.getPixel(294, 5)) > 200 && Color.red(result.getPixel(294, 5)) < 50)
    }
}
