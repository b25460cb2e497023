/*
 * Provides view binding for the alite_msg_btn_2_dialog layout. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass the root to bind. bind finds five required
 * children in a fixed order (tv_cancel, tv_confirm, tv_content, tv_title, viewLine) and returns
 * them with the ConstraintLayout root. The first child that is missing ends the search with a
 * NullPointerException naming that child's resource.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.R;

public final class AliteMsgBtn2DialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    public AliteMsgBtn2DialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle,
            @NonNull View viewLine) {
        this.root = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AliteMsgBtn2DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AliteMsgBtn2DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attach false so a non-null parent only contributes layout params. Adding
        // the view is a separate explicit step, and it needs parent to be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.alite_msg_btn_2_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AliteMsgBtn2DialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, and the code after it uses the id
        // that was last assigned. This reports the first missing view without any nesting; for
        // example, if tv_confirm is absent, tv_content and later IDs are never searched.
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // This point is reached only when all five lookups succeed. The cast requires the
            // layout's root element to be a ConstraintLayout.
            return new AliteMsgBtn2DialogBinding((ConstraintLayout) rootView, tvCancel, tvConfirm, tvContent, tvTitle,
                    viewLine);
        }
        // Turns the numeric id into its resource name, so the failure message identifies the
        // missing view readably.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
