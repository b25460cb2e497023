/*
 * Keeps the signed-in user's record in two places: the ToolConfig singleton in memory, and the
 * ACache entry "sp_saved_user_inf" on disk. saveUserInfo is the one write path, and logout also
 * goes through it with a blank record. getSavedUserInfo is the one read path, and isLoggedIn,
 * isVip and buildInitRecordInfo all build on it. Every save also pushes the VIP flag, widened by
 * any free usage left, into PickerConfig. sendUmengEvent is a separate helper that reports one
 * analytics event.
 */
package com.solraren.imgmeta.util.image

import android.app.Activity
import com.solraren.frame.usersys.HWUserAuth
import com.solraren.frame.util.isHuaweiOrHonor
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imgmeta.net.UserModel
import com.solraren.imgmeta.ui.vip.hw.HwVipHelper
import com.solraren.imgmeta.util.hasUsageLeft
import com.solraren.imgmeta.util.saveUsageCount
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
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
    // Each event carries one attribute, "action". Callers that pass no key are counted under
    // "tool_selected".
    val map = HashMap<String, Any>()
    map["action"] = action
    // Debug builds never send Umeng events. The map is still built.
    if (ResourceUtil.isDebug()) {
        return
    }
    MobclickAgent.onEventObject(ResourceUtil.getContext(), umengKey, map)
}

/**
 * Returns null only when neither memory nor the disk cache holds a record. A record with an empty
 * name is still returned and is only logged.
 */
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
 * An exception in any step ends the remaining steps silently. For example, if deleteOauth throws,
 * the stored record is left as it was.
 */
fun logout(activity: Activity, type: SHARE_MEDIA?) {
    try {
        // The local state is cleared even when the Huawei sign-out is skipped. Huawei accounts are
        // signed out only if no Huawei VIP is active.
        UMShareAPI.get(ResourceUtil.getContext()).deleteOauth(activity, type, null)
        // Picker VIP is cleared first, then saveUserInfo sets it again from the blank record and
        // the usage left.
        PickerConfig.setVip(false)
        // A blank UserInfModel is stored with quit = true. Through saveUserInfo this also resets
        // the usage count to 0 and syncs the picker VIP state.
        saveUserInfo(UserInfModel(), null, true)
        if (isHuaweiOrHonor() && !HwVipHelper.isHwVipActive()) {
            HWUserAuth.signOut(activity)
            HWUserAuth.cancelAuthorization(activity)
        }
    }catch (e:Exception){

    }
}

/**
 * saveUserInfo calls this after every save, so picker VIP follows the last stored record.
 */
fun syncPickerVipState(isVip: Boolean) {
    // Remaining free usage also turns on picker VIP.
    PickerConfig.setVip(isVip || hasUsageLeft())
}

/**
 * 用户信息本地存储
 */
fun saveUserInfo(userInfModel: UserInfModel,
                 loginData: UserModel? = null,
                 isQuit: Boolean = false) {
    // Without loginData, VIP is false and the usage count is 0.
    userInfModel.isVip = loginData?.isVipUser == true
    // With no loginData, imID becomes null, so a logout record carries no id.
    userInfModel.imID = loginData?.user_id
    // The usage count is overwritten, not added to. For example, a login reply with usage_count 3
    // sets it to 3.
    saveUsageCount(loginData?.usage_count ?: 0L)
    ToolConfig.getInstance().userInf = userInfModel
    // quit is set after the in-memory assignment. It still reaches the cache, because the same
    // object is stored.
    userInfModel.isQuit = isQuit
    // The disk copy survives a restart. getSavedUserInfo falls back to it when the in-memory value
    // is null.
    ACache.get(ResourceUtil.getContext()).put("sp_saved_user_inf", userInfModel)
    syncPickerVipState(userInfModel.isVip)
}

/**
 * Any failure while reading or checking the saved info counts as logged out. A non-empty uid means
 * logged in.
 */
fun isLoggedIn(): Boolean {
    // Only uid decides the result. VIP, name and isQuit are not looked at.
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


/**
 * VIP is read from the stored record, not from PickerConfig, so free usage left does not make this
 * true.
 */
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

/**
 * Builds one log line: tag, time, login state, then device details. For example, a VIP record
 * named x gives "tag, time:…, nickname=x(VIP), deviceInf= …".
 */
fun buildInitRecordInfo(tag: String): String {
    var isLoginStr = "UnLogin"
    // The record is read twice, once here and once more inside isVip.
    val saveData = getSavedUserInfo()
    // A record with a null name still counts here, and the template prints it as "nickname=null".
    if (saveData != null) {
        val isVipStr = if (isVip()) "(VIP)" else ""
        isLoginStr = "nickname=${saveData.name}$isVipStr"
    }
    //记录一些版本信息
    val deviceInf = ", deviceInf= channel:${getUmengChannel()}  , app version: ${
        SystemUtil.versionName
    }, android version: ${Build.VERSION.RELEASE}, device Model: ${Build.MODEL} "
    // apply logs the finished string and then returns it unchanged.
    return ("$tag, time:${SystemUtil.getFormattedTime()} , $isLoginStr").plus(deviceInf).apply {
        BayesLog.debug("bayes_log", "[initRecordInf] result = $this")
    }
}
