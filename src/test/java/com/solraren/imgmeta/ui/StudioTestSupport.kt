package com.solraren.imgmeta.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.StudioMaterial
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** A solid photo written as PNG into a temp file. */
fun solidPhoto(color: Int, w: Int = 200, h: Int = 200): PhotoItem {
    val file = File.createTempFile("photo", ".png")
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return PhotoItem().apply { path = file.path; name = file.name }
}

/** The intent that openStudioMaterial builds. */
fun <T> studioIntent(cls: Class<T>, type: ToolsType, vararg photos: PhotoItem): Intent =
    Intent(RuntimeEnvironment.getApplication(), cls)
        .putExtra("material", StudioMaterial(arrayListOf(*photos), "", type))

/** Runs the main looper (and background work) until [done] or a few seconds pass. */
fun waitUntil(done: () -> Boolean): Boolean {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(25)
    }
    return false
}

fun albumFiles(): List<File> = getAlbumDir()?.listFiles()?.filter { it.name.startsWith("mid_") }.orEmpty()

/** The single picture saved since [before]. */
fun savedPicture(before: List<File>): Bitmap {
    // the file is written on a worker thread: wait until it decodes
    var picture: Bitmap? = null
    waitUntil { picture = (albumFiles() - before.toSet()).firstOrNull()?.let { BitmapFactory.decodeFile(it.path) }; picture != null }
    return picture!!
}

fun isWhite(c: Int) = Color.red(c) > 245 && Color.green(c) > 245 && Color.blue(c) > 245
