/*
 * Builds the concrete binding for item_base_muti by mapping the inflated tree into a seven-slot
 * array and passing the slots to the base constructor. The layout has no variables or observed
 * fields. Its dirty flag only records that a rebind is pending, and executeBindings simply clears
 * it.
 */
package com.solraren.imgmeta.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

public class ItemBaseMutiBindingImpl extends ItemBaseMutiBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to slot. The root, flIbmRoot, takes slot 0 and has no id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivtIbmMain, 1);
        sViewsWithIds.put(R.id.ivIbmCtx, 2);
        sViewsWithIds.put(R.id.glvCover, 3);
        sViewsWithIds.put(R.id.ivIbmRs, 4);
        sViewsWithIds.put(R.id.rivIbmImg, 5);
        sViewsWithIds.put(R.id.civIbmImg, 6);
    }

    public ItemBaseMutiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots hold the root in slot 0 plus slots 1 to 6 from the id table. For example,
        // the view with id glvCover lands in slot 3 and becomes gridLines.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public ItemBaseMutiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. bindings[6] (civIbmImg)
        // comes first, and bindings[4] (ivIbmRs) becomes resultImage.
        super(bindingComponent, root, 0
            , (com.solraren.imagetool.widght.CropImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (com.solraren.imgmeta.ui.txt.GridLinesView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.solraren.imagetool.widght.ImageViewTouch) bindings[1]
            , (com.solraren.imagetool.widght.RotateImageView) bindings[5]
            );
        // flIbmRoot is the root view here, so this clears the root's layout tag.
        this.flIbmRoot.setTag(null);
        // Tags the root with this binding so a later lookup on the same view returns this
        // instance.
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the single dirty bit in use. The lock keeps this write consistent with
                // hasPendingBindings and executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero flag means a requested rebind has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never cause a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist in this layout; every id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits start set, and the constructor's invalidateAll then reduces the value to 0x1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
