/*
 * Wraps the HMS app-update SDK for one process-wide update flow, plus an HMS presence check and
 * JosApps initialisation. checkAppUpdate lazily builds one AppUpdateClient and one
 * UpdateCheckCallBack and keeps both in this object until releaseUpdateClient clears them. The SDK
 * reports back through onUpdateInfo, which either runs the caller's result lambda or hands the
 * intent to handleUpdateIntent. handleUpdateIntent then posts the SDK's update dialog to the main
 * thread.
 */
package com.solraren.imgmeta.ui.vip.hw

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.util.isHuaweiChannel
import com.huawei.hms.jos.AppParams
import com.huawei.hms.jos.AppUpdateClient
import com.huawei.hms.jos.JosApps
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import java.io.Serializable

internal object HuaweiUpdateHelper {

    private const val LOG_TAG = "bayes_log_[HWJobs] "
    /**
     * Created once by createCallBack and reused by every later checkAppUpdate call until
     * releaseUpdateClient sets it back to null.
     */
    private var checkUpdateCallBack: CheckUpdateCallBack? = null

    /** 这是华为sdk封装的类。方便更新等等功能 */
    private var appUpdateClient: AppUpdateClient? = null

    /**
     * Holds the activity and result lambda from the first check that created it; the three
     * store-related callbacks ignore their input.
     */
    private class UpdateCheckCallBack(private val result: () -> Unit, private val activity: Activity) : CheckUpdateCallBack {

        override fun onUpdateInfo(intent: Intent?) {
            if (intent != null) {
                // When this extra is true the result lambda is the only reaction, and the status
                // value is not read.
                if (intent.getBooleanExtra("compulsoryUpdateCancel",
                        false)
                ) {
                    /**强制升级点了取消按钮*/
                    result.invoke()
                } else {
                    val status = intent.getIntExtra("status", -99)
                    // Only statuses 7 and 9 lead to the update dialog; any other status, or a
                    // missing status (read as -99), is dropped.
                    if (status == 7 || status == 9) {
                        dispatchUpdateInfo(
                            HuaweiUpdateHelper,
                            intent, activity)
                    }

                }
            }
        }

        override fun onMarketInstallInfo(intent: Intent?) {

        }

        override fun onMarketStoreError(errorCode: Int) {

        }

        override fun onUpdateStoreError(errorCode: Int) {

        }

    }

    private fun dispatchUpdateInfo(helper: HuaweiUpdateHelper, it: Intent, activity: Activity) {
        helper.handleUpdateIntent(it, activity)
    }

    private fun onInitSuccess(result: Void?) {
        BayesLog.debug( LOG_TAG, "init success")
    }

    private fun onInitFailure(e: Exception) {
        BayesLog.error(LOG_TAG + "init failed, ${e.message}")
    }

    private fun showUpdateDialog(activity: Activity, parcelable: Serializable) {
        appUpdateClient?.showUpdateDialog(activity,
            parcelable as ApkUpgradeInfo,
            false)
    }

    //检查应用更新
    internal fun checkAppUpdate(activity: Activity, result: () -> Unit) {
        // The client and callback are only created when null, so a later call with another
        // activity or result reuses the first ones until releaseUpdateClient runs.
        if (appUpdateClient == null) appUpdateClient = JosApps.getAppUpdateClient(activity)
        //创建回调
        if (checkUpdateCallBack == null) createCallBack(activity, result)
        //发送检查更新请求
        appUpdateClient?.checkAppUpdate(activity, checkUpdateCallBack)
    }

    /**
     *
     * 创建检查CallBack对象。
     */
    private fun createCallBack(activity: Activity, result: () -> Unit) {
        checkUpdateCallBack = UpdateCheckCallBack(result, activity)
    }

    @SuppressLint("WrongConstant")
    private fun getHmsVersionCode(): String? {
        // Stays null when the package is not installed, so the version string comes out null and
        // isHmsMissing reports HMS as missing.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = ResourceUtil.getContext().packageManager.getPackageInfo(
                "com.huawei.hwid",
                0)
        } catch (e: PackageManager.NameNotFoundException) {
            BayesLog.error(LOG_TAG,e.message)
        }
        val pkgVersionCode = packageInfo?.versionCode?.toString()
        BayesLog.debug(LOG_TAG, "[directGetHmsVersionCode]: $pkgVersionCode")
        return pkgVersionCode
    }

    internal fun initJosApps(activity: Activity) {
        val param = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM
        val client = JosApps.getJosAppsClient(activity)
        // The init outcome is only logged; nothing else in this object waits for or reads it.
        val task = client.init(AppParams(param))
        task.addOnSuccessListener {
            onInitSuccess(it)
        }.addOnFailureListener {
            onInitFailure(it)
        }
    }

    /**
     * Any build whose channel is not the Huawei one counts as missing HMS, whatever is installed.
     * On that channel, missing means the com.huawei.hwid package version could not be read.
     */
    internal fun isHmsMissing(): Boolean {
        val isHuaweiBuild = isHuaweiChannel()
        if (!isHuaweiBuild) {
            return true
        }
        return getHmsVersionCode().isNullOrEmpty()
    }


    /**
     * 释放检查更新回调
     */
    fun releaseUpdateClient() {
        BayesLog.info( LOG_TAG,"release AppUpdateClient mCheckUpdateCallBack")
        // Calls releaseCallBack on the client before dropping it, so the next checkAppUpdate
        // builds a fresh client and a fresh callback with the new activity and result.
        if (appUpdateClient != null) {
            appUpdateClient?.releaseCallBack()
            appUpdateClient = null
        }
        if (checkUpdateCallBack != null) {
            checkUpdateCallBack = null;
        }
    }

    /**
     * 处理升级信息。
     * @param intent intent
     */
    private fun handleUpdateIntent(intent: Intent, activity: Activity) {
        //通过failcause可以获取到在升级过程中，发生错误返回的错误码
        val rtnCode = intent.getIntExtra("failcause", -99)
        val rtnMessage: String? = intent.getStringExtra("failreason")

        BayesLog.info( LOG_TAG,"rtnCode = $rtnCode" + "rtnMessage = $rtnMessage")

        val parcelable = intent.getSerializableExtra("updatesdk_update_info")
        //真正的升级信息
        if (parcelable != null && parcelable is ApkUpgradeInfo) {
            // Posts to the main looper because the SDK callback is not assumed to arrive on the UI
            // thread; the dialog appears 100 ms after posting.
            Handler(Looper.getMainLooper()).postDelayed({
                showUpdateDialog(activity, parcelable)
            }, 100)
        }
    }

}
