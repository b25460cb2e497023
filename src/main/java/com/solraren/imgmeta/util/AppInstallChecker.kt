package com.solraren.imgmeta.util

import android.content.Context

/**
 * App 安装状态检测工具类
 *
 * 使用 PackageManager 检查指定应用是否已在设备上安装。
 */
object AppInstallChecker {

    /**
     * 判断指定包名的应用是否已安装。
     * @param context 上下文
     * @param pkgName 应用包名
     * @return 已安装返回 true，否则返回 false
     */
    fun isPackageInstalled(context: Context, pkgName: String): Boolean {
        // Scans the whole installed list and compares names exactly, so the result depends on
        // which packages are visible to this app.
        val packageInfos = context.packageManager.getInstalledPackages(0)
        for (packageInfo in packageInfos) {
            if (packageInfo.packageName.equals(pkgName)) {
                return true
            }
        }
        return false
    }

    /**
     * 判断小红书是否已安装。
     */
    fun isXhsInstalled(context: Context): Boolean {
        val pkgName = "com.xingin.xhs"
        return isPackageInstalled(context, pkgName)
    }

}
