/*
 * Callable that refreshes the activity's grid list by telling its adapter all data changed.
 */
package com.solraren.imgmeta.ui.stitching.grid

import androidx.recyclerview.widget.RecyclerView

/** 刷新网格列表适配器的数据。 */
internal class StudioAdapterRefresher(
    private val activity: GridStitchingActivity,
) : () -> Unit {
    override fun invoke() {
        val adapter: RecyclerView.Adapter<*>? = activity.gridAdapter()
        // Does nothing when no adapter is set.
        adapter?.notifyDataSetChanged()
    }
}
