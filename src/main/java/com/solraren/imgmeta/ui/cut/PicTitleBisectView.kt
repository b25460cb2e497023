/*
 * A three-slot title bar (left, middle, right) that inflates its layout, reads titles and show
 * flags from XML attributes, and keeps at most one slot selected. The init block must find the
 * child views before reading attributes, because bindTitles and the image toggles act on those
 * views. The left slot starts selected. selectPosition and selectTwoLeft move the selection
 * afterwards, while trackClick only logs an analytics event and does not change selection.
 */
package com.solraren.imgmeta.ui.cut

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import analytics.FunctionEvents
import com.solraren.component.BayesLog
import com.solraren.imgmeta.R

class PicTitleBisectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Position codes accepted by selectPosition.
     */
    companion object {
        const val LEFT = 0
        const val MID = 1
        const val RIGHT = 2
    }

    /**
     * Publicly readable but set only in init. Each stays null if the layout lacks the matching id,
     * and every use is null-safe.
     */
    var picLeft: PicTitleItemView? = null
        private set
    var picMid: PicTitleItemView? = null
        private set
    var picRight: PicTitleItemView? = null
        private set

    /**
     * Read from attributes in init only, so setLeftText does not update leftStr.
     */
    private var leftStr: String? = null
    private var midStr: String? = null
    private var rightStr: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_bisect, this)
        picLeft = findViewById(R.id.picLeft)
        picMid = findViewById(R.id.picMid)
        picRight = findViewById(R.id.picRight)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.PicTitleBisectView)
        leftStr = ta.getString(R.styleable.PicTitleBisectView_leftTitle)
        midStr = ta.getString(R.styleable.PicTitleBisectView_midTitle)
        rightStr = ta.getString(R.styleable.PicTitleBisectView_rightTitle)
        // All three flags default to false, so the middle slot is hidden unless showMid is set.
        val showMid = ta.getBoolean(R.styleable.PicTitleBisectView_showMid, false)
        val showMidImg = ta.getBoolean(R.styleable.PicTitleBisectView_showMidImg, false)
        val showRightImg = ta.getBoolean(R.styleable.PicTitleBisectView_showRightImg, false)
        ta.recycle()

        picMid?.visibility = if (showMid) View.VISIBLE else View.GONE

        bindTitles()

        showMidImg(showMidImg)
        showRightImg(showRightImg)
    }

    /**
     * 设置三个标题并默认选中左侧
     */
    private fun bindTitles() {
        picLeft?.setText(leftStr)
        picMid?.setText(midStr)
        picRight?.setText(rightStr)
        // Only the left slot is marked selected here, and the other slots keep their own initial
        // state.
        picLeft?.setItemSelected(true)
    }

    /**
     * 获取左侧文字
     */
    fun getLeftText(): String {
        // Yields an empty string when the slot is missing or its text is null.
        return picLeft?.getText() ?: ""
    }

    /**
     * 设置左侧文字
     */
    fun setLeftText(str: String) {
        picLeft?.setText(str)
    }

    /**
     * 获取右侧文字
     */
    fun getRightText(): String {
        return picRight?.getText() ?: ""
    }

    /**
     * 埋点
     *
     * @param title 标题，换行会替换为空格
     * @param funName 功能名
     */
    fun trackClick(title: String, funName: String) {
        // For title "A\nB" and funName "X", the event name becomes "点击A B_X".
        val singleLine = title.replace("\n", " ")
        val eventName = "点击${singleLine}_${funName}"
        BayesLog.debug("acme_log", context.toString())
        BayesLog.debug("acme_log", eventName)
        FunctionEvents.logEvent("图片选择页", singleLine, eventName)
    }

    /**
     * 显示或隐藏中间图片
     */
    fun showMidImg(isShowMidImg: Boolean) {
        picMid?.showImg(isShowMidImg)
    }

    /**
     * 显示或隐藏右侧图片
     */
    fun showRightImg(showRightImg: Boolean) {
        picRight?.showImg(showRightImg)
    }

    /**
     * 选择指定位置
     */
    fun selectPosition(pos: Int) {
        // Clearing every slot first ensures at most one slot stays selected.
        picLeft?.setItemSelected(false)
        picMid?.setItemSelected(false)
        picRight?.setItemSelected(false)

        // Any pos outside 0 to 2 leaves no slot selected.
        when (pos) {
            LEFT -> picLeft?.setItemSelected(true)
            MID -> picMid?.setItemSelected(true)
            RIGHT -> picRight?.setItemSelected(true)
            else -> {}
        }
    }

    /**
     * 选择左侧或右侧
     */
    fun selectTwoLeft(isTwoLeft: Boolean) {
        // True selects LEFT and false selects RIGHT, so the middle slot is never chosen here.
        selectPosition(if (isTwoLeft) LEFT else RIGHT)
    }
}
