/*
 * Shared by the stitching studio tests. photo draws and writes a test image, and materialIntent
 * wraps photos in the intent a studio is built from. saveAndRead taps save and decodes the result,
 * while colorOf and rowLabel turn pixels and views into values an assert can compare. The usual
 * order is photo, then materialIntent passed to Robolectric.buildActivity, then saveAndRead once
 * the settings are made.
 */
package com.solraren.imgmeta.ui.stitching

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.component.widget.TitleBar
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A photo file of the given size: the top part in [top], the rest in [bottom]. */
fun photo(w: Int, h: Int, top: Int, bottom: Int = top, topRows: Int = h): PhotoItem {
    // The whole bitmap is first filled with the bottom colour, then rows 0 to topRows are painted
    // over with the top colour; with the defaults the photo is a single colour. For example,
    // photo(100, 100, GREEN, BLUE, 50) is green in rows 0 to 49 and blue below.
    val bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    bm.eraseColor(bottom)
    Canvas(bm).drawRect(0f, 0f, w.toFloat(), topRows.toFloat(), Paint().apply { color = top })
    // A temp file in the app cache gives each photo a distinct path and name.
    val f = File.createTempFile("stitch", ".png", RuntimeEnvironment.getApplication().cacheDir)
    f.outputStream().use { bm.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return PhotoItem().apply { path = f.absolutePath; name = f.name }
}

/** The intent that openStudioMaterial builds, with the free count the picker leaves for stitching (5). */
fun <T> materialIntent(cls: Class<T>, type: ToolsType, vararg photos: PhotoItem): Intent {
    // Sets the picker's free count before building the intent, so every studio test starts with
    // the same limit of 5.
    PickerConfig.setFreeCount(5)
    return Intent(RuntimeEnvironment.getApplication(), cls)
        .putExtra("material", StudioMaterial(arrayListOf(*photos), type.toolName, type))
}

/** Taps the title bar's save and waits for the stitched result; returns the saved picture. */
fun saveAndRead(activity: BaseStudioActivity): Bitmap {
    activity.findViewById<TitleBar>(R.id.titleBar).rightTextView.performClick()
    // Waits up to 20 seconds while the loading dialog is showing, draining the main looper every
    // 20 ms; if the dialog is null or already hidden, the loop exits at once.
    val end = System.currentTimeMillis() + 20000
    while (System.currentTimeMillis() < end && activity.loadingDialog?.isShowing == true) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    // single() fails unless the save left exactly one photo, the stitched result, in the studio
    // data.
    val result = activity.studioData().photoList.single()
    return BitmapFactory.decodeFile(File(getAlbumDir(), result.renameTitle).absolutePath)
}

/** The saved result is a JPEG: colours are compared by their main channel. */
fun colorOf(px: Int): Int = when {
    // The thresholds of 200 and 60 absorb JPEG drift; a pixel that is neither clearly red nor
    // clearly blue is returned unchanged, so it fails an equality check against RED or BLUE.
    android.graphics.Color.red(px) > 200 && android.graphics.Color.blue(px) < 60 -> android.graphics.Color.RED
    android.graphics.Color.blue(px) > 200 && android.graphics.Color.red(px) < 60 -> android.graphics.Color.BLUE
    else -> px
}

/** The label in a slider's row: the text at the row's start, on the slider's line. */
fun rowLabel(slider: View): String = (slider.parent as ViewGroup).let { row -> (0 until row.childCount).map(row::getChildAt) }
    .filterIsInstance<TextView>().single { it.right <= slider.left && it.top < slider.bottom && it.bottom > slider.top }.text.toString()
