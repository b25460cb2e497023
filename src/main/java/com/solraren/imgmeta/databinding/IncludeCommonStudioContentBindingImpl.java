/*
 * Builds the concrete binding for include_common_studio_content by mapping the inflated tree into
 * a nine-slot array and handing the slots to the base constructor. The layout declares no
 * variables or observed fields. The dirty-flag methods therefore only track whether a rebind is
 * pending, and executeBindings has nothing to apply. Construction ends by tagging the root and
 * requesting a first rebind.
 */
package com.solraren.imgmeta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

public class IncludeCommonStudioContentBindingImpl extends IncludeCommonStudioContentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed slot in the bindings array; slot 0 is kept for the root
        // ConstraintLayout, which needs no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flIcscContainer, 1);
        sViewsWithIds.put(R.id.ivtIcscMain, 2);
        sViewsWithIds.put(R.id.ivIcscContent, 3);
        sViewsWithIds.put(R.id.civIcscImg, 4);
        sViewsWithIds.put(R.id.tvIcscList, 5);
        sViewsWithIds.put(R.id.ivIcscLeft, 6);
        sViewsWithIds.put(R.id.ivIcscRight, 7);
        sViewsWithIds.put(R.id.tvIcscPx, 8);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeCommonStudioContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root's tree and fills a 9-slot array, one more than the highest slot
        // index 8, using sViewsWithIds to place each view with a listed id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public IncludeCommonStudioContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the id table, not the parameter order. For example, bindings[4] holds the
        // view with id civIcscImg and becomes cropImageView, and bindings[5] holds tvIcscList and
        // becomes contentList.
        super(bindingComponent, root, 0
            , (com.solraren.imagetool.widght.CropImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.solraren.imagetool.widght.ImageViewTouch) bindings[2]
            , (com.solraren.sdk.widget.UnInterceptRecyclerView) bindings[5]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, which was only needed to locate the root while mapping.
        this.mboundView0.setTag(null);
        // Tags the root with this binding, so a later lookup on the same view finds this instance.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only dirty bit this binding uses. The lock keeps writes to
                // mDirtyFlags consistent with the reads in hasPendingBindings and the clear in
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a rebind was requested and has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no layout variables, every id is reported as set and the value is not stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because the layout has no binding expressions
            // to evaluate.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
