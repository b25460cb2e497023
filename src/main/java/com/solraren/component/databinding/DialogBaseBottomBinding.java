/*
 * Provides view binding for the dialog_base_bottom layout, which needs no child lookups. The root
 * LinearLayout is exposed twice, through root and through rootAlias, and both fields refer to the
 * same object.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solraren.component.R;

public final class DialogBaseBottomBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout rootAlias;

    /**
     * rootAlias receives whatever object bind passes in, and bind always passes the root itself.
     */
    public DialogBaseBottomBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootAlias) {
        this.root = rootView;
        this.rootAlias = rootAlias;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBaseBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBaseBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false during inflation, so adding to the parent happens only in the explicit
        // step below.
        View root = inflater.inflate(R.layout.dialog_base_bottom, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBaseBottomBinding bind(@NonNull View rootView) {
        // This explicit check is the only place a null rootView is rejected, because no child
        // lookup runs that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // This cast and the one on the next line apply to the same object, so a root that is not a
        // LinearLayout throws ClassCastException here.
        LinearLayout rootAlias = (LinearLayout) rootView;

        return new DialogBaseBottomBinding((LinearLayout) rootView, rootAlias);
    }
}
