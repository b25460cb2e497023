/*
 * Wraps android.util.Log so that a message prints only when BaseApplication.DEBUG is set and its
 * level is at or above one process-wide threshold. printLog prefixes each message with a stack
 * frame's file, line and capitalized method name, taken from the current stack trace.
 */
package com.solraren.component

import android.text.TextUtils
import android.util.Log
import com.solraren.sdk.base.BaseApplication
import java.util.Locale

/**
 * @Title: BayesLog
 *@Description: log日志打印的封装
 */
object BayesLog {
    const val TAG = "bayes_log"
    const val TAG_PAY = "bayes_log_pay"
    const val TAG_ADVANCE = "bayes_log_advance"
    const val TAG_FUN = "bayes_log_fun" // 打印功能、业务流程等功能日志
    const val TAG_EVENTBUS = "bayes_log_eventbus"
    const val TAG_URL = "bayes_log_url"

    const val LEVEL_VERBOSE = 1
    const val LEVEL_DEBUG = 2
    const val LEVEL_INFO = 3
    const val LEVEL_WARN = 4
    const val LEVEL_ERROR = 5
    const val LEVEL_ASSERT = 6

    /**
     * Starts at LEVEL_VERBOSE, so everything passes; setLevel(LEVEL_WARN) would drop verbose,
     * debug and info.
     */
    private var level = LEVEL_VERBOSE

    fun getLevel(): Int {
        return level
    }

    /**
     * The value is stored unchecked; LEVEL_ASSERT or higher silences every method here, since
     * error needs level <= LEVEL_ERROR.
     */
    fun setLevel(level: Int) {
        BayesLog.level = level
    }

    private fun printLog(logLevel: Int, tag: String, msg: String?) {
        if (BaseApplication.DEBUG) {
            // Null or empty text only adds this notice; logging still continues below, and a null
            // message appears as null.
            if (TextUtils.isEmpty(msg)) {
                Log.e(tag, "没有Log的数据");
            }
            // 取调用方所在的文件、方法与行号
            val element = Thread.currentThread().stackTrace[4]
            val className = element.fileName
            var methodName = element.methodName
            val lineNumber = element.lineNumber
            methodName = methodName.substring(0, 1).uppercase(Locale.getDefault()) + methodName.substring(1)
            // For example: [ .(MainActivity.kt:42)#OnCreate ] hello.
            val log = "[ .($className:$lineNumber)#$methodName ] $msg"
            // LEVEL_ASSERT has no branch, so it would print nothing.
            when (logLevel) {
                LEVEL_VERBOSE -> Log.v(tag, log)
                LEVEL_DEBUG -> Log.d(tag, log)
                LEVEL_INFO -> Log.i(tag, log)
                LEVEL_WARN -> Log.w(tag, log)
                LEVEL_ERROR -> Log.e(tag, log)
            }
        }
    }

    fun verbose(msg: String?) {
        verbose(TAG, msg)
    }

    fun verbose(TAG: String, msg: String?) {
        if (level <= LEVEL_VERBOSE) {
            printLog(LEVEL_VERBOSE, TAG, msg)
        }
    }

    fun debug(msg: String?) {
        debug(TAG, msg)
    }

    fun debug(TAG: String, msg: String?) {
        if (level <= LEVEL_DEBUG) {
            printLog(LEVEL_DEBUG, TAG, msg)
        }
    }

    fun info(msg: String?) {
        info(TAG, msg)
    }

    fun info(TAG: String, msg: String?) {
        if (level <= LEVEL_INFO) {
            printLog(LEVEL_INFO, TAG, msg)
        }
    }

    fun warn(msg: String?) {
        if (level <= LEVEL_WARN) {
            printLog(LEVEL_WARN, TAG, msg)
        }
    }

    fun warn(TAG: String, msg: String?) {
        if (level <= LEVEL_WARN) {
            printLog(LEVEL_WARN, TAG, msg)
        }
    }

    fun error(msg: String?) {
        if (level <= LEVEL_ERROR) {
            printLog(LEVEL_ERROR, TAG, msg)
        }
    }

    fun error(TAG: String, msg: String?) {
        if (level <= LEVEL_ERROR) {
            printLog(LEVEL_ERROR, TAG, msg)
        }
    }

    /**
     * Logs only e.message, not the stack trace.
     */
    fun error(TAG: String, e: Throwable) {
        if (level <= LEVEL_ERROR) {
            printLog(LEVEL_ERROR, TAG, e.message)
        }
    }
}
