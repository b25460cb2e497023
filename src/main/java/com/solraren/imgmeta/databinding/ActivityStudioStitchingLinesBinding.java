/*
 * Binds the activity_studio_stitching_lines layout to nine typed child fields plus its
 * ConstraintLayout root. The inflate overloads produce the view tree and pass its root to bind.
 * bind finds each child by id in a fixed order; the first one missing stops the search and raises
 * a NullPointerException naming that id, and otherwise every view goes to the constructor.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

/**
 * Instances never change after construction; the referenced views stay in the hierarchy under
 * rootView.
 */
public final class ActivityStudioStitchingLinesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAsslSelect;

  @NonNull
  public final ConstraintLayout clAsslBottom;

  @NonNull
  public final RecyclerView rvAsslCtx;

  @NonNull
  public final AppCompatSeekBar sbAsslPos;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAssl01;

  @NonNull
  public final TextView tvAssl02;

  @NonNull
  public final TextView tvAssl03;

  @NonNull
  public final TextView tvAsslAdd;

  /**
   * Arguments are stored as given; bind has already made sure none is missing.
   */
  public ActivityStudioStitchingLinesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAsslSelect, @NonNull ConstraintLayout clAsslBottom,
      @NonNull RecyclerView rvAsslCtx, @NonNull AppCompatSeekBar sbAsslPos,
      @NonNull TitleBar titleBar, @NonNull TextView tvAssl01, @NonNull TextView tvAssl02,
      @NonNull TextView tvAssl03, @NonNull TextView tvAsslAdd) {
    this.rootView = rootView;
    this.btnAsslSelect = btnAsslSelect;
    this.clAsslBottom = clAsslBottom;
    this.rvAsslCtx = rvAsslCtx;
    this.sbAsslPos = sbAsslPos;
    this.titleBar = titleBar;
    this.tvAssl01 = tvAssl01;
    this.tvAssl02 = tvAssl02;
    this.tvAssl03 = tvAssl03;
    this.tvAsslAdd = tvAsslAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioStitchingLinesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no container-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioStitchingLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach as false returns the inflated root rather than the parent, while a non-null
    // parent still shapes its layout params. The explicit addView below needs parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_studio_stitching_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioStitchingLinesBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup jumps past this block to the error path, with id still holding the id that
    // was just searched.
    missingId: {
      id = R.id.btn_assl_select;
      // findChildViewById searches the descendants of rootView only and yields null when nothing
      // carries that id.
      Button btnAsslSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnAsslSelect == null) {
        break missingId;
      }

      id = R.id.cl_assl_bottom;
      ConstraintLayout clAsslBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAsslBottom == null) {
        break missingId;
      }

      id = R.id.rvAsslCtx;
      RecyclerView rvAsslCtx = ViewBindings.findChildViewById(rootView, id);
      if (rvAsslCtx == null) {
        break missingId;
      }

      id = R.id.sb_assl_pos;
      AppCompatSeekBar sbAsslPos = ViewBindings.findChildViewById(rootView, id);
      if (sbAsslPos == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_assl_01;
      TextView tvAssl01 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssl01 == null) {
        break missingId;
      }

      id = R.id.tv_assl_02;
      TextView tvAssl02 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssl02 == null) {
        break missingId;
      }

      id = R.id.tv_assl_03;
      TextView tvAssl03 = ViewBindings.findChildViewById(rootView, id);
      if (tvAssl03 == null) {
        break missingId;
      }

      id = R.id.tv_assl_add;
      TextView tvAsslAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAsslAdd == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded, and the cast requires the layout
      // root to be a ConstraintLayout.
      return new ActivityStudioStitchingLinesBinding((ConstraintLayout) rootView, btnAsslSelect,
          clAsslBottom, rvAsslCtx, sbAsslPos, titleBar, tvAssl01, tvAssl02, tvAssl03, tvAsslAdd);
    }
    // getResourceName maps the failing numeric id to its full resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
