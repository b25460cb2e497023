/*
 * Splits the manage page into OpusView, which shows the list, the empty state, the select-all
 * button and the placeholder, and OpusActionListener, which handles save, upload, delete,
 * selection setup and event logging.
 */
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
        fun saveSelected()
        fun uploadSelected()
        fun delete()
        fun initList(choosePhotoPath: String)
        fun applySelection(choosePhotoPath: String)
        fun logClick(eventName: String)
    }
}
