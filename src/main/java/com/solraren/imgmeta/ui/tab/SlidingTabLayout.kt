/*
 * A horizontally scrolling strip of tab views kept in step with a ViewPager. setViewPager inflates
 * one layout_tab binding per title into an inner LinearLayout and registers this view as the
 * pager's page-change listener. Scroll callbacks store the current page and fractional offset,
 * scroll the strip so the moving tab stays centred, and request a redraw. onDraw reads that state
 * to paint an optional full-width underline and an indicator interpolated between the current tab
 * and the next. Selection callbacks recolour and re-bold the titles. Styling is read once from XML
 * attributes in init, and no tab appears until setViewPager is called.
 */
package com.solraren.imgmeta.ui.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import com.solraren.imgmeta.R
import com.solraren.imgmeta.databinding.LayoutTabBinding

/**
 * 与 ViewPager 联动的标签栏：每项为 layout_tab，指示条随页面滑动
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs), ViewPager.OnPageChangeListener {

    /**
     * The only child of the scroll view; it holds every tab root in title order, so a child's
     * index equals its page index.
     */
    private val tabsContainer = LinearLayout(context)
    /**
     * Bindings kept parallel to tabsContainer's children; indicatorBounds and updateTabStyles
     * index into this list with page positions.
     */
    private val tabs = ArrayList<LayoutTabBinding>()
    private var viewPager: ViewPager? = null
    /**
     * currentTab is the page at the left of the current scroll, and currentOffset is how far (0 up
     * to 1) the pager has moved toward the next page; onDraw interpolates the indicator from both.
     */
    private var currentTab = 0
    private var currentOffset = 0f

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val underlinePaint = Paint()
    private val indicatorRect = RectF()
    private val indicatorHeight: Float
    /**
     * A negative value (the -1 default) means unset, so indicatorBounds falls back to the title
     * width or to the tab width minus padding.
     */
    private val indicatorWidth: Float
    private val indicatorWidthEqualTitle: Boolean
    private val indicatorCornerRadius: Float
    private val indicatorMarginBottom: Float
    private val underlineHeight: Float
    private val tabPadding: Int
    private val tabSpaceEqual: Boolean
    /**
     * Uses the same -1 sentinel: only a positive value fixes each tab's width, and tabSpaceEqual
     * takes precedence over it.
     */
    private val tabWidth: Float
    private val textSelectColor: Int
    private val textUnselectColor: Int
    private val textBold: Int
    private val textAllCaps: Boolean

    init {
        // Fill viewport stretches the MATCH_PARENT container to the strip width when the tabs are
        // narrower, which the equal-weight layout of tabSpaceEqual needs.
        isFillViewport = true
        // ViewGroups skip onDraw by default, and the underline and indicator are painted only
        // because of this call.
        setWillNotDraw(false)
        isHorizontalScrollBarEnabled = false
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val dp = resources.displayMetrics.density
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout)
        indicatorPaint.color = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color, Color.parseColor("#ffffff"))
        indicatorHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_height, 2 * dp)
        indicatorWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_width, -1f)
        indicatorWidthEqualTitle = ta.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, false)
        indicatorCornerRadius = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_corner_radius, 0f)
        indicatorMarginBottom = ta.getDimension(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom, 0f)
        underlinePaint.color = ta.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.TRANSPARENT)
        underlineHeight = ta.getDimension(R.styleable.SlidingTabLayout_tl_underline_height, 0f)
        // Read as whole pixels because it is applied as padding to each tab root; the default is
        // 20dp, e.g. 60 px at density 3.
        tabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding, (20 * dp).toInt())
        tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false)
        tabWidth = ta.getDimension(R.styleable.SlidingTabLayout_tl_tab_width, -1f)
        textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"))
        textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"))
        // 0 不加粗，1 选中加粗，2 全部加粗
        textBold = ta.getInt(R.styleable.SlidingTabLayout_tl_textBold, 0)
        textAllCaps = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false)
        // Recycling returns the TypedArray, so every attribute has to be read before this line.
        ta.recycle()
    }

    /**
     * 绑定 ViewPager，titles 与页面一一对应
     */
    fun setViewPager(vp: ViewPager, titles: Array<String>) {
        // Detaches from any previously bound pager, so a rebind does not leave two pagers driving
        // this strip.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = vp
        vp.addOnPageChangeListener(this)
        // Tabs are rebuilt on every bind; views and bindings are cleared together to keep their
        // indices aligned.
        tabsContainer.removeAllViews()
        tabs.clear()
        val inflater = LayoutInflater.from(context)
        titles.forEachIndexed { index, title ->
            val tab = LayoutTabBinding.inflate(inflater, tabsContainer, false)
            tab.tvTabTitle.text = if (textAllCaps) title.uppercase() else title
            tab.ivTabIcon.visibility = View.GONE
            tab.root.setPadding(tabPadding, 0, tabPadding, 0)
            // Captures the loop index, so tapping tab i selects page i; titles must follow the
            // pager's page order.
            tab.root.setOnClickListener { vp.currentItem = index }
            // Width rule: equal weights split the strip, otherwise a positive tabWidth fixes the
            // width, otherwise the tab wraps its title plus padding.
            val lp = when {
                tabSpaceEqual -> LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                tabWidth > 0 -> LinearLayout.LayoutParams(tabWidth.toInt(), LayoutParams.MATCH_PARENT)
                else -> LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            }
            tabsContainer.addView(tab.root, lp)
            tabs.add(tab)
        }
        // Starts from the pager's current page with zero offset, so the indicator sits under the
        // right tab before any scroll event arrives.
        currentTab = vp.currentItem
        currentOffset = 0f
        updateTabStyles()
        invalidate()
    }

    /**
     * Re-applies colour and typeface to every title from currentTab. It runs only on bind and on
     * page selection, not while scrolling, so the highlight changes only when a page is selected.
     */
    private fun updateTabStyles() {
        tabs.forEachIndexed { i, tab ->
            val selected = i == currentTab
            tab.tvTabTitle.setTextColor(if (selected) textSelectColor else textUnselectColor)
            val bold = textBold == 2 || (textBold == 1 && selected)
            tab.tvTabTitle.typeface = if (bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    /**
     * Called repeatedly while the pager moves: position is the page on the left and positionOffset
     * is its fraction toward position + 1. The strip scrolls so that point is centred. For
     * example, a 200 px tab at left 400 in a 600 px strip with offset 0.5 targets 400 + 100 - 200
     * = 300.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentTab = position
        currentOffset = positionOffset
        tabs.getOrNull(position)?.root?.let {
            smoothScrollTo(it.left + (it.width * positionOffset).toInt() - (width - it.width) / 2, 0)
        }
        invalidate()
    }

    /**
     * Title colours and weights change only here, not during the scroll.
     */
    override fun onPageSelected(position: Int) {
        currentTab = position
        updateTabStyles()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    /** 标签 i 中指示条的左右边界 */
    private fun indicatorBounds(i: Int): Pair<Float, Float> {
        val tab = tabs[i]
        var left = tab.root.left.toFloat()
        var right = tab.root.right.toFloat()
        // Width precedence is a fixed indicatorWidth, then the measured title text, then the tab's
        // inner width. The result is centred on the tab, so a tab spanning 100..300 with a 60 px
        // indicator yields 170..230.
        val width = when {
            indicatorWidth > 0 -> indicatorWidth
            indicatorWidthEqualTitle -> tab.tvTabTitle.paint.measureText(tab.tvTabTitle.text.toString())
            else -> right - left - 2 * tabPadding
        }
        val center = (left + right) / 2f
        left = center - width / 2f
        right = center + width / 2f
        return left to right
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The underline spans the container's full width, not the visible width, so it scrolls
        // with the tabs. It is drawn before the early return, so it shows even when there are no
        // tabs.
        if (underlineHeight > 0) {
            canvas.drawRect(0f, height - underlineHeight, tabsContainer.width.toFloat(), height.toFloat(), underlinePaint)
        }
        // Skips the indicator until tabs exist, when the pager reports a page that has no tab, or
        // when the height attribute is zero or negative.
        if (tabs.isEmpty() || currentTab !in tabs.indices || indicatorHeight <= 0) return
        var (left, right) = indicatorBounds(currentTab)
        // Between two pages the indicator slides from the current tab toward the next.
        if (currentOffset > 0f && currentTab + 1 < tabs.size) {
            val (nextLeft, nextRight) = indicatorBounds(currentTab + 1)
            // Linear interpolation of both edges: going from 100..200 toward 300..400 at offset
            // 0.25 gives 150..250.
            left += (nextLeft - left) * currentOffset
            right += (nextRight - right) * currentOffset
        }
        // The indicator's bottom edge sits indicatorMarginBottom above the view's bottom, and the
        // indicator is indicatorHeight tall.
        val bottom = height - indicatorMarginBottom
        indicatorRect.set(left, bottom - indicatorHeight, right, bottom)
        canvas.drawRoundRect(indicatorRect, indicatorCornerRadius, indicatorCornerRadius, indicatorPaint)
    }
}
