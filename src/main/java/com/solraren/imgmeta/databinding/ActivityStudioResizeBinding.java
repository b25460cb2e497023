/*
 * Holds typed references to the views of the activity_studio_resize layout so callers reach them
 * through final fields instead of repeated lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind looks up each required child by id in a fixed order, wraps the
 * included content section in its own binding, and passes everything to the constructor. If any
 * lookup comes back empty, bind throws rather than returning a partly filled binding, and the
 * message names the first view it could not find.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.cut.PicTitleBisectView;

/**
 * Each instance is an immutable holder: every field is assigned once in the constructor, while the
 * views themselves stay part of the hierarchy under rootView.
 */
public final class ActivityStudioResizeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAsrBottom;

  @NonNull
  public final AppCompatEditText etAsrH;

  @NonNull
  public final AppCompatEditText etAsrW;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final Group groupPixels;

  @NonNull
  public final Group groupRatio;

  /**
   * This is a nested binding built over the included layout's root rather than a view, so the
   * included children are reached as fields of includeContent.
   */
  @NonNull
  public final IncludeCommonStudioContentBinding includeContent;

  @NonNull
  public final LinearLayout llAsrCustom;

  @NonNull
  public final PicTitleBisectView picTitleBisectView;

  @NonNull
  public final AppCompatSeekBar sbAsrPercent;

  @NonNull
  public final SwitchCompat swAsrLock;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAsr02;

  @NonNull
  public final TextView tvAsr03;

  @NonNull
  public final TextView tvAsrPos;

  @NonNull
  public final TextView tvAsrResult;

  @NonNull
  public final TextView tvAsrTips;

  /**
   * bind calls this only after every lookup has succeeded; the constructor itself stores the
   * arguments as given and checks none of them.
   */
  public ActivityStudioResizeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAsrBottom, @NonNull AppCompatEditText etAsrH,
      @NonNull AppCompatEditText etAsrW, @NonNull FrameLayout flAd, @NonNull Group groupPixels,
      @NonNull Group groupRatio, @NonNull IncludeCommonStudioContentBinding includeContent,
      @NonNull LinearLayout llAsrCustom, @NonNull PicTitleBisectView picTitleBisectView,
      @NonNull AppCompatSeekBar sbAsrPercent, @NonNull SwitchCompat swAsrLock,
      @NonNull TitleBar titleBar, @NonNull TextView tvAsr02, @NonNull TextView tvAsr03,
      @NonNull TextView tvAsrPos, @NonNull TextView tvAsrResult, @NonNull TextView tvAsrTips) {
    this.rootView = rootView;
    this.clAsrBottom = clAsrBottom;
    this.etAsrH = etAsrH;
    this.etAsrW = etAsrW;
    this.flAd = flAd;
    this.groupPixels = groupPixels;
    this.groupRatio = groupRatio;
    this.includeContent = includeContent;
    this.llAsrCustom = llAsrCustom;
    this.picTitleBisectView = picTitleBisectView;
    this.sbAsrPercent = sbAsrPercent;
    this.swAsrLock = swAsrLock;
    this.titleBar = titleBar;
    this.tvAsr02 = tvAsr02;
    this.tvAsr03 = tvAsr03;
    this.tvAsrPos = tvAsrPos;
    this.tvAsrResult = tvAsrResult;
    this.tvAsrTips = tvAsrTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same view that was handed to bind, already cast to LinearLayout there.
    return rootView;
  }

  @NonNull
  public static ActivityStudioResizeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudioResizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false so the parent, when given, is still used to build the
    // root's layout params, while attaching is left to the step below; with false the inflater
    // returns the layout root itself instead of the parent.
    View root = inflater.inflate(R.layout.activity_studio_resize, parent, false);
    // When attachToParent is true, parent has to be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityStudioResizeBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks straight to the error path after the block. Because id
    // is reassigned just before each search, it holds the id of the first view that was not found.
    missingId: {
      id = R.id.cl_asr_bottom;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view has that id.
      ConstraintLayout clAsrBottom = ViewBindings.findChildViewById(rootView, id);
      if (clAsrBottom == null) {
        break missingId;
      }

      id = R.id.et_asr_h;
      AppCompatEditText etAsrH = ViewBindings.findChildViewById(rootView, id);
      if (etAsrH == null) {
        break missingId;
      }

      id = R.id.et_asr_w;
      AppCompatEditText etAsrW = ViewBindings.findChildViewById(rootView, id);
      if (etAsrW == null) {
        break missingId;
      }

      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.groupPixels;
      Group groupPixels = ViewBindings.findChildViewById(rootView, id);
      if (groupPixels == null) {
        break missingId;
      }

      id = R.id.groupRatio;
      Group groupRatio = ViewBindings.findChildViewById(rootView, id);
      if (groupRatio == null) {
        break missingId;
      }

      id = R.id.includContent;
      // Only the presence of the include's root is checked here; typed access to its children
      // comes from IncludeCommonStudioContentBinding.bind.
      View includeContent = ViewBindings.findChildViewById(rootView, id);
      if (includeContent == null) {
        break missingId;
      }
      IncludeCommonStudioContentBinding binding_includeContent = IncludeCommonStudioContentBinding.bind(includeContent);

      id = R.id.ll_asr_custom;
      LinearLayout llAsrCustom = ViewBindings.findChildViewById(rootView, id);
      if (llAsrCustom == null) {
        break missingId;
      }

      id = R.id.picTitleBisectView;
      PicTitleBisectView picTitleBisectView = ViewBindings.findChildViewById(rootView, id);
      if (picTitleBisectView == null) {
        break missingId;
      }

      id = R.id.sb_asr_percent;
      AppCompatSeekBar sbAsrPercent = ViewBindings.findChildViewById(rootView, id);
      if (sbAsrPercent == null) {
        break missingId;
      }

      id = R.id.sw_asr_lock;
      SwitchCompat swAsrLock = ViewBindings.findChildViewById(rootView, id);
      if (swAsrLock == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_asr_02;
      TextView tvAsr02 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsr02 == null) {
        break missingId;
      }

      id = R.id.tvAsr03;
      TextView tvAsr03 = ViewBindings.findChildViewById(rootView, id);
      if (tvAsr03 == null) {
        break missingId;
      }

      id = R.id.tv_asr_pos;
      TextView tvAsrPos = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrPos == null) {
        break missingId;
      }

      id = R.id.tv_asr_result;
      TextView tvAsrResult = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrResult == null) {
        break missingId;
      }

      id = R.id.tv_asr_tips;
      TextView tvAsrTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAsrTips == null) {
        break missingId;
      }

      // This is reached only when every lookup above found its view. The cast requires the layout
      // root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityStudioResizeBinding((LinearLayout) rootView, clAsrBottom, etAsrH, etAsrW,
          flAd, groupPixels, groupRatio, binding_includeContent, llAsrCustom, picTitleBisectView,
          sbAsrPercent, swAsrLock, titleBar, tvAsr02, tvAsr03, tvAsrPos, tvAsrResult, tvAsrTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled with a NullPointerException, so callers never receive a binding with
    // absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
