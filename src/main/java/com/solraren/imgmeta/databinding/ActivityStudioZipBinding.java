/*
 * Wraps the compression studio screen's layout: a LinearLayout root whose required children
 * include an edit field, a seek bar, three text views, an ad container and a nested binding for
 * the shared studio content layout. inflate builds the tree from R.layout.activity_studio_zip and
 * passes the root to bind. bind checks ten child ids in a fixed order, returns the binding once
 * all are found and otherwise throws naming the first missing id.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.cut.PicTitleBisectView;

public final class ActivityStudioZipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Bound from the layout id et_asz_expect; several fields here (clBottom, sbPercent, the tvAsz
   * views) take ids spelled differently from the field, so search by id when editing the layout.
   */
  @NonNull
  public final AppCompatEditText etExpect;

  @NonNull
  public final FrameLayout flAd;

  /**
   * Nested binding built by IncludeCommonStudioContentBinding.bind from the view found under
   * R.id.includContent, so the included layout's own views are reached through this field.
   */
  @NonNull
  public final IncludeCommonStudioContentBinding includContent;

  @NonNull
  public final PicTitleBisectView picTitleBisectView;

  @NonNull
  public final SeekBar sbPercent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAsz02;

  @NonNull
  public final TextView tvAsz04;

  @NonNull
  public final TextView tvAszPercent;

  /**
   * Assigns the already-resolved views without checks; callers going through bind get views whose
   * presence has been confirmed.
   */
  public ActivityStudioZipBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull AppCompatEditText etExpect,
      @NonNull FrameLayout flAd, @NonNull IncludeCommonStudioContentBinding includContent,
      @NonNull PicTitleBisectView picTitleBisectView, @NonNull SeekBar sbPercent,
      @NonNull TitleBar titleBar, @NonNull TextView tvAsz02, @NonNull TextView tvAsz04,
      @NonNull TextView tvAszPercent) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.etExpect = etExpect;
    this.flAd = flAd;
    this.includContent = includContent;
    this.picTitleBisectView = picTitleBisectView;
    this.sbPercent = sbPercent;
    this.titleBar = titleBar;
    this.tvAsz02 = tvAsz02;
    this.tvAsz04 = tvAsz04;
    this.tvAszPercent = tvAszPercent;
  }

  /**
   * Returns the root as a LinearLayout; bind casts the view it is given, so a layout whose root is
   * another type fails there with ClassCastException.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudioZipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioZipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false in the inflate call so the inflated root, not the parent, comes back
    // while parent still supplies layout params; addView below attaches it, and throws if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.activity_studio_zip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudioZipBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup, so when one returns null and breaks out of this block,
    // id still names that view; lookups run in the order written and only the first failure is
    // reported.
    missingId: {
      id = R.id.cl_asz_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.et_asz_expect;
      AppCompatEditText etExpect = ViewBindings.findChildViewById(rootView, id);
      if (etExpect == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.includContent;
      View includContent = ViewBindings.findChildViewById(rootView, id);
      if (includContent == null) {
        break missingId;
      }
      // The included layout is matched by id as a plain View, then handed to the nested binding's
      // own bind to resolve its children.
      IncludeCommonStudioContentBinding binding_includContent = IncludeCommonStudioContentBinding.bind(includContent);

      id = R.id.picTitleBisectView;
      PicTitleBisectView picTitleBisectView = ViewBindings.findChildViewById(rootView, id);
      if (picTitleBisectView == null) {
        break missingId;
      }

      id = R.id.sb_asz_percent;
      SeekBar sbPercent = ViewBindings.findChildViewById(rootView, id);
      if (sbPercent == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_asz_02;
      TextView tvAsz02 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsz02 == null) {
        break missingId;
      }

      id = R.id.tv_asz_04;
      TextView tvAsz04 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsz04 == null) {
        break missingId;
      }

      id = R.id.tv_asz_percent;
      TextView tvAszPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvAszPercent == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast requires the root passed to bind to be
      // a LinearLayout.
      return new ActivityStudioZipBinding((LinearLayout) rootView, clBottom, etExpect, flAd,
          binding_includContent, picTitleBisectView, sbPercent, titleBar, tvAsz02, tvAsz04,
          tvAszPercent);
    }
    // If, say, sb_asz_percent is absent while the five earlier views are present, id is
    // R.id.sb_asz_percent and getResourceName gives a name ending in id/sb_asz_percent for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
