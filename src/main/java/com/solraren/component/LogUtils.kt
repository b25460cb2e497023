/*
 * Filters logcat output by a numeric severity threshold and, in debug builds only, prefixes each
 * message with a file, line and method taken from the stack. Every public method compares LEVEL
 * with its own severity before delegating to printLog, which maps the severity to the matching
 * android.util.Log call.
 */
package com.solraren.component

import android.text.TextUtils
import android.util.Log
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
object LogUtils {
    const val VERBOSE = 1

    const val DEBUG = 2

    const val INFO = 3

    const val WARN = 4

    const val ERROR = 5

    /**
     * Setting LEVEL to this hides everything, because no method checks against a value above
     * ERROR.
     */
    const val NOTHING = 6

    /**
     * 低于该级别的日志不输出
     */
    var LEVEL: Int = VERBOSE

    const val TAG = "app_log"

    const val TAG_PAY = "app_log_pay"

    const val TAG_AD = "app_log_advance"

    const val TAG_FUN = "app_log_fun"

    const val TAG_EVENTBUS = "app_log_eventbus"

    const val TAG_URL = "app_log_url"


    /**
     * Read once on first use; when false, printLog returns at once, so LEVEL has no visible effect
     * in release builds.
     */
    val isDebug by lazy {
        BuildConfig.DEBUG
    }

    fun setLevel(level: Int) {
        LEVEL = level
    }

    fun error(msg: String?) {
        if (LEVEL <= ERROR) printLog(ERROR, TAG, msg)
    }

    fun errorTag(tag: String, msg: String?) {
        if (LEVEL <= ERROR) printLog(ERROR, tag, msg)
    }

    fun warn(msg: String?) {
        if (LEVEL <= WARN) printLog(WARN, TAG, msg)
    }

    fun warnTag(tag: String, msg: String?) {
        if (LEVEL <= WARN) printLog(WARN, tag, msg)
    }

    fun info(msg: String?) {
        infoTag(TAG, msg)
    }

    fun infoTag(tag: String, msg: String?) {
        if (LEVEL <= INFO) printLog(INFO, tag, msg)
    }

    fun debug(msg: String?) {
        debugTag(TAG, msg)
    }

    fun debugTag(tag: String, msg: String?) {
        if (LEVEL <= DEBUG) printLog(DEBUG, tag, msg)
    }

    fun verbose(msg: String?) {
        verboseTag(TAG, msg)
    }

    fun verboseTag(tag: String, msg: String?) {
        if (LEVEL <= VERBOSE) printLog(VERBOSE, tag, msg)
    }

    /**
     * Only the throwable's message is passed on, not its stack trace.
     */
    fun errorThrowable(tag: String, throwable: Throwable) {
        if (LEVEL <= ERROR) printLog(ERROR, tag, throwable.message)
    }

    /**
     *  输出日志，并附带调用处的文件、行号和方法名
     */
    @Suppress("NON_EXHAUSTIVE_WHEN_STATEMENT")
    private fun printLog(level: Int, tag: String, msg: String?) {
        if (!isDebug) {
            return
        }
        // An empty or null msg logs this fixed notice in addition to the normal line, not instead
        // of it.
        if (TextUtils.isEmpty(msg)) Log.e(tag, "\u6ca1\u6709Log\u7684\u6570\u636e")
        val stackTrace = Thread.currentThread().stackTrace
        // The fixed index depends on call depth: info, debug and verbose pass through one more
        // method than error or warn, so index 4 lands on a different frame for them.
        val fileName = stackTrace[4].fileName
        val methodName = stackTrace[4].methodName
        val lineNumber = stackTrace[4].lineNumber
        // For example, method onCreate at Main.kt:42 gives "[ .(Main.kt:42)#OnCreate ] msg".
        val content =
            "[ .($fileName:$lineNumber)#${methodName.substring(0, 1).uppercase(Locale.getDefault()) + methodName.substring(1)} ] $msg"

        when (level) {
            VERBOSE -> Log.v(tag, content)
            DEBUG -> Log.d(tag, content)
            INFO -> Log.i(tag, content)
            WARN -> Log.w(tag, content)
            ERROR -> Log.e(tag, content)
        }
    }

}
