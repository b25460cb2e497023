/*
 * Binds the include_frame layout with view binding. inflate creates the views, then bind finds the
 * two child views by id and stores them with the root in an immutable holder. The root
 * ConstraintLayout is held twice, as rootView and as containerLayout, because the root is the
 * container itself.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class IncludeFrameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final View viewBottom;

  @NonNull
  public final View viewTop;

  public IncludeFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull View viewBottom, @NonNull View viewTop) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent gives the root layout parameters from it without attaching;
    // attaching happens next and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_frame, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFrameBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break from this block knows which view was
    // absent. For example, if viewBottom is found but viewTop is not, id is R.id.viewTop when the
    // exception is built.
    missingId: {
      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.viewBottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewTop;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      return new IncludeFrameBinding((ConstraintLayout) rootView, containerLayout, viewBottom,
          viewTop);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
