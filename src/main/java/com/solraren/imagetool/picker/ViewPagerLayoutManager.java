/*
 * Turns a LinearLayoutManager into a pager that shows one page at a time. A PagerSnapHelper
 * created in the constructor is attached when the RecyclerView attaches, and the manager registers
 * itself for child attach and detach events. The last scroll delta from either axis is kept so
 * that a detach can be reported as a forward or backward release, and on reaching idle the snapped
 * page is reported as selected. Every callback is skipped while no listener is set.
 */
package com.solraren.imagetool.picker;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

public class ViewPagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {

    public PagerSnapHelper snapHelper;

    public OnViewPagerListener listener;

    public int scrollDelta;

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        snapHelper = new PagerSnapHelper();
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(this);
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                View view = snapHelper.findSnapView(this);
                if (view == null) {
                    return;
                }
                int position = getPosition(view);
                // Selection is reported only when exactly one child is laid out, so a settle that
                // leaves part of a neighbouring page on screen reports nothing. isBottom marks the
                // last adapter item, e.g. position 4 of 5 items.
                if (listener != null && getChildCount() == 1) {
                    boolean isBottom = position == getItemCount() - 1;
                    listener.onPageSelected(position, isBottom);
                }
                break;
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        scrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // onInit fires whenever an attach leaves exactly one child, as when the first page is laid
        // out.
        if (listener != null && getChildCount() == 1) {
            listener.onInit();
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {
        // A delta of zero counts as forward, the same as a positive one.
        if (scrollDelta >= 0) {
            if (listener != null) {
                listener.onPageReleased(true, getPosition(view));
            }
        } else {
            if (listener != null) {
                listener.onPageReleased(false, getPosition(view));
            }
        }
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.listener = listener;
    }
}
