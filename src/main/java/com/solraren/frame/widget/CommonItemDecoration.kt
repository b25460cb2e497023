/*
 * Spacing decoration for lists and grids. Each item's offsets come from its column and row, using
 * the grid span count, or one column for any other layout manager. Horizontal space is split so
 * every item gives up the same width. Rows get edgeSpace above the first row and below the last,
 * and verticalSpace between them.
 */
package com.solraren.frame.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 列表/网格间距：item 之间横向 horizontalSpace、纵向 verticalSpace，四周留 edgeSpace，每列宽度相同
 */
open class CommonItemDecoration(
    private val horizontalSpace: Int,
    private val verticalSpace: Int,
    private val edgeSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Items being removed have no adapter position and get no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val itemCount = parent.adapter?.itemCount ?: 0
        val column = position % spanCount
        // 每项分到的横向间距相同：两边留 edgeSpace，中间各列之间 horizontalSpace
        val perItem = (2 * edgeSpace + (spanCount - 1) * horizontalSpace) / spanCount
        // For example, with 2 columns, edge 16 and space 8, perItem is 20. Column 0 gets 16 left
        // and 4 right, and column 1 gets 4 and 16, so the gap is 8 and both edges are 16.
        outRect.left = edgeSpace + column * (horizontalSpace - perItem)
        outRect.right = perItem - outRect.left
        val row = position / spanCount
        // Row of the last item; only that row gets edgeSpace at the bottom.
        val lastRow = (itemCount - 1) / spanCount
        outRect.top = if (row == 0) edgeSpace else verticalSpace
        outRect.bottom = if (row == lastRow) edgeSpace else 0
    }
}
