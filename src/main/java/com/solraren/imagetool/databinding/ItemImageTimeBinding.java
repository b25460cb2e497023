/*
 * Binds the three child views of item_image_time by id and fails fast if any of them is absent.
 * Both inflate entries end in bindView. bindView looks up each id in turn among the root's
 * descendants, builds the binding only when all three are found, and otherwise throws with the
 * resource name of the first missing id. Unlike the other bindings here, this one has no dirty
 * flags or rebind cycle; it only holds the found views.
 */
package com.solraren.imagetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imagetool.R;

public final class ItemImageTimeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView checkImage;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final AppCompatTextView titleText;

    public ItemImageTimeBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView checkImage, @NonNull RecyclerView listView,
            @NonNull AppCompatTextView titleText) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.listView = listView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bindView cast from the view it was given.
        return rootView;
    }

    @NonNull
    public static ItemImageTimeBinding inflateView(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root's layout_ attributes are ignored and nothing is attached.
        return inflateViewWithParent(inflater, null, false);
    }

    @NonNull
    public static ItemImageTimeBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false, so the call returns the inflated root rather than the
        // parent. A non-null parent still supplies the layout params.
        View root = inflater.inflate(R.layout.item_image_time, parent, false);
        if (attachToParent) {
            // Adds the root only after inflation, so the view that bindView receives is the
            // layout's own root.
            parent.addView(root);
        }
        return bindView(root);
    }

    @NonNull
    public static ItemImageTimeBinding bindView(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup. When a lookup fails, the break leaves the block
        // with id naming the view that was not found.
        missingId: {
            id = R.id.ivPicAllCheck;
            // The lookup searches the root's children and their descendants, not the root itself.
            AppCompatImageView checkImage = ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Casts rootView to ConstraintLayout. A root of any other type throws
            // ClassCastException here, even when all three children are present.
            return new ItemImageTimeBinding((ConstraintLayout) rootView, checkImage, listView,
                    titleText);
        }
        // getResourceName returns a name in the form package:type/entry. For example, a missing
        // rvList yields a name ending in id/rvList.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException is the only failure signal this method gives for a missing
        // view, and callers see it at bind time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
