/*
 * Provides view binding for the dialog_evaluate layout. inflate creates the layout, optionally
 * attaches it, and passes the root to bind. bind uses the root ConstraintLayout both as root and
 * as rootLayout, then looks up ten required children in a fixed order: five star images, ivTips,
 * tvEvaluate, tvTips, tvTitle and viewLine. The first child that cannot be found ends the process
 * with a NullPointerException naming its resource. Every field is final and set only by the
 * constructor.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.R;

public final class DialogEvaluateBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the same object as root, because bind passes the root view for both of these
     * parameters.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivStar1;

    @NonNull
    public final AppCompatImageView ivStar2;

    @NonNull
    public final AppCompatImageView ivStar3;

    @NonNull
    public final AppCompatImageView ivStar4;

    @NonNull
    public final AppCompatImageView ivStar5;

    @NonNull
    public final AppCompatImageView ivTips;

    @NonNull
    public final AppCompatTextView tvEvaluate;

    @NonNull
    public final AppCompatTextView tvTips;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final View viewLine;

    public DialogEvaluateBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView ivStar1, @NonNull AppCompatImageView ivStar2,
            @NonNull AppCompatImageView ivStar3, @NonNull AppCompatImageView ivStar4,
            @NonNull AppCompatImageView ivStar5, @NonNull AppCompatImageView ivTips,
            @NonNull AppCompatTextView tvEvaluate, @NonNull AppCompatTextView tvTips,
            @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
        // The constructor stores only what bind gives it. Because the fields are final, a binding
        // can never be pointed at different views later.
        this.root = rootView;
        this.rootLayout = rootLayout;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
        this.ivTips = ivTips;
        this.tvEvaluate = tvEvaluate;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
        // The overload without a parent gives a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEvaluateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view. When attachToParent is true, parent must be non-null
        // for the explicit addView that follows.
        View root = inflater.inflate(R.layout.dialog_evaluate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEvaluateBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast happens before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing child could be reported.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The order of the lookups decides which ID gets reported. For example, if ivStar3 and
            // tvTips are both missing, only ivStar3 is named, because the block exits at its
            // lookup.
            id = R.id.ivStar1;
            // Each star lookup is assigned to AppCompatImageView, so a view with that ID but a
            // different class makes the assignment throw ClassCastException.
            AppCompatImageView ivStar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar1 == null) {
                break missingId;
            }

            id = R.id.ivStar2;
            AppCompatImageView ivStar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar2 == null) {
                break missingId;
            }

            id = R.id.ivStar3;
            AppCompatImageView ivStar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar3 == null) {
                break missingId;
            }

            id = R.id.ivStar4;
            AppCompatImageView ivStar4 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar4 == null) {
                break missingId;
            }

            id = R.id.ivStar5;
            AppCompatImageView ivStar5 = ViewBindings.findChildViewById(rootView, id);
            if (ivStar5 == null) {
                break missingId;
            }

            id = R.id.ivTips;
            AppCompatImageView ivTips = ViewBindings.findChildViewById(rootView, id);
            if (ivTips == null) {
                break missingId;
            }

            // From this point the text views are typed AppCompatTextView, so views of another
            // class fail here in the same way.
            id = R.id.tvEvaluate;
            AppCompatTextView tvEvaluate = ViewBindings.findChildViewById(rootView, id);
            if (tvEvaluate == null) {
                break missingId;
            }

            id = R.id.tvTips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // viewLine is the last lookup, and it accepts a View of any kind.
            id = R.id.viewLine;
            View viewLine = ViewBindings.findChildViewById(rootView, id);
            if (viewLine == null) {
                break missingId;
            }

            // This is reached only when all ten lookups returned non-null values. root and
            // rootLayout are the same object here.
            return new DialogEvaluateBinding((ConstraintLayout) rootView, rootLayout, ivStar1, ivStar2, ivStar3,
                    ivStar4, ivStar5, ivTips, tvEvaluate, tvTips, tvTitle, viewLine);
        }
        // id still holds the ID of the lookup that failed, and getResourceName turns it into a
        // readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
