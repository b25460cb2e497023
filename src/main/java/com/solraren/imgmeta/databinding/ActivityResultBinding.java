/*
 * Wraps the activity_result layout, rooted in a NestedScrollView, so callers reach its two
 * FrameLayouts, two Guidelines, two ImageViews, two RecyclerViews, TitleBar and two text views
 * through final fields. Either inflate overload builds the tree and gives its root to bind. bind
 * resolves the eleven children by id in a fixed order and constructs the binding only if all are
 * found. The first child missing in that order aborts with a NullPointerException naming its
 * resource, and no partial binding is returned.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public final class ActivityResultBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final FrameLayout flAd2;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final ImageView ivLeft;

  /**
   * Typed as RecyclerView, so bind expects the view with id ivPic to be one; a view of another
   * class there fails at assignment with ClassCastException.
   */
  @NonNull
  public final RecyclerView ivPic;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RecyclerView rvOperate;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final AppCompatTextView tvVip;

  /**
   * Stores references without checking them; only bind verifies that every view exists.
   */
  public ActivityResultBinding(@NonNull NestedScrollView rootView, @NonNull FrameLayout flAd,
      @NonNull FrameLayout flAd2, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull ImageView ivLeft, @NonNull RecyclerView ivPic,
      @NonNull ImageView ivRight, @NonNull RecyclerView rvOperate, @NonNull TitleBar titleBar,
      @NonNull TextView tvSize, @NonNull AppCompatTextView tvVip) {
    this.rootView = rootView;
    this.flAd = flAd;
    this.flAd2 = flAd2;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.ivLeft = ivLeft;
    this.ivPic = ivPic;
    this.ivRight = ivRight;
    this.rvOperate = rvOperate;
    this.titleBar = titleBar;
    this.tvSize = tvSize;
    this.tvVip = tvVip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while returning the root
    // itself; attaching happens below and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is absent.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both ad containers absent, the block
      // breaks at flAd and the message names flAd only.
      id = R.id.flAd;
      FrameLayout flAd = ViewBindings.findChildViewById(rootView, id);
      if (flAd == null) {
        break missingId;
      }

      id = R.id.flAd2;
      FrameLayout flAd2 = ViewBindings.findChildViewById(rootView, id);
      if (flAd2 == null) {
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

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivPic;
      RecyclerView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.rvOperate;
      RecyclerView rvOperate = ViewBindings.findChildViewById(rootView, id);
      if (rvOperate == null) {
        break missingId;
      }

      id = R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tvVip;
      AppCompatTextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      // The NestedScrollView cast assumes bind received this layout's root; other classes throw
      // ClassCastException after all lookups succeed.
      return new ActivityResultBinding((NestedScrollView) rootView, flAd, flAd2, guidelineLeft,
          guidelineRight, ivLeft, ivPic, ivRight, rvOperate, titleBar, tvSize, tvVip);
    }
    // getResourceName yields the package:id/entry form of the id left by the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
