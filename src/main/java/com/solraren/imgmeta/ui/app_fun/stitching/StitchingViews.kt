/*
 * Small helpers for the stitching screens. createStitching only logs the request with the photo
 * count and then runs the caller's continuation. bindColorPicker wires both a colour list and a
 * picker popup to write the chosen colour into frameColor and notify the caller.
 * bindStitchingPhoto mirrors a view according to the photo's flags.
 */
package com.solraren.imgmeta.ui.app_fun.stitching

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solraren.component.BayesLog
import com.solraren.imgmeta.R
import com.solraren.imgmeta.config.ToolConfig
import com.solraren.imgmeta.model.StitchingPhotoModel
import com.solraren.imgmeta.model.StitchingTool
import com.solraren.imgmeta.ui.txt.TextColorListAdapter
import top.defaults.colorpicker.ColorPickerPopup

/**
 * 拼图生成入口：记录来源后执行生成
 */
fun createStitching(activity: Activity, from: String?, fromFun: String?, title: String, tool: StitchingTool, next: () -> Unit) {
    BayesLog.debug("bayes_log", "createStitching $title from=$from fun=$fromFun size=${tool.dataList.size}")
    // next runs synchronously on the caller's thread, right after the log line.
    next()
}

/**
 * 边框颜色：颜色列表或取色器选中的颜色写入拼图参数
 */
fun bindColorPicker(activity: Activity, tool: StitchingTool, pickerView: View, colorList: RecyclerView, onChange: () -> Unit) {
    colorList.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
    // toMutableList copies the configured colours, so the adapter gets its own list.
    colorList.adapter = TextColorListAdapter(ToolConfig.getInstance().colorList.toMutableList()) { color ->
        tool.frameColor = color
        onChange()
    }
    pickerView.setOnClickListener {
        // The popup opens at the current frame colour. Only onColorPicked writes a new value, so
        // cancelling leaves the tool unchanged.
        ColorPickerPopup.Builder(activity).initialColor(tool.frameColor).enableBrightness(true)
            .okTitle(activity.getString(R.string.dialog_alert_ensure)).cancelTitle(activity.getString(R.string.dialog_alert_cancel))
            .showIndicator(true).build().show(it, object : ColorPickerPopup.ColorPickerObserver() {
                override fun onColorPicked(color: Int) {
                    tool.frameColor = color
                    onChange()
                }
            })
    }
}

/**
 * 按镜像状态显示图片
 */
fun bindStitchingPhoto(data: StitchingPhotoModel, view: ImageView) {
    // A scale of -1 flips the view around its pivot, which is the centre unless changed. Each line
    // sets both cases, so turning a flag off restores the normal scale.
    view.scaleX = if (data.mirrorX) -1f else 1f
    view.scaleY = if (data.mirrorY) -1f else 1f
}
