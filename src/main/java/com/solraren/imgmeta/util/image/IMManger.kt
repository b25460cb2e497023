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

//单张拼图图片的操作弹框:更换图片,裁剪,旋转,翻转,删除
internal fun showStitchingPop(
    mContext: Context, toolGatherModel: ToolGatherModel, data: StitchingPhotoModel,
    position: Int, anchor: View, adapter: BaseUnRefreshAdapter<*, *>,
    modify: () -> Unit = {
    }, loadingCallback: LoadingCallback?,
) {

    // Both guards must pass before the popup opens: the item has to be selected already, and the
    // call has to come from a click. When an item is first tapped it only becomes selected. The
    // popup opens only on a later click of that selected item.
    with(data) {
        if (!photoItem.isSelected) {//未选中状态,此时也不允许操作
            return
        }
    }
    if (!toolGatherModel.stitchingTool.fromClick) {
        return //第一次点击选中,不弹出此扩展框
    }

    // The popup's layout is the same for every adapter. Which buttons are visible is decided
    // further down, depending on the adapter type.
    val binding = PopviewStitchingSectionBinding.inflate(LayoutInflater.from(mContext), null, true)

    var isLong = false
    if (adapter is LongStitchingVerticalAdapter || adapter is LongStitchingHorizontalAdapter) {
        isLong = true
    }

    // Popup width in dp. A lines adapter shows only two buttons on later rows, and only one on row
    // 0 because delete is hidden there. Long adapters show the extra crop and flip buttons, so
    // they need the widest popup.
    val withText = when {
        adapter is LinesStitchingAdapter -> {
            if (position == 0) 80f else 160f
        }
        isLong -> {
            340f
        }
        else -> 200f
    }

    // Dismissing the popup resets fromClick. The next tap on the item then selects it again
    // instead of reopening the popup.
    PopupManager.getInstance()
        .createPopup(binding.root, withText.dpToPx(), 80f.dpToPx())
        .setOnDismissListener {
            toolGatherModel.stitchingTool.fromClick = false
        }
        .showAtLocation(anchor, 0, data.pressX - 40f.dpToPx(), data.pressY)

    binding.apply {
        when {
            adapter is LinesStitchingAdapter -> {
                this.textThird.visibility = if (position == 0) View.GONE else View.VISIBLE//第一张不能删除
                this.textFifth.visibility = View.GONE
                this.textFirst.visibility = View.VISIBLE
                this.textSixth.visibility = View.GONE
                this.textFourth.visibility = View.GONE
            }
            isLong -> {

                this.textFourth.visibility = View.VISIBLE
                this.textSixth.visibility = View.VISIBLE
                this.textSecond.visibility = View.VISIBLE
            }
        }

        // Rotation adds up without limit, for example 90, 180, 270, 360, 450. Anything that reads
        // it must apply % 360, as saveTemporaryPath does.
        this.textFifth.setOnClickListener {
            //旋转90度
            modify()
            data.rotateDegrees = data.rotateDegrees + 90
            data.hasLoaded = false
            data.rotateOrMirrorPic = false
            // Long adapters do not report rotations to loadingCallback. Only the other adapters
            // receive onRotate.
            if (isLong.not()) {
                loadingCallback?.onRotate(data.rotateDegrees.toFloat())
            }

            // This bounds check keeps the refresh from hitting a row that was removed while the
            // popup was open.
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position)
            }
        }
        this.textThird.setOnClickListener {//删除拼图图片
            PopupManager.getInstance().dismiss()
            // Selection is cleared before the removal. Otherwise selectedPos could point at a
            // shifted or missing index.
            toolGatherModel.stitchingTool.selectedPos = -1 //确保没选中
            loadingCallback?.onSelectionCleared()
            modify()

            // Only dataList is changed here. The notify below assumes that adapter.data refers to
            // the same list, so the two stay in step.
            toolGatherModel.stitchingTool.dataList.removeAt(position)
            adapter.notifyItemRemoved(position)
        }

        this.textFirst.setOnClickListener {//更换图片
            PopupManager.getInstance().dismiss()
            PickerConfig.setSingleMode(false)
            PicSelectActivity.start(mContext)
            // The listener is a single global slot, set after the picker starts. It clears itself
            // on the first result, so one picker session calls it at most once.
            PickerConfig.mSelectFinishedListener = object :
                PickerConfig.OnSelectFinishedListener {
                override fun onSelectFinished(photoItem: ArrayList<PhotoItem>) {
                    PickerConfig.mSelectFinishedListener = null
                    // An empty result, such as a cancelled picker, leaves the item unchanged.
                    if (photoItem.size > 0) {
                        loadingCallback?.onSelectionCleared()
                        modify()
                        photoItem[0].initPhotoSize()
                        val newData = StitchingPhotoModel(photoItem[0])
                        // The replacement keeps the old item's bottomLinePercent, so the layout
                        // position does not jump.
                        newData.bottomLinePercent = (toolGatherModel.stitchingTool.dataList[position]
                                as StitchingPhotoModel).bottomLinePercent
                        newData.time = System.currentTimeMillis()
                        newData.photoItem.apply { isSelected = false } //默认设置未选择状态
                        toolGatherModel.stitchingTool.dataList[position] = newData
                        // replaceAll matches by equals. If adapter.data no longer holds data, only
                        // dataList changes.
                        Collections.replaceAll(adapter.data, data, newData)
                        if (adapter.data.size > position) {
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
        this.textSecond.setOnClickListener {//裁剪
            PopupManager.getInstance().dismiss()

            val currentItemData = toolGatherModel.stitchingTool.dataList[position] as StitchingPhotoModel
            // The crop works on the rotated and mirrored image, so that image is written to a
            // temporary file first. The save runs asynchronously, so the crop screen may open
            // before temporaryPath is set.
            saveTemporaryPath(mContext, currentItemData) //先保存旋转和镜像后的图片,裁剪基于该图片

            // 裁剪页保存后以新路径回调，替换该项图片
            CutListenerHolder.setListener(StitchingCutListener(currentItemData, loadingCallback, modify, toolGatherModel, position, adapter, currentItemData)) //剪裁图片,返回数据后才执行这里
        }
        this.textSixth.setOnClickListener {//垂直翻转
            // Long mode changes mirror flags only on the dataList entry, and rotateOrMirrorPic is
            // set on data. This assumes both refer to the same item.
            data.rotateOrMirrorPic = true //选择镜像翻转
            modify()
            toolGatherModel.stitchingTool.dataList[position].mirrorY =
                !toolGatherModel.stitchingTool.dataList[position].mirrorY

            loadingCallback?.onOperate(OperateEnum.OPERATE_VERTICAL)
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position)
            }
        }
        this.textFourth.setOnClickListener {//水平翻转
            data.rotateOrMirrorPic = true //选择镜像翻转
            modify()
            toolGatherModel.stitchingTool.dataList[position].mirrorX =
                !toolGatherModel.stitchingTool.dataList[position].mirrorX

            loadingCallback?.onOperate(OperateEnum.OPERATE_HORIZONTAL)
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position)
            }
        }
    }


}

/**
 * This bakes rotation and mirroring into a new file. The flags are reset only if the save
 * succeeds, so a failed save keeps the pending transforms. The result is applied on the UI thread.
 */
fun saveTemporaryPath(context: Context, da: StitchingPhotoModel) {
    ImageRotatorWithSave(context).rotateMirrorAndSave(
        da.photoItem,
        rotateDegrees = da.rotateDegrees % 360,
        mirrorX = da.mirrorX,
        mirrorY = da.mirrorY
    ) { success, path ->
        context.runOnUiThread {
            if (success) {
                da.mirrorY = false
                da.mirrorX = false
                da.rotateDegrees = 0
                da.temporaryPath = path
                da.rotateOrMirrorPic = true
            }
            SaveTemporaryPathCallback(success, context, path, da).invoke(context)
        }
    }
}


//方格拼图等使用的图片操作弹框
internal fun showStitchingPop2(
    mContext: Context,
    toolGatherModel: ToolGatherModel,
    data: StitchingPhotoModel,
    position: Int,
    anchor: View,
    adapter: BaseQuickAdapter<*, *>,
    modify: () -> Unit = {
    },
    loadingCallback: LoadingCallback?,
) {

    with(data) {
        if (!photoItem.isSelected) {//未选中状态,此时也不允许操作
            return
        }
    }
    if (!toolGatherModel.stitchingTool.fromClick) {
        return //第一次点击选中,不弹出此扩展框
    }

    val binding = PopviewStitchingSectionBinding.inflate(LayoutInflater.from(mContext), null, true)

    var isNineGrid = false
    // A grid adapter needs the wider popup so that the two mirror buttons fit.
    val withText = when {
        adapter is GridStitchingAdapter -> {
            isNineGrid = true
            340f//为了显示镜像翻转
        }
        else -> 200f
    }

    PopupManager.getInstance()
        .createPopup(binding.root, withText.dpToPx(), 80f.dpToPx())
        .setOnDismissListener {
            toolGatherModel.stitchingTool.fromClick = false
        }
        .showAtLocation(anchor, 0, data.pressX - 40f.dpToPx(), data.pressY)

    binding.apply {
        if (isNineGrid) {
            this.textFourth.visibility = View.VISIBLE
            this.textSixth.visibility = View.VISIBLE
        }
        this.textThird.setOnClickListener {//删除拼图图片
            PopupManager.getInstance().dismiss()
            toolGatherModel.stitchingTool.selectedPos = -1 //确保没选中
            loadingCallback?.onSelectionCleared()
            modify()

            toolGatherModel.stitchingTool.dataList.removeAt(position)
            adapter.notifyItemRemoved(position)
        }

        this.textFirst.setOnClickListener {
            replaceStitchingPhoto(mContext, position, loadingCallback, adapter, modify, data, toolGatherModel)
        }
        // When exactly one axis is mirrored, the visible rotation direction is reversed, so -90 is
        // used to keep the rotation clockwise on screen. rotateDegrees holds only this step, while
        // the running history goes into operateList.
        this.textFifth.setOnClickListener {//旋转90度,镜像状态不一致时反向旋转
            modify()
            data.hasLoaded = false
            val degree = if (data.mirrorY == data.mirrorX) 90f else -90f
            data.rotateDegrees = degree.toInt()
            data.operateList.add(OperateBean(OperateEnum.OPERATE_ROTATE, degree))
            loadingCallback?.onRotate(data.rotateDegrees.toFloat())
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position, "PAYLOAD_OPERATE_ROTATE")
            }
        }
        this.textSixth.setOnClickListener {//垂直翻转
            modify()
            data.mirrorY = !data.mirrorY
            // The step is stored as -1 when mirrored and 1 when not, so replaying operateList
            // reproduces the current state.
            data.operateList.add(OperateBean(OperateEnum.OPERATE_VERTICAL, if (data.mirrorY) -1f else 1f))
            loadingCallback?.onOperate(OperateEnum.OPERATE_VERTICAL)

            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position, "payload_pic_replace")
            }

            // lastOperate is set after the notify, so it is not visible yet when that bind runs.
            data.lastOperate = OperateEnum.OPERATE_VERTICAL
        }
        this.textFourth.setOnClickListener {//水平翻转
            modify()
            data.mirrorX = !data.mirrorX
            data.operateList.add(OperateBean(OperateEnum.OPERATE_HORIZONTAL, if (data.mirrorX) -1f else 1f))
            loadingCallback?.onOperate(OperateEnum.OPERATE_HORIZONTAL)
            if (adapter.data.size > position) {
                adapter.notifyItemChanged(position, "payload_pic_mirror")
            }
            data.lastOperate = OperateEnum.OPERATE_HORIZONTAL
        }
    }

}

/**
 * This is the same replace flow as in showStitchingPop. It dismisses any open popup first, because
 * it can also be called without one.
 */
fun replaceStitchingPhoto(mContext: Context,
                          position: Int,
                          loadingCallback: LoadingCallback?,
                          adapter: BaseQuickAdapter<*, *>,
                          modify: () -> Unit = {},
                          data: StitchingPhotoModel,
                          toolGatherModel: ToolGatherModel) {

    PopupManager.getInstance().dismiss()
    PickerConfig.setSingleMode(false)
    PicSelectActivity.start(mContext)
    PickerConfig.mSelectFinishedListener = object :
        PickerConfig.OnSelectFinishedListener {
        override fun onSelectFinished(photoItem: ArrayList<PhotoItem>) {
            PickerConfig.mSelectFinishedListener = null
            if (photoItem.size > 0) {
                loadingCallback?.onSelectionCleared()
                modify()
                photoItem[0].initPhotoSize()
                val newData = StitchingPhotoModel(photoItem[0])

                newData.bottomLinePercent = (toolGatherModel.stitchingTool.dataList[position]
                        as StitchingPhotoModel).bottomLinePercent
                newData.time = System.currentTimeMillis()
                newData.photoItem.isSelected = false //默认设置未选择状态即可
                toolGatherModel.stitchingTool.dataList[position] = newData


                Collections.replaceAll(adapter.data, data, newData)
                if (adapter.data.size > position) {
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }
}


fun logout(activity: Activity, type: SHARE_MEDIA?) {
    try {
        // The local state is cleared even when the Huawei sign-out is skipped. Huawei accounts are
        // signed out only if no Huawei VIP is active.
        UMShareAPI.get(ResourceUtil.getContext()).deleteOauth(activity, type, null)
        PickerConfig.setVip(false)
        // A blank UserInfModel is stored with quit = true. Through saveUserInfo this also resets
        // the usage count to 0 and syncs the picker VIP state.
        saveUserInfo(UserInfModel(), null, true)
        if (isHuaweiOrHonor() && !HwVipHelper.isHwVipActive()) {
            HWUserAuth.signOut2(activity)
            HWUserAuth.cancelAuthorization2(activity)
        }
    }catch (e:Exception){

    }
}

fun sendRunningEvent(tag:String , itemName: String,  isC:Boolean? = false) {
    sendUmengEvent(itemName, "running_event")
    // A null isC is treated as false, so the event goes to the running tracker.
    if (isC == true){
        FunctionEvents.logEvent(tag, "首页功能ToolFragment", itemName)
    }else{
        RunningEvents.logEvent(tag, "首页功能ToolFragment", itemName)
    }
}

fun sendTestEvent(action: String) {
    sendUmengEvent(action, "test_event")
    AnalyticsHelper.logErrorEvent(action)
}

//重置图片的旋转和缩放状态
fun resetImageView(view: ImageView?) {
    if (view != null) {
        view.rotation = 0f
        view.rotationX = 0f
        view.rotationY = 0f
        if (view is SwZoomDragImageView) {
            view.resetZoom()
        }
    }
}

 /**
  * Button id 1 reopens the picker with the current free and max counts. Id 2 only raises the VIP
  * limit.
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
    // Free mode shows the count-limit text. Any other mode shows the reward text.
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


internal fun launchToolPicker(activity: FragmentActivity?,
                              itemModel: ToolsType,
                              sourcePage: String) {
    var isCutGrid = false
    // Every tool starts with a limit of 30. The first argument to startPicker is a separate cap: 5
    // for stitching tools and 1 for all others.
    var maxSelectCount = 30 //默认选择图片张数都是30张
    activity?.run {
        // The grid-cut tool skips the VIP check and uses multi mode. Every other tool goes through
        // checkVipBeforeGallery, which switches on single mode.
        if (isNotCutGrid(itemModel)) { // 九宫格裁剪特殊处理
            //设置单选模式
            checkVipBeforeGallery(activity, "${itemModel.toolName}-图片选择页", itemModel.name, "COVER", maxSelectCount)
        }else{
            PickerConfig.setSingleMode(false)
            isCutGrid = true
        }
        // Stitching mode is reset before each launch, so it does not carry over from the last tool
        // opened.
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
        PickerConfig.mSelectFinishedListener = object :
            PickerConfig.OnSelectFinishedListener {
            override fun onSelectFinished(photoItem: ArrayList<PhotoItem>) {
                val intent = StudioMaterial(photoItem, itemModel.toolName, itemModel)
                openStudioMaterial(activity, intent)
                // The listener is cleared after the studio opens, so a late result cannot open a
                // second one.
                PickerConfig.mSelectFinishedListener = null
                val map = HashMap<String, Any>()
                map["name"] = itemModel.toolName ?: ""
                map["action"] = "首页点击"
                if (ResourceUtil.isDebug()) {
                    BayesLog.debug("bayes_log", "[debug] skip um event")
                    return
                }
                MobclickAgent.onEventObject(ResourceUtil.getContext(), "tool_selected", map)
            }
        }
    }
}

internal  fun openStudioMaterial (activity: FragmentActivity?,
                                  material: StudioMaterial = StudioMaterial()) {
    activity?.run {
        val pair = "material" to material
        // Tool types that are not listed open nothing.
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

 fun isStitchingType(itemModel: ToolsType?) =
    itemModel == ToolsType.TYPE_STITCHING_LONG || itemModel == ToolsType.TYPE_STITCHING_GRID
            || itemModel == ToolsType.TYPE_STITCHING_LINES


fun isCutGrid(itemModel: ToolsType?) = itemModel == ToolsType.TYPE_CUT_GRID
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
    PickerConfig.setSingleMode(true)
    PickerConfig.setVipCheckCallback { context,freeCount, maxCount ->
        if (!ClickThrottle.isFastClick()){
            showVipDialog(context, sourcePage, freeCount, maxCount, maxVip, materialName, currentModeName)
        }
    }

    // User info is refreshed only for users who are neither VIP nor free-VIP logins, since the
    // refresh may grant VIP.
    if (!PickerConfig.isVip() && !PickerConfig.isFreeVipLogin()) {
        //刷新用户信息
        RequestUserInfoManager.refreshUserInfo(null, null) {
        }
    }
}

fun syncPickerVipState(isVip: Boolean) {
    // Remaining free usage also turns on picker VIP.
    PickerConfig.setVip(isVip || hasUsageLeft())
}

fun incrementFreeVipEnsureTime() {
    SpHelper.putInt("sp_free_vip_ensure_time", SpHelper.getInt("sp_free_vip_ensure_time") + 1)
}

/**
 * 用户信息本地存储
 */
fun saveUserInfo(userInfModel: UserInfModel,
                 loginData: UserModel? = null,
                 isQuit: Boolean = false) {
    // Without loginData, VIP is false and the usage count is 0.
    userInfModel.isVip = loginData?.isVipUser == true
    userInfModel.imID = loginData?.user_id
    saveUsageCount(loginData?.usage_count ?: 0L)
    ToolConfig.getInstance().userInf = userInfModel
    // quit is set after the in-memory assignment. It still reaches the cache, because the same
    // object is stored.
    userInfModel.isQuit = isQuit
    ACache.get(ResourceUtil.getContext()).put("sp_saved_user_inf", userInfModel)
    syncPickerVipState(userInfModel.isVip)
}

 fun isSameDay(timeInMillis1: Long, timeInMillis2: Long)= try {
    // The fixed China locale and pattern compare calendar dates in the device's time zone.
    val format: Format = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
    format.format(timeInMillis1) == format.format(timeInMillis2)
}catch (e:Exception){
    e.printStackTrace()
    false
}

fun guideNewUserReward(
        sourcePage: String,
        activity: Activity?,
        failed: () -> Unit = {}
) {
    activity.let {

        if (it == null) {
            return

        }
        // Users who are already logged in are reported as ineligible and get failed().
        if (isLoggedIn()) { //已登录用户,无法领取新用户奖励
            sendRunningEvent(sourcePage, "用户已登陆，导致无法领取新用户奖励")
            failed()
        }else{
            //新用户，提示领取奖励
            if (!isFreeVipRewardAvailable()) {
                failed()
                return
            }
            MyAlertDialog(it, null, it.getString(R.string.reward_vip_tip_ctx)) { isSure ->
                if (isSure){
                    //跳转到登录页面
                    it.startActivity<LoginActivity>("isFreeVipLogin" to true)
                }else{
                    // A refusal counts twice, because the count is also raised after show().
                    // Together with the <= 1 check, this limits how often the prompt is offered.
                    incrementFreeVipEnsureTime()
                }
            }.apply {
                setPositiveText(it.getString(R.string.reward_vip_get))
                setNegativeText(it.getString(R.string.reward_vip_give_up))
            }.show()
            incrementFreeVipEnsureTime()
        }


    }
}

fun isFreeVipLoggedIn() = SpHelper.getBoolean("sp_free_vip_login")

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

 fun isFreeVipRewardAvailable(): Boolean {
    // The offer is available while the count is 0 or 1.
    return SpHelper.getInt("sp_free_vip_ensure_time") <= 1
}
