/*
 * Checks the start path through MyApplication and WelcomeActivity. Without stored consent, the SDK
 * init (UMConfigure.initDone) waits and a UserPrivacyDialog shows; agreeing stores the flag, inits
 * the SDKs and moves on to MainActivity, while declining exits. With consent already stored, init
 * runs at once and the dialog is skipped. restartApp reruns the application's onCreate with
 * initDone reset, acting as a fresh process. The file also checks the per-day launch counter and
 * that the welcome binding finds its views.
 */
package com.solraren.imgmeta

import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.solraren.component.R as CR
import com.solraren.component.dialog.UserPrivacyDialog
import com.solraren.component.utils.SpHelper
import com.solraren.imgmeta.databinding.ActivityWelcomeBinding
import com.umeng.commonsdk.UMConfigure
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The start: the application, then the launcher screen that asks for privacy consent. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    /**
     * The application Robolectric created for the test, cast so its onCreate can be called again.
     */
    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @After
    fun clearStore() {
        // the store's root outlives a test in this process
        SpHelper.clear()
        // initDone is set on UMConfigure itself, not on an instance, so it persists across tests
        // unless reset here.
        UMConfigure.initDone = false
    }

    /** A new process of the app: the application class starts again. */
    private fun restartApp() {
        UMConfigure.initDone = false
        app.onCreate()
    }

    @Test
    fun firstStartAsksForConsentAndAgreeingStoresItAndInitsTheSdks() {
        restartApp()
        assertFalse("no consent: init waits", UMConfigure.initDone)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        // getLatestDialog is the last dialog shown in this test; it must be the privacy dialog and
        // still visible.
        assertTrue(dialog is UserPrivacyDialog && dialog.isShowing)
        dialog.findViewById<TextView>(CR.id.tv_dup_yes).performClick()
        assertTrue(SpHelper.getBoolean("bf_sp_user_privacy"))
        assertTrue(UMConfigure.initDone)
        assertFalse(dialog.isShowing)
        // After consent the welcome screen finishes itself and records a start of MainActivity.
        assertTrue(activity.isFinishing)
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun storedConsentSurvivesARestartInitsAtOnceAndSkipsTheDialog() {
        // The flag is put before restartApp, so onCreate reads it as consent stored by an earlier
        // run.
        SpHelper.put("bf_sp_user_privacy", true)
        restartApp()
        assertTrue(UMConfigure.initDone)
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // Null means no dialog was shown at all during this test.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun decliningConsentEndsTheApp() {
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        val exits = ArrayList<Int>()
        // exitProcess would end the test JVM: the exit is caught where it is asked for
        System.setSecurityManager(object : SecurityManager() {
            // Left empty so that every check other than exit passes, including setting the manager
            // back to null below.
            override fun checkPermission(perm: java.security.Permission?) {}
            // Records the status and throws, so the real exit never happens; the exception unwinds
            // out of performClick into the catch below.
            override fun checkExit(status: Int) { exits += status; throw SecurityException("exit") }
        })
        try {
            ShadowDialog.getLatestDialog().findViewById<TextView>(CR.id.tv_dup_no).performClick()
        } catch (e: SecurityException) {
        } finally {
            // Cleared in finally, so the JVM can exit normally again even if the click fails some
            // other way.
            System.setSecurityManager(null)
        }
        assertEquals(listOf(0), exits)
        assertFalse(SpHelper.getBoolean("bf_sp_user_privacy"))
    }

    @Test
    fun launchesAreCountedPerDayForThePopupPolicy() {
        SpHelper.put("bf_sp_user_privacy", true)
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        // Two launches on the same day raise the counter to 2.
        assertEquals(2L, SpHelper.getLong("app_same_day_open_count", 0L))
        // Moving the stored last start two days back makes the next launch fall on a new day, so
        // the count restarts at 1 instead of reaching 3.
        SpHelper.put("last_start_time", System.currentTimeMillis() - 2 * 24 * 3600 * 1000L)
        Robolectric.buildActivity(WelcomeActivity::class.java).setup()
        assertEquals(1L, SpHelper.getLong("app_same_day_open_count", 0L))
    }

    @Test
    fun aFirstCommitBindingInflatesItsLayoutThroughTheStandIns() {
        // Only create() is run, because the activity is needed just for its layoutInflater.
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).create().get()
        val binding = ActivityWelcomeBinding.inflate(activity.layoutInflater)
        // The binding's fields must carry the same ids as the matching views in the layout.
        assertEquals(R.id.flAd, binding.flAd.id)
        assertEquals(R.id.iv_aw_logo, binding.ivLogo.id)
    }
}
