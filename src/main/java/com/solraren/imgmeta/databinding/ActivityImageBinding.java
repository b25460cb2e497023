/*
 * Binds the single-image layout, whose root is a ConstraintLayout holding one SwZoomDragImageView
 * found by the id zi_ap. inflate builds the tree and calls bind; bind returns the binding when
 * that view exists and otherwise throws a NullPointerException naming zi_ap.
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

import com.solraren.imagetool.widght.SwZoomDragImageView;
import com.solraren.imgmeta.R;

public final class ActivityImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SwZoomDragImageView ziAp;

  public ActivityImageBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull SwZoomDragImageView ziAp) {
    this.rootLayout = rootLayout;
    this.ziAp = ziAp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; inflation never attaches, and the later
   * addView dereferences parent.
   */
  @NonNull
  public static ActivityImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives this single lookup the same failure path as the larger bindings:
    // break skips the return and falls through to the exception.
    missingId: {
      id = R.id.zi_ap;
      SwZoomDragImageView ziAp = ViewBindings.findChildViewById(rootView, id);
      if (ziAp == null) {
        break missingId;
      }

      return new ActivityImageBinding((ConstraintLayout) rootView, ziAp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
