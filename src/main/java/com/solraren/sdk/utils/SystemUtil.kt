/*
 * Gathers device, package, channel and unit-conversion helpers, most of which read from the
 * application object returned by BaseApplication. Package lookups go through getAppInfo and
 * getPackageInfo2, which log through BayesLog and return null on failure. getMetaData, getChannel
 * and the channel checks build on getAppInfo, while versionName and readVersionName build on
 * getPackageInfo2. versionName and the screen sizes are lazily cached on first read and keep that
 * value afterwards.
 */
package com.solraren.sdk.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Point
import android.provider.Settings
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import com.solraren.component.BayesLog
import com.solraren.component.utils.SpHelper
import com.solraren.sdk.base.BaseApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

internal object SystemUtil {
    /**
     * Resolved on each use, so BaseApplication must already exist by the time any member here
     * touches appContext.
     */
    private val app get() = BaseApplication.getApp()
    @JvmStatic
    val versionName: String by lazy { readVersionName() }
    @JvmStatic
    val screenWidth: Int by lazy { BaseApplication.getApp().resources.displayMetrics.widthPixels }
    @JvmStatic
    val screenHeight: Int by lazy { BaseApplication.getApp().resources.displayMetrics.heightPixels }

    /**
     * 只有在软键盘激活的情况下才隐藏
     */
    @JvmStatic
    fun hideSoftInput(activity: Activity?) = activity?.currentFocus?.context?.run {
        // The service comes from the focused view's context. With no activity or no focused view,
        // the chain yields null and nothing happens.
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        im?.run {
            if (isActive) {
                // With HIDE_NOT_ALWAYS the keyboard is hidden only if it was not forced open by
                // the user; a keyboard that is already hidden stays hidden.
                hideSoftInputFromWindow(activity?.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * 返回当前系统时间
     */
    @JvmStatic
    fun getFormattedTime(): String {
        val date = System.currentTimeMillis()
        // A new formatter per call keeps SimpleDateFormat, which is not thread-safe, unshared.
        // Output is month-day hour:minute in the default locale, with no year or seconds.
        val format = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())
        return format.format(Date(date))
    }

    /**
     * Get application context
     */
    @JvmStatic
    val appContext: Context
        get() = app

    /**
     * Each of these checks re-reads the manifest metadata through getChannel, which also writes to
     * SpHelper, and matches one exact, case-sensitive value.
     */
    fun isHuawei(): Boolean {
        val channel = getChannel()
        return channel == "huawei"
    }

    fun isHonor(): Boolean {
        val channel = getChannel()
        return channel == "honor"
    }

    fun isXiaomi(): Boolean {
        val channel = getChannel()
        return channel == "xiaomi"
    }

    fun isTencentChannel(): Boolean {
        val channel = getChannel()
        return channel == "tengxun"
    }

    @JvmStatic
    fun getMetaData(key: String) = getAppInfo()?.let {
        // Yields null when the application info, its metaData bundle or the key is missing. The
        // value keeps the bundle's own type, so a numeric entry comes back as a number rather than
        // a String.
        val value = it.metaData?.get(key)
        value
    }

    fun getChannel(): String {
        val value: Any? = getMetaData("UMENG_CHANNEL")
        // toString on a null value gives the text "null". That text is non-empty, so it is stored
        // and returned like a real channel.
        var channel = value.toString()
        if (channel.isNotEmpty()) {
            SpHelper.put("SP_UMENG_CHANNEL", channel)
        }
        return channel
    }

    /**
     * Get package name
     */
    val packageName: String?
        get() {
            try {
                val packageManager = appContext.packageManager
                // Only NameNotFoundException is caught. Any other failure from the package manager
                // propagates to the caller.
                val packageInfo = packageManager.getPackageInfo(
                    appContext.packageName, 0
                )
                return packageInfo.packageName
            } catch (e: PackageManager.NameNotFoundException) {
                // ignore
            }
            return null
        }

    fun px2dp(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds non-negative results to the nearest integer. For
        // example, 100 px at density 3 gives 33.33 + 0.5, which truncates to 33.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun px2sp(context: Context, pxValue: Int): Int {
        // scaledDensity includes the user's font scale. For example, 42 px at a scaledDensity of 3
        // rounds to 14.
        return (pxValue / context.resources.displayMetrics.scaledDensity).roundToInt()
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    fun dp2px(context: Context, dpValue: Int): Int {
        // applyDimension multiplies by density and toInt truncates. For example, 10 dp at density
        // 2.625 gives 26.25, which becomes 26.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dpValue.toFloat(),
            context.resources.displayMetrics
        ).toInt()
    }

    /**
     * 获取当前手机的 android id
     */
    @SuppressLint("HardwareIds")
    fun getAndroidId(): String {
        return try {
            // A null from Settings trips !!, and like any other exception it is caught. The caller
            // then receives the fixed message text instead of an id, so the result is not always
            // an id.
            Settings.Secure.getString(appContext.contentResolver, Settings.Secure.ANDROID_ID)!!
        } catch (e: Exception) {
            "getAndroidId获取失败："
        }
    }

    /**
     * 检查app是否安装
     */
    fun isPackageInstalled(packageName: String?): Boolean {
        // The intent has no action, only a package filter. The app counts as installed when at
        // least one of its activities is returned.
        val intent = Intent().setPackage(packageName)
        val appList = appContext.packageManager.queryIntentActivities(
            intent,
            PackageManager.GET_INTENT_FILTERS
        )
        return appList.size >= 1
    }

    @JvmStatic
    @SuppressLint("WrongConstant")
    fun getPackageInfo2(
        packageName: String? = appContext.packageName
    ): PackageInfo? {
        // The default argument is evaluated on each call. A null name or any lookup exception ends
        // in null.
        if (packageName != null) {
            try {
                return appContext.packageManager
                    .getPackageInfo(packageName, 0)
            } catch (e: Exception) {
                BayesLog.error("getPackageInfo failure, packageName=$packageName", e)
            }
        }
        return null
    }

    @JvmStatic
    fun getAppInfo(
        packageName: String? = appContext.packageName
    ): ApplicationInfo? {
        if (packageName != null) {
            try {
                // GET_META_DATA is what fills metaData. Without it, getMetaData would find no
                // bundle.
                return appContext.packageManager
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA)
            } catch (e: Exception) {
                BayesLog.error("getApplicationInfo failure, packageName=$packageName", e)
            }
        }
        return null
    }

    @JvmStatic
    fun getAppVersionName(
        packageName: String? = appContext.packageName
    ): String {
        // Unlike the versionName property, this reads from the package manager on every call.
        return readVersionName(packageName)
    }

    @JvmStatic
    fun readVersionName(
        packageName: String? = appContext.packageName
    ): String {
        // PackageInfo.versionName can be null, so both a missing version and a failed lookup
        // produce the empty string.
        return getPackageInfo2(packageName)?.versionName ?: ""
    }

    fun canResolve(intent: Intent?): Boolean {
        if (intent == null) {
            return false
        }
        val packageManager = appContext.packageManager
        // A null intent is rejected above. Otherwise the intent is resolvable only when at least
        // one activity matches.
        val resolveInfos = packageManager.queryIntentActivities(
            intent, PackageManager.GET_ACTIVITIES
        )
        return resolveInfos.isNotEmpty()
    }

    @JvmStatic
    fun getRealHeight(activity: Activity): Int {
        val outReal = Point()
        val display = activity.windowManager.defaultDisplay
        // getRealSize includes system bar areas, so the height returned is the full display
        // height.
        display.getRealSize(outReal)
        // The value is in pixels for the current orientation, so it swaps with the width after
        // rotation.
        return outReal.y
    }
}
