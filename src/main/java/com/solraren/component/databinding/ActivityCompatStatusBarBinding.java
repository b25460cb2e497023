/*
 * Provides view binding for the activity_compat_status_bar layout. Either inflate overload
 * inflates the layout and may attach it to a parent, then hands the root to bind. bind looks up
 * four required child views by ID and wraps them, together with the root FrameLayout, in one
 * immutable object. If any child is missing, bind throws a NullPointerException that names the
 * resource of the first missing view.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.R;

public final class ActivityCompatStatusBarBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout contentPlace;
    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final RelativeLayout minFloatContainer;
    @NonNull
    public final View statusBarPlace;

    public ActivityCompatStatusBarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentPlace,
                                           @NonNull LinearLayout llRoot, @NonNull RelativeLayout minFloatContainer,
                                           @NonNull View statusBarPlace) {
        // Every field is final and set only here, so a binding always refers to the views it was
        // built from.
        this.root = rootView;
        this.contentPlace = contentPlace;
        this.llRoot = llRoot;
        this.minFloatContainer = minFloatContainer;
        this.statusBarPlace = statusBarPlace;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityCompatStatusBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attach, so the root comes back detached and gets no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCompatStatusBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach false, so that the parent can supply layout params without
        // adding the view. The optional add happens next, and attachToParent true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_compat_status_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCompatStatusBarBinding bind(@NonNull View rootView) {
        // id always holds the ID currently being looked up, so that if a check fails, the error
        // below names the view that was not found.
        int id = R.id.frame_layout_content_place;
        // The lookups are nested in a fixed order: content place, ll_Root, min float container,
        // status bar place. The first null result skips all the remaining lookups.
        FrameLayout contentPlace = ViewBindings.findChildViewById(rootView, id);
        if (contentPlace != null) {
            id = R.id.ll_Root;
            LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
            if (llRoot != null) {
                id = R.id.min_float_container;
                RelativeLayout minFloatContainer = ViewBindings.findChildViewById(rootView, id);
                if (minFloatContainer != null) {
                    id = R.id.view_status_bar_place;
                    View statusBarPlace = ViewBindings.findChildViewById(rootView, id);
                    if (statusBarPlace != null) {
                        // Casting the root requires the layout's top element to be a FrameLayout;
                        // any other type throws ClassCastException here.
                        return new ActivityCompatStatusBarBinding((FrameLayout) rootView, contentPlace, llRoot,
                                minFloatContainer, statusBarPlace);
                    }
                }
            }
        }
        // Control reaches this point only when a lookup returned null, and id still holds that
        // lookup's ID, so the message names the first missing view in lookup order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
