/*
 * Wraps the inflated activity_studio_stitching_long layout in one object whose final fields point
 * at its views, so callers reach them without their own lookups. Both inflate overloads end in
 * bind. bind checks fifteen view ids in a fixed order and throws, naming the first id that is
 * absent. Otherwise it hands the root and the found views to the constructor, which stores them
 * and then finds two more views by tag instead of by id.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.cut.PicTitleBisectView;

public final class ActivityStudioStitchingLongBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAsslSelect;

  @NonNull
  public final ConstraintLayout clAsslBottom;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivAsslColorPicker;

  @NonNull
  public final PicTitleBisectView picTitleBisectView;

  @NonNull
  public final RecyclerView rvAsslColors;

  @NonNull
  public final RecyclerView rvAsslCtx;

  @NonNull
  public final RecyclerView rvAsslCtxH;

  @NonNull
  public final AppCompatSeekBar sbAsslLineInner;

  @NonNull
  public final AppCompatSeekBar sbAsslLineOut;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAsslT1;

  @NonNull
  public final TextView tvAsslT2;

  @NonNull
  public final TextView tvAsslT3;

  @NonNull
  public final TextView tvAsslT4;

  @NonNull
  public final AppCompatSeekBar seekGridCorner;

  @NonNull
  public final TextView textGridCorner;

  /**
   * Stores the sixteen arguments as given, with no checks of its own; bind is the path that makes
   * sure each id-based view exists before this runs. The two tag-based fields are filled here from
   * a search of rootView, so they do not depend on bind's id checks.
   */
  public ActivityStudioStitchingLongBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAsslSelect, @NonNull ConstraintLayout clAsslBottom,
      @NonNull Guideline guideline, @NonNull ImageView ivAsslColorPicker,
      @NonNull PicTitleBisectView picTitleBisectView, @NonNull RecyclerView rvAsslColors,
      @NonNull RecyclerView rvAsslCtx, @NonNull RecyclerView rvAsslCtxH,
      @NonNull AppCompatSeekBar sbAsslLineInner, @NonNull AppCompatSeekBar sbAsslLineOut,
      @NonNull TitleBar titleBar, @NonNull TextView tvAsslT1, @NonNull TextView tvAsslT2,
      @NonNull TextView tvAsslT3, @NonNull TextView tvAsslT4) {
    this.rootView = rootView;
    this.btnAsslSelect = btnAsslSelect;
    this.clAsslBottom = clAsslBottom;
    this.guideline = guideline;
    this.ivAsslColorPicker = ivAsslColorPicker;
    this.picTitleBisectView = picTitleBisectView;
    this.rvAsslColors = rvAsslColors;
    this.rvAsslCtx = rvAsslCtx;
    this.rvAsslCtxH = rvAsslCtxH;
    this.sbAsslLineInner = sbAsslLineInner;
    this.sbAsslLineOut = sbAsslLineOut;
    this.titleBar = titleBar;
    this.tvAsslT1 = tvAsslT1;
    this.tvAsslT2 = tvAsslT2;
    this.tvAsslT3 = tvAsslT3;
    this.tvAsslT4 = tvAsslT4;
    // findViewWithTag compares tags with equals, so a view matches only if its tag is exactly this
    // string. The search runs depth-first over rootView itself and its descendants, and the first
    // match wins.
    this.seekGridCorner = rootView.findViewWithTag("seekGridCorner");
    this.textGridCorner = rootView.findViewWithTag("textGridCorner");
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // For views made by inflate this is the inflated layout root, never the parent that was passed
    // in.
    return rootView;
  }

  @NonNull
  public static ActivityStudioStitchingLongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioStitchingLongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the return value the layout root rather than parent,
    // while a non-null parent still supplies layout params. Attachment is then done by hand below.
    View root = inflater.inflate(R.layout.activity_studio_stitching_long, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required view is missing the exception is thrown after
    // root is already in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudioStitchingLongBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that, when a check breaks out of the labeled block, it
    // still holds the id that failed. If several views are missing, the one checked first in this
    // order is reported.
    int id;
    missingId: {
      id = R.id.btnAsslSelect;
      // findChildViewById looks only among rootView's children and their descendants, and it
      // yields null both when the id is absent and when rootView is not a ViewGroup.
      Button btnAsslSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnAsslSelect == null) {
        break missingId;
      }

      id = R.id.cl_assl_bottom;
      ConstraintLayout clAsslBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAsslBottom == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_assl_color_picker;
      ImageView ivAsslColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivAsslColorPicker == null) {
        break missingId;
      }

      id = R.id.picTitleBisectView;
      PicTitleBisectView picTitleBisectView = ViewBindings.findChildViewById(rootView, id);
      if (picTitleBisectView == null) {
        break missingId;
      }

      id = R.id.rv_assl_colors;
      RecyclerView rvAsslColors = ViewBindings.findChildViewById(rootView, id);
      if (rvAsslColors == null) {
        break missingId;
      }

      id = R.id.rvAsslCtx;
      RecyclerView rvAsslCtx = ViewBindings.findChildViewById(rootView, id);
      if (rvAsslCtx == null) {
        break missingId;
      }

      id = R.id.rvAsslCtxH;
      RecyclerView rvAsslCtxH = ViewBindings.findChildViewById(rootView, id);
      if (rvAsslCtxH == null) {
        break missingId;
      }

      id = R.id.sb_assl_line_inner;
      AppCompatSeekBar sbAsslLineInner = ViewBindings.findChildViewById(rootView, id);
      if (sbAsslLineInner == null) {
        break missingId;
      }

      id = R.id.sb_assl_line_out;
      AppCompatSeekBar sbAsslLineOut = ViewBindings.findChildViewById(rootView, id);
      if (sbAsslLineOut == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_assl_t1;
      TextView tvAsslT1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsslT1 == null) {
        break missingId;
      }

      id = R.id.tv_assl_t2;
      TextView tvAsslT2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsslT2 == null) {
        break missingId;
      }

      id = R.id.tv_assl_t3;
      TextView tvAsslT3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsslT3 == null) {
        break missingId;
      }

      id = R.id.tv_assl_t4;
      TextView tvAsslT4 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsslT4 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast throws ClassCastException if the
      // root is not a ConstraintLayout, which the missing-id path never checks.
      return new ActivityStudioStitchingLongBinding((ConstraintLayout) rootView, btnAsslSelect,
          clAsslBottom, guideline, ivAsslColorPicker, picTitleBisectView, rvAsslColors, rvAsslCtx,
          rvAsslCtxH, sbAsslLineInner, sbAsslLineOut, titleBar, tvAsslT1, tvAsslT2, tvAsslT3,
          tvAsslT4);
    }
    // getResourceName returns the package-qualified form, so a missing R.id.tv_assl_t3 is reported
    // as <package>:id/tv_assl_t3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
