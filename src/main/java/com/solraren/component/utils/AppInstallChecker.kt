/*
 * Tells whether a package is installed by looking up its package info, and the two shortcuts check
 * fixed package names through the same lookup.
 */
package com.solraren.component.utils

import android.content.Context
import com.solraren.component.BayesLog

object AppInstallChecker {

    /**
     * 检测手机是否安装了指定包名的应用
     * @param context 上下文
     * @param packageName 要检测的应用包名
     * @return 如果安装了该应用返回true，否则返回false
     */
    fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Any throwable is logged and read as not installed, including the not-found exception for
        // a missing package.
        return try {
            val info = context.packageManager.getPackageInfo(packageName, 0)
            info != null
        } catch (e: Throwable) {
            BayesLog.error("bayes_log", e.message)
            false
        }
    }

    fun isXhsInstalled(context: Context?): Boolean {
        return context?.let { isPackageInstalled(it, "com.xingin.xhs") } ?: return false
    }

    fun isWeChatInstalled(context: Context): Boolean {
        return isPackageInstalled(context, "com.tencent.mm")
    }

}
