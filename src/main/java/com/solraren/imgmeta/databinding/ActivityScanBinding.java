/*
 * Gives typed access to the views of the activity_scan layout: a title bar, one image and three
 * text views, all held in final fields. Callers get an instance either from inflate, which builds
 * the view tree first, or from bind, which takes a tree that already exists. Both paths end in
 * bind, which resolves every id and then calls the constructor. An instance is returned only when
 * all five child views were found, so no field is ever null.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class ActivityScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivScan1;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvScan;

  @NonNull
  public final TextView tvScan1;

  @NonNull
  public final TextView tvScan2;

  public ActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivScan1,
      @NonNull TitleBar titleBar, @NonNull TextView tvScan, @NonNull TextView tvScan1,
      @NonNull TextView tvScan2) {
    this.rootView = rootView;
    this.ivScan1 = ivScan1;
    this.titleBar = titleBar;
    this.tvScan = tvScan;
    this.tvScan1 = tvScan1;
    this.tvScan2 = tvScan2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root is not attached anywhere, and its layout_ attributes have
    // no container to build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than the parent,
    // which is the view bind expects. The parent is still used to build layout params. If
    // attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScanBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.iv_scan_1;
      ImageView ivScan1 = ViewBindings.findChildViewById(rootView, id);
      if (ivScan1 == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      TextView tvScan = ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_scan_1;
      TextView tvScan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScan1 == null) {
        break missingId;
      }

      id = R.id.tv_scan_2;
      TextView tvScan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScan2 == null) {
        break missingId;
      }

      return new ActivityScanBinding((ConstraintLayout) rootView, ivScan1, titleBar, tvScan,
          tvScan1, tvScan2);
    }
    // Only the first missing view reaches here. For example, if tv_scan and tv_scan_2 are both
    // absent, id still holds tv_scan and only that view is named. getResourceName gives the name
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
