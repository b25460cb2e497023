/*
 * A floating frame that inflates layout_drag_view and, when dragging is enabled, lets the user
 * move it within its parent by changing its translation. onInterceptTouchEvent records the press
 * point and takes over the gesture only once movement passes the touch slop, so plain taps still
 * reach the close and VIP children. onTouchEvent then moves the view and, on release, animates it
 * to the nearer left or right edge when attaching is on. Both flags are read once from XML and
 * default to true.
 */
package com.solraren.imgmeta.ui.tools

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.LayoutDragViewBinding

/**
 * 首页 VIP 悬浮窗：可拖动（customIsDrag），松手后吸附到左右边缘（customIsAttach）
 */
class VipPurchaseDragView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Attached to this frame at construction, so closeView and vipView exist from the start.
     */
    private val binding = LayoutDragViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val isAttach: Boolean
    private val isDrag: Boolean
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * downX and downY hold the raw screen coordinates of the last touch point handled. Raw values
     * are used because the view itself moves, which would shift view-local coordinates.
     */
    private var downX = 0f
    private var downY = 0f
    /**
     * True once the current gesture has moved past the slop; the intercept returns this value.
     */
    private var dragging = false

    /** 关闭按钮 */
    val closeView: View
        get() = binding.vipCloseIcon

    /** VIP 图标 */
    val vipView: View
        get() = binding.vipIcon

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.VipPurchaseDragView)
        isAttach = a.getBoolean(R.styleable.VipPurchaseDragView_customIsAttach, true)
        isDrag = a.getBoolean(R.styleable.VipPurchaseDragView_customIsDrag, true)
        a.recycle()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isDrag) {
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                // Movement past the slop on either axis starts a drag. With a slop of 24 px, a 30
                // px move to the right intercepts the gesture, and the children then receive a
                // cancel.
                dragging = Math.abs(ev.rawX - downX) > touchSlop || Math.abs(ev.rawY - downY) > touchSlop
            }
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isDrag) {
            return super.onTouchEvent(ev)
        }
        // Without a View parent there are no bounds to clamp against, so the default handling
        // applies.
        val parentView = parent as? View ?: return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // 限制在父布局之内移动
                translationX = (translationX + ev.rawX - downX)
                    .coerceIn(-left.toFloat(), (parentView.width - right).toFloat())
                // Y uses the same clamp as X: for example, top 100 and bottom 300 in a 1920-high
                // parent keep translationY within -100..1620.
                translationY = (translationY + ev.rawY - downY)
                    .coerceIn(-top.toFloat(), (parentView.height - bottom).toFloat())
                // Resetting the anchor on every move makes the next delta incremental rather than
                // cumulative.
                downX = ev.rawX
                downY = ev.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (isAttach) {
                    // 吸附到较近的一边
                    val centerX = left + translationX + width / 2f
                    // The centre is the layout position plus the translation. For example, left
                    // 50, translationX 400 and width 200 give 550, which is past a 1080 parent's
                    // midpoint of 540, so the view snaps to the right edge.
                    val toX = if (centerX < parentView.width / 2f) -left.toFloat()
                    else (parentView.width - right).toFloat()
                    // Only X animates; the vertical position stays where the drag ended.
                    animate().translationX(toX).setDuration(200).start()
                }
            }
        }
        // Consumes every event while dragging is enabled, so the rest of the gesture stays with
        // this view.
        return true
    }
}
