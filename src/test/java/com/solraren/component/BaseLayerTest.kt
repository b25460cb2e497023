/*
 * Drives plain BasicActivity instances through their lifecycle under Robolectric. The tests check
 * three things: a page message reaching a screen that was stopped when it was posted, the
 * permission callback routing partly denied and fully granted answers, and the DateUtils day rules
 * at their boundaries.
 */
package com.solraren.component

import android.Manifest
import android.content.pm.PackageManager
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.utils.DateUtils
import listener.PermissionListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate

/** The rules that the base layer carries for every screen. */
@RunWith(RobolectricTestRunner::class)
class BaseLayerTest {

    @Test
    fun aMessagePostedOnOneScreenReachesTheObserverOfAScreenBehindIt() {
        val main = Robolectric.buildActivity(BasicActivity::class.java).setup()
        val received = ArrayList<String>()
        // The observer is tied to main's lifecycle. Main is stopped before the post and restarted
        // after, so the message must arrive by the time main resumes.
        main.get().getPageMessenger()!!.getEventData().observe(main.get()) { received += it }
        main.pause().stop()
        val login = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        login.getPageMessenger()!!.post("login")
        main.restart().start().resume()
        assertEquals("login", received.last())
    }

    @Test
    fun thePermissionRequestReportsGrantedAndDenied() {
        val activity = Robolectric.buildActivity(BasicActivity::class.java).setup().get()
        // Any holds both the denied list and the "granted" string, so the asserted order shows
        // which callback fired on which answer.
        val results = ArrayList<Any>()
        val listener = object : PermissionListener {
            override fun onGranted() { results += "granted" }
            override fun onDenied(deniedPermissions: MutableList<String>?, neverShow: Boolean) {
                results.add(deniedPermissions!!.toList())
            }
        }
        val perms = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.requestPermission(perms, listener)
        // The shadow supplies the request code and permissions, so the faked answer matches the
        // pending request.
        var request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        activity.requestPermission(perms, listener)
        request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED))
        // The first answer grants camera and denies storage, so only storage is reported. The
        // second grants both and reports "granted".
        assertEquals(listOf(listOf(Manifest.permission.READ_EXTERNAL_STORAGE), "granted"), results)
    }

    @Test
    fun dayRulesCountWholeCalendarDaysBothWays() {
        val today = LocalDate.now()
        // At the boundaries, 10 days ago passes, 11 fails, and 10 days ahead passes, so the
        // distance counts both ways. LocalDate.toString gives yyyy-MM-dd.
        assertTrue(DateUtils.isWithinTenDays(today.minusDays(10).toString()))
        assertFalse(DateUtils.isWithinTenDays(today.minusDays(11).toString()))
        assertTrue(DateUtils.isWithinTenDays(today.plusDays(10).toString()))
        assertTrue(DateUtils.isToday(System.currentTimeMillis()))
        // Exactly 24 hours earlier falls on the previous day, so it is not today.
        assertFalse(DateUtils.isToday(System.currentTimeMillis() - 24 * 3600 * 1000L))
    }
}
