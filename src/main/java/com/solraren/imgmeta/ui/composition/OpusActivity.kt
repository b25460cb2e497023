/*
 * Shows a refreshable photo list where the user selects photos and then saves, deletes or uploads
 * them, handing every action to OpusPresenter. The presenter calls back through the OpusView
 * methods to attach the adapter, update the title and buttons, and show the empty background.
 * mChoosePhotoPath is the shared selection state. It holds a photo path from the launch bundle or
 * one of the two companion sentinels, and the select-all toggle, pull-to-refresh and
 * showBtnAllSelectView all rewrite it.
 */
package com.solraren.imgmeta.ui.composition

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View

import com.solraren.component.BayesLog
import com.solraren.sdk.activity.base.BaseComActivity
import com.solraren.frame.util.PermissionUtils
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.ActivityOpusBinding
import com.solraren.imgmeta.ui.composition.opus.OpusContract
import com.solraren.imgmeta.ui.composition.opus.OpusPresenter
import com.hjq.permissions.XXPermissions
import com.scwang.smart.refresh.header.ClassicsHeader

class OpusActivity : BaseComActivity<OpusPresenter>(), OpusContract.OpusView {

    private var mChoosePhotoPath : String = SELECT_NONE

    /**
     * Nullable because handleArguments stores null when no bundle is given; setAdapter reads null
     * as 0.
     */
    private var mChoosePhotoPosition: Int? = 0

    private val binding: ActivityOpusBinding by lazy {
        ActivityOpusBinding.bind(getBindingRootView())
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_opus
    }

    override fun setAdapter(adapter: OpusAdapter) {
        val recyclerView = binding.layoutOpus.picList
        recyclerView.adapter = adapter
        val pos = this.mChoosePhotoPosition ?: 0
        // Scrolls only past position 5 and inside the data: position 8 with 20 items scrolls,
        // while position 3, or position 8 with 8 items, does not.
        if (pos > 5 && adapter.data.size > pos) {
            //延時滑动到目标位置
            recyclerView.postDelayed({
                // The !! holds because pos can only exceed 5 when the field was non-null.
                recyclerView.scrollToPosition(this.mChoosePhotoPosition!!)
            }, 500)
        }
    }

    override fun handleArguments(bundle: Bundle?) {
        this.mChoosePhotoPath = bundle?.getString("choose_photo_path") ?: SELECT_NONE
        this.mChoosePhotoPosition = bundle?.getInt("choose_photo_position", 0)
    }

    override fun initListener() {

        binding.titleBar.rightTextView?.setOnClickListener {
            // Any value other than SELECT_ALL, including a real photo path, becomes SELECT_ALL on
            // the first tap.
            this.mChoosePhotoPath = if (mChoosePhotoPath == SELECT_ALL) SELECT_NONE else SELECT_ALL
            BayesLog.debug(TAG, "是否全选：${this.mChoosePhotoPath}")
            getPresenter().logClick("点击是否全选:${this.mChoosePhotoPath}(-1表示全选-2表示取消全选)")
            showBtnAllSelectView()
            // The label is updated from the new value before the presenter applies the selection.
            getPresenter().applySelection(mChoosePhotoPath)
        }

        binding.tvDown.setOnClickListener {
            getPresenter().saveSelected()
        }

        binding.tvGarbage.setOnClickListener {
            getPresenter().delete()
        }

        binding.tvUpload.setOnClickListener {
            getPresenter().uploadSelected()
        }

    }

    override fun onResume() {
        super.onResume()
        BayesLog.debug(TAG, "----onResume---")
        // The permission dialog is dismissed on return only once the storage permissions are
        // granted.
        if (XXPermissions.isGranted(this, PermissionUtils.getStoragePermissions())) {
            BayesLog.debug(TAG, "----onResume---")
            PermissionUtils.dismissDialog()
        }
    }

    override fun showEmptyBackground(isShow: Boolean) {
        binding.layoutOpus.emptyBackground.setVisibility(if (isShow) View.VISIBLE else View.GONE);
    }

    override fun initData() {
        showBtnAllSelectView()
        getPresenter().initList(mChoosePhotoPath)
    }

    override fun refresh() {
        //根据当前选中的图片数量，更新上方的标题以及底部的按钮
        val selectedAsset = TransferState.photos
        val selectedCount = selectedAsset.size
        // Joins the selected string, the count and the term string, so three photos put the number
        // 3 between the two strings.
        val selectedString = getString(R.string.selected) + TransferState.photos.size + getString(
            R.string.term
        )
        BayesLog.debug(TAG, selectedString)
        binding.titleBar.setTitle(selectedString)
        // Only the alpha changes at zero selections, so the buttons stay clickable.
        if (selectedCount == 0) {
            binding.tvDown.alpha = 0.5f
            binding.tvUpload.alpha = 0.5f
            binding.tvGarbage.alpha = 0.5f
        } else {
            binding.tvDown.alpha = 1f
            binding.tvUpload.alpha = 1f
            binding.tvGarbage.alpha = 1f
        }
    }

    override fun initLayout() {
        binding.layoutOpus.refreshLayout.apply {
            //下拉刷新時，取消組圖的選中狀態
            setRefreshHeader(ClassicsHeader(this@OpusActivity))
            setOnRefreshListener {
                // Clears any selection before the reload; finishRefresh is called as soon as
                // reloadPhotos returns.
                mChoosePhotoPath = SELECT_NONE
                showBtnAllSelectView()
                getPresenter().reloadPhotos(mChoosePhotoPath)
                it.finishRefresh(true)
            }

        }
    }

    override fun showBtnAllSelectView(path: String?) {
        // A null path keeps the current value, so such calls only refresh the label.
        if (path != null) {
            this.mChoosePhotoPath = path
        }
        binding.titleBar.rightTextView?.text = getString(
            if (mChoosePhotoPath == SELECT_ALL) R.string.cancel_select_all
            else R.string.select_all
        )
    }

    override fun setPlaceholder(drawable: Drawable) {
        // setCompoundDrawables uses the drawable's own bounds, so they must already be set for it
        // to appear above the text.
        binding.tvUpload.setCompoundDrawables(null, drawable, null, null)
    }



    companion object {
        /**
         * These are compared as strings against mChoosePhotoPath; the click log reads -1 as select
         * all and -2 as cancel.
         */
        const val SELECT_NONE = "-2"
        const val SELECT_ALL = "-1"
    }

}
