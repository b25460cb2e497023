/*
 * Routes a tapped home-screen tool into the photo picker and then into the matching editing
 * screen, and handles the VIP and new-user reward prompts around that flow. launchToolPicker sets
 * up the shared PickerConfig state and starts the picker. That state covers single mode, stitching
 * mode and the VIP check callback that checkVipBeforeGallery installs. It also registers a
 * one-shot finish listener that passes the chosen photos to openStudioMaterial. A counter stored
 * through SpHelper under sp_free_vip_ensure_time limits how often guideNewUserReward shows its
 * dialog. Analytics calls go to Umeng and to the project's event helpers.
 */
package com.solraren.imgmeta.util.image

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.solraren.component.BayesLog
import com.solraren.component.dialog.MyAlertDialog
import com.solraren.component.utils.ClickThrottle
import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.SpHelper
import com.solraren.frame.base.BaseUnRefreshAdapter
import com.solraren.frame.usersys.HWUserAuth
import com.solraren.frame.util.ACache
import com.solraren.sdk.utils.SystemUtil
import com.solraren.frame.util.dpToPx
import com.solraren.frame.util.getUmengChannel
import com.solraren.frame.util.isHuaweiOrHonor
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PicSelectActivity
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imagetool.widght.SwZoomDragImageView
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.config.ToolsType
import com.solraren.imgmeta.databinding.PopviewStitchingSectionBinding
import com.solraren.imgmeta.model.OperateBean
import com.solraren.imgmeta.model.OperateEnum
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.model.UserInfModel
import com.solraren.imgmeta.net.RequestUserInfoManager
import com.solraren.imgmeta.net.UserModel
import com.solraren.imgmeta.ui.cut.CutStudioActivity
import com.solraren.imgmeta.ui.cut.GridCutStudioActivity
import com.solraren.imgmeta.ui.format.FormatChangeStudioActivity
import com.solraren.imgmeta.ui.login.LoginActivity
import com.solraren.imgmeta.ui.preview.VipDialog
import com.solraren.imgmeta.ui.resize.ResizeStudioActivity
import com.solraren.imgmeta.ui.rotate.RotateStudioActivity
import com.solraren.imgmeta.ui.stitching.cut.CutListenerHolder
import com.solraren.imgmeta.ui.stitching.grid.GridStitchingActivity
import com.solraren.imgmeta.ui.stitching.grid.GridStitchingAdapter
import com.solraren.imgmeta.ui.stitching.longs.LongStitchingActivity
import com.solraren.imgmeta.ui.stitching.longs.LongStitchingHorizontalAdapter
import com.solraren.imgmeta.ui.stitching.longs.LongStitchingVerticalAdapter
import com.solraren.imgmeta.ui.stitching.word.LinesStitchingActivity
import com.solraren.imgmeta.ui.stitching.word.LinesStitchingAdapter
import com.solraren.imgmeta.ui.txt.TextStudioActivity
import com.solraren.imgmeta.ui.vip.hw.HwVipHelper
import com.solraren.imgmeta.ui.water.ImageWaterMarkStudioActivity
import com.solraren.imgmeta.ui.water.WaterMarkStudioActivity
import com.solraren.imgmeta.ui.zip.ZipStudioActivity
import com.solraren.imgmeta.util.LoadingCallback
import com.solraren.imgmeta.util.hasUsageLeft
import com.solraren.imgmeta.util.saveUsageCount
import com.chad.library.adapter.base.BaseQuickAdapter
import com.umeng.analytics.MobclickAgent
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import java.text.Format
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.HashMap
import java.util.Locale
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.startActivity
import popup.PopupManager
import analytics.FunctionEvents
import analytics.RunningEvents
import analytics.AnalyticsHelper

/**
 * Every call first records a Umeng "running_event" named itemName. It then logs to FunctionEvents
 * when isC is true and to RunningEvents otherwise, so a null isC counts as false; both logs use
 * the same fixed screen label.
 */
fun sendRunningEvent(tag:String , itemName: String,  isC:Boolean? = false) {
    sendUmengEvent(itemName, "running_event")
    if (isC == true){
        FunctionEvents.logEvent(tag, "首页功能ToolFragment", itemName)
    }else{
        RunningEvents.logEvent(tag, "首页功能ToolFragment", itemName)
    }
}

/**
 * Reports the same action twice: once as a Umeng "test_event" and once as an error event through
 * AnalyticsHelper.
 */
fun sendTestEvent(action: String) {
    sendUmengEvent(action, "test_event")
    AnalyticsHelper.logErrorEvent(action)
}

 /**
  * Shows the VIP dialog when a selection goes past the picker's limit. Button id 1 reopens the
  * picker with the free and maximum counts, id 2 stores maxVip as the picker's VIP limit, and any
  * other id does nothing. btn1 and btn2 become the button labels.
  */
 fun showVipDialog(activity: FragmentActivity, sourcePage: String, photoCount: Int, sumCount: Int, maxVip:Int, btn1: String?, btn2: String?) {
    val vipDialog = VipDialog("${sourcePage}超过最大选择数", activity, isLoggedIn()) { id ->
        when (id){
            1 -> {
                PickerConfig.openPicker(activity, PickerConfig.getFreeCount(), PickerConfig.getMaxCount())
            }
            2 -> {
                PickerConfig.setMaxVip(maxVip)
            }
        }
    }

    var title: String  = ""
    var tip :String  = ""
    // In free mode, photoCount and maxVip fill the title (for example 9 and 30, in that order) and
    // photoCount alone fills the message; otherwise fixed reward strings are used.
    if (PickerConfig.isFreeMode()) {
        title = activity.getString(R.string.vip_dialog_tips, photoCount, maxVip)
        tip = activity.getString(R.string.vip_dialog_free, photoCount)
    }else{
        title = activity.getString(R.string.reward_title_2)
        tip = activity.getString(R.string.reward_title_9)
    }

    vipDialog.setButtonLabels(btn1, btn2)
    vipDialog.setTitleText(title)
    vipDialog.setMessageText(tip)
    vipDialog.show()
}


/**
 * Does nothing when activity is null. The order is: configure PickerConfig, log the click, start
 * the picker, then attach the finish listener that opens the editing screen.
 */
internal fun launchToolPicker(activity: FragmentActivity?,
                              itemModel: ToolsType,
                              sourcePage: String) {
    var isCutGrid = false
    // The same 30-photo limit goes to both the picker and the VIP check for every tool.
    var maxSelectCount = 30 //默认选择图片张数都是30张
    activity?.run {
        // Every tool except grid cut goes through checkVipBeforeGallery, which turns on single
        // mode and installs the VIP callback. Grid cut instead turns single mode off and sets
        // isCutGrid, which startPicker receives.
        if (isNotCutGrid(itemModel)) { // 九宫格裁剪特殊处理
            //设置单选模式
            checkVipBeforeGallery(activity, "${itemModel.toolName}-图片选择页", itemModel.name, "COVER", maxSelectCount)
        }else{
            PickerConfig.setSingleMode(false)
            isCutGrid = true
        }
        // Stitching mode is reset on each launch because PickerConfig keeps its state between
        // launches. Only the three stitching tools turn it back on, and they pass 5 instead of 1
        // as the picker's second argument.
        PickerConfig.setStitchingMode(false)
        val selectedType = if (isStitchingType(itemModel)) {//设置最大数
            PickerConfig.setStitchingMode(true)
            5
        } else {
            1
        }

        sendRunningEvent(sourcePage, "功能点击-${itemModel.toolName}", true)
        //选择图片
        PicSelectActivity.startPicker(this, selectedType, maxSelectCount, isVip(), isCutGrid)
        // The listener lives in a shared PickerConfig field, so a later launch replaces it. It
        // clears itself on first use, so one selection is handled only once.
        PickerConfig.mSelectFinishedListener = object :
            PickerConfig.OnSelectFinishedListener {
            override fun onSelectFinished(photoItem: ArrayList<PhotoItem>) {
                // Wraps the chosen photos with the tool's name and type; openStudioMaterial uses
                // the type to choose the screen.
                val intent = StudioMaterial(photoItem, itemModel.toolName, itemModel)
                openStudioMaterial(activity, intent)
                PickerConfig.mSelectFinishedListener = null
                val map = HashMap<String, Any>()
                map["name"] = itemModel.toolName ?: ""
                map["action"] = "首页点击"
                // Debug builds skip the Umeng tool_selected event, but the editing screen has
                // already been opened at this point.
                if (ResourceUtil.isDebug()) {
                    BayesLog.debug("bayes_log", "[debug] skip um event")
                    return
                }
                MobclickAgent.onEventObject(ResourceUtil.getContext(), "tool_selected", map)
            }
        }
    }
}

/**
 * Starts the editing screen for material.toolType and passes the material as the "material" extra.
 * Resize and text use their own start helpers instead. A null activity, or a type not listed
 * below, opens nothing.
 */
internal  fun openStudioMaterial (activity: FragmentActivity?,
                                  material: StudioMaterial = StudioMaterial()) {
    activity?.run {
        val pair = "material" to material
        when (material.toolType) {
            ToolsType.TYPE_ZIP -> {
                activity.startActivity<ZipStudioActivity>(pair)
            }
            ToolsType.TYPE_FORMAT -> {
                activity.startActivity<FormatChangeStudioActivity>(pair)
            }
            ToolsType.TYPE_CUT -> {
                activity.startActivity<CutStudioActivity>(pair)
            }
            ToolsType.TYPE_ROTATE -> {
                activity.startActivity<RotateStudioActivity>(pair)
            }
            ToolsType.TYPE_RESIZE -> {
                ResizeStudioActivity.start(activity, material)
            }
            ToolsType.TYPE_TEXT -> {
                TextStudioActivity.start(activity, material)
            }
            ToolsType.TYPE_WATERMARK -> {
                activity.startActivity<WaterMarkStudioActivity>(pair)
            }
            ToolsType.TYPE_WATERMARK_IMAGE -> {
                activity.startActivity<ImageWaterMarkStudioActivity>(pair)
            }
            ToolsType.TYPE_STITCHING_LONG -> {
                activity.startActivity<LongStitchingActivity>(pair)
            }
            ToolsType.TYPE_STITCHING_GRID -> {
                activity.startActivity<GridStitchingActivity>(pair)
            }
            ToolsType.TYPE_STITCHING_LINES -> {
                activity.startActivity<LinesStitchingActivity>(pair)
            }
            ToolsType.TYPE_CUT_GRID-> {
                activity.startActivity<GridCutStudioActivity>(pair)
            }
            else -> {
            }
        }
    }

}

 /**
  * True only for long, grid and lines stitching; null gives false.
  */
 fun isStitchingType(itemModel: ToolsType?) =
    itemModel == ToolsType.TYPE_STITCHING_LONG || itemModel == ToolsType.TYPE_STITCHING_GRID
            || itemModel == ToolsType.TYPE_STITCHING_LINES


fun isCutGrid(itemModel: ToolsType?) = itemModel == ToolsType.TYPE_CUT_GRID
/**
 * A null type returns true here, so it is treated as an ordinary tool.
 */
fun isNotCutGrid(itemModel: ToolsType?) = itemModel != ToolsType.TYPE_CUT_GRID

/**
 * 进入图片选择前设置vip检查:选择数量超过免费数量时弹出vip提示框
 */
fun checkVipBeforeGallery(activity: FragmentActivity,
                          sourcePage: String,
                          materialName: String?,
                          currentModeName: String?,
                          maxVip: Int
) {
    // Forces single-select mode before the picker opens.
    PickerConfig.setSingleMode(true)
    PickerConfig.setVipCheckCallback { context,freeCount, maxCount ->
        if (!ClickThrottle.isFastClick()){
            showVipDialog(context, sourcePage, freeCount, maxCount, maxVip, materialName, currentModeName)
        }
    }

    // Users who are neither VIP nor logged in through the free-VIP offer trigger a user-info
    // refresh. Its arguments are null and its completion lambda is empty, so nothing here waits
    // for or uses the result.
    if (!PickerConfig.isVip() && !PickerConfig.isFreeVipLogin()) {
        //刷新用户信息
        RequestUserInfoManager.refreshUserInfo(null, null) {
        }
    }
}

/**
 * Adds one to the counter that isFreeVipRewardAvailable checks; the reward stays available while
 * the counter is at most 1.
 */
fun incrementFreeVipEnsureTime() {
    SpHelper.putInt("sp_free_vip_ensure_time", SpHelper.getInt("sp_free_vip_ensure_time") + 1)
}

 /**
  * Compares the two instants by calendar date, formatted as yyyy-MM-dd in the default time zone.
  * For example, 23:59 and 00:01 on the next day give different strings and so return false. Any
  * exception also returns false.
  */
 fun isSameDay(timeInMillis1: Long, timeInMillis2: Long)= try {
    val format: Format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    format.format(timeInMillis1) == format.format(timeInMillis2)
}catch (e:Exception){
    e.printStackTrace()
    false
}

/**
 * Offers the new-user VIP reward only to users who are not logged in and only while the counter
 * allows; in every other case failed is called.
 */
fun guideNewUserReward(
        sourcePage: String,
        activity: Activity?,
        failed: () -> Unit = {}
) {
    // The return below leaves guideNewUserReward itself because let is inline, so a null activity
    // exits without calling failed.
    activity.let {

        if (it == null) {
            return

        }
        if (isLoggedIn()) { //已登录用户,无法领取新用户奖励
            sendRunningEvent(sourcePage, "用户已登陆，导致无法领取新用户奖励")
            failed()
        }else{
            //新用户，提示领取奖励
            if (!isFreeVipRewardAvailable()) {
                failed()
                return
            }
            // Confirming opens the login screen with isFreeVipLogin set to true; declining adds
            // one more to the counter.
            MyAlertDialog(it, null, it.getString(R.string.reward_vip_tip_ctx)) { isSure ->
                if (isSure){
                    //跳转到登录页面
                    it.startActivity<LoginActivity>("isFreeVipLogin" to true)
                }else{
                    incrementFreeVipEnsureTime()
                }
            }.apply {
                setPositiveText(it.getString(R.string.reward_vip_get))
                setNegativeText(it.getString(R.string.reward_vip_give_up))
            }.show()
            // Showing the dialog counts as one use whatever the answer. Starting from 0, showing
            // raises the counter to 1. Declining then takes it to 2, so the next call fails.
            // Accepting leaves it at 1, which allows one more showing.
            incrementFreeVipEnsureTime()
        }


    }
}

fun isFreeVipLoggedIn() = SpHelper.getBoolean("sp_free_vip_login")

 /**
  * True while the stored counter is at most 1.
  */
 fun isFreeVipRewardAvailable(): Boolean {
    return SpHelper.getInt("sp_free_vip_ensure_time") <= 1
}
