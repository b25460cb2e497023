package com.solraren.imgmeta

import com.solraren.component.LogUtils
import kotlin.system.exitProcess

internal object ExitAppAction : () -> Unit {
    override   operator fun invoke() {
        LogUtils.debugTag("app_log", "退出按钮点击")
        // Ends the whole process with status 0 instead of finishing activities.
        exitProcess(0)
    }
}
