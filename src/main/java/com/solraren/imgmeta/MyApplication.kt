/*
 * Application class that keeps a static instance and always opens the preference store and runs
 * pre-initialization. Full startup and a launch event run only once the stored privacy flag is
 * set.
 */
package com.solraren.imgmeta

import com.solraren.component.utils.SpHelper
import com.solraren.sdk.base.BaseApplication
import com.solraren.imgmeta.util.AppStartup
import com.solraren.imgmeta.util.image.sendUmengEvent
import analytics.RunningEvents

class MyApplication : BaseApplication() {

    companion object {
        /**
         * Assigned in onCreate, and reading it before then throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var instance: MyApplication
            private set

        @JvmStatic
        val DEBUG: Boolean by lazy { false }
    }

    /** 上报运行事件并写入记录 */
    fun logEvent(msg: String) {
        sendUmengEvent(msg, "running_event")
        RunningEvents.logRunningEvent("MyApplication", "MyApplication", msg)
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned first, before the store and startup calls below run.
        instance = this

        SpHelper.openAppStore()
        AppStartup.preInit()
        // 用户已同意隐私协议后才继续初始化
        if (SpHelper.getBoolean("bf_sp_user_privacy")) {
            logEvent("Application 启动")
            AppStartup.init()
        }
    }
}
