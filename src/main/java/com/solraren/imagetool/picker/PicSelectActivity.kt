/*
 * Image picker screen. onCreate clears the shared selection in PickerConfig and shows shownPhotos
 * in a four-column grid, and the album panel can replace shownPhotos with a chosen album. The
 * preview and confirm bar appear only in multi-select mode. It then gets the read-images
 * permission and loads albums on a background thread. Limits reach the screen through PickerConfig
 * and the VIP flag through the intent, both set by the companion starters. The current selection
 * lives in adapter.selectedImages; a preview screen may clear isSelected flags, which onRestart
 * prunes. Every result leaves through finishWith, which releases the adapter, gives a copy of the
 * list to the finish listener and closes.
 */
package com.solraren.imagetool.picker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.solraren.component.activity.base.BasicActivity
import com.solraren.component.utils.ToastUtil
import com.solraren.imagetool.R
import com.solraren.imagetool.databinding.ActivityPicSelectBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.PermissionListener

/**
 * 图片选择页：读取相册图片，按相册切换，单选点击即返回，多选点“完成”返回，
 * 结果交给 PickerConfig.mSelectFinishedListener
 */
class PicSelectActivity : BasicActivity() {

    companion object {
        private const val EXTRA_VIP = "isVip"

        /**
         * Sets no limits and no VIP extra, so the counts are whatever PickerConfig already holds.
         */
        fun start(context: Context) {
            val intent = Intent(context, PicSelectActivity::class.java)
            // An Application or Service context needs a new task to start an activity.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /**
         * @param selectType 非 VIP 可选张数
         * @param maxCount 最多可选张数
         * @param isCutGrid 九宫格切图（单选/多选已由 PickerConfig.setSingleMode 设定）
         */
        fun startPicker(activity: Activity, selectType: Int, maxCount: Int, isVip: Boolean, isCutGrid: Boolean) {
            // Limits go into PickerConfig before launch because the screen reads them from there,
            // not from the intent.
            PickerConfig.setFreeCount(selectType)
            PickerConfig.setMaxCount(maxCount)
            activity.startActivity(Intent(activity, PicSelectActivity::class.java).putExtra(EXTRA_VIP, isVip))
        }
    }

    private lateinit var binding: ActivityPicSelectBinding
    private lateinit var adapter: PickerAdapter
    private lateinit var groupPanel: PicGroupPanelController
    /**
     * Passed to the adapter by reference, so changing its contents and then notifying updates the
     * grid.
     */
    private val shownPhotos = ArrayList<PhotoItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPicSelectBinding.inflateView(layoutInflater)
        setContentView(binding.root)
        // Each opening starts with an empty shared selection.
        PickerConfig.setSelected(ArrayList())

        adapter = PickerAdapter(this, shownPhotos, { refreshEnsure() }, {})
        adapter.selectChangeListener = object : PickerAdapter.OnItemSelectChanged {
            override fun onSelectionChanged(images: ArrayList<PhotoItem>) {
                // Copied so the delivered list does not follow later edits to the adapter's list;
                // the PhotoItem objects are the same ones.
                finishWith(ArrayList(images))
            }
        }
        binding.contentList.layoutManager = GridLayoutManager(this, 4)
        binding.contentList.adapter = adapter

        groupPanel = PicGroupPanelController(
            this, binding.titleText, binding.groupList, binding.groupBackground,
            getString(R.string.picker_all)
        ) { group ->
            shownPhotos.clear()
            shownPhotos.addAll(group.photos)
            // The whole contents are replaced, so this is a full refresh.
            adapter.notifyDataSetChanged()
        }
        binding.titleText.setOnClickListener { groupPanel.togglePanel() }
        binding.backText.setOnClickListener { finish() }

        // The extra defaults to false, so screens opened through start show the VIP image.
        binding.vipImage.visibility = if (intent.getBooleanExtra(EXTRA_VIP, false)) View.GONE else View.VISIBLE
        binding.vipImage.setOnClickListener {
            PickerConfig.getVipDialog().invoke(this, PickerConfig.getFreeCount(), getMaxCheckCount())
        }
        binding.bottomGroup.visibility = if (PickerConfig.isMultiSelect()) View.VISIBLE else View.GONE
        binding.previewText.setOnClickListener {
            // Preview opens only when something is selected; changes made there are applied in
            // onRestart.
            if (adapter.selectedImages.isNotEmpty()) PickerPreviewActivity.start(this)
        }
        binding.ensureText.setOnClickListener {
            if (adapter.selectedImages.isNotEmpty()) {
                finishWith(ArrayList(adapter.selectedImages))
            }
        }
        // Sets the confirm label before any photo loads.
        refreshEnsure()
        requestPhotos()
    }

    /** 从预览返回：去掉预览中取消选中的图片 */
    override fun onRestart() {
        super.onRestart()
        // Drops items whose flag the preview cleared, e.g. 3 selected with 1 cleared leaves 2.
        adapter.selectedImages.removeAll { !it.isSelected }
        // Writes the pruned list back to PickerConfig so both agree.
        PickerConfig.setSelected(adapter.selectedImages)
        adapter.notifyDataSetChanged()
        refreshEnsure()
    }

    fun getMaxCheckCount(): Int = PickerConfig.getMaxCount()

    /** 已选中超出免费张数的部分 */
    fun getProIndex(): Int = maxOf(0, PickerConfig.getSelected().size - PickerConfig.getFreeCount())

    private fun refreshEnsure() {
        val count = adapter.selectedImages.size
        // For example, 3 selected fills picker_ok_num with 3; with none selected it shows the
        // plain picker_ok text.
        binding.ensureText.text = if (count > 0) getString(R.string.picker_ok_num, count) else getString(R.string.picker_ok)
    }

    private fun finishWith(list: ArrayList<PhotoItem>) {
        adapter.release()
        // With no listener set nothing is delivered, but the screen still closes.
        PickerConfig.mSelectFinishedListener?.onSelectFinished(list)
        finish()
    }

    private fun requestPhotos() {
        // From API 33 images need READ_MEDIA_IMAGES; older versions use READ_EXTERNAL_STORAGE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        // If permission is already granted, the request is skipped and photos load at once.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            loadPhotos()
            return
        }
        requestPermission(arrayOf(permission), object : PermissionListener {
            override fun onGranted() {
                loadPhotos()
            }

            // Any denial, permanent or not, shows a toast and closes the picker.
            override fun onDenied(deniedPermissions: MutableList<String>?, neverShow: Boolean) {
                ToastUtil.show(getString(R.string.ask_permission_failed))
                finish()
            }
        })
    }

    private fun loadPhotos() {
        // lifecycleScope runs on the main thread and is cancelled on destroy, so results never
        // reach a destroyed screen.
        lifecycleScope.launch {
            // The MediaStore query runs on the IO dispatcher, off the main thread.
            val groups = withContext(Dispatchers.IO) { queryGroups() }
            groupPanel.setGroups(groups)
            shownPhotos.clear()
            // There is always at least one group here, so the grid starts on the first one.
            groups.firstOrNull()?.let { shownPhotos.addAll(it.photos) }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * 按修改时间倒序读取相册图片；第一组为全部图片，其后每个相册一组
     */
    private fun queryGroups(): ArrayList<ImageGroupModel> {
        val all = ArrayList<PhotoItem>()
        val buckets = LinkedHashMap<String, ArrayList<PhotoItem>>()
        val projection = arrayOf(
            MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED
        )
        // A null cursor skips the loop, leaving a single group with no photos and an empty cover.
        contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            MediaStore.Images.Media.DATE_MODIFIED + " DESC"
        )?.use { c ->
            while (c.moveToNext()) {
                val item = PhotoItem()
                // A row with no file path is skipped entirely, so it joins neither list.
                item.path = c.getString(0) ?: continue
                item.name = c.getString(1) ?: ""
                item.size = c.getLong(2)
                item.width = c.getInt(3)
                item.height = c.getInt(4)
                item.orientation = c.getInt(5)
                // Indexes follow the projection order, 0 for DATA through 7 for DATE_MODIFIED, so
                // changing the projection means changing them. DATE_MODIFIED is in seconds.
                item.modifiedTime = c.getLong(7)
                all.add(item)
                // A missing album name groups under the empty string. LinkedHashMap keeps albums
                // in first-seen order, so the album with the newest photo comes first.
                buckets.getOrPut(c.getString(6) ?: "") { ArrayList() }.add(item)
            }
        }
        val groups = ArrayList<ImageGroupModel>()
        // The cover is the newest photo, or an empty path when there are no photos.
        groups.add(ImageGroupModel(getString(R.string.picker_all), all, all.firstOrNull()?.path ?: ""))
        for ((title, photos) in buckets) {
            // Every bucket was created with one item, so photos[0], its newest photo, always
            // exists.
            groups.add(ImageGroupModel(title, photos, photos[0].path))
        }
        return groups
    }
}
