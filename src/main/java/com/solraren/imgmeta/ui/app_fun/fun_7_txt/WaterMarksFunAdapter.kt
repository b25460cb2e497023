/*
 * Binds each FunItemModel row of the edit list and forwards every user change to the
 * WaterMarkListener. onBind chooses by styleType which control a row shows: a seek bar, an
 * add-image button, a text field or a color list (any other styleType, STYLE_COLOR included). Seek
 * bar values are stored and reported in model units but shown on a zero-based bar.
 * setupSeekBarMax, bindSeekBar and updateSeekBarProgress map model values onto the bar, and
 * onSeekBarChange maps them back. A touch listener on each bar, with the RecyclerView passed in,
 * lets only one bound bar take input at a time.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solraren.imagetool.picker.PhotoItem
import com.solraren.imagetool.picker.PicSelectActivity
import com.solraren.imagetool.picker.PickerConfig
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.ui.app_fun.fun_2_cut.FunSeekBarType
import com.solraren.imgmeta.ui.app_fun.fun_5_water.FunItemModel
import com.solraren.imgmeta.ui.app_fun.fun_5_water.WaterMarkListener
import com.solraren.sdk.base.BaseBindingAdapter
import com.solraren.sdk.base.BindingViewHolder
import com.solraren.sdk.utils.TextWatcherAdapter
import com.solraren.component.utils.ResourceUtil
import databinding.ItemFunEditBinding
import listener.SeekBarListener
import top.defaults.colorpicker.ColorPickerPopup

/**
 * 编辑
 */
class WaterMarksFunAdapter(
    funItemModels: MutableList<FunItemModel>,
    private val listener: WaterMarkListener,
    private val recyclerView: RecyclerView
) :
    BaseBindingAdapter<FunItemModel, ItemFunEditBinding>(
        funItemModels, R.layout.item_fun_edit
    ) {
    /**
     * The style codes compare against FunItemModel.styleType; no branch tests STYLE_COLOR, so it
     * reaches the color-list branch through else.
     */
    companion object {
        const val STYLE_TEXT = 0
        const val STYLE_SEEKBAR = 1
        const val STYLE_COLOR = 2
        const val STYLE_SWITCH = 3
        /**
         * Both offsets are mutable companion state, so a change affects every adapter instance.
         * sizeOffset is applied in both directions; font size is added with fontSizeOffset but
         * removed with a literal 10.
         */
        var sizeOffset = -80
        var fontSizeOffset = 10
    }

    /**
     * The click, seek and text listeners are attached on every bind, whatever control the row
     * shows.
     */
    override fun onBind(holder: BindingViewHolder<ItemFunEditBinding>, position: Int, item: FunItemModel) {
        val viewDataBinding = holder.binding
        viewDataBinding.tvName.text = item.name

        // A null isEnable counts as enabled; only an explicit false greys the row out.
        if (item.isEnable != false) {
            viewDataBinding.tvName.setTextColor(ResourceUtil.getColor(R.color.color_333333))
            viewDataBinding.sbSeekBar.isEnabled = true
        } else {
            viewDataBinding.sbSeekBar.isEnabled = false
            viewDataBinding.tvName.setTextColor(ResourceUtil.getColor(R.color.lightGray2))
            viewDataBinding.tvProcess.setTextColor(ResourceUtil.getColor(R.color.lightGray2))
        }
        // The enabled flag is kept on the bar under its own id so enableOtherSeekBars can restore
        // each row to its own state rather than enabling all of them.
        viewDataBinding.sbSeekBar.setTag(R.id.sbSeekBar, item.isEnable != false)
        // While one bar is being dragged, bars in other bound rows are disabled. Those whose item
        // is enabled are re-enabled when the finger lifts.
        viewDataBinding.sbSeekBar.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    disableOtherSeekBars(position)
                }
                MotionEvent.ACTION_UP -> {
                    enableOtherSeekBars(position)
                }
            }
            // Returning false leaves the event unconsumed, so the SeekBar still handles the drag
            // itself.
            false
        }
        when (item.styleType) {
            STYLE_SEEKBAR -> {
                viewDataBinding.llSeekBar.visibility = View.VISIBLE
                bindSeekBar(
                    viewDataBinding.sbSeekBar,
                    viewDataBinding.tvProcess,
                    item.process?.toInt() ?: 0,
                    item.seekBarStyleType
                )
            }
            STYLE_SWITCH -> {
                viewDataBinding.ivAddImage.visibility = View.VISIBLE
            }
            STYLE_TEXT -> {
                viewDataBinding.etText.visibility = View.VISIBLE
                // For text rows, process holds a color int; null or 0 keeps the field's layout
                // color.
                val styleType = item.process?.toInt()
                if (styleType != null && styleType != 0) viewDataBinding.etText.setTextColor(styleType)
            }
            else -> {
                styleTypeColor(viewDataBinding.rvColor, holder.itemView)
            }
        }
        viewDataBinding.ivAddImage.setOnClickListener { openImagePicker(holder.itemView.context) }
        viewDataBinding.sbSeekBar.setOnSeekBarChangeListener(SeekBarListener {
            onSeekBarChange(it, viewDataBinding.tvProcess, item.seekBarStyleType)
        })

        viewDataBinding.etText.addTextChangedListener(TextWatcherAdapter {
            listener.onTextChanged(it)
        })

    }

    /**
     * Turns raw bar progress into a model value before reporting it. For SIZE, progress 100 gives
     * 100 + (-80) = 20; for ROTATE, progress 0 gives -45, shown as "-45°". With a null style
     * nothing is reported or shown.
     */
    private fun onSeekBarChange(progress: Int, textCount: TextView, style: FunSeekBarType?) {
        if (style == null) return
        var p = progress
        when (style) {
            FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE -> p += sizeOffset
            FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY -> p += 1
            FunSeekBarType.STYLE_TYPE_FONT_SEEKBAR_SIZE -> p += fontSizeOffset
            FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE -> p -= 45
        }
        listener.onSeekBarChanged(p, style)
        setProgressText(style == FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE, textCount, p)
    }

    /**
     * Inverse of onSeekBarChange, used when binding: a SIZE value of 20 becomes progress 20 -
     * (-80) = 100, and a DENSITY value of 1 becomes 0. Rotation is not handled here; bindSeekBar
     * shifts it.
     */
    private fun updateSeekBarProgress(
        seekBar: AppCompatSeekBar,
        style: FunSeekBarType?,
        progress: Int
    ) {
        var p = progress
        when (style) {
            FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE -> p -= sizeOffset
            FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY -> p -= 1
            FunSeekBarType.STYLE_TYPE_FONT_SEEKBAR_SIZE -> p -= 10
        }
        seekBar.progress = p

    }


    private fun setProgressText(isRotate: Boolean, textView: TextView, progress: Int) {
        val sb = StringBuilder()
        sb.append(progress)
        if (isRotate) sb.append("°")
        textView.text = sb
    }

    private fun styleTypeColor(colorList: RecyclerView, view: View) {
        colorList.visibility = View.VISIBLE
        colorList.layoutManager =
            LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        val list = arrayListOf<TextColorModel>()
        list.add(0, TextColorModel("all", false))
        list.addAll(ToolConfig.getInstance().colorList)
        colorList.adapter =
            TextColorAdapter(list) {
                onStyleClick(it, view)
            }
    }

    /**
     * i is either a color from TextColorAdapter or the sentinel that opens the picker.
     */
    private fun onStyleClick(i: Int, view: View) {
        // -111 opens the custom color picker popup
        if (i == -111) {
            // The picker starts at opaque white. Its result comes back through colorListener, the
            // same route as a preset color.
            val dialogBuilder = ColorPickerPopup.Builder(context)
            dialogBuilder.initialColor(0xffffffff.toInt())
                .enableBrightness(true)
                .okTitle(context.getString(R.string.dialog_alert_ensure))
                .cancelTitle(context.getString(R.string.dialog_alert_cancel))
                .showIndicator(true)
                .build()
                .show(view, colorListener)
        } else listener.onColorSelected(i)
    }

    private val colorListener: ColorPickerPopup.ColorPickerObserver = object : ColorPickerPopup.ColorPickerObserver() {
        override fun onColorPicked(pickerColor: Int) {
            listener.onColorSelected(pickerColor)
        }
    }

    /**
     * setupSeekBarMax must run before progress is assigned, or a value above the old max would be
     * clamped.
     */
    private fun bindSeekBar(
        seekBar: AppCompatSeekBar,
        textCount: TextView,
        progress: Int,
        style: FunSeekBarType?
    ) {
        setupSeekBarMax(seekBar, style)
        val isRotate = style == FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE
        setProgressText(isRotate, textCount, progress)
        // Rotation values from -45 to 45 are shifted by 45 onto the 0..90 bar.
        if (isRotate) seekBar.progress = progress + 45 else updateSeekBarProgress(
            seekBar,
            style,
            progress
        )

    }

    /**
     * With the offsets, the bar ranges give model values of -80..220 for size, 1..10 for density,
     * 10..130 for font size and -45..45 for rotation.
     */
    private fun setupSeekBarMax(seekBar: AppCompatSeekBar, style: FunSeekBarType?) {
        if (style == null) return
        seekBar.max = when (style) {
            FunSeekBarType.STYLE_TYPE_SEEKBAR_SIZE -> {
                200 + 100
            }
            FunSeekBarType.STYLE_TYPE_SEEKBAR_DENSITY -> {
                // Binding a density row also notifies the listener before the max is set.
                listener.onBindDensity()
                10 - 1
            }
            FunSeekBarType.STYLE_TYPE_FONT_SEEKBAR_SIZE -> {
                110 + 10
            }
            FunSeekBarType.STYLE_TYPE_SEEKBAR_ROTATE -> {
                45 + 45
            }
            else -> 100
        }
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not currently bound, so only
     * visible bars are disabled.
     */
    private fun disableOtherSeekBars(currentPosition: Int) {
        for (position in 0 until itemCount) {
            if (position != currentPosition) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                viewHolder?.itemView?.findViewById<AppCompatSeekBar>(R.id.sbSeekBar)?.isEnabled =
                    false
            }
        }
    }

    private fun enableOtherSeekBars(currentPosition: Int) {
        for (position in 0 until itemCount) {
            if (position != currentPosition) {
                val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                val seekBar = viewHolder?.itemView?.findViewById<AppCompatSeekBar>(R.id.sbSeekBar)
                // A missing tag also counts as enabled, because only a stored false keeps the bar
                // disabled.
                seekBar?.isEnabled = seekBar?.getTag(R.id.sbSeekBar) != false
            }
        }
    }

    /**
     * The picker is set to single selection, and the finish listener is registered right after the
     * activity is started.
     */
    private fun openImagePicker(context: Context) {
        PickerConfig.setMultiSelect(false)
        PicSelectActivity.start(context)
        PickerConfig.setMSelectFinishedListener(object : PickerConfig.OnSelectFinishedListener {
            override fun onSelectFinished(photoItem: ArrayList<PhotoItem>) {
                // Only the first picked photo is forwarded, so the callback expects a non-empty
                // list.
                listener.onImageSelected(photoItem[0])
            }
        })
    }
}
