/*
 * Keeps its own list of activities so they can be finished in bulk, acts as an app-wide
 * ViewModelStoreOwner with a cached factory, and sets up analytics and sharing SDKs. onCreate must
 * run before getApp or viewModelStore is used, because it sets instance and the store. Umeng
 * pre-init runs in onCreate for every channel except "tengxun", which pre-inits inside
 * initAnalytics instead. initAnalytics then does the full SDK setup at most once per process. The
 * companion's isForeground setter saves a timestamp whenever the app leaves the foreground.
 */
package com.solraren.sdk.base

import android.app.Activity
import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.solraren.component.BayesLog
import com.solraren.component.utils.SpHelper
import com.solraren.frame.base.ActivityTracker
import com.solraren.sdk.utils.SystemUtil
import com.huawei.hms.analytics.HiAnalytics
import com.huawei.hms.analytics.HiAnalyticsTools
import com.huawei.hms.analytics.type.ReportPolicy
import com.tencent.tauth.Tencent
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import privacy.PrivacyConfig
import java.lang.ref.WeakReference

open class BaseApplication : Application(), ViewModelStoreOwner{

    /**
     * 项目中的Activity栈
     */
    private val activities = ArrayList<Activity>()

    /**
     * Duplicates are ignored; contains is a linear equals scan, so adding the same activity twice
     * keeps one entry.
     */
    fun addActivity(activity: Activity) {
        if (!activities.contains(activity)) {
            this.activities.add(activity)
        }
    }

    /**
     * 结束所有的Activity
     */
    fun finishAllActivities() {
        for (activity in activities) {
            activity.finish()
        }
        // Clearing after the loop means later addActivity calls start from an empty list.
        activities.clear()
    }

    /**
     * 结束掉除指定activity之外的所有activity
     */
    fun finishOtherActivities(activity: Activity) {
        // An explicit iterator lets entries be removed during traversal without a
        // ConcurrentModificationException; if activity is not in the list, every entry is
        // finished.
        val i = activities.iterator()
        while (i.hasNext()){
            val candidate = i.next()
            if (candidate != activity){
                i.remove()
                candidate.finish()
            }
        }
    }

    private var mFactory: ViewModelProvider.Factory? = null

    private lateinit var mAppViewModelStore: ViewModelStore

    override fun onCreate() {
        super.onCreate()

        // The store is created before instance is published, so viewModelStore is usable as soon
        // as getApp can return.
        mAppViewModelStore = ViewModelStore()
        instance = this

        val channelName = SystemUtil.getMetaData("UMENG_CHANNEL").toString()
        BayesLog.debug(TAG, "current channel is $channelName")
        // This check pairs with the one in initAnalytics, so each channel gets exactly one preInit
        // call: here for other channels, later for "tengxun".
        if(channelName!="tengxun"){
            UMConfigure.preInit(this, umKey, channelName)
        }

        initStub()

        this.registerActivityLifecycleCallbacks(ForegroundTracker())
    }



    override val viewModelStore: ViewModelStore
        get() {
            return mAppViewModelStore
        }

    fun getViewModelFactory(): ViewModelProvider.Factory {
        // The factory is created lazily and cached without synchronization.
        if (mFactory == null) {
            // 1) 创建一个 factory 并且 2)保存 factory)
            mFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return mFactory as ViewModelProvider.Factory
    }

    fun createViewModelProvider(): ViewModelProvider {
        // Every provider built here shares the application-scoped store, so its ViewModels outlive
        // any single activity.
        return ViewModelProvider(this, getViewModelFactory())
    }

    /**
     * 统计
     */
    private val TAG = "BaseApplication"
    val umKey = "YOUR_UMENG_APP_KEY"
    private var hasSDKInit = false
    fun initStub() {}

    /**
     * Repeat calls only log and return; hasSDKInit is set after the Umeng and Tencent setup but
     * before the PlatformConfig calls.
     */
    fun initAnalytics() {
        if (hasSDKInit) {
            BayesLog.debug(TAG, "hasSDKInit")
            return
        }
        PrivacyConfig.getInstance().setEnabled(true)

        //开启日志
        HiAnalyticsTools.enableLog()

        //获取分析服务实例
        val instance = HiAnalytics.getInstance(this)
        //收集用户属性
        instance.setUserProfile("userKey", "YOUR_USER_PROFILE_VALUE")
        //收集数据分析策略
        val onMoveBackgroundPolicy: ReportPolicy =
            ReportPolicy.ON_MOVE_BACKGROUND_POLICY
        val onScheduledTimePolicy: ReportPolicy =
            ReportPolicy.ON_SCHEDULED_TIME_POLICY
        // 10 * 60 gives a threshold of 600.
        onScheduledTimePolicy.setThreshold(10 * 60)

        // Both policies go in one set, so reports are sent on the scheduled interval and also when
        // the app moves to the background.
        val reportPolicyList: MutableSet<ReportPolicy> =
            HashSet()
        reportPolicyList.add(onScheduledTimePolicy)
        reportPolicyList.add(onMoveBackgroundPolicy)
        instance.setReportPolicies(reportPolicyList)
        UMConfigure.setLogEnabled(DEBUG)
        val um_channel = SystemUtil.getMetaData("UMENG_CHANNEL").toString()
        if(um_channel=="tengxun"){
            UMConfigure.preInit(this, umKey, um_channel)
        }
        // The full init uses the same channel string as the preInit call.
        UMConfigure.init(
            this, umKey, um_channel, UMConfigure.DEVICE_TYPE_PHONE, ""
        )

        if (DEBUG) {
            MobclickAgent.setCatchUncaughtExceptions(false)
        }

        //  设置是否已获得权限
        Tencent.setIsPermissionGranted(true)

        hasSDKInit = true


        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        //微信 appid appsecret
        PlatformConfig.setWXFileProvider(getApp().getPackageName() + ".fileprovider")

        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY")
        PlatformConfig.setQQFileProvider(getApp().getPackageName() + ".fileprovider")


    }


    companion object {

        private lateinit var instance: BaseApplication

        @JvmStatic
        var foregroundCount: Int = 0

        @JvmStatic
        var backgroundCount: Int = 0

        /**
         * 当前存活的activity
         */
        @JvmStatic
        var currentActivityRef: WeakReference<Activity>? = null

        /**
         * 切换到后台时记录时间戳
         */
        @JvmStatic
        var isForeground: Boolean = false
            set(newState) {
                // Only real transitions act; assigning the current value does nothing.
                if (field != newState) {
                    val curName1 = if (field) "前台" else "后台"
                    val curName2 = if (newState) "前台" else "后台"

                    BayesLog.debug("bayes_log", "applicationLifeCycle  系统监测到应用程序 正在 从 $curName1 切换到 $curName2 ")

                    // A time is recorded only on a foreground-to-background transition.
                    if (field) {
                        val currentActivity = currentActivityRef?.get()?.javaClass?.simpleName
                        // A null name, from a cleared or unset reference, counts as valid.
                        val isValidActivity = currentActivity == null ||
                                currentActivity == "MainActivity" ||
                                currentActivity == "Stub_Standard_Portrait_Activity"

                        // Stores epoch seconds, e.g. 1_700_000_000_123 ms becomes 1_700_000_000;
                        // any other activity stores -1 instead.
                        val startTime = if (isValidActivity) System.currentTimeMillis() / 1000L else -1L

                        SpHelper.putLong("start_time_from_foreground_to_background", startTime)
                    }
                    // The old value is read for the log and the branch before it is replaced.
                    field = newState
                }
            }

        @JvmStatic
        val DEBUG: Boolean by lazy {
            false
        }

        /**
         * Throws UninitializedPropertyAccessException if called before onCreate.
         */
        @JvmStatic
        fun getApp(): BaseApplication = instance
    }

    class ForegroundTracker: ActivityTracker(){
        override fun onActivityStarted(activity: Activity) {
            super.onActivityStarted(activity)
        }

    }

    // 从栈中移除Activity
    fun removeActivity(activity: Activity) {
        // Removes the first equal entry; does nothing if it is absent.
        activities.remove(activity)
    }
}
