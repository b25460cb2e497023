/*
 * Binds activity_studio_watermark2 and exposes a frame view, a bisect title view, the title bar
 * and a nested binding for the included common content layout. bind checks four ids in order and
 * turns the include's root view into its own binding before it continues. It throws, naming the
 * first absent id. The inflate overloads inflate detached, optionally attach to a parent, then
 * call bind.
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

public final class ActivityStudioWatermark2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from the id ffvFun, so the field name and the id differ.
   */
  @NonNull
  public final FunFrameView funFrame;

  /**
   * Holds a binding object rather than a view; the include's root and children are reached through
   * it.
   */
  @NonNull
  public final IncludeCommonStudioContentBinding includeContent;

  @NonNull
  public final PicTitleBisectView picTitleBisectView;

  @NonNull
  public final TitleBar titleBar;

  public ActivityStudioWatermark2Binding(@NonNull ConstraintLayout rootView,
      @NonNull FunFrameView funFrame, @NonNull IncludeCommonStudioContentBinding includeContent,
      @NonNull PicTitleBisectView picTitleBisectView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.funFrame = funFrame;
    this.includeContent = includeContent;
    this.picTitleBisectView = picTitleBisectView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioWatermark2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioWatermark2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the return value the layout root rather than parent, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_studio_watermark2, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioWatermark2Binding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, after a break, it still holds the id that was not
    // found.
    int id;
    missingId: {
      id = R.id.ffvFun;
      FunFrameView funFrame = ViewBindings.findChildViewById(rootView, id);
      if (funFrame == null) {
        break missingId;
      }

      id = R.id.includContent;
      // The include is found as a plain View, because only its presence matters here; typed access
      // comes from the nested bind on the next step.
      View includContent = ViewBindings.findChildViewById(rootView, id);
      if (includContent == null) {
        break missingId;
      }
      // The nested bind runs before picTitleBisectView and titleBar are checked, so any exception
      // it throws comes first, before a missing later view would be reported.
      IncludeCommonStudioContentBinding includeContent = IncludeCommonStudioContentBinding.bind(includContent);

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

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityStudioWatermark2Binding((ConstraintLayout) rootView, funFrame,
          includeContent, picTitleBisectView, titleBar);
    }
    // getResourceName returns the package-qualified id name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
