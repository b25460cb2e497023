/*
 * Runs a drop-down panel of image groups. togglePanel or setPanelOpen shows or hides the group
 * list and the mask with a 400 ms vertical slide, and keeps the title text and arrow icon in step.
 * A group tapped in the list is stored in selectedGroup, and onGroupSelected receives it only when
 * the closing animation ends. The flags isPanelOpen and animating tie the click handlers to the
 * animation listener.
 */
package com.solraren.imagetool.picker

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solraren.imagetool.R
import androidx.core.content.ContextCompat

/**
 * 管理图片分组选择面板的显示与动画
 */
class PicGroupPanelController(
    private val context: Context,
    private val titleView: TextView,
    private val groupRecyclerView: RecyclerView,
    private val maskView: View,
    private val defaultTitle: String,
    private val onGroupSelected: (ImageGroupModel) -> Unit
) {
    private var isPanelOpen = false
    /**
     * Set and cleared by the slide animation's listener; taps on the mask or on a group are
     * ignored while it is true.
     */
    private var animating = false
    private var title: String? = null
    /**
     * Holds a tapped group until the close animation ends; it is cleared before the callback, so
     * each tap is delivered at most once.
     */
    private var selectedGroup: ImageGroupModel? = null
    private var groups = ArrayList<ImageGroupModel>()

    init {
        maskView.setOnClickListener {
            if (animating) return@setOnClickListener
            if (isPanelOpen) {
                setPanelOpen(false, true)
            }
        }
        refreshTitle()
    }

    fun setTitle(title: String?) {
        this.title = title
        refreshTitle()
    }

    /**
     * Only swaps the list reference; the adapter is rebuilt from it the next time the panel opens.
     */
    fun setGroups(groups: ArrayList<ImageGroupModel>) {
        this.groups = groups
    }

    fun togglePanel() {
        setPanelOpen(!isPanelOpen, true)
    }

    fun setPanelOpen(open: Boolean, animate: Boolean) {
        isPanelOpen = open
        val animation = createSlideAnimation(open)
        if (open) {
            // Posted, so it runs after the layout manager and adapter below have been attached.
            groupRecyclerView.post { showAndAnimate(groupRecyclerView, animation) }
            groupRecyclerView.layoutManager = LinearLayoutManager(groupRecyclerView.context)
            groupRecyclerView.adapter = GroupAdapter(groups) { group ->
                if (animating) return@GroupAdapter
                title = group.title
                selectedGroup = group
                setPanelOpen(false, true)
            }
            maskView.visibility = View.VISIBLE
        } else {
            if (animate) {
                groupRecyclerView.post { hideAndAnimate(groupRecyclerView, animation) }
            } else {
                groupRecyclerView.visibility = View.GONE
            }
            maskView.visibility = View.GONE
        }
        refreshTitle()
    }

    private fun showAndAnimate(view: View, animation: TranslateAnimation) {
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
    }

    private fun hideAndAnimate(view: View, animation: TranslateAnimation) {
        view.startAnimation(animation)
        view.visibility = View.GONE
    }

    fun refreshTitle() {
        // A null or empty title falls back to defaultTitle.
        titleView.text = if (title.isNullOrEmpty()) defaultTitle else title
        val drawableRes = if (isPanelOpen) R.mipmap.icon_sharp_up else R.mipmap.icon_sharp_down
        val drawable = ContextCompat.getDrawable(context, drawableRes)
        val density = context.resources.displayMetrics.density
        // Converts 16dp and 6dp to pixels with rounding; at density 2.0 that gives (32 +
        // 0.5).toInt() = 32 and (12 + 0.5).toInt() = 12.
        val side = (16f * density + 0.5f).toInt()
        val padding = (density * 6f + 0.5f).toInt()
        // setCompoundDrawables uses the drawable's own bounds, so they must be set first or the
        // icon would not show at the intended size.
        drawable?.setBounds(0, 0, side, side)
        titleView.compoundDrawablePadding = padding
        titleView.setCompoundDrawables(null, null, drawable, null)
    }

    fun createSlideAnimation(open: Boolean): TranslateAnimation {
        // Offsets are fractions of the view's own height: opening slides from one full height
        // above down to 0, and closing does the reverse.
        val fromY = if (open) -1f else 0f
        val toY = if (open) 0f else -1f
        val animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, 0f,
            Animation.RELATIVE_TO_SELF, fromY,
            Animation.RELATIVE_TO_SELF, toY
        )
        animation.duration = 400L
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = true
            }

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation?) {
                animating = false
                // Only the end of a closing slide hands over the pending group; an opening slide
                // just clears animating.
                if (!isPanelOpen) {
                    val target = selectedGroup
                    selectedGroup = null
                    if (target != null) {
                        // Posting defers the callback until after the listener returns.
                        groupRecyclerView.post {
                            onGroupSelected(target)
                        }
                    }
                }
            }
        })
        return animation
    }
}
