/*
 * Splits startup into a step that needs no consent and a guarded main step. The main step stores
 * the Android ID, starts analytics and the ad SDK, and registers with the WeChat SDK.
 */
package com.solraren.imgmeta.util

import android.app.Application
import com.solraren.component.utils.SpHelper
import com.solraren.frame.ad.AdvanceAD
import com.solraren.sdk.base.BaseApplication
import com.solraren.sdk.utils.SystemUtil
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 应用启动初始化：preInit 不需要用户同意，init 在用户同意隐私协议后执行
 */
object AppStartup {
    private const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

    /** 已完成 init 的 Application，每个进程只初始化一次 */
    private var initializedApp: Application? = null

    fun preInit() {
        // 渠道号来自 manifest，不涉及用户信息，先保存下来
        SystemUtil.getChannel()
    }

    @Synchronized
    fun init() {
        val app = BaseApplication.getApp()
        // An identity comparison with the current app makes repeat calls return at once, and
        // @Synchronized stops two threads from both passing this check.
        if (initializedApp === app) {
            return
        }
        initializedApp = app
        SpHelper.put("android_id", SystemUtil.getAndroidId())
        app.initAnalytics()
        AdvanceAD.initSdk(app)
        WXAPIFactory.createWXAPI(app, WX_APP_ID, true).registerApp(WX_APP_ID)
    }
}
