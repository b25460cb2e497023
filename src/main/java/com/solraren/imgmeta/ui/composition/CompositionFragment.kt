/*
 * Shows the user's saved works in a pull-to-refresh list and reloads them on every resume and
 * every refresh. updateEmptyState drives each reload: loadPhotoList rebuilds mPhotoList from
 * loadWorkItems and adds an ad placeholder for non-VIP users. The list then goes to the adapter,
 * the selection kept in TransferState is reset, and the empty background and select-all text
 * colour are switched. Tapping an item opens OpusActivity with that item's path and position,
 * while the select-all button opens it with SELECT_ALL. showGuide keeps a count in SpHelper so the
 * guide shows automatically at most twice.
 */
package com.solraren.imgmeta.ui.composition

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.solraren.component.utils.GuideHelper
import com.solraren.component.utils.SpHelper
import com.solraren.frame.base.BaseFragment
import com.solraren.imagetool.picker.OpusBannerBean
import com.solraren.imagetool.picker.PhotoMultBeans
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.FragmentCompositionBinding
import com.solraren.imgmeta.util.image.isVip
import com.scwang.smart.refresh.header.ClassicsHeader
import org.jetbrains.anko.startActivity

class CompositionFragment :
    BaseFragment<FragmentCompositionBinding>(R.layout.fragment_composition) {

    /**
     * Created once, then cleared and refilled in place by loadPhotoList; it also holds the ad
     * placeholder entry when one is added.
     */
    private var mPhotoList: MutableList<PhotoMultBeans>? = null
    private var mAdapter: OpusAdapter? = null
    /**
     * Kept from onBindingCreated so view setup and reloads can reach the views; it stays null
     * until that callback runs.
     */
    private var binding: FragmentCompositionBinding? = null

    override fun onBindingCreated(binding: FragmentCompositionBinding?) {
        super.onBindingCreated(binding)
        this.binding = binding
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)

        binding?.includeRv?.refreshLayout?.apply {
            setRefreshHeader(ClassicsHeader(activity))
            // The reload runs synchronously inside the listener, so the refresh can be finished as
            // successful right after it.
            setOnRefreshListener {
                updateEmptyState()
                it.finishRefresh(true)
            }
        }

        // The adapter is built only once, so a recreated view reuses it together with its click
        // callbacks.
        if (mAdapter == null) {
            mAdapter = OpusAdapter(
                activity,
                { path, pos -> //  item 点击
                    activity?.startActivity<OpusActivity>(
                        "choose_photo_path" to path,
                        "choose_photo_position" to pos,
                    )
                },
                { photoMultBeans -> //  查看大图
                    openImagePreview(activity, photoMultBeans.path)
                }
            )
        }

        binding?.includeRv?.picList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        binding?.tvAllSelect?.setOnClickListener {
            openOpusActivity(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume picks up changes made in other pages and resets any selection
        // made there.
        updateEmptyState()
    }

    /**
     * 改变 建议页面为空状态
     */
    private fun updateEmptyState() {
        this.loadPhotoList()
        mAdapter?.setList(mPhotoList)
        clearSelectedPhotos() // 在九宫图页面勾选的图片 返回九宫图页面 清空勾选状态

        // The list can only be empty when there are no works, because the ad placeholder is added
        // only to a non-empty list.
        if (mPhotoList?.isEmpty() == true) {
            binding?.includeRv?.emptyBackground?.visibility = View.VISIBLE
            context?.let {
                binding?.tvAllSelect?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_9a9a9a
                    )
                )
            }
        } else {
            binding?.includeRv?.emptyBackground?.visibility = View.GONE
            context?.let {
                binding?.tvAllSelect?.setTextColor(
                    ContextCompat.getColor(
                        it,
                        R.color.color_31991f
                    )
                )
            }
        }
    }

    /**
     * 清除已勾选的图片
     */
    private fun clearSelectedPhotos() {
        // Each photo's flag is reset before the collection is emptied, so the objects no longer
        // carry a selected flag after they leave it.
        TransferState.photos.iterator().forEach {
            it.isSelected = false
        }
        TransferState.photos.clear()
    }

    /**
     * 读取 九宫图信息
     */
    private fun loadPhotoList() {
        if (mPhotoList == null) {
            mPhotoList = mutableListOf()
        }
        mPhotoList?.apply {
            clear()
            addAll(loadWorkItems())
            // 针对 没有购买 vip 的 新增广告条目展示
            if (!isVip()) {
                if (size > 3) { // 当总长度大于 3，则在第三（索引=2） 后面 插入 空白广告条目
                    // For example, with 5 works the ad lands at index 3, giving work, work, work,
                    // ad, work, work. With exactly 3 works the else branch appends it, which is
                    // also index 3.
                    add(3, OpusBannerBean())
                } else if (size != 0) { //当总长度在 1，2，3 中时 则在最后位置 插入 空白广告条目 ,
                    // 长度为 0 言为为空情况，不做处理
                    add(OpusBannerBean())
                }
            }
        }
    }

    /**
     * 打开拼图页面
     */
    private fun openOpusActivity(view: View) {
        // An empty list means there is nothing to open. SELECT_ALL opens the page with every work
        // selected.
        if ((mPhotoList?.size ?: 0) <= 0) {
            return
        }
        activity?.startActivity<OpusActivity>(
            "choose_photo_path" to OpusActivity.SELECT_ALL,
        )
    }

    /**
     * 引导展示，非手动时最多展示两次
     */
    fun showGuide(activity: FragmentActivity?, isHand: Boolean? = false) {
        // Manual displays never touch the counter, so they don't use up the two automatic
        // showings.
        if (isHand == true) {
            GuideHelper.show(activity)
        } else {
            val num = SpHelper.getInt("show_guide_opus")
            if (num < 2) {
                GuideHelper.show(activity)
                // The counter goes up only when the guide was actually shown, so the third
                // automatic call and every later one are skipped.
                SpHelper.putInt("show_guide_opus", num + 1)
            }
        }
    }
}
