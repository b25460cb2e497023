/*
 * Implements the dialog_detainment binding concretely. A static table assigns each of the four
 * image view IDs to a slot from 1 to 4. mapBindings fills a five-slot array in which slot 0 holds
 * the root, and the constructor spreads that array into the superclass fields. The layout declares
 * no variables, so a rebind only clears the dirty flag.
 */
package com.solraren.component.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solraren.component.R;

public class DialogDetainmentBindingImpl extends DialogDetainmentBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers are indexes into the array that mapBindings returns. This table sends ivBg
        // to 1, ivClose to 2, ivDetermine to 3 and ivCancel to 4, and the constructor reads the
        // same indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.ivDetermine, 3);
        sViewsWithIds.put(R.id.ivCancel, 4);
    }

    @NonNull
    public final ConstraintLayout rootLayout;

    public DialogDetainmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 is the root slot plus the four ID slots in sViewsWithIds. This overload must
        // go through mapBindings before the array constructor runs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public DialogDetainmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots to match the parameter order of the superclass: bindings[1] is ivBg,
        // [4] is ivCancel, [2] is ivClose and [3] is ivDetermine. Passing 0 means no fields are
        // observed.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag and then lets setRootTag mark the root with this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set mDirtyFlags to -1, and replaces that value with
        // 1 before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because the layout has no variables, this single bit is the only dirty state there
            // is.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Both reads and writes of mDirtyFlags are synchronized on this object, so a check made on
        // another thread sees the latest value.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a rebind does, because there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = -1;
}
