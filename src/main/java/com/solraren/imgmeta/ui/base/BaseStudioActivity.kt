/*
 * Shared flow for editing screens. onCreate reads the material, binds the existing content view
 * and title bar, creates the adapter, and then calls initView and initData. Once the content area
 * is measured, each photo gets a fitted display size and the horizontal pager starts. Saving
 * checks the input, may first spend a free use for non-VIP users, shows a progress dialog and
 * waits for one onSaveResult call per photo. While edits are unsaved, the back button asks for
 * confirmation.
 */
package com.solraren.imgmeta.ui.base

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.dialog.LoadingDialog
import com.solraren.component.dialog.showAlertDialog
import com.solraren.component.utils.ToastUtil
import com.solraren.component.widget.TitleBar
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imagetool.util.initPhotoSize
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.IncludeCommonStudioContentBinding
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.model.ToolGatherModel
import com.solraren.imgmeta.util.image.isVip
import com.solraren.imgmeta.util.image.showVipDialog
import com.solraren.imgmeta.util.postUsageCountToServer

/**
 * 编辑页基类：读取素材（intent "material"），标题栏返回/保存，图片翻页显示，
 * 保存时显示处理中并统计每张图的保存结果，有改动时返回先确认
 *
 * 子类先 setContentView（布局含 titleBar 和 includContent），再调用 super.onCreate
 */
abstract class BaseStudioActivity : BasicActivity() {

    private var material = StudioMaterial()
    private val toolGatherModel = ToolGatherModel()
    /**
     * Only assigned when includContent exists. Every use of it sits behind setupContent, which
     * runs only after the isInitialized check.
     */
    private lateinit var content: IncludeCommonStudioContentBinding
    private lateinit var adapter: BaseMultiAdapter
    private var titleBar: TitleBar? = null
    private var picChangeListener: () -> Unit = {}
    /**
     * Set by subclasses through setEdited, and cleared only when every photo saved successfully.
     */
    private var edited = false
    var loadingDialog: LoadingDialog? = null
        private set
    /**
     * save() resets this count, and onSaveResult counts it up until it reaches the number of
     * photos.
     */
    private var savedCount = 0
    private var allSaved = true

    abstract fun initView()

    abstract fun initData()

    /** 保存：子类在后台处理每张图片，每张处理完调用 onSaveResult */
    abstract fun doNext()

    /** 保存前检查输入（在扣除免费次数之前）；有误时提示并返回 false */
    open fun checkInput(): Boolean = true

    /** 当前图片和它上面的叠加层（如文字水印）加好之后 */
    open fun onContentLoaded() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra, or one of another type, falls back to an empty material, which gives an
        // empty photo list rather than a crash.
        material = intent.getSerializableExtra("material") as? StudioMaterial ?: StudioMaterial()
        // Sizes are filled in before anything reads width and height; fitShowSize and the size
        // label both depend on them.
        material.currentPhotos.forEach { it.initPhotoSize() }
        // This is the same list instance, not a copy, so changes through either reference show in
        // both.
        toolGatherModel.photoList = material.currentPhotos
        toolGatherModel.toolType = material.toolType
        // 页面自己的绑定已绑定过 includContent，取已有的绑定
        findViewById<View>(R.id.includContent)?.let { content = DataBindingUtil.bind(it)!! }
        titleBar = findViewById(R.id.titleBar)
        titleBar?.rightTextView?.apply {
            // Keeps any label the layout already set and falls back to the save text only when it
            // is empty.
            if (text.isNullOrEmpty()) text = getString(R.string.save)
            visibility = View.VISIBLE
            setOnClickListener { startWork() }
        }
        // Created before initView, so subclasses can reach it through multiAdapter() there. It is
        // attached to the list later, after the content area has been measured.
        adapter = BaseMultiAdapter(toolGatherModel) { onContentLoaded() }
        initView()
        if (::content.isInitialized) setupContent()
        // setupContent only posts its measurement, so initData still runs before the list has an
        // adapter.
        initData()
    }

    fun setPageTitle(title: String) {
        titleBar?.setTitle(title)
    }

    fun photoSource(): StudioMaterial = material

    fun studioData(): ToolGatherModel = toolGatherModel

    fun multiAdapter(): BaseMultiAdapter = adapter

    fun currentIndex(): Int = toolGatherModel.currentShowPos

    fun setOnPicChangeListener(listener: () -> Unit) {
        picChangeListener = listener
    }

    fun setEdited(isEdited: Boolean) {
        edited = isEdited
    }

    /**
     * 一张图片处理完成（可在后台线程调用）；全部完成后关闭处理中，提示保存结果
     */
    fun onSaveResult(success: Boolean, finished: () -> Unit) {
        // Running on the UI thread makes the count and the success flag update one call at a time,
        // even when results arrive from several background threads.
        runOnUiThread {
            savedCount++
            allSaved = allSaved && success
            // With 3 photos, only the third call gets past this check. Results true, false, true
            // leave allSaved false, so the failure toast shows and edited stays set.
            if (savedCount < toolGatherModel.photoList.size) return@runOnUiThread
            loadingDialog?.dismiss()
            ToastUtil.show(getString(if (allSaved) R.string.tips_save_succ else R.string.tips_save_failed))
            if (allSaved) edited = false
            finished()
        }
    }

    private fun startWork() {
        // A showing dialog means a save or usage check is already running, so a second tap is
        // ignored. checkInput runs before any free use is charged.
        if (loadingDialog?.isShowing == true || !checkInput()) return
        // 非会员一次处理的张数超过免费张数：先扣除一次免费次数，次数不足时弹出会员提示
        if (!isVip() && toolGatherModel.photoList.size > PickerConfig.getFreeCount()) {
            loadingDialog = LoadingDialog(this, getString(R.string.tips_working), false).also { it.show() }
            // The first lambda opens the VIP dialog and the trailing one starts save. Which of
            // them runs is decided by postUsageCountToServer.
            postUsageCountToServer(getPageMessenger(), loadingDialog, {
                showVipDialog(this, material.toolName ?: "", PickerConfig.getFreeCount(),
                    PickerConfig.getMaxCount(), PickerConfig.getMaxCount(), null, null)
            }) { save() }
            return
        }
        save()
    }

    private fun save() {
        // The counters are reset before doNext, so results from an earlier save cannot count
        // toward this one.
        savedCount = 0
        allSaved = true
        loadingDialog = LoadingDialog(this, getString(R.string.tips_working), false).also { it.show() }
        doNext()
    }

    /**
     * 图片横向翻页；显示区域量好后按区域大小算出每张图的显示宽高
     */
    private fun setupContent() {
        val list = content.contentList
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Makes the list settle on one whole photo after each fling.
        PagerSnapHelper().attachToRecyclerView(list)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reacts only once scrolling settles, so the index changes once per page turn and
                // not on every frame.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // Returns -1 when no item is fully visible, and the check below ignores that.
                val pos = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                if (pos >= 0 && pos != currentIndex()) showPhoto(pos)
            }
        })
        // At either end the index steps out of range, and showPhoto returns without doing
        // anything.
        content.leftImage.setOnClickListener { showPhoto(currentIndex() - 1) }
        content.rightImage.setOnClickListener { showPhoto(currentIndex() + 1) }
        // Posted so the container has been laid out and has a real width and height. The adapter
        // is attached only after every photo has its display size.
        content.flContainer.post {
            toolGatherModel.maxLayoutWidth = content.flContainer.width
            toolGatherModel.maxLayoutHeight = content.flContainer.height
            toolGatherModel.photoList.forEach { fitShowSize(it) }
            list.adapter = adapter
            refreshPhotoInfo()
        }
    }

    /**
     * Fits the photo inside the area while keeping its aspect ratio. In a 1080x1600 area, a
     * 4000x3000 photo gets scale min(0.27, 0.533) = 0.27 and shows at 1080x810. Photos with an
     * unknown size keep their current display size.
     */
    private fun fitShowSize(item: PhotoItem) {
        if (item.width <= 0 || item.height <= 0) return
        val scale = minOf(
            toolGatherModel.maxLayoutWidth / item.width.toFloat(),
            toolGatherModel.maxLayoutHeight / item.height.toFloat()
        )
        item.showPXW = (item.width * scale).toInt()
        item.showPXH = (item.height * scale).toInt()
    }

    private fun showPhoto(pos: Int) {
        if (pos !in toolGatherModel.photoList.indices) return
        toolGatherModel.currentShowPos = pos
        // Arrow taps rely on this call, since they do not move the list themselves.
        content.contentList.scrollToPosition(pos)
        // Only the newly shown item is rebound.
        adapter.notifyItemChanged(pos)
        refreshPhotoInfo()
        // Subclasses hear of the page change last, after the index, arrows and size label are
        // updated.
        picChangeListener()
    }

    private fun refreshPhotoInfo() {
        val pos = currentIndex()
        val size = toolGatherModel.photoList.size
        // Arrows hide at the ends. With 3 photos, index 0 shows only the right arrow and index 2
        // only the left one.
        content.leftImage.visibility = if (pos > 0) View.VISIBLE else View.GONE
        content.rightImage.visibility = if (pos < size - 1) View.VISIBLE else View.GONE
        // getOrNull leaves the label unchanged when the list is empty.
        toolGatherModel.photoList.getOrNull(pos)?.let {
            content.pxText.text = getString(R.string.base_inf_wh, it.width, it.height)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Without unsaved edits the page closes at once. Otherwise the dialog's confirm action
        // calls finish.
        if (!edited) {
            super.onBackPressed()
            return
        }
        showAlertDialog(this, getString(R.string.tips_quit), { finish() })
    }
}
