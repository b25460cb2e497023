package com.solraren.imgmeta.ui.composition.opus

import android.graphics.drawable.Drawable
import com.solraren.imgmeta.ui.composition.OpusAdapter
import mvp.BaseView

/**
 * 作品管理页：页面与操作
 */
interface OpusContract {

    interface OpusView : BaseView {
        fun setAdapter(adapter: OpusAdapter)
        fun showEmptyBackground(isShow: Boolean)
        fun refresh()
        fun showBtnAllSelectView(path: String? = null)
        fun setPlaceholder(drawable: Drawable)
    }

    interface OpusActionListener {
        fun cancelSelection()
        fun selectAllUpload()
        fun delete()
        fun onShare(choosePhotoPath: String)
        fun onEdit(choosePhotoPath: String)
        fun onSave(eventName: String)
    }
}
