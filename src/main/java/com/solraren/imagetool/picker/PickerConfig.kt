/*
 * Holds picker state for the whole process in one object: selection mode, free and maximum counts,
 * VIP flags, the current selection and the finish listener. Screens call the setters before
 * opening the picker and read the getters afterwards. openPicker writes both counts and then calls
 * PicSelectActivity.start.
 */
package com.solraren.imagetool.picker

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.solraren.component.utils.SpHelper

/**
 * 图片选择的全局设置：单选/多选、免费数与最大数、VIP 状态、已选图片和选择完成回调
 */
object PickerConfig {

    /** 选择完成回调（一次选择只用一次，由调用方清空） */
    var mSelectFinishedListener: OnSelectFinishedListener? = null

    private var multiSelect = false
    private var stitchingMode = false
    private var vip = false
    private var vipChecked = false
    private var showCamera = false
    /** 非 VIP 可选的张数 */
    private var freeCount = 1
    /** 最多可选的张数 */
    private var maxCount = 30
    /**
     * setSelected replaces this list by reference rather than copying it, so the caller's list and
     * getSelected share the same PhotoItem objects.
     */
    private var selected = ArrayList<PhotoItem>()
    /**
     * The default does nothing, so if no callback is ever set, no VIP prompt appears.
     */
    private var vipCheckCallback: (FragmentActivity, Int, Int) -> Unit = { _, _, _ -> }

    interface OnSelectFinishedListener {
        fun onSelectFinished(photoItem: ArrayList<PhotoItem>)
    }

    /**
     * true：单个工具的批量选图（多选，非 VIP 超过免费张数时弹 VIP 提示）；
     * false：只取一张（九宫格切图、更换图片），点击即返回
     */
    fun setSingleMode(batch: Boolean) {
        // A true argument turns multi-select on and false turns it off.
        multiSelect = batch
    }

    fun isMultiSelect(): Boolean = multiSelect

    fun setStitchingMode(stitching: Boolean) {
        stitchingMode = stitching
    }

    fun setVip(isVip: Boolean) {
        vip = isVip
    }

    fun isVip(): Boolean = vip

    fun setVipChecked(checked: Boolean) {
        vipChecked = checked
    }

    /** 通过分享免费领取 VIP 登录的用户 */
    fun isFreeVipLogin(): Boolean = SpHelper.getBoolean("sp_free_vip_login")

    /** 还有免费张数可选 */
    fun isFreeMode(): Boolean = freeCount > 0

    fun setShowCamera(show: Boolean) {
        showCamera = show
    }

    fun setFreeCount(count: Int) {
        freeCount = count
    }

    fun getFreeCount(): Int = freeCount

    fun setMaxCount(count: Int) {
        maxCount = count
    }

    fun getMaxCount(): Int = maxCount

    /** VIP 可选的最大张数 */
    fun setMaxVip(max: Int) {
        // Writes the same maxCount as setMaxCount, so whichever of the two is called last decides
        // the limit.
        maxCount = max
    }

    fun setSelected(list: ArrayList<PhotoItem>) {
        selected = list
    }

    fun getSelected(): ArrayList<PhotoItem> = selected

    /** 超过免费张数时弹出的 VIP 提示（activity, 免费数, 最大数） */
    fun setVipCheckCallback(callback: (FragmentActivity, Int, Int) -> Unit) {
        vipCheckCallback = callback
    }

    fun getVipDialog(): (FragmentActivity, Int, Int) -> Unit = vipCheckCallback

    /** 按给定的免费数和最大数重新打开选择页 */
    fun openPicker(context: Context, free: Int, max: Int) {
        // Both counts are stored before the start call, so they are already in place when it runs.
        freeCount = free
        maxCount = max
        PicSelectActivity.start(context)
    }
}
