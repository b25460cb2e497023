/*
 * Binds a list of watermark setting rows: each row shows a text field, a slider, an image-pick
 * button or a color strip, chosen by `styleType`, and forwards every user change to
 * `FunItemListener`. `onBind` first hides all the optional views, then shows the one for the row's
 * type and attaches its listeners. Slider values are kept in each model's own units.
 * `setupSeekBar` and `setSeekBarProgress` map them to the bar's zero-based progress, and
 * `applySeekBarProgress` maps them back, using offsets that depend on the slider type. While a
 * slider is pressed, the sliders in the other visible rows are disabled through `rv`. On release
 * they are re-enabled according to each model's `isEnable`.
 */
package com.solraren.imgmeta.ui.txt

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.utils.ResourceUtil
import com.solraren.frame.base.BaseRvAdapter
import com.solraren.frame.base.MyViewHolder
import com.solraren.frame.util.SimpleTextWatcher
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PicSelectActivity
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.databinding.ItemFunEditBinding
import com.solraren.imgmeta.ui.cut.FunSeekBarType
import com.solraren.imgmeta.ui.water.FunItemListener
import com.solraren.imgmeta.ui.water.FunItemModel
import seekbar.SeekBarChangeListener
import top.defaults.colorpicker.ColorPickerPopup

/**
- Label
- Text
- Seekbar
- Button
- Listview
 */
class WaterMarksFunAdapter(
    funItemModels: MutableList<FunItemModel>,
    private val listener: FunItemListener,
    private val rv: RecyclerView
) :
    BaseRvAdapter<FunItemModel, ItemFunEditBinding>(funItemModels, R.layout.item_fun_edit) {
    companion object {
        const val TYPE_TEXT = 0
        const val TYPE_SEEKBAR = 1
        const val TYPE_COLOR = 2
        const val TYPE_PICTURE = 3
        //size的 step 步长
        var sizeStep = -80
        /**
         * Shared offsets between raw bar progress and the reported value. With max 300, `sizeStep`
         * gives -80..220. With max 120, `fontSizeStep` gives 10..130. They are mutable, so a
         * change affects both mapping directions in every adapter.
         */
        var fontSizeStep = 10
    }

    //region 颜色选择器
    private val colorPickerObserver = object : ColorPickerPopup.ColorPickerObserver() {
        // A custom color from the popup goes to the same callback as a preset color.
        override fun onColorPicked(colorValue: Int) {
            listener.onColorPicked(colorValue)
        }
    }
    //endregion


    override fun onBind(
        holder: MyViewHolder<ItemFunEditBinding>,
        position: Int,
        data: FunItemModel
    ) {
        val binding = holder.binding
        binding.run {
            funNameLabel.text = data.name
            // A null `isEnable` counts as enabled; only an explicit false dims the row and locks
            // its slider.
            if (data.isEnable!=false){//开或者为null
                funNameLabel.setTextColor(ResourceUtil.getColorRes(R.color.color_333333))
                tvProcess.setTextColor(ResourceUtil.getColorRes(R.color.color_333333))
                sbSeekBar.isEnabled = true
            }else{ //关,变成不可点击状态
                sbSeekBar.isEnabled = false
                funNameLabel.setTextColor(ResourceUtil.getColorRes(R.color.lightGray2))
                tvProcess.setTextColor(ResourceUtil.getColorRes(R.color.lightGray2))
            }
            // region seekBar
            sbSeekBar.setOnTouchListener { _: View, motionEvent: MotionEvent ->
                //触发当前seekBar,则禁用其它的seekBar
                when (motionEvent.action) {
                    // On press, the sliders of the other rows are locked; on release they are
                    // unlocked, so only one slider can be dragged at a time.
                    MotionEvent.ACTION_DOWN -> disableOtherSeekBars(position)
                    MotionEvent.ACTION_UP -> enableOtherSeekBars(position)
                }
                // Returning false lets the SeekBar still handle the touch itself.
                return@setOnTouchListener false
            }
            // Rows are recycled, so every optional view is hidden first; otherwise a reused row
            // could keep a view from its previous type.
            funNameEdit.visibility = View.GONE
            seekBarGroup.visibility = View.GONE
            selectButton.visibility = View.GONE
            rvColor.visibility = View.GONE
            // Any type other than text, slider or picture, including `TYPE_COLOR`, falls to the
            // color strip.
            when (data.styleType) {
                TYPE_TEXT -> {
                    funNameEdit.visibility = View.VISIBLE
                    funNameEdit.setText(data.text)
                    // For text rows, `process` holds the text color; 0 leaves the default color.
                    data.process?.let {
                        if (it != 0) {
                            funNameEdit.setTextColor(it)
                        }
                    }
                }
                TYPE_SEEKBAR -> {
                    seekBarGroup.visibility = View.VISIBLE
                    // A null `process` starts the slider at the type's value 0.
                    setupSeekBar(sbSeekBar, tvProcess, data.process ?: 0, data.seekBarStyleType)
                }

                TYPE_PICTURE -> {
                    selectButton.visibility = View.VISIBLE
                }
                else -> {
                    rvColor.apply {
                        setupColorList(this,holder.itemView)
                    }
                }
            }

            // The click listener is set on every row, but the button is only visible for picture
            // rows.
            selectButton.setOnClickListener {
                openImagePicker(holder.itemView.context)
            }
            //endregion
            sbSeekBar.setOnSeekBarChangeListener(SeekBarChangeListener(
                { progress ->
                    applySeekBarProgress(progress, tvProcess, data.seekBarStyleType)
                }
            ))
            //region EditText
            funNameEdit.addTextChangedListener(
                SimpleTextWatcher { text ->
                    listener.onTextChanged(text)
                }
            )
            //endregion
        }
    }

    //region  private explain
    /**
     * 设置不同类型 SeeKBar的 Progress 并回调: 旋转角度（-45,45）; 长宽密度（1,10）; 字体大小、长宽加上各自的 step
     */
    private fun applySeekBarProgress(
        progress: Int,
        processText: TextView,
        seekBarStyleType: FunSeekBarType?
    ) {
        // A null type returns early: no callback fires and the label is unchanged.
        when (seekBarStyleType) {
            null -> return
            //长宽密度（1,10）
            FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY -> {
                // Density bar 0..9 is reported as 1..10; for example, progress 4 is reported as 5.
                listener.onProgressChanged(
                    progress + 1,
                    FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY
                )
                setProgressText(false, processText, progress + 1)
            }
            //字体大小
            FunSeekBarType.STYLE_TYPE_FONT_SEEKBAR_SIZE -> {
                // Font bar progress 20 is reported as 30, since 10 is added.
                listener.onProgressChanged(
                    progress + fontSizeStep,
                    FunSeekBarType.STYLE_TYPE_FONT_SEEKBAR_SIZE
                )
                setProgressText(false, processText, progress + fontSizeStep)
            }
            //旋转角度（-45,45）
            FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE -> {
                // Rotation bar 0..90 is reported as -45..45; for example, progress 60 gives 15 and
                // the label shows "15°".
                listener.onProgressChanged(
                    progress - 45,
                    FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE
                )
                this.setProgressText(true, processText, progress - 45)
            }
            //长宽
            FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE -> {
                listener.onProgressChanged(progress + sizeStep, FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE)
                setProgressText(false, processText, progress + sizeStep)
            }
            else -> {
                // Any other type passes the raw progress through unchanged.
                listener.onProgressChanged(progress, seekBarStyleType)
                setProgressText(false, processText, progress)
            }
        }
    }

    //设置 progress 可以由0开始
    private fun setSeekBarProgress(
        seekBar: AppCompatSeekBar,
        seekBarStyleType: FunSeekBarType?,
        progress: Int
    ) {
        // This is the inverse of `applySeekBarProgress`. For example, density 5 becomes progress
        // 4, and size 0 becomes progress 80. Rotation is not handled here; `setupSeekBar` offsets
        // it directly.
        when (seekBarStyleType) {
            FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY -> {
                seekBar.progress = progress - 1
            }
            FunSeekBarType.STYLE_TYPE_FONT_SEEKBAR_SIZE -> {
                seekBar.progress = progress - fontSizeStep
            }
            FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE -> {
                seekBar.progress = progress - sizeStep
            }
            else -> seekBar.progress = progress
        }
    }

    private fun openImagePicker(context: Context) {
        // 是否显示摄像头
        PickerConfig.setShowCamera(false)
        // The finish callback is assigned right after the picker activity is started.
        PicSelectActivity.start(context)
        //设置回调监听
        PickerConfig.mSelectFinishedListener = object : PickerConfig.OnSelectFinishedListener {
            override fun onSelectFinished(imgMedias: ArrayList<PhotoItem>) {
                // Only the first selected photo is passed on.
                listener.onPhotoPicked(imgMedias[0])
            }
        }
    }

    private fun setProgressText(isRotate: Boolean, processText: TextView, progress: Int) {
        // The degree sign is appended only for rotation values.
        val builder = StringBuilder()
        builder.append(progress)
        if (isRotate) {
            builder.append("°")
        }
        processText.text = builder
    }

    //recyclerView的 color列表
    private fun setupColorList(
        rvColor: RecyclerView,
        holderView: View
    ) {
        rvColor.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(holderView.context, RecyclerView.HORIZONTAL, false)
            // The strip starts with an extra "all" entry, followed by the configured colors.
            val colorList: MutableList<TextColorModel> = ArrayList<TextColorModel>()
            colorList.add(0, TextColorModel("all", false))
            colorList.addAll(ToolConfig.getInstance().colorList)
            // A tapped entry's color int goes to `showColorPicker`, which decides between opening
            // the popup and forwarding the color directly.
            adapter = TextColorListAdapter(
                list = colorList,
                onCheckListener = {
                    showColorPicker(
                        color = it,
                        holderView = holderView
                    )
                }
            )
        }
    }

    //设置 SeekBar的 max 和 progress
    private fun setupSeekBar(
        seekBar: AppCompatSeekBar,
        processText: TextView,
        process: Int,
        seekBarStyleType: FunSeekBarType?
    ) {
        // The max is set before the progress, because a SeekBar clamps progress to its current
        // max.
        setSeekBarMax(seekBar, seekBarStyleType)
        val isRotate = seekBarStyleType === FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE
        // The label shows the stored value as it is. For rotation the bar itself is shifted by 45,
        // so a stored -45 puts the bar at 0 and a stored 45 puts it at 90.
        setProgressText(isRotate, processText, process)
        if (isRotate) {
            seekBar.progress = process + 45
        } else {
            setSeekBarProgress(seekBar, seekBarStyleType, process)
        }
    }

    //region 禁用seekBar
    private fun disableOtherSeekBars(currentPosition: Int) {
        // Only rows with a bound view holder are found. Off-screen rows return null and are
        // skipped; they get their enabled state again from `onBind`.
        for (i in 0 until itemCount) {
            if (i != currentPosition) {
                val holder = rv.findViewHolderForAdapterPosition(i)
                holder?.itemView?.findViewById<AppCompatSeekBar?>(R.id.sbSeekBar)
                    ?.setEnabled(false)
            }
        }
    }

    // 启用其它 SeekBar
    private fun enableOtherSeekBars(currentPosition: Int) {
        // The enabled state comes back from the model, so rows disabled by their data stay
        // disabled after release.
        for (i in 0 until itemCount) {
            if (i != currentPosition) {
                val holder = rv.findViewHolderForAdapterPosition(i)
                holder?.itemView?.findViewById<AppCompatSeekBar?>(R.id.sbSeekBar)
                    ?.isEnabled = getData()[i].isEnable != false
            }
        }
    }

    //endregion
    private fun showColorPicker(color: Int, holderView: View) {
        // The value -111 opens the custom color popup; any other value is forwarded as the picked
        // color.
        if (color == -111) {
            //打开颜色选择器
            ColorPickerPopup.Builder(getContext())
                .initialColor(-1).enableBrightness(true)
                .okTitle(getContext().getString(R.string.dialog_alert_ensure))
                .cancelTitle(getContext().getString(R.string.dialog_alert_cancel))
                .showIndicator(true)
                .build()
                .show(holderView, colorPickerObserver)
        } else {
            // 回调函数处理选中的颜色
            listener.onColorPicked(color)
        }
    }

    /**
     * A null type leaves the bar's current max in place.
     */
    private fun setSeekBarMax(seekBar: AppCompatSeekBar, seekBarStyleType: FunSeekBarType?) {
        when (seekBarStyleType) {
            null -> return
            FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY ->{
                // Each density slider that is bound also notifies the listener through
                // `onDensityRequested`.
                listener.onDensityRequested()
                // A max of 9 gives ten positions, which map to densities 1..10; types without
                // their own case use a max of 100.
                seekBar.max = 9
            }
            FunSeekBarType.STYLE_TYPE_FONT_SEEKBAR_SIZE -> seekBar.max = 120
            FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE -> seekBar.max = 90
            FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE -> seekBar.max = 300
            else -> seekBar.max = 100
        }
    }

// endregion private explain
}
