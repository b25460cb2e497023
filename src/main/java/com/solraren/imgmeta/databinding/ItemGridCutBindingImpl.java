/*
 * Creates the item_grid_cut binding from an inflated root: mapBindings fills a three-slot array,
 * and the second constructor casts the slots into the base-class fields. Because the root itself
 * is passed as rootLayout, the root needs no separate field here. Binding passes have nothing to
 * evaluate; they only move the dirty flag from set to clear.
 */
package com.solraren.imgmeta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

public class ItemGridCutBindingImpl extends ItemGridCutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // No include tags in this layout.
        sIncludes = null;
        // The text takes slot 1 and the image slot 2, the reverse of field order. The casts below
        // follow the slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_igc_content, 1);
        sViewsWithIds.put(R.id.iv_igc_top, 2);
    }

    /**
     * Entry point when only the root is at hand: locates the views itself, then delegates to the
     * array constructor.
     */
    public ItemGridCutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root in slot 0 plus two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Also public, so a caller holding a ready slot array can skip the tree walk. The array must
     * hold a ConstraintLayout at 0, a TextView at 1 and an ImageView at 2, or the casts throw.
     */
    public ItemGridCutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // rootLayout is the root, so this clears the root's layout tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules one binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Defers the pass instead of running it inline, so repeated calls before the pass runs
        // cost a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // True for any id, with nothing stored.
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set, so the binding reads as pending until the first pass.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
