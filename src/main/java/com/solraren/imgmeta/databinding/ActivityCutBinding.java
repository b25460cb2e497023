/*
 * Binds the cut layout to its crop view, touch image view, RecyclerView and title bar. inflate
 * produces the view tree and bind resolves civIbmImg, ivtIbmMain, rvScale and titleBar in that
 * order, throwing a NullPointerException that names the first id it cannot find.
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
import com.solraren.imagetool.widght.CropImageView;
import com.solraren.imagetool.widght.ImageViewTouch;
import com.solraren.imgmeta.R;

public final class ActivityCutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CropImageView civIbmImg;

  /**
   * containerLayout refers to the same ConstraintLayout as rootLayout, since bind fills both from
   * the root view.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final ImageViewTouch ivtIbmMain;

  @NonNull
  public final RecyclerView rvScale;

  @NonNull
  public final TitleBar titleBar;

  public ActivityCutBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull CropImageView civIbmImg, @NonNull ConstraintLayout containerLayout,
      @NonNull ImageViewTouch ivtIbmMain, @NonNull RecyclerView rvScale,
      @NonNull TitleBar titleBar) {
    this.rootLayout = rootLayout;
    this.civIbmImg = civIbmImg;
    this.containerLayout = containerLayout;
    this.ivtIbmMain = ivtIbmMain;
    this.rvScale = rvScale;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it after
   * inflating unattached.
   */
  @NonNull
  public static ActivityCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.civIbmImg;
      CropImageView civIbmImg = ViewBindings.findChildViewById(rootView, id);
      if (civIbmImg == null) {
        break missingId;
      }

      // The container is the root itself, taken by cast rather than by lookup, so it cannot be
      // missing and no id is set for it; a root that is not a ConstraintLayout fails here with
      // ClassCastException before ivtIbmMain is looked up.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.ivtIbmMain;
      ImageViewTouch ivtIbmMain = ViewBindings.findChildViewById(rootView, id);
      if (ivtIbmMain == null) {
        break missingId;
      }

      id = R.id.rvScale;
      RecyclerView rvScale = ViewBindings.findChildViewById(rootView, id);
      if (rvScale == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityCutBinding((ConstraintLayout) rootView, civIbmImg, containerLayout,
          ivtIbmMain, rvScale, titleBar);
    }
    // Reached only through a break, so id holds the last id tried, the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
