/*
 * Gives typed access to the views of the activity_studio_stitching_grid layout. The inflate
 * overloads build the tree and pass its root to bind, which checks seventeen child ids in order
 * and throws a NullPointerException naming the first one that is missing. The constructor stores
 * those views and also fills two more fields, the corner seek bar and text, by looking up string
 * tags under the root. Those two are never part of bind's id checks.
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

/**
 * Apart from the two tag-based fields, each field is filled from a view that bind has already
 * found.
 */
public final class ActivityStudioStitchingGridBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAssgSelect;

  @NonNull
  public final ConstraintLayout clAssgBottom;

  /**
   * A Guideline is a View subclass, so it is found and checked by id like the visible widgets.
   */
  @NonNull
  public final Guideline glAssgL1;

  @NonNull
  public final ImageView ivAssgColorPicker;

  @NonNull
  public final RecyclerView rvAssgColors;

  @NonNull
  public final RecyclerView rvAssgCtx;

  @NonNull
  public final AppCompatSeekBar sbLineInner;

  @NonNull
  public final AppCompatSeekBar sbLineOut;

  @NonNull
  public final AppCompatSeekBar sbNum;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAssg01;

  @NonNull
  public final TextView tvAssg03;

  @NonNull
  public final TextView tvAssg04;

  @NonNull
  public final TextView tvAssgAdd;

  @NonNull
  public final TextView tvAssgLineInner;

  @NonNull
  public final TextView tvAssgLineOut;

  @NonNull
  public final TextView tvAssgNum;

  /**
   * Unlike the fields above, this and tvAssgCorner come from findViewWithTag in the constructor,
   * not from an id lookup in bind.
   */
  @NonNull
  public final AppCompatSeekBar sbAssgCorner;

  @NonNull
  public final TextView tvAssgCorner;

  /**
   * The two corner fields have no parameters. Any caller of this constructor gets them looked up
   * from rootView, whichever route it took.
   */
  public ActivityStudioStitchingGridBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAssgSelect, @NonNull ConstraintLayout clAssgBottom,
      @NonNull Guideline glAssgL1, @NonNull ImageView ivAssgColorPicker,
      @NonNull RecyclerView rvAssgColors, @NonNull RecyclerView rvAssgCtx,
      @NonNull AppCompatSeekBar sbLineInner, @NonNull AppCompatSeekBar sbLineOut,
      @NonNull AppCompatSeekBar sbNum, @NonNull TitleBar titleBar, @NonNull TextView tvAssg01,
      @NonNull TextView tvAssg03, @NonNull TextView tvAssg04, @NonNull TextView tvAssgAdd,
      @NonNull TextView tvAssgLineInner, @NonNull TextView tvAssgLineOut,
      @NonNull TextView tvAssgNum) {
    this.rootView = rootView;
    this.btnAssgSelect = btnAssgSelect;
    this.clAssgBottom = clAssgBottom;
    this.glAssgL1 = glAssgL1;
    this.ivAssgColorPicker = ivAssgColorPicker;
    this.rvAssgColors = rvAssgColors;
    this.rvAssgCtx = rvAssgCtx;
    this.sbLineInner = sbLineInner;
    this.sbLineOut = sbLineOut;
    this.sbNum = sbNum;
    this.titleBar = titleBar;
    this.tvAssg01 = tvAssg01;
    this.tvAssg03 = tvAssg03;
    this.tvAssg04 = tvAssg04;
    this.tvAssgAdd = tvAssgAdd;
    this.tvAssgLineInner = tvAssgLineInner;
    this.tvAssgLineOut = tvAssgLineOut;
    this.tvAssgNum = tvAssgNum;
    // findViewWithTag checks rootView and then its descendants for a tag equal to the given string
    // and returns the first match. bind's checks do not cover this view.
    this.sbAssgCorner = rootView.findViewWithTag("sbAssgCorner");
    // This view is found the same way, by the string tag, and is also outside the id checks in
    // bind.
    this.tvAssgCorner = rootView.findViewWithTag("tvAssgCorner");
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioStitchingGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioStitchingGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root while still using a non-null parent
    // for layout params. A true attachToParent then needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_studio_stitching_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioStitchingGridBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the error path below. id is updated before every search, so it
    // names the view that was not found.
    missingId: {
      id = R.id.btn_assg_select;
      // findChildViewById looks only below rootView and returns null when the id is absent.
      Button btnAssgSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnAssgSelect == null) {
        break missingId;
      }

      id = R.id.cl_assg_bottom;
      ConstraintLayout clAssgBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAssgBottom == null) {
        break missingId;
      }

      id = R.id.gl_assg_l1;
      Guideline glAssgL1 = ViewBindings.findChildViewById(rootView, id);
      if (glAssgL1 == null) {
        break missingId;
      }

      id = R.id.iv_assg_color_picker;
      ImageView ivAssgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivAssgColorPicker == null) {
        break missingId;
      }

      id = R.id.rvAssgColors;
      RecyclerView rvAssgColors = ViewBindings.findChildViewById(rootView, id);
      if (rvAssgColors == null) {
        break missingId;
      }

      id = R.id.rvAssgCtx;
      RecyclerView rvAssgCtx = ViewBindings.findChildViewById(rootView, id);
      if (rvAssgCtx == null) {
        break missingId;
      }

      id = R.id.sbLineInner;
      AppCompatSeekBar sbLineInner = ViewBindings.findChildViewById(rootView, id);
      if (sbLineInner == null) {
        break missingId;
      }

      id = R.id.sbLineOut;
      AppCompatSeekBar sbLineOut = ViewBindings.findChildViewById(rootView, id);
      if (sbLineOut == null) {
        break missingId;
      }

      id = R.id.sbNum;
      AppCompatSeekBar sbNum = ViewBindings.findChildViewById(rootView, id);
      if (sbNum == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_assg_01;
      TextView tvAssg01 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssg01 == null) {
        break missingId;
      }

      id = R.id.tv_assg_03;
      TextView tvAssg03 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssg03 == null) {
        break missingId;
      }

      id = R.id.tv_assg_04;
      TextView tvAssg04 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssg04 == null) {
        break missingId;
      }

      id = R.id.tv_assg_add;
      TextView tvAssgAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAssgAdd == null) {
        break missingId;
      }

      id = R.id.tv_assg_line_inner;
      TextView tvAssgLineInner = ViewBindings.findChildViewById(rootView, id);
      if (tvAssgLineInner == null) {
        break missingId;
      }

      id = R.id.tv_assg_line_out;
      TextView tvAssgLineOut = ViewBindings.findChildViewById(rootView, id);
      if (tvAssgLineOut == null) {
        break missingId;
      }

      id = R.id.tv_assg_num;
      TextView tvAssgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAssgNum == null) {
        break missingId;
      }

      // This is reached only when all seventeen lookups succeed. The cast requires a
      // ConstraintLayout root, and the constructor then adds the two tag lookups.
      return new ActivityStudioStitchingGridBinding((ConstraintLayout) rootView, btnAssgSelect,
          clAssgBottom, glAssgL1, ivAssgColorPicker, rvAssgColors, rvAssgCtx, sbLineInner,
          sbLineOut, sbNum, titleBar, tvAssg01, tvAssg03, tvAssg04, tvAssgAdd, tvAssgLineInner,
          tvAssgLineOut, tvAssgNum);
    }
    // The numeric id of the failed lookup is turned into its package:type/entry resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
