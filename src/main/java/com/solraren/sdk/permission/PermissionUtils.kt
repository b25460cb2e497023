/*
 * Runs runtime permission requests behind an explanatory dialog: showPermissionDialog asks the
 * user first, and only on confirmation checkPermission picks a request path by SDK level. Below
 * Android 10 the XXPermissions library requests the group and PermissionRequestCallback maps the
 * result to success or failed. From Android 10 on the request goes through a BasicActivity, and
 * SettingsFallbackCallback sends permanent denials to a dialog that points to the app settings.
 * That settings dialog is kept in the shared permissionDialog field so dismissPermissionDialog can
 * close it later, and failures reach the caller as a message string that is empty when the user
 * declines a dialog.
 */
package com.solraren.sdk.permission

import android.Manifest
import android.app.Dialog
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.sdk.R
import com.solraren.sdk.activity.base.BasicActivity
import com.solraren.sdk.utils.DialogHelper
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

object PermissionUtils {
    /**
     * Holds only the most recent dialog built by toAppSettings; each call replaces it, and the
     * dialog from showPermissionDialog is never stored here.
     */
    private var permissionDialog: Dialog? = null

    private fun checkPermission(
        activity: FragmentActivity,
        permissionsGroup: Array<String>,
        tips: String?,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        // Below Android 10 the request goes through XXPermissions; from Android 10 on it goes
        // through the activity's own requestPermission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            requestLegacyPermissions(activity, permissionsGroup, success, failed)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BayesLog.debug("bayes_log", "[checkPermission] above android 10")
            requestScopedPermissions(activity, permissionsGroup, tips, success, failed)

        } else {
            BayesLog.debug("bayes_log", "[checkPermission] no need")
        }
    }

    /**
     * Picks the image-read permission by SDK level, so callers get the permission that matches the
     * API 33 split between media and external storage permissions.
     */
    private fun getImagePermission(): String {
        // 获取区域媒体，即共享媒体目录的权限
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
    }

    /**
     * Always two entries, the image permission first, e.g. on API 33 the result is
     * [READ_MEDIA_IMAGES, WRITE_EXTERNAL_STORAGE].
     */
    fun getStoragePermissions():Array<String>{
        val mediaImgPermission =  getImagePermission()
        return arrayOf( mediaImgPermission,Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Does nothing if toAppSettings has never run; otherwise it dismisses the last dialog that
     * toAppSettings created.
     */
    fun dismissPermissionDialog() {
        permissionDialog?.dismiss()
    }


    /**
     * Asks for the whole group in one XXPermissions request, with no settings fallback on this
     * path.
     */
    @Suppress("DEPRECATION")
    private fun requestLegacyPermissions(
        activity: FragmentActivity,
        permissionsGroup:Array<String>,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {
        //Android 10 以前的版本
        val iGetImageCallback = PermissionRequestCallback(
            success, failed
        )

        //需要申请的权限包括多个权限时需要添加多个以逗号分隔
        XXPermissions.with(activity).permission(permissionsGroup)
            .request(iGetImageCallback)
    }


    private fun requestScopedPermissions(
        activity: FragmentActivity,
        permissionsGroup: Array<String>,
        tips: String?,
        success: () -> Unit,
        failed: (String) -> Unit
    ) {

        //Android 10 及以上的版本
        if (activity is BasicActivity) {
            // Only a BasicActivity is handled; any other FragmentActivity gets no request, and
            // neither success nor failed is called. The callback carries activity and tips so that
            // a permanent denial can open the settings dialog with the same message.
            val iGetPermissionCallback = SettingsFallbackCallback(
                success,
                activity, tips,
                failed
            )
            activity.requestPermission(permissionsGroup, iGetPermissionCallback)
        }
    }

    fun showPermissionDialog(
        activity: FragmentActivity,
        permiss: Array<String>,
        tips: String?,
        granted: () -> Unit,
        denied: (String) -> Unit
    ) {
        // The dialog cannot be cancelled, and only a null tips falls back to ask_permission_pic.
        // Confirming starts the request; declining calls denied with an empty string.
        DialogHelper.showMessageDialog(activity, tips?: activity.getString(R.string.ask_permission_pic), cancelable = false) { confirmed ->
            if (confirmed) {
                checkPermission(activity, permiss, tips, granted, denied)
            } else {
                denied("")
            }
        }
    }

    fun toAppSettings(activity: FragmentActivity, tips: String?, denied: (String) -> Unit) {
        // Unlike showPermissionDialog, an empty tips also falls back to the default message here.
        // A confirmed click opens the app settings; any other click calls denied with an empty
        // string.
        permissionDialog = DialogHelper.createMessageDialog(
            context = activity,
            title = null,
            positiveText = null,
            negativeText = activity.getString(R.string.go_to_setting),
            message = tips?.takeUnless(String::isEmpty) ?: activity.getString(R.string.ask_permission_pic),
            ignoreNegativeBtn = false,
            cancelable = false,
            onClick = { confirmed ->
                if (confirmed)AppSettingsLauncher.openAppSettings(activity) else denied("")
            },
        )
    }

    private class PermissionRequestCallback(
        private val success: () -> Unit,
        private val failed: (String) -> Unit
    ) : OnPermissionCallback {
        /**
         * Calls success whatever the all flag says, so a partial grant is reported the same as a
         * full one.
         */
        override fun onGranted(permissions: List<String>, all: Boolean) {
            BayesLog.debug("bayes_log", "[checkPermission] onGranted")
            success()

        }

        /**
         * Failure is reported whichever requested permission is denied.
         */
        override fun onDenied(permissions: List<String>, never: Boolean) {
            // The never flag is not read, so this path reports the same fixed message for every
            // kind of denial.
            failed("权限拒绝")
        }


    }

    private class SettingsFallbackCallback(
        private val success: () -> Unit,
        private val activity: FragmentActivity,
        private val tips: String?,
        private val failed: (String) -> Unit
    ) : PermissionCallback {
        override fun onGranted() {
            success()
        }

        override fun onDenied(deniedList: List<String>?, permanentlyDeniedList: Boolean) {
            // When the flag is true, the same tips and failed go to toAppSettings; otherwise
            // failed gets the fixed denial message at once.
            if (permanentlyDeniedList) {
                toAppSettings(activity, tips, failed)
            } else {
                failed("权限拒绝")
            }
        }
    }

}
