/*
 * Shows the picker's current selection as a horizontally paged list and lets the user toggle the
 * selected flag of the visible photo. onCreate copies PickerConfig.getSelected into photos. The
 * pager listener updates current, and refresh redraws the title counter and the check icon from
 * it. Toggling changes the shared PhotoItem objects themselves, so the change is visible through
 * PickerConfig after finish.
 */
package com.solraren.imagetool.picker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solraren.component.activity.base.BasicActivity
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imagetool.R
import com.solraren.imagetool.databinding.ActivityPickerPreviewBinding
import com.solraren.imagetool.databinding.ItemPickerPreviewBinding

/**
 * 已选图片预览：横向翻页，可取消/重新选中当前图片，返回选择页后按选中状态更新
 */
class PickerPreviewActivity : BasicActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PickerPreviewActivity::class.java))
        }
    }

    private lateinit var binding: ActivityPickerPreviewBinding
    private val photos = ArrayList<PhotoItem>()
    private var current = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPickerPreviewBinding.inflateView(layoutInflater)
        setContentView(binding.root)
        // addAll copies only references: the list is separate, but each PhotoItem is the same
        // object that PickerConfig holds.
        photos.addAll(PickerConfig.getSelected())

        val layoutManager = ViewPagerLayoutManager(this, RecyclerView.HORIZONTAL)
        layoutManager.listener = object : OnViewPagerListener {
            override fun onInit() {}

            override fun onPageReleased(isNext: Boolean, position: Int) {}

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Both the title and the select button read current, so it has to be updated
                // before refresh.
                current = position
                refresh()
            }
        }
        binding.appList.layoutManager = layoutManager
        binding.appList.adapter = object : BaseRvAdapter<PhotoItem, ItemPickerPreviewBinding>(photos, R.layout.item_picker_preview) {
            override fun onBind(holder: MyViewHolder<ItemPickerPreviewBinding>, position: Int, data: PhotoItem) {
                Glide.with(this@PickerPreviewActivity).load(data.path).into(holder.binding.ivPic)
            }
        }
        binding.backImage.setOnClickListener { finish() }
        binding.selectImage.setOnClickListener {
            // With getOrNull, a tap on an empty selection does nothing instead of throwing.
            photos.getOrNull(current)?.let {
                it.isSelected = !it.isSelected
                refresh()
            }
        }
        refresh()
    }

    private fun refresh() {
        // The counter is 1-based, so with no photos it reads 1/0.
        binding.titleText.text = "${current + 1}/${photos.size}"
        // Shows unchecked when current is out of range.
        val selected = photos.getOrNull(current)?.isSelected == true
        binding.selectImage.setImageResource(if (selected) R.mipmap.ic_checked else R.mipmap.ic_unchecked)
    }
}
