/*
 * Wraps the activity_login layout in an object whose final fields hold a CheckBox, two Guidelines,
 * three AppCompatImageViews, a LinearLayout, a TitleBar, two AppCompatTextViews and a plain View,
 * so callers reach them without repeated lookups. Either inflate overload builds the view tree and
 * passes its root to bind. bind finds each child by id in a fixed order and constructs the binding
 * only when all eleven are present. A missing child stops construction with a NullPointerException
 * naming that id; otherwise the instance just holds the references.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the view it receives to ConstraintLayout, so getRoot
   * hands back the same object that was passed to bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final AppCompatImageView ivHw;

  @NonNull
  public final AppCompatImageView ivQq;

  @NonNull
  public final AppCompatImageView ivWechat;

  @NonNull
  public final LinearLayout llAlAgree;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvHw;

  @NonNull
  public final View vAlLine;

  /**
   * Stores the given views with no checks; only bind guarantees each one was found, so callers
   * using this constructor directly must supply non-null views themselves.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull AppCompatImageView ivHw, @NonNull AppCompatImageView ivQq,
      @NonNull AppCompatImageView ivWechat, @NonNull LinearLayout llAlAgree,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvHw, @NonNull View vAlLine) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivHw = ivHw;
    this.ivQq = ivQq;
    this.ivWechat = ivWechat;
    this.llAlAgree = llAlAgree;
    this.titleBar = titleBar;
    this.tvAgree = tvAgree;
    this.tvHw = tvHw;
    this.vAlLine = vAlLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not resolved against any
    // container and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, and
    // returns the root itself rather than parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent because addView is called on it directly;
      // the view is added before bind runs, so a failed lookup leaves it already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is absent.
    int id;
    // id always holds the most recent lookup, so after a break it names the first absent view in
    // this order; if ivQq is absent, the four lookups before it succeed, id is R.id.ivQq and the
    // message names that resource.
    missingId: {
      id = R.id.cbAgree;
      // findChildViewById searches rootView's children and their subtrees, and its generic result
      // is cast to the declared type, so a view with this id but of another class fails with
      // ClassCastException rather than the missing-view error.
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.ivHw;
      AppCompatImageView ivHw = ViewBindings.findChildViewById(rootView, id);
      if (ivHw == null) {
        break missingId;
      }

      id = R.id.ivQq;
      AppCompatImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.ivWechat;
      AppCompatImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.ll_al_agree;
      LinearLayout llAlAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAlAgree == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvHw;
      AppCompatTextView tvHw = ViewBindings.findChildViewById(rootView, id);
      if (tvHw == null) {
        break missingId;
      }

      id = R.id.v_al_line;
      View vAlLine = ViewBindings.findChildViewById(rootView, id);
      if (vAlLine == null) {
        break missingId;
      }

      // The cast assumes the view passed to bind is a ConstraintLayout; any other class throws
      // ClassCastException here, after every lookup has succeeded.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgree, guidelineLeft,
          guidelineRight, ivHw, ivQq, ivWechat, llAlAgree, titleBar, tvAgree, tvHw, vAlLine);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message
    // identifies the layout child instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
