/*
 * Gives typed access to the twenty-six child views of the activity_setting layout, plus its
 * ConstraintLayout root, through final fields. The children are guidelines, groups, a switch, a
 * title bar, text views and plain background views. inflate builds the tree and hands it to bind;
 * bind can also be called directly on a tree that already exists. bind looks each view up by id in
 * a fixed order and stops at the first one it cannot find, so a binding is only ever built with
 * every field filled. Callers reach the views through these fields and the root through getRoot.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guidelines and Groups are ConstraintLayout helper objects rather than drawn content, but bind
   * still requires each of them by id like any other view.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final Group group4;

  @NonNull
  public final Group groupUid;

  /**
   * A SwitchCompat from AppCompat, so the layout must declare that class and not the platform
   * Switch, or the lookup result will not fit this field.
   */
  @NonNull
  public final SwitchCompat swAd;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tv03;

  @NonNull
  public final TextView tv05;

  @NonNull
  public final TextView tv07;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv4Tips;

  @NonNull
  public final TextView tvAsCacheSize;

  @NonNull
  public final TextView tvAsQuality;

  @NonNull
  public final TextView tvAsStatus;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvQuit;

  @NonNull
  public final TextView tvUid;

  @NonNull
  public final TextView tvUidLeft;

  /**
   * The vBg and viewBg fields are typed as plain View, so any view class in the layout with the
   * matching id fits them.
   */
  @NonNull
  public final View vBg01;

  @NonNull
  public final View vBg03;

  @NonNull
  public final View vBg04;

  @NonNull
  public final View vBg05;

  @NonNull
  public final View vBg06;

  @NonNull
  public final View vBg07;

  @NonNull
  public final View viewBgCache;

  @NonNull
  public final View viewBgUid;

  /**
   * Arguments are matched by position only. Twelve TextView parameters and eight View parameters
   * sit in runs of the same type, so swapping two of them in a call still compiles but binds the
   * wrong view. The call at the end of bind must keep exactly this order.
   */
  public ActivitySettingBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull Group group4, @NonNull Group groupUid,
      @NonNull SwitchCompat swAd, @NonNull TitleBar titleBar, @NonNull TextView tv03,
      @NonNull TextView tv05, @NonNull TextView tv07, @NonNull TextView tv4,
      @NonNull TextView tv4Tips, @NonNull TextView tvAsCacheSize, @NonNull TextView tvAsQuality,
      @NonNull TextView tvAsStatus, @NonNull TextView tvCopy, @NonNull TextView tvQuit,
      @NonNull TextView tvUid, @NonNull TextView tvUidLeft, @NonNull View vBg01,
      @NonNull View vBg03, @NonNull View vBg04, @NonNull View vBg05, @NonNull View vBg06,
      @NonNull View vBg07, @NonNull View viewBgCache, @NonNull View viewBgUid) {
    this.rootView = rootView;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.group4 = group4;
    this.groupUid = groupUid;
    this.swAd = swAd;
    this.titleBar = titleBar;
    this.tv03 = tv03;
    this.tv05 = tv05;
    this.tv07 = tv07;
    this.tv4 = tv4;
    this.tv4Tips = tv4Tips;
    this.tvAsCacheSize = tvAsCacheSize;
    this.tvAsQuality = tvAsQuality;
    this.tvAsStatus = tvAsStatus;
    this.tvCopy = tvCopy;
    this.tvQuit = tvQuit;
    this.tvUid = tvUid;
    this.tvUidLeft = tvUidLeft;
    this.vBg01 = vBg01;
    this.vBg03 = vBg03;
    this.vBg04 = vBg04;
    this.vBg05 = vBg05;
    this.vBg06 = vBg06;
    this.vBg07 = vBg07;
    this.viewBgCache = viewBgCache;
    this.viewBgUid = viewBgUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the layout root itself, which bind needs. A true
    // attachToParent then requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required view is missing, keeping its id for the error.
    int id;
    missingId: {
      // Lookups run in field order. The first one that returns null leaves the block with id still
      // set to that lookup, so the views after it are never searched.
      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.group4;
      Group group4 = ViewBindings.findChildViewById(rootView, id);
      if (group4 == null) {
        break missingId;
      }

      id = R.id.groupUid;
      Group groupUid = ViewBindings.findChildViewById(rootView, id);
      if (groupUid == null) {
        break missingId;
      }

      id = R.id.swAd;
      SwitchCompat swAd = ViewBindings.findChildViewById(rootView, id);
      if (swAd == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv03;
      TextView tv03 = ViewBindings.findChildViewById(rootView, id);
      if (tv03 == null) {
        break missingId;
      }

      id = R.id.tv05;
      TextView tv05 = ViewBindings.findChildViewById(rootView, id);
      if (tv05 == null) {
        break missingId;
      }

      id = R.id.tv07;
      TextView tv07 = ViewBindings.findChildViewById(rootView, id);
      if (tv07 == null) {
        break missingId;
      }

      // The text view ids mix two styles, tv4 and tv04-like tv03, so each R reference has to be
      // copied exactly as the layout spells it.
      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv4Tips;
      TextView tv4Tips = ViewBindings.findChildViewById(rootView, id);
      if (tv4Tips == null) {
        break missingId;
      }

      id = R.id.tvAsCacheSize;
      TextView tvAsCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvAsCacheSize == null) {
        break missingId;
      }

      // Field names are camelCase here, but this id and tv_as_status and v_bg_03 use snake_case.
      // Renaming an id in the layout means changing the R reference, while the field name can stay
      // the same.
      id = R.id.tv_as_quality;
      TextView tvAsQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvAsQuality == null) {
        break missingId;
      }

      id = R.id.tv_as_status;
      TextView tvAsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvAsStatus == null) {
        break missingId;
      }

      id = R.id.tvCopy;
      TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tvQuit;
      TextView tvQuit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuit == null) {
        break missingId;
      }

      id = R.id.tvUid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      id = R.id.tvUidLeft;
      TextView tvUidLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvUidLeft == null) {
        break missingId;
      }

      id = R.id.vBg01;
      View vBg01 = ViewBindings.findChildViewById(rootView, id);
      if (vBg01 == null) {
        break missingId;
      }

      id = R.id.v_bg_03;
      View vBg03 = ViewBindings.findChildViewById(rootView, id);
      if (vBg03 == null) {
        break missingId;
      }

      id = R.id.vBg04;
      View vBg04 = ViewBindings.findChildViewById(rootView, id);
      if (vBg04 == null) {
        break missingId;
      }

      id = R.id.vBg05;
      View vBg05 = ViewBindings.findChildViewById(rootView, id);
      if (vBg05 == null) {
        break missingId;
      }

      id = R.id.vBg06;
      View vBg06 = ViewBindings.findChildViewById(rootView, id);
      if (vBg06 == null) {
        break missingId;
      }

      id = R.id.vBg07;
      View vBg07 = ViewBindings.findChildViewById(rootView, id);
      if (vBg07 == null) {
        break missingId;
      }

      id = R.id.viewBgCache;
      View viewBgCache = ViewBindings.findChildViewById(rootView, id);
      if (viewBgCache == null) {
        break missingId;
      }

      id = R.id.viewBgUid;
      View viewBgUid = ViewBindings.findChildViewById(rootView, id);
      if (viewBgUid == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeeded. The cast assumes the layout root is a
      // ConstraintLayout; any other root throws ClassCastException here, after the lookups.
      return new ActivitySettingBinding((ConstraintLayout) rootView, glEnd, glStart, group4,
          groupUid, swAd, titleBar, tv03, tv05, tv07, tv4, tv4Tips, tvAsCacheSize, tvAsQuality,
          tvAsStatus, tvCopy, tvQuit, tvUid, tvUidLeft, vBg01, vBg03, vBg04, vBg05, vBg06, vBg07,
          viewBgCache, viewBgUid);
    }
    // Turns the id of the first missing view into its resource name. For example, a layout without
    // tvQuit but with every view before it reports tvQuit even if later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
