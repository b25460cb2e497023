/*
 * Routes TextStickerView events into the shared TextStickModel and the studio activity's panels.
 * The model's currentStickerView is the shared state. Touch, select, click, focus and duplicate
 * set it. Delete and deselect clear it only when the affected sticker is the current one; clearing
 * it re-enables adding new text and turns stroke off. Most changes of the current sticker also
 * copy that sticker's stroke flag into the activity and refresh the stroke panel.
 */
package com.solraren.imgmeta.ui.txt

import android.view.ViewGroup

import com.solraren.component.BayesLog
import com.solraren.sdk.utils.SystemUtil
import com.solraren.imagetool.widght.TextStickerView
import com.solraren.imagetool.widght.OnStickerActionListener
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.TextStickModel

class TextStickerActionListener(
    private val model: TextStickModel,
    private val activity: TextStudioActivity,
) : OnStickerActionListener {

    override fun onGridLinesChanged(stickerView: TextStickerView?, showGridLines: Boolean) {
        model.isShowGridLines = showGridLines
        // Passing glvCover as the payload asks the adapter to rebind only that part of the current
        // item.
        activity.fastAdapter.notifyItemChanged(activity.currentItemPosition(),R.id.glvCover)
    }

    /**
     * A touch makes the sticker current and blocks adding new text, but unlike selection it leaves
     * the stroke panel untouched.
     */
    override fun onStickerTouched(stickerView: TextStickerView?) {
        model.currentStickerView = stickerView
        activity.setModified(true)
        activity.setCanAddNewText(false)
    }


    override fun onStickerSelected(textStickerView: TextStickerView?) {
        activity.setModified(true)
        model.currentStickerView = textStickerView
        activity.setCanAddNewText(false)
        // With no current sticker, stroke is set to disabled.
        activity.setStrokeEnabled(model.currentStickerView?.enableStroke ?: false)
        activity.refreshStrokePanel()
    }


    /**
     * The stroke panel takes the clicked sticker's stroke state, whichever sticker was current.
     */
    override fun onStickerClicked(stickerView: TextStickerView?) {
        activity.setStrokeEnabled(stickerView?.enableStroke ?: false)
        activity.refreshStrokePanel()
        model.currentStickerView = stickerView
        activity.setCanAddNewText(false)
        // Deselects every other sticker in the list. A null click leaves no current sticker, so
        // every sticker is deselected.
        model.textStickerViewLists.forEach {
            if (it != model.currentStickerView) {
                it.deselect()
            }
        }
        model.currentStickerView?.apply {
            val binding = activity.binding
            val editText = binding.bottomFun.etAstCtx
            // The default placeholder text is not copied into the edit field, which is cleared
            // instead. Real text is copied, and the cursor is placed after its last character.
            if (stickerText != activity.getString(R.string.txt_input_def)) {
                editText.setText(stickerText)
                editText.setSelection(stickerText?.length ?: 0)
            } else {
                editText.setText(null)
            }
            //更新透明度
            binding.bottomFun.sbAstTxt.setProgress(textTransparent, true)
            //更新描边
            binding.bottomFun.sbAstTxt2.setProgress(strokeWidth1, true)
            //更新布局方式
            activity.arrangeModeList().forEach {
                // Only the icon whose modeInf equals the sticker's arrangement mode ends up
                // selected.
                it.isSelected = it.modeInf == textArrangementMode
            }
            activity.arrangeModeAdapter().updateList(activity.arrangeModeList())
            activity.textStyleList().forEach {
                // Uses the same modeInf numbering as IconStyleToggle, so the icons show back
                // exactly the flags that toggling sets.
                when (it.modeInf) {
                    0 -> it.isSelected = enableBold
                    1 -> it.isSelected = enableCenterLine
                    2 -> it.isSelected = enableItalic
                    3 -> it.isSelected = enableBottomLine
                    4 -> it.isSelected = enableStroke
                }
            }
            activity.textStyleAdapter().updateList(activity.textStyleList())
        }
        // The bottom panel is refreshed even when the click left no current sticker.
        activity.refreshBottomPanel()
    }

    override fun delete(stickerView: TextStickerView?) {
        // Any throwable from the removal is printed and swallowed, so this callback never throws
        // to its caller.
        try {
            activity.setModified(true)
            stickerView?.apply {
                // The view is detached only when it has a parent, and it is dropped from the model
                // list either way.
                if (parent != null) {
                    (parent as ViewGroup).removeView(this)
                }
                model.textStickerViewLists.remove(stickerView)
            }
            // This also matches when both values are null, so a null delete with no current
            // sticker still resets the add and stroke state.
            if (stickerView == model.currentStickerView) {
                model.currentStickerView = null
                activity.setCanAddNewText(true)
                activity.setStrokeEnabled(false)
                activity.refreshStrokePanel()
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    override fun onStickerEmptyTap(stickerView: TextStickerView?) {

    }

    override fun onStickerFocused(stickerView: TextStickerView?) {
        try {
            model.currentStickerView = stickerView
            //隐藏键盘
            SystemUtil.hideSoftInput(activity)
            activity.setCanAddNewText(false)
            activity.binding.bottomFun.etAstCtx.apply {
                requestFocus()
                setSelection(model.currentStickerView?.stickerText?.length ?: 1)
            }
            activity.setStrokeEnabled(model.currentStickerView?.enableStroke ?: false)
            activity.refreshStrokePanel()
        } catch (t: Throwable) {
            // Only the message is logged, so if an earlier step fails, the later steps, including
            // the stroke sync, are skipped.
            BayesLog.error("bayes_log", t.message)
        }
    }

    override fun onStickerDeselected(stickerView: TextStickerView?) {
        // Deselecting a sticker that is not current leaves the selection state alone and only
        // refreshes the bottom panel.
        if (stickerView == model.currentStickerView) {
            model.currentStickerView = null
            activity.setCanAddNewText(true)
            activity.setStrokeEnabled(false)
            activity.refreshStrokePanel()
        }
        activity.refreshBottomPanel()
    }

    override fun onStickerDuplicateClicked(stickerView: TextStickerView?) {
        stickerView?.apply {
            deselect()
            val source = this
            // The copy is offset 15 on each layout axis and grows by 0.05 in each size fraction.
            // For example, layoutX 100 becomes 115 and widthPercent 0.3 becomes 0.35. Text,
            // colors, stroke, styles and arrangement are copied as they are.
            val copy = TextStickerView(activity).apply {
                initScale = source.mScale
                initRotateangle = source.mRotateAngle
                initLayoutX = source.layoutX + 15
                initLayoutY = source.layoutY + 15
                widthPercent = source.widthPercent + 0.05F
                heightPercent = source.heightPercent + 0.05F
                stickerText = source.stickerText
                setTextColorOnly(source.currentTextColor)
                setTransparentOnly(source.textTransparent)
                //描边颜色
                setStrokeColors(source.strokeColor)
                setStrokeTransport(source.strokeTransparent)
                strokeWidth1 = source.strokeWidth1
                enableBottomLine = source.enableBottomLine
                enableBold = source.enableBold
                enableItalic = source.enableItalic
                enableCenterLine = source.enableCenterLine
                enableStroke = source.enableStroke
                setTextArrangementModes(source.textArrangementMode)
                // The copy reports its events through the model's textActionListener.
                setActionListener(model.textActionListener)

            }
            // The copy becomes the current sticker and is appended to the list; the source was
            // deselected above.
            model.currentStickerView = copy
            //加入集合中
            model.textStickerViewLists.add(copy)
            activity.setStrokeEnabled(model.currentStickerView?.enableStroke ?: false)
            activity.refreshStrokePanel()
        }
        // These steps run even for a null stickerView: the new-text flag is cleared, the current
        // item's ivIbmCtx is rebound and the activity is marked modified.
        model.needNewText = false
        activity.fastAdapter.notifyItemChanged(activity.currentItemPosition(), R.id.ivIbmCtx)
        activity.setModified(true)
    }
}
