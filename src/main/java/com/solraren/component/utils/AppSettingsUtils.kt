/*
 * Opens this app's page in system settings, where the user can change its permissions.
 */
package com.solraren.component.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppSettingsUtils {
    /**
     * 打开本应用的系统设置页（权限设置）
     */
    fun openAppSettings(activity: Activity) {
        // A package-scheme URI with the activity's package name selects this app's details page.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        activity.startActivity(intent)
    }
}
