/*
 * Renders the launch flow into PNG files under target. WelcomeActivity is built through its full
 * lifecycle, and its window plus any dialog still showing are drawn into one bitmap. The consent
 * button is then clicked, and the MainActivity that this starts is built from the recorded intent
 * and drawn the same way. The server field starts a local AppServer and publishes its URL as a
 * system property before any activity runs. The @After method stops it and clears both the
 * property and SpHelper, so a later test starts with no stored consent.
 */
package com.solraren.imgmeta

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.solraren.component.utils.SpHelper
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import server.AppServer

/**
 * The README's start command: the app starts as on a device (application, then the launcher
 * activity) and the screen, with the dialog on top of it, is written to target/start-screen.png;
 * after consent the main window it goes on to is written to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartScreenTest {

    // the app's server, replaced by the local one
    private val server = AppServer.start(5).also { System.setProperty("imgmeta.server.url", it.url()) }

    @After
    fun clearStore() {
        server.stop()
        System.clearProperty("imgmeta.server.url")
        SpHelper.clear()
    }

    @Test
    fun writesAPictureOfTheStartScreenThenOfTheMainWindowAfterConsent() {
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        writePicture(activity, "start-screen.png")
        ShadowDialog.getLatestDialog().findViewById<View>(com.solraren.component.R.id.tv_dup_yes).performClick()
        // nextStartedActivity is the intent WelcomeActivity recorded on consent, so MainActivity
        // gets the same extras; idling the main looper afterwards lets posted layout and loading
        // work run before the picture is taken.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        writePicture(main, "main-screen.png")
    }

    private fun writePicture(activity: Activity, name: String) {
        val screen = activity.window.decorView
        // The bitmap takes the decor view's laid-out size, which setup() derived from the
        // 360×640dp xhdpi qualifiers (720×1280 pixels); createBitmap throws if either size is
        // zero.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        // A dialog lives in its own window, so drawing the activity's decor view misses it; it is
        // added only while still showing, after a black wash at alpha 0x80 that dims the screen
        // behind it.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { dialog ->
            canvas.drawARGB(0x80, 0, 0, 0)
            layOut(dialog, screen.width)
            canvas.save()
            // Centres the dialog: for example, a 600-pixel-wide dialog on the 720-pixel screen is
            // shifted right by (720 - 600) / 2 = 60.
            canvas.translate((screen.width - dialog.width) / 2f, (screen.height - dialog.height) / 2f)
            dialog.draw(canvas)
            canvas.restore()
        }
        val file = File("target/$name").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: $file")
        assertTrue(file.length() > 0)
    }

    private fun layOut(view: View, screenWidth: Int) {
        // The dialog window may never have been laid out here, so it keeps its own width if it has
        // one and otherwise takes the screen's; the unspecified height lets it report the height
        // its content needs.
        val width = view.width.takeIf { it > 0 } ?: screenWidth
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
