package com.solraren.imgmeta.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import com.solraren.component.widget.TitleBar
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Random

/** A JPEG photo made in the test, as the picker would hand it over (noise makes it large). */
internal fun testPhoto(name: String, w: Int, h: Int, noise: Boolean = false): PhotoItem {
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    if (noise) {
        val r = Random(7)
        bmp.setPixels(IntArray(w * h) { r.nextInt() or Color.BLACK }, 0, w, 0, 0, w, h)
    } else {
        bmp.eraseColor(Color.BLUE)
    }
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    return PhotoItem().apply { path = file.path; this.name = name }
}

/** Opens a studio the way openStudioMaterial does: extra "material". */
internal inline fun <reified A : BaseStudioActivity> openStudio(type: ToolsType, vararg photos: PhotoItem): A {
    val app = RuntimeEnvironment.getApplication()
    val intent = Intent(app, A::class.java).putExtra("material", StudioMaterial(arrayListOf(*photos), type.toolName, type))
    return Robolectric.buildActivity(A::class.java, intent).setup().get()
}

internal fun worksFiles(): List<File> =
    RuntimeEnvironment.getApplication().getExternalFilesDir("im_works")?.listFiles()?.toList() ?: emptyList()

/** Taps the title bar's save and waits until the studio has finished saving. */
internal fun saveAndWait(studio: BaseStudioActivity) {
    studio.findViewById<TitleBar>(R.id.titleBar).rightTextView.performClick()
    val deadline = System.currentTimeMillis() + 30_000
    while (studio.loadingDialog?.isShowing == true && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
