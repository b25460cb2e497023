/*
 * Binds each PhotoItem to a picker grid cell and handles selection taps. Each bind loads the
 * thumbnail with Glide, shows the file size and extension, sets the check badge from the item's
 * isSelected flag and flags unusually long images. In multi-select mode a tap toggles the item,
 * limited first by the activity's maximum count and then, for non-VIP users, by the free count. It
 * then writes selectedImages to PickerConfig and calls checkChange. In single-select mode a tap
 * marks the item and hands the list to selectChangeListener, and release empties selectedImages.
 */
package com.solraren.imagetool.picker

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.solraren.component.BayesLog
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imagetool.R
import com.solraren.imagetool.databinding.ItemImgPickerBinding
import com.solraren.imagetool.util.getFileExtension

import com.bumptech.glide.Glide

import com.solraren.component.utils.ResourceUtil
import com.solraren.component.utils.ToastUtil
import com.solraren.component.utils.FileSizeFormatter

/**
 * The activity is the Glide context, the source of the maximum count and pro index, and the host
 * for the VIP dialog.
 */
class PickerAdapter(
    val activity: PicSelectActivity,
    data: MutableList<PhotoItem>,
    /**
     * 选择改变回调
     */
    private var checkChange: () -> Unit, private var vipTip: () -> Unit
) : BaseRvAdapter<PhotoItem, ItemImgPickerBinding>(data, R.layout.item_img_picker) {
    /**
     * 选择图片改变回调
     */
    var selectChangeListener: OnItemSelectChanged? = null

    /**
     * 保存已选中图片数据
     */
    var selectedImages = arrayListOf<PhotoItem>()

    /**
     * The click listener set here captures this position's data, so each rebind replaces it with
     * the current item.
     */
    override fun onBind(holder: MyViewHolder<ItemImgPickerBinding>, position: Int, data: PhotoItem) {
        val holderView = holder.binding.root
        Glide.with(activity)
            .load(data.path)
            .into(
                holderView.findViewById<ImageView>(R.id.ivIipPic)
            )
        // 是否多选
        val isMulti = PickerConfig.isMultiSelect()
        // 显示隐藏已选标志
        if (isMulti) {
            // The check badge is shown only in multi-select mode, but its drawable is still set
            // below.
            holderView.findViewById<ImageView>(R.id.ivIipCheck).visibility = View.VISIBLE
        } else {
            holderView.findViewById<ImageView>(R.id.ivIipCheck).visibility = View.GONE
        }

        // The extension is cached on the item because the title line below reads it.
        data.extentName = data.name.getFileExtension()

        // The drawable is reset on every bind from isSelected, so a recycled view never keeps
        // another item's badge.
        if (data.isSelected) {
            holderView.findViewById<ImageView>(R.id.ivIipCheck).background =
                ResourceUtil.getDrawable(R.mipmap.ic_checked)
        } else {
            holderView.findViewById<ImageView>(R.id.ivIipCheck).background =
                ResourceUtil.getDrawable(R.mipmap.ic_unchecked)
        }
        // For orientation 90 or 270 the sides are swapped, so align and align1 are the displayed
        // width and height; a 3000x1000 image at 90 gives align 1000 and align1 3000.
        val align =
            if (data.orientation == 90 || data.orientation == 270) {
                data.height.toLong()
            } else {
                data.width.toLong()
            }
        val align1 =
            if (data.orientation == 90 || data.orientation == 270) {
                data.width.toLong()
            } else {
                data.height.toLong()
            }

        // 文件底部显示图片大小和后缀
        holderView.findViewById<TextView>(R.id.tvIipTitle).text =
            FileSizeFormatter.INSTANCE.formatFileSize(
                data.size
            ) +
                    "  " + data.extentName + " "

        var long: Int = View.GONE
        // A ratio of 1000/5000 = 0.2 is at most 0.25, so the item is long, while 1000/3000 is not;
        // otherwise a side of 10000 or more still marks it long.
        val retio = align.toFloat() / align1.toFloat()
        if (retio >= 4 || retio <= 0.25) {
            long = View.VISIBLE
        } else {
            if (align >= 10000 || align1 >= 10000) {
                long = View.VISIBLE
            }
        }
        // 显示长图标志
        try {
            holderView.findViewById<TextView>(R.id.tvIipLong).visibility = long
        } catch (_: Throwable) {
        }

        holderView.setOnClickListener {
            // 多选
            if (PickerConfig.isMultiSelect()) {
                // 如果已经选中，再次点击取消
                if (data.isSelected) {
                    holderView.findViewById<ImageView>(R.id.ivIipCheck).background =
                        ResourceUtil.getDrawable(R.mipmap.ic_unchecked)
                    data.isSelected = false
                    BayesLog.debug(
                        "bayes_log_fun",
                        "移除所选  selectedImages.size = ${selectedImages.size}"
                    )
                    selectedImages.remove(data)
                } else {
                    val ziplimit = PickerConfig.getSelected().size
                    val maxCheck = activity.getMaxCheckCount()
                    // 超过最大选择
                    if (ziplimit >= maxCheck) {
                        val tips = activity.getString(R.string.picker_tips, maxCheck)
                        ToastUtil.show(tips)
                        return@setOnClickListener
                    }

                    // 非vip且达到免费数量，弹出vip提示
                    else if (!PickerConfig.isVip()) {
                        if (ziplimit >= PickerConfig.getFreeCount()) {
                            showVipDialog(maxCheck)
                            return@setOnClickListener
                        } else {
                            holderView.findViewById<ImageView>(R.id.ivIipCheck).background =
                                ResourceUtil.getDrawable(R.mipmap.ic_checked)
                            data.isSelected = true

                            selectedImages.add(data)
                            BayesLog.debug(
                                "bayes_log_fun",
                                "增加所选  selectedImages.size = ${selectedImages.size}"
                            )
                        }
                    }
                    // vip 正常选择
                    else {
                        holderView.findViewById<ImageView>(R.id.ivIipCheck).background =
                            ResourceUtil.getDrawable(R.mipmap.ic_checked)
                        data.isSelected = true

                        selectedImages.add(data)
                        BayesLog.debug(
                            "bayes_log_fun",
                            "增加所选  selectedImages.size = ${selectedImages.size}"
                        )
                    }
                }

                // Reached after a deselect or a successful select, but skipped by the early
                // returns above.
                PickerConfig.setSelected(selectedImages)
                checkChange()
            }
            // 单选
            else {
                // Single-select does not toggle or clear earlier entries; the listener receives
                // the whole accumulated list.
                data.isSelected = true
                selectedImages.add(data)
                BayesLog.debug("bayes_log", "$data selectedImages.size = ${selectedImages.size}")
                if (selectChangeListener != null) {
                    selectChangeListener?.onSelectionChanged(
                        selectedImages
                    )
                }
            }
        }
    }

    /**
     * Both counts are shifted by the activity's pro index: free count 3, proIndex 1 and maxCheck 9
     * give a dialog call with 4 and 10.
     */
    private fun showVipDialog(maxCheck: Int) {
        // vip 通道 升级
        val proIndex = activity.getProIndex()
        BayesLog.debug("fu_fu_1", "showVipDialog")
        PickerConfig
            .getVipDialog()
            .invoke(activity, PickerConfig.getFreeCount() + proIndex, maxCheck + proIndex)
    }

    /**
     * 释放数据
     */
    fun release() {
        selectedImages.clear()
    }

    /**
     * 单选或多选条目和选择条目改变监听
     */
    interface OnItemSelectChanged {
        /**
         * Called on each single-select tap with the adapter's selectedImages list itself.
         */
        fun onSelectionChanged(images: ArrayList<PhotoItem>)
    }
}
