/*
 * Opens the compress studio on test photos, switches to the by-size tab and types a target in KB
 * through openBySize. It then saves with saveAndWait and reads the works folder. The tests check
 * the saved size, the names that repeated saves of a PNG get, and that an empty target is refused
 * without spending a free use. clearStore stops any server, clears its URL property and resets the
 * user, usage count and preferences.
 */
package com.solraren.imgmeta.ui.zip

import android.widget.EditText
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.ui.cut.PicTitleBisectView
import com.solraren.imgmeta.ui.logIn
import com.solraren.imgmeta.ui.openStudio
import com.solraren.imgmeta.ui.saveAndWait
import com.solraren.imgmeta.ui.testPhoto
import com.solraren.imgmeta.ui.worksFiles
import com.solraren.imgmeta.util.getUsageCount
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.AppServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZipStudioActivityTest {

    /**
     * Only the test that logs in starts a server, so this is nullable and stopped only when set.
     */
    private var server: AppServer? = null

    @After
    fun clearStore() {
        server?.stop()
        System.clearProperty("imgmeta.server.url")
        ToolConfig.getInstance().userInf = null
        ToolConfig.getInstance().usageCount = 0
        SpHelper.clear()
    }

    private fun openBySize(expectKB: String, vararg photos: com.solraren.imagetool.picker.PhotoItem): ZipStudioActivity {
        val studio = openStudio<ZipStudioActivity>(ToolsType.TYPE_ZIP, *photos)
        // The right tab is the by-size mode, where the target size field applies.
        studio.findViewById<PicTitleBisectView>(R.id.picTitleBisectView).picRight!!.performClick()
        studio.findViewById<EditText>(R.id.et_asz_expect).setText(expectKB)
        return studio
    }

    @Test
    fun compressingToATargetSizeSavesAFileNoLargerThanIt() {
        val photo = testPhoto("noise.jpg", 600, 600, noise = true)
        // The noise photo is over 80 KB, so meeting the target takes real compression.
        assertTrue(File(photo.path).length() > 80 * 1024)
        val studio = openBySize("80", photo)

        saveAndWait(studio)

        val saved = worksFiles().single()
        // The limit is 80 * 1024 = 81920 bytes, and the lower bound of 1 rules out an empty file.
        assertTrue("${saved.length()} bytes", saved.length() in 1..80 * 1024)
    }

    @Test
    fun compressingAPngTwiceKeepsBothJpegs() {
        val studio = openBySize("80", testPhoto("a.png", 100, 100))

        saveAndWait(studio)
        // Saving twice from the same source name must not overwrite: the second file gets the _1
        // suffix, and both are .jpg.
        saveAndWait(studio)

        assertEquals(listOf("a.jpg", "a_1.jpg"), worksFiles().map { it.name }.sorted())
    }

    @Test
    fun anEmptyTargetSizeShowsTheCheckMessageSavesNothingAndCostsNoFreeUse() {
        // Logged in with 5 free uses, so a spent use would show as 4.
        server = logIn(AppServer.start(5L))
        val studio = openBySize("", testPhoto("a.jpg", 100, 100), testPhoto("b.jpg", 100, 100))

        saveAndWait(studio)

        assertEquals(studio.getString(R.string.zip_input_check), ShadowToast.getTextOfLatestToast())
        // The loading dialog must not stay up after a refused save.
        assertFalse(studio.loadingDialog?.isShowing == true)
        assertTrue(worksFiles().isEmpty())
        // The count is still 5, so the empty target cost no free use.
        assertEquals(5L, getUsageCount())
    }
}
