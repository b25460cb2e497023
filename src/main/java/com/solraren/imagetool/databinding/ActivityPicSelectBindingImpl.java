/*
 * Builds the concrete binding for activity_pic_select. It maps the layout's view ids to slots of
 * an array, casts each slot into the typed fields of the parent class, and tracks pending work in
 * a single dirty-flag word. The two-argument constructor fills the array through mapBindings and
 * hands it to the three-argument one. Because setVariable stores nothing and onFieldChange reports
 * no change, a bind cycle here only moves the flags: invalidateAll sets bit 0 and calls
 * requestRebind, and executeBindings resets the flags to zero.
 */
package com.solraren.imagetool.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solraren.imagetool.R;

public class ActivityPicSelectBindingImpl extends ActivityPicSelectBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id maps to its slot in the bindings array. Slot 0 is taken by the root, so the
        // twelve ids use slots 1 to 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewTop, 1);
        sViewsWithIds.put(R.id.rvApsContent, 2);
        sViewsWithIds.put(R.id.viewGroupBg, 3);
        sViewsWithIds.put(R.id.rvApsGroup, 4);
        sViewsWithIds.put(R.id.tvApsTitle, 5);
        sViewsWithIds.put(R.id.tvApsBack, 6);
        sViewsWithIds.put(R.id.ivApsVip, 7);
        sViewsWithIds.put(R.id.groupBottom, 8);
        sViewsWithIds.put(R.id.viewBottomBg, 9);
        sViewsWithIds.put(R.id.tvApsPreview, 10);
        sViewsWithIds.put(R.id.tvApsEnsure, 11);
        sViewsWithIds.put(R.id.flAd, 12);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityPicSelectBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots means the root plus the twelve mapped views. An index above 12 in sViewsWithIds
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public ActivityPicSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices here must agree with sViewsWithIds. For example, R.id.flAd maps to 12, so
        // bindings[12] becomes adContainer. A mismatched index either throws ClassCastException or
        // silently binds a different view of the same type. The 0 means no observed fields.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            );
        // The root sits in slot 0 and is kept in its own field, because the parent class has no
        // field for it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag now that mapBindings has read it. setRootTag then stores
        // this binding on the root so it can be found from the view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after field initialisers, so it narrows the all-ones initial flags to bit 0 and
        // schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Only executeBindings brings the flags back to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every variableId without storing the value.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
