/*
 * Base activity that runs one runtime permission request at a time. requestPermission keeps the
 * listener and asks with a fixed request code. The result callback matches that code, takes the
 * listener and reports either onGranted, or onDenied with the denied names and neverShow.
 * getPageMessenger hands out the shared messenger.
 */
package com.solraren.component.activity.base

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.solraren.component.activity.eventbus.PageMessenger
import listener.PermissionListener

/**
 * 页面基类：运行时权限申请，页面间消息
 */
open class BasicActivity : AppCompatActivity() {

    private var permissionListener: PermissionListener? = null

    fun requestPermission(permissions: Array<String>, listener: PermissionListener) {
        // A second request before the first answer replaces this listener, so the first caller
        // never hears back.
        permissionListener = listener
        ActivityCompat.requestPermissions(this, permissions, REQUEST_PERMISSION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_PERMISSION) {
            return
        }
        val listener = permissionListener ?: return
        // Cleared before calling back, so one stored listener is notified at most once.
        permissionListener = null
        // 被拒绝的权限都不能再弹出申请时 neverShow 为 true
        val deniedPermissions = ArrayList<String>()
        // For example, camera and storage are both denied and the system would still show a
        // rationale for camera, so neverShow ends false.
        var neverShow = true
        for (index in grantResults.indices) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                deniedPermissions.add(permissions[index])
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])) {
                    neverShow = false
                }
            }
        }
        // An empty grantResults array denies nothing, so it reports onGranted.
        if (deniedPermissions.isEmpty()) {
            listener.onGranted()
        } else {
            listener.onDenied(deniedPermissions, neverShow)
        }
    }

    fun getPageMessenger(): PageMessenger? = PageMessenger.instance

    companion object {
        private const val REQUEST_PERMISSION = 110
    }
}
