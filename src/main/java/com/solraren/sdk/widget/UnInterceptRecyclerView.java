/*
 * A RecyclerView whose three constructors pass straight to RecyclerView and which changes only
 * touch interception, so the list never takes over a gesture that a child view is handling.
 */
package com.solraren.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UnInterceptRecyclerView extends RecyclerView {
    public UnInterceptRecyclerView(@NonNull Context context) {
        super(context);
    }

    public UnInterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UnInterceptRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Never intercepts, so touch events always reach the child views.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The list can still scroll through its own onTouchEvent when no child consumes the down
        // event.
        return false;
    }
}
