/*
 * Drives the My works screens against files written straight into the work dir. It covers
 * CompositionFragment's list, the ImageActivity preview, and OpusActivity's select, delete, save
 * to album and upload flows. Upload passes through ScanActivity, where QrScanner.text supplies the
 * scanned token, to a local TransferServer whose URL is published as a system property. The @After
 * method stops the server, resets QrScanner and the shared TransferState, and deletes every work
 * so each list starts empty. The 2000dp-tall screen lets every row be laid out, so view holders
 * can be found by position.
 */
package com.solraren.imgmeta.ui.composition

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.widget.TitleBar
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imgmeta.R
import com.solraren.imgmeta.ui.waitUntil
import com.solraren.imgmeta.ui.worksFiles
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import scanner.QrScanner
import server.TransferServer
import java.io.File
import java.nio.file.Files

/** My works: the list, preview, delete, save to album and upload to a computer. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class WorksTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Set only by startServer, so clear() stops a server only when the test started one.
     */
    private var server: TransferServer? = null

    @After
    fun clear() {
        server?.stop()
        QrScanner.text = null
        TransferState.photos.clear()
        TransferState.listener = null
        worksFiles().forEach { it.delete() }
    }

    /** Works saved one after the other: a (oldest), b, c (newest). */
    private fun saveWorks(vararg names: String): List<File> = names.mapIndexed { i, name ->
        val bmp = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        // Each file's modification time is a fixed base plus i minutes, so ordering by time
        // matches the argument order even when the files are written within the same millisecond.
        File(getWorkDir(), name).apply {
            outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            setLastModified(1_700_000_000_000L + i * 60_000L)
        }
    }

    private fun rowsOf(activity: android.app.Activity): RecyclerView {
        val rv = activity.findViewById<RecyclerView>(R.id.rvPic)
        // Waits for rows to bind; if none appear, the later
        // findViewHolderForAdapterPosition(...)!! calls throw.
        waitUntil { rv.childCount > 0 }
        return rv
    }

    /**
     * Ticks the row at the given adapter position, which must already have a bound view holder.
     */
    private fun clickCheck(rv: RecyclerView, position: Int) =
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.ivCheck).performClick()

    private fun openOpus(path: String): OpusActivity = Robolectric.buildActivity(
        OpusActivity::class.java, Intent(app, OpusActivity::class.java).putExtra("choose_photo_path", path)
    ).setup().get()

    private fun worksTab(): AppCompatActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // A bare AppCompatActivity hosts the fragment in android.R.id.content, and commitNow
        // attaches it before returning, so the list exists straight away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, CompositionFragment()).commitNow()
        return host
    }

    @Test
    fun worksListShowsSavedWorksNewestFirst() {
        saveWorks("a.png", "b.png", "c.png")
        val rv = rowsOf(worksTab())
        // The adapter's data can hold other kinds of item, and only the PhotoItems are the works.
        val names = (rv.adapter as OpusAdapter).data.filterIsInstance<PhotoItem>().map { it.name }
        assertEquals(listOf("c.png", "b.png", "a.png"), names)
    }

    @Test
    fun tappingAWorkOpensThePreview() {
        val works = saveWorks("a.png", "b.png")
        val host = worksTab()
        // Row 0 is the newest work, b.png, so the preview must receive works[1]'s path.
        rowsOf(host).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_ifp_img).performClick()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ImageActivity::class.java.name, intent.component!!.className)
        assertEquals(works[1].path, intent.getStringExtra("image_path"))
        val preview = Robolectric.buildActivity(ImageActivity::class.java, intent).setup().get()
        assertTrue(preview.findViewById<View>(R.id.zi_ap).isShown)
    }

    @Test
    fun selectTwoAndDeleteLeavesOne() {
        val works = saveWorks("a.png", "b.png", "c.png")
        // Passing SELECT_NONE instead of a path opens the list with nothing ticked.
        val opus = openOpus(OpusActivity.SELECT_NONE)
        val rv = rowsOf(opus)
        // Rows are newest first: position 0 is c, 1 is b and 2 is a.
        clickCheck(rv, 0)
        clickCheck(rv, 1)
        // every work ticked: the title counts them all; untick the oldest again
        clickCheck(rv, 2)
        assertEquals("已选择3项", opus.findViewById<TitleBar>(R.id.titleBar).title.toString())
        // Unticking a again leaves c and b to delete, so only a.png survives.
        clickCheck(rv, 2)
        opus.findViewById<View>(R.id.tvGarbage).performClick()
        assertEquals(listOf(works[0].name), worksFiles().map { it.name })
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun selectOneAndSaveCopiesItToTheAlbum() {
        // The storage permissions are granted before the save to the album.
        shadowOf(app).grantPermissions(*com.solraren.frame.util.PermissionUtils.getStoragePermissions())
        val works = saveWorks("a.png", "b.png")
        // Passing a work's path opens the list with that work already ticked.
        val opus = openOpus(works[0].path)
        rowsOf(opus)
        opus.findViewById<View>(R.id.tvDown).performClick()
        // The album save shows up as a MediaStore insert recorded by the shadow resolver, and only
        // the ticked a.png is inserted.
        val inserted = shadowOf(app.contentResolver).insertStatements.map { it.contentValues }
        assertEquals(listOf("a.png"), inserted.map { it.getAsString(MediaStore.Images.Media.DISPLAY_NAME) })
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
    }

    /** Select all, upload, scan the computer's code in ScanActivity; returns the scan page. */
    private fun uploadAllWithToken(token: String): android.app.Activity {
        // Set before the scan, so the scan button reads this token as the scanned code.
        QrScanner.text = token
        val opus = openOpus(OpusActivity.SELECT_ALL)
        rowsOf(opus)
        assertEquals(app.getString(R.string.upload_to_computer), opus.findViewById<TextView>(R.id.tvUpload).text.toString())
        opus.findViewById<View>(R.id.tvUpload).performClick()
        // The camera permission is granted before ScanActivity is built from the intent
        // OpusActivity recorded.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(ScanActivity::class.java, shadowOf(opus).nextStartedActivity).setup().get()
        scan.findViewById<View>(R.id.tv_scan_2).performClick()
        return scan
    }

    private fun startServer(): TransferServer {
        // Each test uploads into a new temp folder, and the URL property sends the uploads there.
        val s = TransferServer.start(Files.createTempDirectory("pc").toFile())
        System.setProperty("imgmeta.transfer.url", s.url())
        server = s
        return s
    }

    @Test
    fun uploadSendsTheSelectedWorksToTheComputer() {
        val s = startServer()
        saveWorks("a.png", "b.png")
        // The token is valid for 60 000 ms; the scan page finishes straight away, while the files
        // arrive asynchronously, hence the wait.
        val scan = uploadAllWithToken(s.newToken(60_000))
        assertTrue(scan.isFinishing)
        assertTrue(waitUntil { s.folder().list()?.size == 2 })
        assertEquals(setOf("a.png", "b.png"), s.folder().list()!!.toSet())
    }

    @Test
    fun expiredTokenIsRefused() {
        val s = startServer()
        saveWorks("a.png", "b.png")
        // A token with zero lifetime is already expired when scanned, so the qr_expired toast
        // appears and nothing reaches the folder.
        uploadAllWithToken(s.newToken(0))
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.qr_expired) })
        assertEquals(0, s.folder().list()!!.size)
    }
}
