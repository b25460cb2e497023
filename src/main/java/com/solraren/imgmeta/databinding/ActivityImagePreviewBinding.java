/*
 * Binds the image preview layout to two image views and a RecyclerView under a ConstraintLayout
 * root. inflate creates the tree and passes it to bind, which looks up ivAipLeft, ivAipRight and
 * rvAipList in that order and builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivAipLeft;

  @NonNull
  public final ImageView ivAipRight;

  @NonNull
  public final RecyclerView rvAipList;

  /**
   * The constructor stores the given views as they are and checks nothing; bind is the path that
   * guarantees non-null fields.
   */
  public ActivityImagePreviewBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView ivAipLeft, @NonNull ImageView ivAipRight,
      @NonNull RecyclerView rvAipList) {
    this.rootLayout = rootLayout;
    this.ivAipLeft = ivAipLeft;
    this.ivAipRight = ivAipRight;
    this.rvAipList = rvAipList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater receives parent with attach false, so parent affects only layout parameters;
   * addView then attaches when asked and requires parent to be non-null.
   */
  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAipLeft;
      ImageView ivAipLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivAipLeft == null) {
        break missingId;
      }

      id = R.id.ivAipRight;
      ImageView ivAipRight = ViewBindings.findChildViewById(rootView, id);
      if (ivAipRight == null) {
        break missingId;
      }

      id = R.id.rvAipList;
      RecyclerView rvAipList = ViewBindings.findChildViewById(rootView, id);
      if (rvAipList == null) {
        break missingId;
      }

      return new ActivityImagePreviewBinding((ConstraintLayout) rootView, ivAipLeft, ivAipRight,
          rvAipList);
    }
    // Only reached after a break, with id still holding the failed lookup; e.g. with ivAipLeft
    // present but ivAipRight absent, the message names ivAipRight.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
