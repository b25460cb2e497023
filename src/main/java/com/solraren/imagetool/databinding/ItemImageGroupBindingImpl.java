/*
 * Builds the concrete binding for item_image_group from a four-slot array produced by mapBindings.
 * Slot 0, the inflated root, is kept in rootLayout2. The three mapped views go to the parent
 * class, where the parent's rootLayout receives slot 1, the view with R.id.ll_iig_root. The
 * dirty-flag word follows the same cycle as in the other bindings: invalidateAll sets bit 0, and
 * executeBindings clears it without binding anything.
 */
package com.solraren.imagetool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solraren.imagetool.R;

public class ItemImageGroupBindingImpl extends ItemImageGroupBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The three ids take slots 1 to 3. Slot 0 belongs to the root.
        sViewsWithIds.put(R.id.ll_iig_root, 1);
        sViewsWithIds.put(R.id.iv_iig_snap, 2);
        sViewsWithIds.put(R.id.tv_iig_title, 3);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout2;

    public ItemImageGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots means the root plus three mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ItemImageGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices must match sViewsWithIds: R.id.iv_iig_snap maps to 2 and becomes snapImage,
        // R.id.ll_iig_root maps to 1 and becomes rootLayout, and R.id.tv_iig_title maps to 3 and
        // becomes titleText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The inflated root is a separate view from the parent's rootLayout, so it is held in this
        // second field.
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag after mapBindings has read it. setRootTag then records this
        // binding on the root.
        this.rootLayout2.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a rebind is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without keeping the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means field changes never schedule a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // The only work done is clearing the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
