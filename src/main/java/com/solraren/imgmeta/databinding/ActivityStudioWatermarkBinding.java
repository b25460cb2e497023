/*
 * Wraps the watermark studio screen's layout by holding typed references to its required child
 * views, including a nested binding for an included content layout. The two inflate overloads
 * build the view tree from R.layout.activity_studio_watermark and hand its root to bind. bind
 * resolves each child by id in a fixed order and either returns a filled binding or throws naming
 * the first id it could not find.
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

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.cut.FunFrameView;
import com.solraren.imgmeta.ui.cut.PicTitleBisectView;

public final class ActivityStudioWatermarkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FunFrameView ffvFun;

  /**
   * Holds a nested binding rather than the raw included view; bind finds the view under
   * R.id.includContent and passes it to IncludeCommonStudioContentBinding.bind, which reads the
   * nested fields from that subtree.
   */
  @NonNull
  public final IncludeCommonStudioContentBinding includContent;

  @NonNull
  public final PicTitleBisectView picTitleBisectView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Stores views that have already been resolved and does no checking itself; bind is the path
   * that confirms each one exists before calling this.
   */
  public ActivityStudioWatermarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull FunFrameView ffvFun, @NonNull IncludeCommonStudioContentBinding includContent,
      @NonNull PicTitleBisectView picTitleBisectView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.ffvFun = ffvFun;
    this.includContent = includContent;
    this.picTitleBisectView = picTitleBisectView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attach even when attaching, so the call returns the new root
    // rather than the parent while still taking layout params from parent; the addView below does
    // the attaching. With attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.activity_studio_watermark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioWatermarkBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the first view that was
    // not found; only that first failure is reported.
    missingId: {
      id = R.id.ffvFun;
      FunFrameView ffvFun = ViewBindings.findChildViewById(rootView, id);
      if (ffvFun == null) {
        break missingId;
      }

      id = R.id.includContent;
      View includContent = ViewBindings.findChildViewById(rootView, id);
      if (includContent == null) {
        break missingId;
      }
      IncludeCommonStudioContentBinding binding_includContent = IncludeCommonStudioContentBinding.bind(includContent);

      id = R.id.picTitleBisectView;
      PicTitleBisectView picTitleBisectView = ViewBindings.findChildViewById(rootView, id);
      if (picTitleBisectView == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityStudioWatermarkBinding((ConstraintLayout) rootView, ffvFun,
          binding_includContent, picTitleBisectView, titleBar);
    }
    // Reached only by a break: if ffvFun and includContent are found but picTitleBisectView is
    // not, id is R.id.picTitleBisectView and the message ends in id/picTitleBisectView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
