/*
 * Provides view binding for the dialog_my_alert layout. The inflate overloads inflate the layout,
 * optionally add it to a parent, and call bind. bind looks up six required children in order
 * (gl_dma_center, tv_dma_content, tv_dma_no, tv_dma_t, tv_dma_yes, v_dma_line) and wraps them with
 * the ConstraintLayout root. If any child is missing, bind throws a NullPointerException naming
 * the first one that was not found.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.R;

/**
 * 自定义的alert
 */
public final class DialogMyAlertBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Guideline glDmaCenter;

    @NonNull
    public final TextView tvDmaContent;

    @NonNull
    public final TextView tvDmaNo;

    @NonNull
    public final TextView tvDmaT;

    @NonNull
    public final TextView tvDmaYes;

    @NonNull
    public final View vDmaLine;

    /**
     * Only bind calls this constructor inside the file, and it passes the views in the same order
     * as the parameters.
     */
    public DialogMyAlertBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glDmaCenter,
            @NonNull TextView tvDmaContent, @NonNull TextView tvDmaNo, @NonNull TextView tvDmaT,
            @NonNull TextView tvDmaYes, @NonNull View vDmaLine) {
        this.root = rootView;
        this.glDmaCenter = glDmaCenter;
        this.tvDmaContent = tvDmaContent;
        this.tvDmaNo = tvDmaNo;
        this.tvDmaT = tvDmaT;
        this.tvDmaYes = tvDmaYes;
        this.vDmaLine = vDmaLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogMyAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root that gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMyAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false, so that a given parent only shapes the layout params. Adding
        // happens explicitly and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_my_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMyAlertBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this block with id holding that lookup's ID. This lets the
        // code below report exactly the first view that was absent.
        missingId: {
            id = R.id.gl_dma_center;
            // A Guideline is looked up like any other view. It must be present and of that class,
            // or this step stops the binding.
            Guideline glDmaCenter = ViewBindings.findChildViewById(rootView, id);
            if (glDmaCenter == null) {
                break missingId;
            }

            id = R.id.tv_dma_content;
            TextView tvDmaContent = ViewBindings.findChildViewById(rootView, id);
            if (tvDmaContent == null) {
                break missingId;
            }

            id = R.id.tv_dma_no;
            TextView tvDmaNo = ViewBindings.findChildViewById(rootView, id);
            if (tvDmaNo == null) {
                break missingId;
            }

            id = R.id.tv_dma_t;
            TextView tvDmaT = ViewBindings.findChildViewById(rootView, id);
            if (tvDmaT == null) {
                break missingId;
            }

            id = R.id.tv_dma_yes;
            TextView tvDmaYes = ViewBindings.findChildViewById(rootView, id);
            if (tvDmaYes == null) {
                break missingId;
            }

            // The last lookup takes any View class.
            id = R.id.v_dma_line;
            View vDmaLine = ViewBindings.findChildViewById(rootView, id);
            if (vDmaLine == null) {
                break missingId;
            }

            // This is reached only after all six lookups succeed, and it requires the root to be a
            // ConstraintLayout.
            return new DialogMyAlertBinding((ConstraintLayout) rootView, glDmaCenter, tvDmaContent, tvDmaNo, tvDmaT,
                    tvDmaYes, vDmaLine);
        }
        // Converts the failing numeric id into its resource name so the exception message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
