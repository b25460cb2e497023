/*
 * Top-level helpers covering channel checks, screen and status bar metrics, dp conversion, a
 * vertical RecyclerView layout manager, activity liveness, opening the web view screen and a
 * circular reveal. Every channel check reads the UMENG_CHANNEL manifest metadata through
 * getUmengChannel. That function also stores a non-empty value in SpHelper for
 * getSavedUmengChannel.
 */
package com.solraren.frame.util

import com.solraren.sdk.utils.SystemUtil
import android.animation.Animator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.SpHelper
import com.solraren.frame.WebViewActivity
import com.solraren.sdk.base.BaseApplication

import org.jetbrains.anko.windowManager

/**
 * Each call rereads the metadata and rewrites the saved value when it is non-empty, so every
 * channel check below also refreshes that stored value.
 */
fun getUmengChannel(): String {
    val umengChannel = SystemUtil.getMetaData("UMENG_CHANNEL").toString()
    if (umengChannel.isNotEmpty()) {
        SpHelper.put("SP_UMENG_CHANNEL", umengChannel)
    }
    return umengChannel
}

fun getSavedUmengChannel(context: Context?): String {
    // The context argument is unused; a missing saved value gives an empty string.
    return SpHelper.getString("SP_UMENG_CHANNEL", "") ?: ""
}

//判断是否是华为渠道
fun isHuaweiChannel(): Boolean {
    return "huawei" == getUmengChannel()
}

//判断是否是荣耀渠道
fun isHonorChannel(): Boolean = "honor" == getUmengChannel()

//是否是华为或荣耀渠道
fun isHuaweiOrHonor(): Boolean {
    return getUmengChannel().let {
        it == "huawei" || it == "honor"
    }
}

//是否是非华为渠道
fun isNonHuaweiChannel(): Boolean {
    return getUmengChannel().let {
        // Besides huawei, the literal text "null" and the empty string also give false.
        it != "huawei" && it != "null" && it != ""
    }
}

//是否是第三方渠道
fun isThirdPartyChannel(): Boolean {
    val umengChannel = getUmengChannel()
    // Only these three channel names count; anything else, including honor, gives false.
    if ("baidu" == umengChannel || "xiaomi" == umengChannel || "tengxun" == umengChannel) {
        return true
    }
    return false
}

//获取设备的宽度
fun getScreenWidth(): Int = getScreenSize().x

//获取设备的高度
fun getScreenHeight(): Int = getScreenSize().y

/**
 * 获取状态栏高度
 */
@Synchronized fun getStatusBarHeight(): Int {
    val appContext = BaseApplication.getApp()
    // Looks up the platform's status_bar_height dimension by name and converts it to pixels for
    // the current density.
    val resourceId = appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
    return appContext.resources.getDimensionPixelSize(resourceId)
}

//获取设备内容高度
fun getContentHeight(): Int = getScreenSize().y - getStatusBarHeight()

/**
 * 获取屏幕宽高
 *
 * @return Point x:宽度 y:高度
 */
@Synchronized
fun getScreenSize(): Point {
    var point = Point()
    // getSize fills the Point in place, with the display width in x and the height in y.
    BaseApplication.getApp().windowManager.defaultDisplay.getSize(point)
    return point
}

/**
 * dp转px
 */
fun Float.dpToPx(): Int {
    val scale = BaseApplication.getApp().resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel for positive values: 16 dp at
    // density 2.75 gives 44.5, which truncates to 44.
    return (this * scale + 0.5f).toInt()
}

/**
 * dp转px
 */
fun Context.dpToPx(dpValue: Float): Int {
    // Same rounding as Float.dpToPx, but using this context's density.
    val scale = this.resources.displayMetrics.density
    return (dpValue * scale + 0.5f).toInt()
}

//创建垂直布局管理器
fun createVerticalLayoutManager(context: Context): LinearLayoutManager {
    return object : LinearLayoutManager(context) {
        /**
         * Items added without their own layout params fill the width and wrap their content
         * height.
         */
        override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
            RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
    }.apply {
        orientation = LinearLayoutManager.VERTICAL
    }
}

//判断Activity是否Destroy
fun isActivityDead(activity: Activity?): Boolean {
    if (null == activity) {
        return true
    }
    // A null activity counts as dead above; an exception here is printed and the activity counts
    // as alive.
    return try {
        activity.isDestroyed || activity.isFinishing
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}

//获取包名
fun getPackageName2(): String? {
    return try {
        // Reads the app's own package record from the package manager; a NameNotFoundException
        // gives null.
        val packageInfo = ResourceUtil.getContext().packageManager.getPackageInfo(
            ResourceUtil.getContext().packageName, 0
        )
        packageInfo.packageName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

//判断是否为开发者模式
fun isDebugMode(): Boolean {
    // True for the dev channel or when ResourceUtil reports a non-release build type.
    return isDevChannel() || !ResourceUtil.isReleaseBuildType()
}

//判断是否为开发渠道
fun isDevChannel(): Boolean {
    return try {
        "dev" == getUmengChannel()
    } catch (e: Exception) {
        false
    }
}

fun openWebView(url: String, ext: String? = "") {
    val context = BaseApplication.getApp().applicationContext
    context.startActivity(Intent(context, WebViewActivity::class.java).apply {
        putExtra("url", url)
        putExtra("ext", ext)
        // The start uses the application context, which has no task of its own, so
        // FLAG_ACTIVITY_NEW_TASK is needed.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    })
}

//创建圆形涟漪动画
fun revealView(
    view: View,
    cx: Int,
    cy: Int,
    startRadius: Float,
    endRadius: Float,
    duration: Long = 500,
    endAnim: () -> Unit
) {
    // The view is made visible before the reveal runs and set to GONE when it ends, so it finishes
    // hidden.
    ViewAnimationUtils.createCircularReveal(view, cx, cy, startRadius, endRadius)
        .also { animator ->
            view.visibility = View.VISIBLE
            animator.duration = duration
            animator.interpolator = AccelerateInterpolator()
            animator.start()
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            // endAnim runs right after the animator starts, not when the animation finishes.
            endAnim()
        }
}
