/*
 * Binds the title_bar_layout. inflate builds it, optionally adds it to a parent, and passes it to
 * bind. bind looks up the left and right action images, the left and right action texts and the
 * title by id, and stops at the first one that is missing. The root is cast to ConstraintLayout
 * and stored twice, as root and as barContent, so both fields refer to the same view object.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.component.R;

public final class TitleBarLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivLeftAction;

  @NonNull
  public final AppCompatImageView ivRightAction;

  @NonNull
  public final ConstraintLayout barContent;

  @NonNull
  public final TextView tvLeftAction;

  @NonNull
  public final TextView tvRightAction;

  @NonNull
  public final TextView tvTitle;

  public TitleBarLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivLeftAction, @NonNull AppCompatImageView ivRightAction,
      @NonNull ConstraintLayout barContent, @NonNull TextView tvLeftAction,
      @NonNull TextView tvRightAction, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivLeftAction = ivLeftAction;
    this.ivRightAction = ivRightAction;
    this.barContent = barContent;
    this.tvLeftAction = tvLeftAction;
    this.tvRightAction = tvRightAction;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value that bind needs; attaching happens by hand
    // afterwards.
    View root = inflater.inflate(R.layout.title_bar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleBarLayoutBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the view that was not found.
    int id;
    // Lookups run in this order: images, then texts, then title. Each one sets id just before its
    // search, so a null result exits with the right name for the message.
    missingId: {
      id = R.id.iv_left_action_img;
      AppCompatImageView ivLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAction == null) {
        break missingId;
      }

      id = R.id.iv_right_action_img;
      AppCompatImageView ivRightAction = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAction == null) {
        break missingId;
      }

      // barContent needs no lookup because it is the root view itself. No id is recorded, and this
      // step can fail only with a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout barContent = (ConstraintLayout) rootView;

      id = R.id.tv_left_action_text;
      TextView tvLeftAction = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftAction == null) {
        break missingId;
      }

      id = R.id.tv_right_action_text;
      TextView tvRightAction = ViewBindings.findChildViewById(rootView, id);
      if (tvRightAction == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleBarLayoutBinding((ConstraintLayout) rootView, ivLeftAction, ivRightAction,
          barContent, tvLeftAction, tvRightAction, tvTitle);
    }
    // Only a break reaches here; for example, a layout lacking tv_title makes the message end with
    // that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
