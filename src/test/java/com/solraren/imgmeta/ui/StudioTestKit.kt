/*
 * Provides shared helpers for the studio tests. They make photos on disk, open a studio activity
 * with a StudioMaterial in the "material" extra, and drive the main looper while background work
 * finishes. Results are read back from the works folder or the album. waitUntil is the polling
 * core that savedPicture and logIn rely on, while saveAndWait polls on the studio's loading dialog
 * instead. logIn points the app at a given AppServer through a system property, so it must run
 * before any code that makes requests.
 */
package com.solraren.imgmeta.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import com.solraren.component.widget.TitleBar
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imagetool.util.getAlbumDir
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.util.image.getSavedUserInfo
import com.solraren.imgmeta.util.image.saveUserInfo
import java.io.File
import java.util.Random
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AppServer

/** A JPEG photo made in the test, as the picker would hand it over (noise makes it large). */
internal fun testPhoto(name: String, w: Int, h: Int, noise: Boolean = false): PhotoItem {
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    if (noise) {
        // Seed 7 gives the same pixels on every run, and OR-ing with Color.BLACK forces alpha to
        // 0xFF so every pixel is opaque.
        val r = Random(7)
        bmp.setPixels(IntArray(w * h) { r.nextInt() or Color.BLACK }, 0, w, 0, 0, w, h)
    } else {
        bmp.eraseColor(Color.BLUE)
    }
    // The file sits in the app's cache dir under the given name, so two calls with the same name
    // overwrite each other.
    val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 100, it) }
    return PhotoItem().apply { path = file.path; this.name = name }
}

/** Opens a studio the way openStudioMaterial does: extra "material". */
internal inline fun <reified A : BaseStudioActivity> openStudio(type: ToolsType, vararg photos: PhotoItem): A {
    val app = RuntimeEnvironment.getApplication()
    // The material's title is the tool's toolName, whereas studioIntent below passes an empty
    // title.
    val intent = Intent(app, A::class.java).putExtra("material", StudioMaterial(arrayListOf(*photos), type.toolName, type))
    // setup() runs create, start and resume, so the studio's views exist when it is returned.
    return Robolectric.buildActivity(A::class.java, intent).setup().get()
}

/**
 * A missing im_works dir and an unreadable listing both give an empty list.
 */
internal fun worksFiles(): List<File> =
    RuntimeEnvironment.getApplication().getExternalFilesDir("im_works")?.listFiles()?.toList() ?: emptyList()

/** Taps the title bar's save and waits until the studio has finished saving. */
internal fun saveAndWait(studio: BaseStudioActivity) {
    studio.findViewById<TitleBar>(R.id.titleBar).rightTextView.performClick()
    val deadline = System.currentTimeMillis() + 30_000
    // Polls for at most 30 seconds; if the dialog was never shown or is already gone, the loop
    // ends at once, and a timeout returns without failing.
    while (studio.loadingDialog?.isShowing == true && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** A solid photo written as PNG into a temp file. */
fun solidPhoto(color: Int, w: Int = 200, h: Int = 200): PhotoItem {
    // createTempFile places the file in the JVM temp dir, not in app storage, under a generated
    // unique name.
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
    // 200 rounds of about 25 ms each is roughly five seconds plus the time done() and idle take;
    // the result is false on timeout rather than an exception.
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(25)
    }
    return false
}

/**
 * Only album files whose names start with mid_ count as saved pictures.
 */
fun albumFiles(): List<File> = getAlbumDir()?.listFiles()?.filter { it.name.startsWith("mid_") }.orEmpty()

/** The single picture saved since [before]. */
fun savedPicture(before: List<File>): Bitmap {
    // the file is written on a worker thread: wait until it decodes
    var picture: Bitmap? = null
    // The new file is the album listing minus before; while decodeFile still returns null, the
    // loop keeps polling.
    waitUntil { picture = (albumFiles() - before.toSet()).firstOrNull()?.let { BitmapFactory.decodeFile(it.path) }; picture != null }
    // If nothing decoded in time, the !! throws and the test fails here.
    return picture!!
}

fun isWhite(c: Int) = Color.red(c) > 245 && Color.green(c) > 245 && Color.blue(c) > 245

/** A user who is not VIP ([openid]), logged in on the app's (replacement) [server], which the app is pointed at; free count 1. */
fun logIn(server: AppServer, openid: String = "wx-openid-9"): AppServer {
    System.setProperty("imgmeta.server.url", server.url())
    // The callback stores the returned user under openid; it arrives later, which is why the next
    // line waits for it.
    RequestUserInfoManager.login(openid, 1, "小林") {
        saveUserInfo(UserInfModel().apply { uid = openid; name = "小林" }, it)
    }
    assertTrue(waitUntil { getSavedUserInfo()?.uid == openid })
    // The free count is set to 1 only after the stored user has been seen.
    PickerConfig.setFreeCount(1)
    return server
}
