/*
 * Requests permissions behind an explanatory message dialog. showPermissionDialog asks first, and
 * on confirmation checkPermission picks a path by SDK level. Below Android 10 the request goes
 * through XXPermissions. From Android 10 on, it goes through the activity's own requestPermission,
 * and a permanent denial there leads to toAppSettings, which offers the system settings page. The
 * callers' granted and denied lambdas carry the outcome. The shared dialog field holds the
 * settings dialog so dismissDialog can close it later.
 */
package com.solraren.frame.util

import android.Manifest
import android.app.Dialog
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.utils.AppSettingsUtils
import com.solraren.component.utils.DialogUtils
import com.solraren.frame.R
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import listener.PermissionListener

object PermissionUtils {

    /**
     * Set only by toAppSettings and never cleared, so it keeps pointing at the last settings
     * dialog.
     */
    var dialog: Dialog? = null

    private fun checkPermission(activity: FragmentActivity, ss: Array<String>, s: String?, granted: () -> Unit, denied: (String) -> Unit) {
        // Below Q (Android 10) the legacy XXPermissions path is used. Otherwise the activity-based
        // path is used, which can redirect to settings.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestLegacyPermission(activity, ss, granted, denied)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BayesLog.debug("bayes_log", "[checkPermission] above android 10")
            requestScopedPermission(activity, ss, s, granted, denied);
        } else {
            BayesLog.debug("bayes_log", "[checkPermission] no need")
        }
    }

    private fun requestLegacyPermission(activity: FragmentActivity, ss: Array<String>, granted: () -> Unit, denied: (String) -> Unit) {
        XXPermissions.with(activity).permission(ss).request(object : OnPermissionCallback {
            // granted runs whenever this callback fires. allGranted is not checked.
            override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                BayesLog.debug("bayes_log", "[checkPermission] onGranted")
                granted.invoke()
            }

            // doNotAskAgain is not read here, so a permanent denial on this path only reports
            // "权限拒绝" and does not offer settings.
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                // 申请的权限被拒时回调
                denied.invoke("权限拒绝")
            }
        })

    }

    private fun requestScopedPermission(activity: FragmentActivity, ss: Array<String>, s: String?, granted: () -> Unit, denied: (String) -> Unit) {
        // When the activity is not a BasicActivity, no request is made and neither callback runs.
        if (activity is BasicActivity) {
            activity.requestPermission(ss, object : PermissionListener {
                override fun onGranted() {
                    granted.invoke()
                }

                override fun onDenied(denied1: MutableList<String>?, neverShow: Boolean) {
                    // On a "never show again" denial, the settings dialog is shown with the same
                    // tips text. Otherwise denied gets "权限拒绝".
                    if (neverShow) {
                        toAppSettings(activity, s, false, granted, denied)
                    } else {
                        denied.invoke("权限拒绝")
                    }
                }

            })
        }

    }

    private fun getImagePermission(): String {
        // From TIRAMISU (Android 13) on, image access uses READ_MEDIA_IMAGES. Earlier versions use
        // READ_EXTERNAL_STORAGE.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    fun getStoragePermissions(): Array<String> {
        return arrayOf(
            getImagePermission(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun showPermissionDialog(activity: FragmentActivity, permiss: Array<String>, tips: String?, granted: () -> Unit, denied: (String) -> Unit) {
        // A null tips falls back to the ask_permission_pic string. tips is also passed on so a
        // later settings dialog shows the same text.
        var msg = tips ?: activity.getString(R.string.ask_permission_pic)
        DialogUtils.showMessageDialog(activity, msg, false) {
            if (it) {
                checkPermission(activity, permiss, tips, granted, denied)
            } else {
                // Declining the explanation reports an empty message, which differs from the
                // "权限拒绝" sent after a system denial.
                denied.invoke("")
            }
        }
    }

    fun dismissDialog() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    fun toAppSettings(activity: FragmentActivity, s: String?, retry: Boolean, granted: () -> Unit, denied: (String) -> Unit) {
        var cancelText = activity.getString(R.string.go_to_setting)
        var msg = s ?: ""
        // An empty or null s uses the default ask_permission_pic text.
        if (s.isNullOrEmpty()) {
            msg = activity.getString(R.string.ask_permission_pic)
        }

        dialog = DialogUtils.createMessageDialog(activity, null, null, cancelText, msg, false, false) { it ->
            if (it) {
                AppSettingsUtils.openAppSettings(activity)
            } else {
                denied.invoke("")
            }
        }

    }
}
