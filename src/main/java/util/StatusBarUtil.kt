/*
 * Both methods edit decorView.systemUiVisibility by adding or masking single flags, so each keeps
 * the flags the other has set.
 */
package util

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View

/**
 * 沉浸式状态栏：内容延伸到状态栏下方，由页面里的占位 View 填充状态栏的高度与颜色
 */
object StatusBarUtil {

    fun setup(activity: Activity) {
        val window = activity.window
        // OR keeps existing flags. LAYOUT_FULLSCREEN draws content under the status bar, and
        // LAYOUT_STABLE keeps the insets from changing with bar visibility.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * 设置状态栏文字为深色（dark = true）或浅色
     *
     * @return 系统是否支持设置状态栏文字颜色
     */
    fun setDarkStatusBarText(activity: Activity, dark: Boolean): Boolean {
        // The light status bar flag exists from API 23, so older systems get false and are left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        val decorView = activity.window.decorView
        decorView.systemUiVisibility = if (dark) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // AND with inv() clears only the light-bar flag and keeps the rest.
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        return true
    }

    fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Returns 0 when the system dimen is not found, so callers should size the placeholder to
        // zero height in that case.
        return if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
    }
}
