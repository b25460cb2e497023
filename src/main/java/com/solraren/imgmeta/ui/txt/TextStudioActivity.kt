/*
 * A studio screen for placing text stickers on each image. initView wires the bottom panel's input
 * field, colour rows, pickers, seek bars and icon lists to handler objects that act on the shared
 * textTool from studioData(). The activity holds panel state that those handlers read and write
 * through its public accessors: whether a new sticker may be created, whether stroke is on, and
 * the arrange and style lists with their adapters. Every edit marks the page as modified. doNext
 * renders all stickers onto each photo through saveWithOverlay.
 */
package com.solraren.imgmeta.ui.txt

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solraren.frame.util.SimpleTextWatcher
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.databinding.ActivityStudioTextBinding
import com.solraren.imgmeta.model.StudioMaterial
import com.solraren.imgmeta.ui.base.BaseMultiAdapter
import com.solraren.imgmeta.ui.base.BaseStudioActivity
import com.solraren.imgmeta.ui.water.saveWithOverlay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import seekbar.SeekBarChangeListener
import top.defaults.colorpicker.ColorPickerPopup

/**
 * 添加文字：在每张图片上放文字贴纸（输入、颜色、透明度、描边、样式、排列），保存时画到每张原图上
 */
class TextStudioActivity : BaseStudioActivity() {

    companion object {
        fun start(activity: FragmentActivity, material: StudioMaterial) {
            activity.startActivity(Intent(activity, TextStudioActivity::class.java).putExtra("material", material))
        }
    }

    /**
     * Built lazily on first access, which happens at setContentView in onCreate.
     */
    val binding: ActivityStudioTextBinding by lazy {
        TextStudioBindingInitializer(this).invoke() as ActivityStudioTextBinding
    }
    val fastAdapter: BaseMultiAdapter get() = multiAdapter()

    /**
     * A getter rather than a stored value, so each access reads whatever textTool studioData()
     * currently holds.
     */
    private val textTool get() = studioData().textTool
    /**
     * Starts true; the text handlers read and change it through canAddNewText and
     * setCanAddNewText.
     */
    private var canAddNewText = true
    private var strokeEnabled = false
    /**
     * A single-select list whose first entry starts selected, so the panel shows an arrangement
     * before any tap.
     */
    private val arrangeModes = mutableListOf(
        SmallIconModel(R.mipmap.icon_txt_left, 0, true),
        SmallIconModel(R.mipmap.icon_txt_center, 1),
        SmallIconModel(R.mipmap.icon_txt_right, 2)
    )
    /**
     * Independent toggles; the entry with modeInf 4 mirrors strokeEnabled, and refreshBottomPanel
     * writes it back.
     */
    private val textStyles = mutableListOf(
        SmallIconModel(R.mipmap.icon_txt_bold, 0),
        SmallIconModel(R.mipmap.icon_txt_line1, 1),
        SmallIconModel(R.mipmap.icon_txt_italic, 2),
        SmallIconModel(R.mipmap.icon_txt_line2, 3),
        SmallIconModel(R.mipmap.icon_txt_stroke_7, 4)
    )
    /**
     * Both adapters are assigned in initView, so arrangeModeAdapter and textStyleAdapter must not
     * be called before it.
     */
    private lateinit var arrangeAdapter: SmallIconAdapter
    private lateinit var styleAdapter: SmallIconAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        setPageTitle(getString(R.string.title_txt))
        // The listener holds both the tool and this activity, so sticker actions can call back
        // into the accessors below.
        textTool.textActionListener = TextStickerActionListener(textTool, this)
        val panel = binding.bottomFun
        panel.etAstCtx.addTextChangedListener(SimpleTextWatcher(TextInputChanged(textTool, this)))
        // 输入框失去焦点时取消未完成的新建请求，避免再多加一个贴纸
        panel.etAstCtx.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) NewTextResetAction(textTool, this).invoke()
        }
        // Arrangement is single-select (multi false) and styles toggle independently (multi true).
        // Both adapters share the activity's lists, so changes that handlers make to those lists
        // appear on the next refresh.
        arrangeAdapter = SmallIconAdapter(arrangeModes, false, ArrangeModeSelector(textTool))
        styleAdapter = SmallIconAdapter(textStyles, true, IconStyleToggle(textTool, this))
        panel.rvAstArranges.horizontal().adapter = arrangeAdapter
        panel.rvAstStyles.horizontal().adapter = styleAdapter
        val textColor = TextColorChanged(textTool, this)
        panel.rvAstColors.horizontal().adapter =
            TextColorListAdapter(ToolConfig.getInstance().colorList.toMutableList(), textColor)
        panel.rvAstColors2.horizontal().adapter =
            TextColorListAdapter(ToolConfig.getInstance().colorList.toMutableList()) { setStrokeColor(it) }
        // The first picker reports through the same TextColorChanged handler as the first colour
        // row, so listed and picked text colours follow one path.
        panel.ivAstColorPicker.setOnClickListener { pickColor(it, textColor) }
        panel.ivAstColorPicker2.setOnClickListener { pickColor(it) { c -> setStrokeColor(c) } }
        // The value goes to the current sticker, if there is one, and to the label; the page is
        // marked as modified even when no sticker is current.
        panel.sbAstTxt.setOnSeekBarChangeListener(SeekBarChangeListener {
            textTool.currentStickerView?.setTransparentOnly(it)
            panel.tvAst03.text = it.toString()
            setModified(true)
        })
        // The stroke width seek bar; refreshStrokePanel disables and fades its controls while
        // stroke is off.
        panel.sbAstTxt2.setOnSeekBarChangeListener(SeekBarChangeListener {
            textTool.currentStickerView?.strokeWidth1 = it
            panel.tvAst032.text = it.toString()
            setModified(true)
        })
        // Applies the initial disabled look, since strokeEnabled starts false.
        refreshStrokePanel()
    }

    override fun initData() {
        // Passing a payload allows a partial rebind of the current item when its picture changes.
        setOnPicChangeListener { fastAdapter.notifyItemChanged(currentItemPosition(), R.id.ivIbmCtx) }
    }

    /**
     * Gives a panel list a horizontal LinearLayoutManager and returns the list, so an adapter
     * assignment can be chained onto it.
     */
    private fun RecyclerView.horizontal(): RecyclerView = apply {
        layoutManager = LinearLayoutManager(this@TextStudioActivity, RecyclerView.HORIZONTAL, false)
    }

    /**
     * Shared by both picker buttons; only the onColor callback differs between them.
     */
    private fun pickColor(anchor: View, onColor: (Int) -> Unit) {
        ColorPickerPopup.Builder(this)
            .initialColor(-1).enableBrightness(true)
            .okTitle(getString(R.string.dialog_alert_ensure))
            .cancelTitle(getString(R.string.dialog_alert_cancel))
            .showIndicator(true)
            .build()
            .show(anchor, object : ColorPickerPopup.ColorPickerObserver() {
                override fun onColorPicked(color: Int) = onColor(color)
            })
    }

    private fun setStrokeColor(color: Int) {
        // Nothing changes on a sticker when none is current, but the page is still marked as
        // modified.
        textTool.currentStickerView?.setStrokeColors(color)
        setModified(true)
    }

    fun currentItemPosition(): Int = currentIndex()

    fun setModified(modified: Boolean) = setEdited(modified)

    fun defaultText(): String = getString(R.string.txt_input_def)

    fun canAddNewText(): Boolean = canAddNewText

    fun setCanAddNewText(can: Boolean) {
        canAddNewText = can
    }

    fun isStrokeEnabled(): Boolean = strokeEnabled

    fun setStrokeEnabled(enabled: Boolean) {
        strokeEnabled = enabled
    }

    /** 描边颜色、宽度只在描边打开时可调 */
    fun refreshStrokePanel() {
        // Disabled controls are also faded to 0.4 alpha, so the disabled state is visible.
        binding.bottomFun.run {
            listOf(tvAst012, ivAstColorPicker2, rvAstColors2, tvAst022, sbAstTxt2, tvAst032).forEach {
                it.isEnabled = strokeEnabled
                it.alpha = if (strokeEnabled) 1f else 0.4f
            }
        }
    }

    fun arrangeModeList(): MutableList<SmallIconModel> = arrangeModes

    fun textStyleList(): MutableList<SmallIconModel> = textStyles

    fun arrangeModeAdapter(): SmallIconAdapter = arrangeAdapter

    fun textStyleAdapter(): SmallIconAdapter = styleAdapter

    fun refreshBottomPanel() {
        // first throws NoSuchElementException when no style has modeInf 4, so the stroke entry
        // must stay in textStyles.
        textStyles.first { it.modeInf == 4 }.isSelected = strokeEnabled
        // Passing the same list reference only refreshes every row.
        styleAdapter.updateList(textStyles)
        refreshStrokePanel()
    }

    /**
     * 贴纸铺在整个图片格子上，图片按 fitCenter 居中：按格子大小把全部贴纸画到每张原图上
     */
    override fun doNext() {
        // Snapshots the sticker list, so stickers added or removed after this point do not change
        // which ones are drawn.
        val stickers = textTool.textStickerViewLists.toList()
        // Stickers cover the whole image cell, so the first laid-out sticker gives the cell size.
        // If none is laid out (all widths are 0 or the list is empty), the studio's maximum layout
        // size is used instead.
        val cell = stickers.firstOrNull { it.width > 0 }
        val w = cell?.width ?: studioData().maxLayoutWidth
        val h = cell?.height ?: studioData().maxLayoutHeight
        // saveWithOverlay runs once per photo index, in order, and each call draws the whole
        // sticker snapshot at the cell size w × h.
        lifecycleScope.launch(Dispatchers.Main) {
            for (i in studioData().photoList.indices) {
                saveWithOverlay(i, w, h) { stickers.forEach { it.drawToCanvas(this) } }
            }
        }
    }
}
