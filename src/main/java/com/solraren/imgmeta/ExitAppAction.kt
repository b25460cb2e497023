/*
 * Writes a debug log line, then ends the whole process with exit status zero.
 */
package com.solraren.imgmeta

import com.solraren.component.BayesLog
import kotlin.system.exitProcess

internal object ExitAppAction : () -> Unit {
    override   operator fun invoke() {
        BayesLog.debug("app_log", "退出按钮点击")
        exitProcess(0)
    }
}
