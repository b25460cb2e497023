/*
 * Gives typed access to the activity_studio_cut layout, whose root is a LinearLayout. Two included
 * sub-layouts are held as their own nested bindings rather than as raw views. inflate builds the
 * tree and passes it to bind. bind casts the root, resolves each child by id in order, and calls
 * the nested binds on the two include roots it finds. A missing child stops bind at that view and
 * throws, so a returned binding has every field set, including both nested bindings.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.cut.PicTitleBisectView;

public final class ActivityStudioCutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind casts the root itself instead of searching
   * for a child, so the two fields are interchangeable.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Stores the include's binding, not its root view. The included views are reached through this
   * object's own fields.
   */
  @NonNull
  public final LayoutFunTopBinding includTop;

  @NonNull
  public final LayoutSetWhBinding layoutSetWH;

  /**
   * The same PicTitleBisectView type that the grid cut layout binds, found here by the same id.
   */
  @NonNull
  public final PicTitleBisectView picTitleBisectView;

  @NonNull
  public final RecyclerView rvScale;

  @NonNull
  public final View viewLine;

  public ActivityStudioCutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootLayout, @NonNull LayoutFunTopBinding includTop,
      @NonNull LayoutSetWhBinding layoutSetWH, @NonNull PicTitleBisectView picTitleBisectView,
      @NonNull RecyclerView rvScale, @NonNull View viewLine) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.includTop = includTop;
    this.layoutSetWH = layoutSetWH;
    this.picTitleBisectView = picTitleBisectView;
    this.rvScale = rvScale;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root that bind expects. A true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_studio_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioCutBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      // The root is the view this field names, so it is cast rather than looked up. A root that is
      // not a LinearLayout throws ClassCastException before any id is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.includTop;
      View includTop = ViewBindings.findChildViewById(rootView, id);
      if (includTop == null) {
        break missingId;
      }
      // The found view is handed to LayoutFunTopBinding.bind, which resolves the views inside the
      // include. This block only tracks the outer include id, so a failure here is not reported
      // through missingId.
      LayoutFunTopBinding binding_includTop = LayoutFunTopBinding.bind(includTop);

      id = R.id.layoutSetWH;
      View layoutSetWH = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetWH == null) {
        break missingId;
      }
      // Same pattern as the top include: the view found under the layoutSetWH id becomes the root
      // of a LayoutSetWhBinding.
      LayoutSetWhBinding binding_layoutSetWH = LayoutSetWhBinding.bind(layoutSetWH);

      id = R.id.picTitleBisectView;
      PicTitleBisectView picTitleBisectView = ViewBindings.findChildViewById(rootView, id);
      if (picTitleBisectView == null) {
        break missingId;
      }

      id = R.id.rvScale;
      RecyclerView rvScale = ViewBindings.findChildViewById(rootView, id);
      if (rvScale == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ActivityStudioCutBinding((LinearLayout) rootView, rootLayout, binding_includTop,
          binding_layoutSetWH, picTitleBisectView, rvScale, viewLine);
    }
    // For example, if viewLine is the only absent view, every earlier lookup and both nested binds
    // have run, and the message names viewLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
