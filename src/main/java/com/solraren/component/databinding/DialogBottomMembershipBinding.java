/*
 * Provides view binding for the dialog_bottom_membership layout. The inflate overloads inflate the
 * layout, optionally attach it, and call bind. bind locates ivContent, tvContent and tvTitle in
 * that order and combines them with the ConstraintLayout root. If a child is absent, bind throws a
 * NullPointerException naming the first missing ID.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.R;

public final class DialogBottomMembershipBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivContent;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    public DialogBottomMembershipBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivContent, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.root = rootView;
        this.ivContent = ivContent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBottomMembershipBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root that has no layout params from any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomMembershipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and then adds the view explicitly when asked. In that case,
        // parent must not be null.
        View root = inflater.inflate(R.layout.dialog_bottom_membership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomMembershipBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id still set to that lookup's ID. For
        // example, a missing tvContent stops the search before tvTitle and is the one reported.
        missingId: {
            id = R.id.ivContent;
            // The lookup result is assigned straight to AppCompatImageView, so if the view with
            // this ID has a different class, a ClassCastException is thrown here.
            AppCompatImageView ivContent = ViewBindings.findChildViewById(rootView, id);
            if (ivContent == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all three children were found. The root must be a ConstraintLayout
            // for this cast to succeed.
            return new DialogBottomMembershipBinding((ConstraintLayout) rootView, ivContent, tvContent, tvTitle);
        }
        // Translates the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
