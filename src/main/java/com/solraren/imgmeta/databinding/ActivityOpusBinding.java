/*
 * Wraps the activity_opus layout so callers reach its title bar, three text views, a plain View
 * and an included layout through final fields. The inflate overloads build the tree and hand its
 * root to bind. bind looks up each child by id and throws a NullPointerException naming the first
 * one not found. The included child is wrapped through LayoutNormalRecycleViewBinding, so
 * layoutOpus exposes that nested binding rather than a plain view.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class ActivityOpusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding for the included layout; its own views are reached through this object.
   */
  @NonNull
  public final LayoutNormalRecycleViewBinding layoutOpus;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvDown;

  @NonNull
  public final AppCompatTextView tvGarbage;

  @NonNull
  public final AppCompatTextView tvUpload;

  @NonNull
  public final View viewBottom;

  public ActivityOpusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutNormalRecycleViewBinding layoutOpus, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvDown, @NonNull AppCompatTextView tvGarbage,
      @NonNull AppCompatTextView tvUpload, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.layoutOpus = layoutOpus;
    this.titleBar = titleBar;
    this.tvDown = tvDown;
    this.tvGarbage = tvGarbage;
    this.tvUpload = tvUpload;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and returned itself, so bind receives it rather than parent;
    // parent must be non-null whenever attachToParent is true because addView is then called on
    // it.
    View root = inflater.inflate(R.layout.activity_opus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is absent.
    int id;
    missingId: {
      // id carries the last attempted lookup, so it names the failing view when the block is left
      // early.
      id = R.id.layoutOpus;
      View layoutOpus = ViewBindings.findChildViewById(rootView, id);
      if (layoutOpus == null) {
        break missingId;
      }
      // Wraps the found included view in its own binding before titleBar is looked up, so any
      // exception from that call propagates ahead of the remaining lookups.
      LayoutNormalRecycleViewBinding binding_layoutOpus = LayoutNormalRecycleViewBinding.bind(layoutOpus);

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvDown;
      AppCompatTextView tvDown = ViewBindings.findChildViewById(rootView, id);
      if (tvDown == null) {
        break missingId;
      }

      id = R.id.tvGarbage;
      AppCompatTextView tvGarbage = ViewBindings.findChildViewById(rootView, id);
      if (tvGarbage == null) {
        break missingId;
      }

      id = R.id.tvUpload;
      AppCompatTextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes bind received this layout's root; another kind of view
      // fails here with ClassCastException.
      return new ActivityOpusBinding((ConstraintLayout) rootView, binding_layoutOpus, titleBar,
          tvDown, tvGarbage, tvUpload, viewBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
