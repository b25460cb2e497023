/*
 * Gives typed access to the activity_studio_grid_cut layout: a title bar, a bottom
 * ConstraintLayout, a RecyclerView, a PicTitleBisectView, and an included content layout held as a
 * nested binding. The shape matches the format change binding, with the same include binding class
 * and the same PicTitleBisectView type used by the cut layout. inflate builds the tree and passes
 * it to bind. bind looks up the ids in order and stops at the first absent view with an exception,
 * so a returned instance has every field set.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.cut.PicTitleBisectView;

public final class ActivityStudioGridCutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout inside the root, found by cl_asgc_bottom; it is a separate object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clAsgcBottom;

  /**
   * Keeps the include's binding, built by IncludeCommonStudioContentBinding.bind on the view found
   * under includContent, rather than that view itself.
   */
  @NonNull
  public final IncludeCommonStudioContentBinding includContent;

  /**
   * Bound by the same picTitleBisectView id as in the cut layout. Any PicTitleBisectView in this
   * layout must carry that id.
   */
  @NonNull
  public final PicTitleBisectView picTitleBisectView;

  @NonNull
  public final RecyclerView rvAsgcNormal;

  @NonNull
  public final TitleBar titleBar;

  public ActivityStudioGridCutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAsgcBottom,
      @NonNull IncludeCommonStudioContentBinding includContent,
      @NonNull PicTitleBisectView picTitleBisectView, @NonNull RecyclerView rvAsgcNormal,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clAsgcBottom = clAsgcBottom;
    this.includContent = includContent;
    this.picTitleBisectView = picTitleBisectView;
    this.rvAsgcNormal = rvAsgcNormal;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioGridCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioGridCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root that bind needs. Setting attachToParent to
    // true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_studio_grid_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioGridCutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    // Checks run in order: bottom layout, include, bisect view, list, title bar. The first null
    // one leaves id set to that lookup for the message below.
    missingId: {
      id = R.id.cl_asgc_bottom;
      ConstraintLayout clAsgcBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAsgcBottom == null) {
        break missingId;
      }

      id = R.id.includContent;
      View includContent = ViewBindings.findChildViewById(rootView, id);
      if (includContent == null) {
        break missingId;
      }
      // The nested bind receives the include's root view and resolves the views inside it. The
      // outer block only records the includContent id.
      IncludeCommonStudioContentBinding binding_includContent =
          IncludeCommonStudioContentBinding.bind(includContent);

      id = R.id.picTitleBisectView;
      PicTitleBisectView picTitleBisectView = ViewBindings.findChildViewById(rootView, id);
      if (picTitleBisectView == null) {
        break missingId;
      }

      id = R.id.rv_asgc_normal;
      RecyclerView rvAsgcNormal = ViewBindings.findChildViewById(rootView, id);
      if (rvAsgcNormal == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments are positional and typed differently, so a reorder would fail to compile. The
      // root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityStudioGridCutBinding((ConstraintLayout) rootView, clAsgcBottom,
          binding_includContent, picTitleBisectView, rvAsgcNormal, titleBar);
    }
    // For example, a layout missing only the title bar passes the first four lookups, and the
    // message names titleBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
