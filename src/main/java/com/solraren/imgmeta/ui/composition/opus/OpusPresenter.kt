/*
 * Presenter for a screen that lists saved works: it tracks which photos are selected and runs
 * save, upload and delete on that selection. reloadPhotos rebuilds photoList from loadWorkItems
 * and adds a banner entry for non-VIP users. syncSelection then refills the shared
 * TransferState.photos from choosePhotoPath, and the adapter receives the list. Save, upload and
 * delete all act on whatever TransferState.photos holds, and each one returns early when it is
 * empty. initList creates the adapter and attaches it to the view, then does the first reload.
 */
package com.solraren.imgmeta.ui.composition.opus

import android.annotation.SuppressLint
import com.solraren.component.BayesLog
import com.solraren.imagetool.picker.OpusBannerBean
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PhotoMultBeans
import com.solraren.imgmeta.ui.composition.LoadingDialog
import com.solraren.imgmeta.ui.composition.OpusActivity
import com.solraren.imgmeta.ui.composition.OpusAdapter
import com.solraren.imgmeta.ui.composition.ScanActivity
import com.solraren.imgmeta.ui.composition.TransferState
import com.solraren.imgmeta.ui.composition.convertToUris
import com.solraren.imgmeta.ui.composition.loadWorkItems
import com.solraren.imgmeta.ui.composition.openImagePreview
import com.solraren.imgmeta.ui.composition.rwPermission
import com.solraren.imgmeta.ui.composition.startTransmission
import com.solraren.imgmeta.util.MyWorksReporter
import com.solraren.imgmeta.util.image.isVip
import mvp.BasePresenter
import analytics.OtherEvents
import java.io.File
import org.jetbrains.anko.startActivity

class OpusPresenter : BasePresenter<OpusContract.OpusView>(),
    OpusContract.OpusActionListener {

    /**
     * Created lazily in initList and null until then, so reloadPhotos and applySelection skip
     * adapter updates before that call.
     */
    var adapter: OpusAdapter? = null
    /**
     * Mixes photo entries with banner entries; only PhotoItem entries take part in selection.
     */
    var photoList: MutableList<PhotoMultBeans>? = null

    /** "-1" 全选，"-2" 全不选，其它值为单张图片路径 */
    private var choosePhotoPath = OpusActivity.SELECT_NONE

    /**
     * 根据 choosePhotoPath 同步选中状态
     */
    fun syncSelection() {
        // Before the first loadPhotos this list is null, and returning here leaves
        // TransferState.photos and the view untouched.
        if (photoList == null) {
            return
        }
        // Cleared first so the shared selection follows only choosePhotoPath: SELECT_ALL with five
        // photo items and one banner yields five entries, a single matching path yields one, and
        // SELECT_NONE yields none.
        TransferState.photos.clear()
        BayesLog.debug("bayes_log","是否全选："+choosePhotoPath)
        photoList?.forEach {
            if (it is PhotoItem) {
                // An item is selected when all are chosen, or when choosePhotoPath is a concrete
                // path equal to this item's path; two items with the same path would both be
                // selected.
                it.isSelected = (choosePhotoPath==OpusActivity.SELECT_ALL || (choosePhotoPath!=OpusActivity.SELECT_NONE && choosePhotoPath == it.path))
                if (choosePhotoPath==OpusActivity.SELECT_ALL || (choosePhotoPath!=OpusActivity.SELECT_NONE && choosePhotoPath == it.path)) {
                    TransferState.photos.add(it)
                }
            }
        }
        getView()?.refresh()
    }

    fun hasSelection(): Boolean {
        BayesLog.debug("bayes_log",TransferState.photos.size.toString())
        // Reads the shared TransferState.photos rather than photoList, so it reflects the last
        // sync or clear.
        return TransferState.photos.size>0
    }

    fun clearSelection() {
        // Resets the flag on the item objects themselves, which are the same objects held in
        // photoList.
        TransferState.photos.forEach {
            it.isSelected = false
        }
        TransferState.photos.clear()
    }

    fun loadPhotos() {
        if (photoList == null) {
            photoList = ArrayList()
        }

        photoList?.let {
            // Refilled in place rather than replaced by a new list.
            it.clear()

            it.addAll(loadWorkItems())

            // For 5 works the banner goes in at index 3 and becomes the fourth entry (size 6).
            // With 1 to 3 works it is appended at the end. With no works no banner is added, so
            // the empty check in reloadPhotos still sees size 0.
            if (!isVip()) {
                if (it.size > 3) {
                    it.add(3, OpusBannerBean())
                } else if (it.size != 0) {
                    it.add(OpusBannerBean())
                }
            }
        }
    }

    /** 刷新图集 */
    fun reloadPhotos(path: String? = null) {
        // A null path keeps the previous choosePhotoPath.
        path?.let {
            choosePhotoPath = it
        }
        // The list must be rebuilt before syncSelection, which reads photoList to decide what stays
        // selected.
        loadPhotos()
        syncSelection()
        adapter?.setList(photoList)
        // With no works the view shows its empty background.
        getView()?.showEmptyBackground(photoList?.size == 0)
    }

    /**
     * 保存选中的图片
     */
    override fun saveSelected() {
        logClick("点击保存")
        if (!hasSelection()) {
            return
        }
        BayesLog.debug("bayes_log", "[download]: start ------")
        // With no activity the save ends silently after the selection check.
        val ctx = getActivity() ?: return

        rwPermission(ctx,
            denied = {
                BayesLog.debug("bayes_log", "[download]: denied ------")
            }, granted = {
                BayesLog.debug("bayes_log", "[download]: granted ------")
                var errorMsg: String? = null
                val list = convertToUris(ctx, TransferState.photos) { errorMsg = it
                    BayesLog.debug("bayes_log", it)
                }
                MyWorksReporter.showSaveResult(list.isEmpty(), errorMsg)
            }
        )
    }

    /** 扫码后上传选中的图片 */
    override fun uploadSelected() {
        logClick("点击上传")
        if (!hasSelection()) {
            return
        }
        BayesLog.debug("bayes_log", "[upload]: ------")
        // The callback is registered before ScanActivity starts and clears itself on the first
        // message, so one scan result is handled once; a null or empty result starts nothing.
        TransferState.listener = object : TransferState.MessageCallback {
            override fun onMessage(result: String?) {
                TransferState.listener = null
                BayesLog.debug("bayes_log", "[upload]: ------" + TransferState.photos)
                if (!result.isNullOrEmpty()) {
                    BayesLog.debug("bayes_log", "[upload]: ------")
                    // With no activity the dialog is null, but the transmission still starts.
                    val dialog = getActivity()?.let { LoadingDialog(it) }
                    dialog?.show()
                    startTransmission(result, TransferState.photos) {
                        dialog?.dismiss()
                    }
                }
            }
        }
        BayesLog.debug("bayes_log", "[upload]: ------" + getActivity())
        getActivity()?.startActivity<ScanActivity>()
    }

    /** 删除 */
    override fun delete() {
        logClick("点击删除")
        if (!hasSelection()) {
            return
        }
        BayesLog.debug("bayes_log", "[delete]: start ------")
        try {
            var flag = false
            var errorMsg: String? = null
            // Each file is handled independently: flag is true if any deletion succeeded, and
            // errorMsg keeps only the last failure. For example, one success and one missing file
            // report success together with "file is not exists".
            for (photo in TransferState.photos) {
                val file = File(photo.path)
                if (!file.exists()) {
                    errorMsg = "file is not exists"
                    continue
                }
                if (file.delete()) {
                    flag = true
                } else {
                    errorMsg = "删除失败"
                }
            }
            MyWorksReporter.showDeleteResult(flag, errorMsg)
            // Rebuilds from storage with the same mode; if that mode was a single path whose file
            // was just deleted, no item matches and the selection ends empty.
            reloadPhotos(choosePhotoPath)
        } catch (e: Exception) {
            BayesLog.error("bayes_log", "出错啦:${e.message}")
            MyWorksReporter.showDeleteResult(false, e.message)
        }
    }

    override fun initList(choosePhotoPath: String) {
        if (adapter == null) {
            // Built once; later initList calls reuse this adapter and its callbacks.
            adapter = OpusAdapter(getActivity(),
                onItemClick = { item ->
                    openImagePreview(getActivity(), item.path)
                },
                onSelectChange = {
                    when (it) {
                        //仅刷新
                        0 -> {
                            getView()?.refresh()
                        }
                        //取消全选
                        1 -> {
                            // TransferState.photos is not touched here; only the next
                            // syncSelection rebuilds it. Codes other than 0, 1 and 2 are ignored.
                            this.choosePhotoPath = OpusActivity.SELECT_NONE
                            getView()?.showBtnAllSelectView(this.choosePhotoPath)
                            getView()?.refresh()
                        }
                        //全选
                        2 -> {
                            // Storing "-1" makes the next syncSelection or reload select every photo
                            // item.
                            this.choosePhotoPath = OpusActivity.SELECT_ALL
                            getView()?.showBtnAllSelectView(this.choosePhotoPath)
                            getView()?.refresh()
                        }
                    }
                }
            )
        }
        // Non-null here, because the block above creates the adapter when it is missing.
        getView()?.setAdapter(adapter!!)
        // Stored before reloadPhotos, which stores the same value again through its path argument.
        this.choosePhotoPath = choosePhotoPath
        reloadPhotos(choosePhotoPath)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun applySelection(choosePhotoPath: String) {
        this.choosePhotoPath = choosePhotoPath
        syncSelection()
        // A full notify, since syncSelection may change the selection state of any item.
        adapter?.notifyDataSetChanged()
    }

    override fun logClick(eventName: String) {
        // Every click is logged under the same two fixed labels, with eventName as the action.
        OtherEvents.logEvent("主页", "我的作品页",eventName)
    }

}
