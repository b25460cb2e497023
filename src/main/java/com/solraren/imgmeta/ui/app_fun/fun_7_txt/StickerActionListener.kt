/*
 * Reacts to gestures on text stickers by keeping the model's current sticker, its sticker list and
 * the activity's panels in step. Selecting, touching, changing or editing a sticker makes it
 * current, and most of these handlers also sync the stroke checkbox and edit panel from it.
 * Deleting or deselecting the current sticker clears it and puts the activity back in default
 * mode. Duplicating builds a new sticker that copies the original's look, sets it slightly apart,
 * makes it current and re-renders the canvas.
 */
package com.solraren.imgmeta.ui.app_fun.fun_7_txt

import android.view.ViewGroup
import com.solraren.imagetool.widght.TextStickerView
import com.solraren.imagetool.widght.TextStickerActionListener
import com.solraren.imgmeta.R
import com.solraren.imgmeta.model.TextStickModel
import com.solraren.component.BayesLog
import com.solraren.sdk.utils.SystemUtil

/**
 * 文字贴纸操作监听器
 */
class StickerActionListener(
    private val model: TextStickModel,
    private val activity: TextStudioActivity
) : TextStickerActionListener {

    /**
     * Stores grid visibility in the model and re-renders into the view with id glvCover.
     */
    override fun onGridLinesToggled(view: TextStickerView?, visible: Boolean) {
        model.setShowGridLines(visible)
        activity.getStickerRenderer().render(activity.getCanvasBitmap(), R.id.glvCover)
    }

    /**
     * The editor is updated before the current sticker changes; with a null view the stroke
     * checkbox falls back to unchecked.
     */
    override fun onStickerSelected(view: TextStickerView?) {
        activity.updateEditor(true)
        model.currentStickerView = view
        activity.setDefaultMode(false)
        activity.setStrokeChecked(model.currentStickerView?.enableStroke ?: false)
        activity.updateEditPanel()
    }

    /**
     * Removes the view from its parent and from the model's list, and clears state only if it was
     * the current sticker. Any exception is printed and swallowed, so the steps after the failing
     * one do not run.
     */
    override fun onStickerDeleted(view: TextStickerView?) {
        try {
            activity.updateEditor(true)
            view?.also {
                if (it.parent != null) {
                    (it.parent as ViewGroup).removeView(it)
                }
                model.getTextStickerViewLists().remove(it)
            }
            // A null view also matches here when no sticker is current, so the activity still
            // resets to default mode.
            if (view == model.currentStickerView) {
                model.currentStickerView = null
                model.setNeedNewText(false)
                activity.setDefaultMode(true)
                activity.setStrokeChecked(false)
                activity.updateEditPanel()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Sets only the current sticker and the mode; unlike selection, it leaves the stroke checkbox
     * and the edit panel as they are.
     */
    override fun onStickerTouchDown(view: TextStickerView?) {
        model.currentStickerView = view
        activity.updateEditor(true)
        activity.setDefaultMode(false)
    }

    override fun onStickerChanged(view: TextStickerView?) {
        // The stroke checkbox and edit panel are refreshed from the newly current sticker.
        model.currentStickerView = view
        activity.setStrokeChecked(model.currentStickerView?.enableStroke ?: false)
        activity.updateEditPanel()
        activity.setDefaultMode(false)

        // Every listed sticker other than the current one is unselected; with a null view, all of
        // them are.
        for (stickerView in model.getTextStickerViewLists()) {
            if (stickerView != model.currentStickerView) {
                stickerView.unselect()
            }
        }

        // Panel controls are synced from the sticker: the transparency seek bar, and the stroke
        // width seek bar with the width truncated to Int (3.7 becomes 3). The arrangement option
        // matching the sticker's mode is marked, and style codes 0 to 4 mirror bold, center line,
        // italic, bottom line and stroke.
        model.currentStickerView?.let {
            activity.prepareSeekBars()
            activity.getBinding().textPanel.sbTextTransparent.setProgress(it.getTextTransparent(), true)
            activity.getBinding().textPanel.sbStrokeWidth.setProgress(it.strokeWidth1.toInt(), true)

            // Inside this loop, model is an arrangement option, not the TextStickModel field.
            for (model in activity.getArrangeModes()) {
                model.isSelected = model.modeInf == it.getTextArrangementMode()
            }
            activity.getArrangeAdapter().setData(activity.getArrangeModes())

            for (item in activity.getStyleModes()) {
                when (item.modeInf) {
                    0 -> item.isSelected = it.enableBold
                    1 -> item.isSelected = it.enableCenterLine
                    2 -> item.isSelected = it.enableItalic
                    3 -> item.isSelected = it.enableBottomLine
                    4 -> item.isSelected = it.enableStroke
                }
            }
            activity.getStyleAdapter().setData(activity.getStyleModes())
        }

        // The panels refresh even when no sticker is current.
        activity.refreshPanels()
    }

    /**
     * Focuses the text field with the cursor at the end of the sticker's text, or at position 1 if
     * the sticker or its text is null. Errors are logged, not rethrown.
     */
    override fun onStickerEditRequested(view: TextStickerView?) {
        try {
            model.currentStickerView = view
            SystemUtil.hideSoftInput(activity)
            activity.setDefaultMode(false)
            activity.getBinding().textPanel.etTextContent.run {
                requestFocus()
                setSelection(model.currentStickerView?.stickerText?.length ?: 1)
            }
            activity.setStrokeChecked(model.currentStickerView?.enableStroke ?: false)
            activity.updateEditPanel()
        } catch (e: Throwable) {
            BayesLog.error("bayes_log", e.message)
        }
    }

    /**
     * Only the current sticker's deselection clears state, and a null view clears it when nothing
     * is current; the panels refresh in every case.
     */
    override fun onStickerDeselected(view: TextStickerView?) {
        if (view == model.currentStickerView) {
            model.currentStickerView = null
            activity.setDefaultMode(true)
            activity.setStrokeChecked(false)
            activity.updateEditPanel()
        }
        activity.refreshPanels()
    }

    /**
     * The copy is offset by 15 in both layout coordinates, and its width and height percents are
     * each 0.05 larger, so 0.30 becomes 0.35. It takes over text, colors, transparency, stroke,
     * style flags, serial numbering and arrangement.
     */
    override fun onStickerDuplicated(view: TextStickerView?) {
        if (view != null) {
            view.unselect()
            val newView = TextStickerView(activity).also {
                it.setInitScale(view.getMScale())
                it.setInitRotateangle(view.getMRotateAngle())
                it.setInitLayoutX(view.getLayoutX() + 15)
                it.setInitLayoutY(view.getLayoutY() + 15)
                it.widthPercent = view.widthPercent + 0.05f
                it.heightPercent = view.heightPercent + 0.05f
                it.stickerText = view.stickerText
                it.setTextColorOnly(view.getCurrentTextColor())
                it.setTransparentOnly(view.getTextTransparent())
                it.setStrokeColors(view.getStrokeColor())
                it.setStrokeTransport(view.getStrokeTransparent())
                it.strokeWidth1 = view.strokeWidth1
                it.enableBottomLine = view.enableBottomLine
                it.enableBold = view.enableBold
                it.enableItalic = view.enableItalic
                it.enableCenterLine = view.enableCenterLine
                it.enableStroke = view.enableStroke
                it.setAutoSerialNumber(view.isAutoSerialNumber())
                it.autoSerialBaseNumber = view.autoSerialBaseNumber
                it.setTextArrangementModes(view.getTextArrangementMode())
                // The copy gets the action listener the model hands out, so its gestures go to
                // that same listener.
                it.setActionListener(model.getTextActionListener())
            }
            // The copy replaces the original, unselected above, as the current sticker.
            model.currentStickerView = newView
            model.getTextStickerViewLists().add(newView)
            activity.setStrokeChecked(model.currentStickerView?.enableStroke ?: false)
            activity.updateEditPanel()
        }
        // With a null view nothing is copied, but the new-text flag is still cleared and the
        // canvas is re-rendered.
        model.setNeedNewText(false)
        activity.getStickerRenderer().render(activity.getCanvasBitmap(), R.id.ivIbmCtx)
        activity.updateEditor(canUndo = true)
    }

    override fun onStickerLongPressed(view: TextStickerView?) {
        // The dialog opens only during text editing, for a non-null sticker that already uses auto
        // serial numbering.
        if (!activity.isTextEditing()) return
        val target = view ?: return
        if (!target.isAutoSerialNumber()) return
        activity.showAutoSerialNumberDialog(target)
    }
}
