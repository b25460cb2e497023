/*
 * Concrete binding for activity_studio_text. It maps the layout's views into four slots, wraps the
 * bottom panel in its view binding, and forwards lifecycle, invalidation and rebind work to the
 * included content binding. Its state is mDirtyFlags, guarded by synchronized(this). invalidateAll
 * sets bit 0x2, a change in the included binding sets bit 0x1, and executeBindings clears both
 * before running the include's pending bindings.
 */
package com.solraren.imgmeta.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solraren.imgmeta.R;

public class ActivityStudioTextBindingImpl extends ActivityStudioTextBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are four slots: 0 is the root, 1 the bottom panel view, 2 the included content
        // binding and 3 the title bar. The include is declared on the view in slot 0 and fills
        // slot 2 with a binding of include_common_studio_content.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"include_common_studio_content"},
            new int[] {2},
            new int[] {com.solraren.imgmeta.R.layout.include_common_studio_content});
        // Maps view ids to slots for views found by id rather than through binding tags, so
        // includeFun fills slot 1 and titleBar fills slot 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.includeFun, 1);
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityStudioTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an Object[4] using the two static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityStudioTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers only includeCommon, which is watched as field id 0. Slot
        // 1 is wrapped with ActivityStudioTextBottomFunBinding.bind, and bottomFun is null when
        // that slot is empty.
        super(bindingComponent, root, 1
            , (com.solraren.imgmeta.databinding.IncludeCommonStudioContentBinding) bindings[2]
            , (bindings[1] != null) ? com.solraren.imgmeta.databinding.ActivityStudioTextBottomFunBinding.bind((android.view.View) bindings[1]) : null
            , (com.solraren.component.widget.TitleBar) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers includeCommon as a child of this binding.
        setContainedBinding(this.includeCommon);
        // Stores this binding on root's tag so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything dirty. The include is invalidated separately because
                // its flags live in its own binding.
                mDirtyFlags = 0x2L;
        }
        includeCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here too, even when this binding's own
        // flags are clear.
        if (includeCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes the same lifecycle as this one.
        includeCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field id 0 is includeCommon, matching the local field count of one. Any other id
                // falls through and returns false.
                return onChangeIncludeCommon((com.solraren.imgmeta.databinding.IncludeCommonStudioContentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeCommon(com.solraren.imgmeta.databinding.IncludeCommonStudioContentBinding IncludeCommon, int fieldId) {
        // field id 0 stands for any change of the included binding
        if (fieldId == 0) {
            synchronized(this) {
                    // The true result tells the caller this change needs a rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work runs, so a change that arrives during execution
            // sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeCommon);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
