/*
 * Binds a mixed list of work photos and ad rows, and picks each row's layout by whether its item
 * is an OpusBannerBean. The constructor used sets the mode. The browsing constructor leaves
 * onSelectChange null, so the check mark calls onOpen and the image calls onPreview. The managing
 * constructor sets onSelectChange, so the check mark goes through toggle, which flips isSelected,
 * mirrors the change into TransferState.photos and reports the select-all state. A single
 * AdvanceAD is created on demand and reused by every ad row.
 */
package com.solraren.imgmeta.ui.composition

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.solraren.frame.ad.AdIdEnum
import com.solraren.frame.ad.AdvanceAD
import com.solraren.imagetool.picker.OpusBannerBean
import com.solraren.imgmeta.R
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PhotoMultBeans

/**
 * 我的作品列表：作品图片（item_fcp_p）与广告条目（item_banner）。
 * 作品页（浏览）：点勾选标记打开管理页并选中这张，点图片看大图；
 * 管理页（选择）：点勾选标记切换选中，点图片回调 onItemClick。
 */
class OpusAdapter private constructor(
    private val mContext: Context?,
    private val onOpen: ((path: String, pos: Int) -> Unit)?,
    private val onPreview: ((PhotoMultBeans) -> Unit)?,
    private val onItemClick: ((PhotoItem) -> Unit)?,
    private val onSelectChange: ((Int) -> Unit)?
) : BaseQuickAdapter<PhotoMultBeans, BaseViewHolder>(R.layout.item_fcp_p) {

    /** 作品页 */
    constructor(
        context: Context?,
        onOpen: (path: String, pos: Int) -> Unit,
        onPreview: (PhotoMultBeans) -> Unit
    ) : this(context, onOpen, onPreview, null, null)

    /** 管理页：onSelectChange 0 仅刷新，1 取消全选，2 全选 */
    constructor(
        context: Context?,
        onItemClick: (PhotoItem) -> Unit,
        onSelectChange: (Int) -> Unit
    ) : this(context, null, null, onItemClick, onSelectChange)

    /**
     * Created when the first ad row is bound and shared by later ad rows; it stays null while the
     * list has no OpusBannerBean.
     */
    private var advanceAd: AdvanceAD? = null

    /**
     * Any item that is not an OpusBannerBean is typed as a photo, and convert later casts it to
     * PhotoItem.
     */
    override fun getDefItemViewType(position: Int): Int =
        if (data[position] is OpusBannerBean) TYPE_AD else TYPE_PHOTO

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == TYPE_AD) R.layout.item_banner else R.layout.item_fcp_p)

    override fun convert(holder: BaseViewHolder, item: PhotoMultBeans) {
        if (item is OpusBannerBean) {
            // The item_banner root must be a FrameLayout because it is the container handed to
            // loadNativeExpress; the child count shows whether a recycled row already holds an ad.
            val frame = holder.itemView as FrameLayout
            // 已有广告就不再请求
            if (frame.childCount == 0) {
                val ad = advanceAd ?: AdvanceAD(mContext as? Activity).also { advanceAd = it }
                ad.loadNativeExpress(frame, AdIdEnum.opusPicAdId)
            }
            return
        }
        // The data list may hold only OpusBannerBean and PhotoItem; any other PhotoMultBeans
        // subtype would fail this cast.
        val photo = item as PhotoItem
        val image = holder.getView<ImageView>(R.id.iv_ifp_img)
        Glide.with(image).load(photo.path).into(image)
        val check = holder.getView<ImageView>(R.id.ivCheck)
        check.setImageResource(if (photo.isSelected) R.mipmap.fcp_img_2 else R.mipmap.fcp_img_1)

        if (onSelectChange == null) {
            // adapterPosition is read when the click happens, not at bind time, so it stays
            // correct after rows move.
            check.setOnClickListener { onOpen?.invoke(photo.path, holder.adapterPosition) }
            image.setOnClickListener { onPreview?.invoke(photo) }
        } else {
            check.setOnClickListener { toggle(photo, holder.adapterPosition) }
            image.setOnClickListener { onItemClick?.invoke(photo) }
        }
    }

    /**
     * Example with three photos, two of them selected: tapping the third gives wasAll false and
     * all selected afterwards, so it reports 2. Tapping it again gives wasAll true and not all
     * selected, so it reports 1. Any other tap reports 0. The row is redrawn before the callback
     * runs.
     */
    private fun toggle(photo: PhotoItem, position: Int) {
        val wasAll = isAllSelected()
        photo.isSelected = !photo.isSelected
        if (photo.isSelected) {
            TransferState.photos.add(photo)
        } else {
            TransferState.photos.remove(photo)
        }
        notifyItemChanged(position)
        onSelectChange?.invoke(
            when {
                isAllSelected() -> 2
                wasAll -> 1
                else -> 0
            }
        )
    }

    /**
     * Ad rows are ignored. A list with no photos returns false, not true, even though all() on an
     * empty list would be true.
     */
    private fun isAllSelected(): Boolean {
        val photos = data.filterIsInstance<PhotoItem>()
        return photos.isNotEmpty() && photos.all { it.isSelected }
    }

    companion object {
        private const val TYPE_PHOTO = 0
        private const val TYPE_AD = 1
    }
}
