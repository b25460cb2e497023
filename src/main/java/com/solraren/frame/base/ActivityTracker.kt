/*
 * Tracks whether the app is in the foreground by counting activity starts and stops on
 * BaseApplication. It works as lifecycle callbacks once registered with the Application. Each
 * start also stores the activity as current, and each start or stop recomputes isForeground as
 * starts exceeding stops. For example, two starts and one stop give 2 > 1, so the app counts as
 * foreground. The other callbacks are empty.
 */
package com.solraren.frame.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.solraren.sdk.base.BaseApplication

import java.lang.ref.WeakReference

open class ActivityTracker : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {//活动时

    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        BaseApplication.backgroundCount++
        BaseApplication.isForeground = BaseApplication.foregroundCount > BaseApplication.backgroundCount
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {//创建时

    }

    override fun onActivityStarted(activity: Activity) {//开始时
        // The weak reference lets the activity be collected after it is destroyed.
        BaseApplication.currentActivityRef = WeakReference(activity)
        BaseApplication.foregroundCount++
        BaseApplication.isForeground = BaseApplication.foregroundCount > BaseApplication.backgroundCount
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {//销毁时

    }


}
