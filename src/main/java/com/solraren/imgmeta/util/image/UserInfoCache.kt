package com.solraren.imgmeta.util.image

import com.solraren.component.BayesLog
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.util.ACache
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.model.UserInfModel
import android.text.TextUtils
import android.os.Build
import com.solraren.frame.util.getUmengChannel
import com.solraren.sdk.utils.SystemUtil
import com.umeng.analytics.MobclickAgent
import java.util.HashMap

// Moved out of IMManger.kt, whose other functions open every studio, so that the start chain
// (MyApplication, analytics) can be built without them.

fun sendUmengEvent(action: String, umengKey: String? = "tool_selected") {
    val map = HashMap<String, Any>()
    map["action"] = action
    // Debug builds never send Umeng events. The map is still built.
    if (ResourceUtil.isDebug()) {
        return
    }
    MobclickAgent.onEventObject(ResourceUtil.getContext(), umengKey, map)
}

fun getSavedUserInfo(): UserInfModel? {
    // The in-memory value is used first, and the disk cache only when that is null.
    val saveData = ToolConfig.getInstance().userInf
        ?: ACache.get(ResourceUtil.getContext()).getAsObject("sp_saved_user_inf") as UserInfModel?
    if (saveData?.name.isNullOrEmpty()) {
        BayesLog.info("bayes_log", "getUserInf null")
    }
    return saveData
}

/**
 * Any failure while reading or checking the saved info counts as logged out. A non-empty uid means
 * logged in.
 */
fun isLoggedIn(): Boolean {
    var isLogin = false
    try {
        val saveData = getSavedUserInfo()
        if (saveData != null) {
            try {
                isLogin = !TextUtils.isEmpty(saveData.uid)
            } catch (e: Exception) {
            }
        }
    } catch (e: Throwable) {
        BayesLog.error("bayes_log", e.message)
    }
    return isLogin
}


fun isVip() : Boolean {
    try {
        val saveData = getSavedUserInfo()
        // A null record or a null flag counts as not VIP.
        return saveData?.isVip == true
    } catch (tr:Throwable) {
        BayesLog.error("bayes_log", tr.message)
    }
    return  false
}

fun buildInitRecordInfo(tag: String): String {
    var isLoginStr = "UnLogin"
    val saveData = getSavedUserInfo()
    if (saveData != null) {
        val isVipStr = if (isVip()) "(VIP)" else ""
        isLoginStr = "nickname=${saveData.name}$isVipStr"
    }
    //记录一些版本信息
    val deviceInf = ", deviceInf= channel:${getUmengChannel()}  , app version: ${
        SystemUtil.versionName
    }, android version: ${Build.VERSION.RELEASE}, device Model: ${Build.MODEL} "
    return ("$tag, time:${SystemUtil.getFormattedTime()} , $isLoginStr").plus(deviceInf).apply {
        BayesLog.debug("bayes_log", "[initRecordInf] result = $this")
    }
}
