/*
 * Album model and the adapter that lists albums. Each row loads the cover path with Glide, shows
 * the title with the photo count, e.g. Camera(12), and passes the album to onClick when tapped.
 */
package com.solraren.imagetool.picker

import com.bumptech.glide.Glide
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.imagetool.R
import com.solraren.imagetool.databinding.ItemImageGroupBinding

/**
 * 一个相册：名称、图片和封面
 */
class ImageGroupModel(val title: String, val photos: ArrayList<PhotoItem>, val cover: String)

/**
 * 相册列表：封面和“名称(张数)”，点击选中该相册
 */
class GroupAdapter(
    groups: MutableList<ImageGroupModel>,
    private val onClick: (ImageGroupModel) -> Unit
) : BaseRvAdapter<ImageGroupModel, ItemImageGroupBinding>(groups, R.layout.item_image_group) {

    override fun onBind(holder: MyViewHolder<ItemImageGroupBinding>, position: Int, data: ImageGroupModel) {
        // context is set in onCreateViewHolder, which always runs before a holder is bound, so it
        // is present here.
        Glide.with(context).load(data.cover).into(holder.binding.snapImage)
        holder.binding.titleText.text = "${data.title}(${data.photos.size})"
        // A new listener on each bind, so a recycled row reports its current album.
        holder.binding.rootLayout.setOnClickListener { onClick(data) }
    }
}
