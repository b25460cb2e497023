/*
 * Opens an app-market detail page for a package, choosing both the URI scheme and, when possible,
 * the market app that handles it. openMarketForPackage builds the URI from device and channel
 * checks, asks findAvailableMarket for a preferred market package, and pins the intent to it. If
 * the pinned intent cannot be resolved, it retries without a package and shows a toast when that
 * also fails. findAvailableMarket first tries a market tied to the build channel, then walks a
 * fixed priority list of installed markets. It returns a two-slot array of package and activity,
 * or null when none is found.
 */
package com.solraren.component.utils

import com.solraren.sdk.utils.SystemUtil
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.solraren.component.R

object AppMarketUtils {
    const val UC_BROWSER_PACKAGE = "com.UCMobile"
    /**
     * Same activity name as WANDOUJIA_MAIN_ACTIVITY below.
     */
    const val UC_MAIN_ACTIVITY = "com.pp.assistant.activity.PPMainActivity"

    // 1. 小米应用商店
    const val XIAOMI_MARKET_PACKAGE = "com.xiaomi.market"
    const val XIAOMI_DETAIL_ACTIVITY = "com.xiaomi.market.ui.AppDetailActivity"


    // 2. 魅族应用商店
    const val MEIZU_STORE_PACKAGE = "com.meizu.mstore"
    const val MEIZU_MAIN_ACTIVITY = "com.meizu.flyme.appcenter.activitys.AppMainActivity"

    // 3. vivo应用商店
    const val VIVO_APP_STORE_PACKAGE = "com.bbk.appstore"
    const val VIVO_APP_STORE_ACTIVITY = "com.bbk.appstore.ui.AppStoreTabActivity"

    // 4. oppo 应用商店
    const val HEYTAP_MARKET_PACKAGE = "com.heytap.market"

    const val OPPO_MARKET_PACKAGE = "com.oppo.market"
    const val OPPO_DETAIL_ACTIVITY = "a.a.a.aoz"

    // 5. 华为应用商店
    const val HUAWEI_APP_MARKET_PACKAGE = "com.huawei.appmarket"
    const val HUAWEI_API_ACTIVITY = "com.huawei.appmarket.service.externalapi.view.ThirdApiActivity"

    // 6. 百度应用商店
    const val BAIDU_APP_SEARCH_PACKAGE = "com.baidu.appsearch"
    const val NO_ACTIVITY = ""

    // 7. 中兴应用商店
    const val ZTE_MARKET_PACKAGE = "zte.com.market"
    const val ZTE_DRAIN_ACTIVITY = "zte.com.market.view.zte.drain.ZtDrainTrafficActivity"

    // 8. 360应用商店
    const val QIHOO_APP_STORE_PACKAGE = "com.qihoo.appstore"
    const val QIHOO_DISTRIBUTION_ACTIVITY = "com.qihoo.appstore.distribute.SearchDistributionActivity"

    // 9. 酷安应用
    const val COOLAPK_PACKAGE = "com.coolapk.market"
    const val COOLAPK_VIEW_ACTIVITY = "com.coolapk.market.activity.AppViewActivity"

    // 10. 应用宝
    const val TENCENT_QQ_DOWNLOADER_PACKAGE = "com.tencent.android.qqdownloader"
    const val TENCENT_LINK_PROXY_ACTIVITY = "com.tencent.pangu.link.LinkProxyActivity"

    // 11. PP助手
    const val PP_ASSISTANT_PACKAGE = "com.pp.assistant"
    const val PP_LAUNCH_ACTIVITY = "com.pp.assistant.activity.MainActivity"

    // 12. 豌豆荚
    const val WANDOUJIA_PACKAGE = "com.wandoujia.phoenix2"
    const val WANDOUJIA_MAIN_ACTIVITY = "com.pp.assistant.activity.PPMainActivity"

    /**
     * 打开自身应用商店页面
     */
    fun openOwnMarketPage(context: Context?) {
        // A null context does nothing.
        context?.let {
            openMarketForPackage(it, SystemUtil.packageName)
        }
    }

    /**
     * 打开指定包名应用市场，默认为当前APP
     */
    @JvmOverloads
    fun openMarketForPackage(context: Context, packageName: String? = SystemUtil.packageName) {
        // isHonor() is tested before the channel check, so it wins on any channel; a null
        // packageName is interpolated as the text null.
        val uri = if (SystemUtil.isHonor()) {
            Uri.parse("honormarket://details?id=$packageName")
        } else if (SystemUtil.isTencentChannel() && packageName != "com.solraren.imgmeta") {
            // On the Tencent channel every package except com.solraren.imgmeta gets this web link
            // instead of the market scheme.
            Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=$packageName")
        } else {
            Uri.parse("market://details?id=$packageName")
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        // Only slot 0, the market package, is applied here, and the activity name in slot 1 is not
        // used. A null result leaves the intent unpinned, so any handler of the URI may match.
        var markets: Array<String?>? = findAvailableMarket(context)
        markets?.let { intent.setPackage(it[0]) }
        // Needed because context may be a non-Activity context, such as the application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // 检查活动是否存在
        if (SystemUtil.canResolve(intent)) {
            context.startActivity(intent)
        } else {
            try {
                // This retry drops setPackage, so any installed app that handles the URI can open
                // it; if none does, startActivity throws ActivityNotFoundException and the toast
                // is shown.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = uri
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } catch (e: Throwable) {
                e.printStackTrace()
                ToastUtil.show(context.getString(R.string.no_app_markets))
            }
        }
    }

    /**
     * 查找可查询应用商店：第一个包名、第二个activity
     *
     * @param context 上下文
     * @return 应用商店包名、activity
     */
    fun findAvailableMarket(context: Context): Array<String?>? {
        // Two slots: index 0 holds the market package and index 1 its activity; both start null.
        var result: Array<String?>? = arrayOfNulls(2)
        // Each channel case returns early only when its condition holds, and the huawei case
        // returns without checking that the package is installed. Otherwise control falls through
        // to the generic search below.
        when (SystemUtil.getChannel()) {
            "tengxun" -> {
                if (SystemUtil.isPackageInstalled(TENCENT_QQ_DOWNLOADER_PACKAGE)) {
                    result?.set(0, TENCENT_QQ_DOWNLOADER_PACKAGE)
                    result?.set(1, TENCENT_LINK_PROXY_ACTIVITY)
                    return result
                }
            }

            "huawei" -> {
                result?.set(0, HUAWEI_APP_MARKET_PACKAGE)
                result?.set(1, HUAWEI_API_ACTIVITY)
                return result
            }

            "xiaomi" -> {
                if (SystemUtil.isPackageInstalled(XIAOMI_MARKET_PACKAGE)) {
                    result?.set(0, XIAOMI_MARKET_PACKAGE)
                    result?.set(1, XIAOMI_DETAIL_ACTIVITY)
                    return result
                }
            }

            "oppo" -> {
                // From API 28 (P) upward, a different market package is looked for and only slot 0
                // is set, leaving the activity null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    if (SystemUtil.isPackageInstalled(HEYTAP_MARKET_PACKAGE)) {
                        result?.set(0, HEYTAP_MARKET_PACKAGE)
                        return result
                    }
                } else {
                    if (SystemUtil.isPackageInstalled(OPPO_MARKET_PACKAGE)) {
                        result?.set(0, OPPO_MARKET_PACKAGE)
                        result?.set(1, OPPO_DETAIL_ACTIVITY)
                        return result
                    }
                }
            }

            "vivo" -> {
                if (SystemUtil.isPackageInstalled(VIVO_APP_STORE_PACKAGE)) {
                    result?.set(0, VIVO_APP_STORE_PACKAGE)
                    result?.set(1, VIVO_APP_STORE_ACTIVITY)
                    return result
                }
            }

            "baidu" -> {
                if (SystemUtil.isPackageInstalled(BAIDU_APP_SEARCH_PACKAGE)) {
                    result?.set(0, BAIDU_APP_SEARCH_PACKAGE)
                    result?.set(1, NO_ACTIVITY)
                    return result
                }
            }

            "meizu" -> {
                if (SystemUtil.isPackageInstalled(MEIZU_STORE_PACKAGE)) {
                    result?.set(0, MEIZU_STORE_PACKAGE)
                    result?.set(1, MEIZU_MAIN_ACTIVITY)
                    return result
                }
            }
        }

        // In the generic search, the first installed package in this order wins; e.g. with only
        // COOLAPK_PACKAGE and PP_ASSISTANT_PACKAGE installed, the COOLAPK entry is returned
        // because it is tested first.
        if (SystemUtil.isPackageInstalled(XIAOMI_MARKET_PACKAGE)) {
            result?.set(0, XIAOMI_MARKET_PACKAGE)
            result?.set(1, XIAOMI_DETAIL_ACTIVITY)
            // 小米
        } else if (SystemUtil.isPackageInstalled(VIVO_APP_STORE_PACKAGE)) {
            result?.set(0, VIVO_APP_STORE_PACKAGE)
            result?.set(1, VIVO_APP_STORE_ACTIVITY)
            // vivo
        } else if (SystemUtil.isPackageInstalled(OPPO_MARKET_PACKAGE)) {
            result?.set(0, OPPO_MARKET_PACKAGE)
            result?.set(1, OPPO_DETAIL_ACTIVITY)
            // oppo
        } else if (SystemUtil.isPackageInstalled(HUAWEI_APP_MARKET_PACKAGE)) {
            result?.set(0, HUAWEI_APP_MARKET_PACKAGE)
            result?.set(1, HUAWEI_API_ACTIVITY)
            // 华为
        } else if (SystemUtil.isPackageInstalled(ZTE_MARKET_PACKAGE)) {
            result?.set(0, ZTE_MARKET_PACKAGE)
            result?.set(1, ZTE_DRAIN_ACTIVITY)
            // 中兴
        } else if (SystemUtil.isPackageInstalled(COOLAPK_PACKAGE)) {
            result?.set(0, COOLAPK_PACKAGE)
            result?.set(1, COOLAPK_VIEW_ACTIVITY)
            // 酷安
        } else if (SystemUtil.isPackageInstalled(QIHOO_APP_STORE_PACKAGE)) {
            result?.set(0, QIHOO_APP_STORE_PACKAGE)
            result?.set(1, QIHOO_DISTRIBUTION_ACTIVITY)
            // 360
        } else if (SystemUtil.isPackageInstalled(MEIZU_STORE_PACKAGE)) {
            result?.set(0, MEIZU_STORE_PACKAGE)
            result?.set(1, MEIZU_MAIN_ACTIVITY)
            // 魅族
        } else if (SystemUtil.isPackageInstalled(TENCENT_QQ_DOWNLOADER_PACKAGE)) {
            result?.set(0, TENCENT_QQ_DOWNLOADER_PACKAGE)
            result?.set(1, TENCENT_LINK_PROXY_ACTIVITY)
            // 应用宝
        } else if (SystemUtil.isPackageInstalled(PP_ASSISTANT_PACKAGE)) {
            result?.set(0, PP_ASSISTANT_PACKAGE)
            result?.set(1, PP_LAUNCH_ACTIVITY)
            // PP助手
        } else if (SystemUtil.isPackageInstalled(WANDOUJIA_PACKAGE)) {
            result?.set(0, WANDOUJIA_PACKAGE)
            result?.set(1, WANDOUJIA_MAIN_ACTIVITY)
            // 豌豆荚
        } else if (SystemUtil.isPackageInstalled(UC_BROWSER_PACKAGE)) {
            result?.set(0, UC_BROWSER_PACKAGE)
            result?.set(1, UC_MAIN_ACTIVITY)
            // UC 浏览器
        } else {
            // No listed market is installed, so callers get null and leave their intent unpinned.
            result = null
        }

        // A non-null return therefore always has a non-empty package in slot 0.
        if (TextUtils.isEmpty(result?.get(0))) {
            result = null
        }
        return result
    }
}
