/*
 * Drives the text tool's studio under Robolectric with native graphics on a plain white photo.
 * Each test opens it through startStudio, then works the bottom panel's text field, colour list or
 * style list. One test saves and scans the saved picture pixel by pixel, one draws style icons
 * into bitmaps to compare them, and one checks that clearing the text adds no sticker. SpHelper is
 * cleared after each test so stored preferences do not carry over.
 */
package com.solraren.imgmeta.ui.txt

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.albumFiles
import com.solraren.imgmeta.ui.isWhite
import com.solraren.imgmeta.ui.savedPicture
import com.solraren.imgmeta.ui.solidPhoto
import com.solraren.imgmeta.ui.studioIntent
import com.solraren.imgmeta.ui.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextStudioActivityTest {

    @After
    fun clear() = SpHelper.clear()

    private fun startStudio(): TextStudioActivity {
        val intent = studioIntent(TextStudioActivity::class.java, ToolsType.TYPE_TEXT, solidPhoto(Color.WHITE))
        val activity = Robolectric.buildActivity(TextStudioActivity::class.java, intent).setup().get()
        // Later steps read the studio's views, so it returns only once the content list holds at
        // least one child.
        waitUntil { activity.binding.includeCommon.contentList.childCount > 0 }
        return activity
    }

    @Test
    fun redStickerABIsDrawnIntoThePhotoOnlyUnderIt() {
        val activity = startStudio()
        val input = activity.binding.bottomFun.etAstCtx
        // Focus is taken before typing; the last test sets text without focus and expects no
        // sticker.
        input.requestFocus()
        input.setText("AB")
        val tool = activity.studioData().textTool
        // A colour tap acts on the current sticker, so the test waits until typing has attached
        // one to the window.
        assertTrue(waitUntil { tool.currentStickerView?.isAttachedToWindow == true })
        val colors = activity.binding.bottomFun.rvAstColors
        // The colour list binds its rows later, so row 3 must exist before it can be clicked.
        waitUntil { colors.findViewHolderForAdapterPosition(3) != null }
        colors.findViewHolderForAdapterPosition(3)!!.itemView.performClick() // #E53935
        // savedPicture gets the album's files from before the save, so the new picture can be told
        // apart from them.
        val before = albumFiles()
        activity.binding.titleBar.rightTextView.performClick()
        val out = savedPicture(before)

        // The scan below covers 200 by 200 pixels, and the width check keeps it inside the
        // picture.
        assertEquals(200, out.width)
        var red = 0
        for (x in 0 until 200) for (y in 0 until 200) {
            val c = out.getPixel(x, y)
            // Only the box x 50..150, y 70..130 around the centre may hold the text, and every
            // pixel outside it must still be white.
            val nearCentre = x in 50..150 && y in 70..130
            if (!nearCentre) assertTrue("($x,$y) changed", isWhite(c))
            // A pixel counts as red when red is above 200 and green below 120. The chosen colour
            // has red 0xE5 = 229 and green 0x39 = 57, while white has green 255.
            if (Color.red(c) > 200 && Color.green(c) < 120) red++
        }
        // More than 20 such pixels shows the text took the chosen colour, not just that something
        // was drawn.
        assertTrue("text pixels are red: $red", red > 20)
    }

    @Test
    fun styleIconsDifferAndATappedOneShowsItIsOn() {
        val styles = startStudio().binding.bottomFun.rvAstStyles
        // Draws a style row's item view into a fresh ARGB bitmap so its look can be compared pixel
        // by pixel.
        fun look(pos: Int): Bitmap = styles.findViewHolderForAdapterPosition(pos)!!.itemView.let { v ->
            Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also { v.draw(Canvas(it)) }
        }
        val bold = look(0)
        val c = bold.width / 2
        assertNotEquals(bold.getPixel(c, c), look(2).getPixel(c, c)) // bold, italic
        styles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // After the tap, pixel (1, 1) of the first icon must come to differ from the same pixel
        // drawn before it.
        assertTrue(waitUntil { look(0).getPixel(1, 1) != bold.getPixel(1, 1) }) // the on state shows
    }

    @Test
    fun emptyTextSetWithoutFocusAddsNoSticker() {
        val activity = startStudio()
        activity.binding.bottomFun.etAstCtx.setText("")
        // The condition never holds, so this waits out its full time, giving any posted work the
        // chance to add a sticker before the checks.
        waitUntil { false }
        val tool = activity.studioData().textTool
        assertTrue(tool.textStickerViewLists.isEmpty())
        assertEquals(null, tool.currentStickerView)
    }
}
