/*
 * Holds typed references to the root ConstraintLayout of dialog_bottom_login and thirteen of its
 * children: two barriers, a checkbox, a HuaweiIdAuthButton, three image views and seven text
 * views. Both inflate overloads route through bind, so every instance comes out of the same
 * lookup. bind searches for the children one by one in declaration order, keeps the current id in
 * a local, and stops at the first absent view. It then turns that id into a resource name for the
 * thrown exception, so a built instance never has a null field.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;
import com.huawei.hms.support.hwid.ui.HuaweiIdAuthButton;

public final class DialogBottomLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Barriers position other views in a ConstraintLayout and draw nothing, but they are bound like
   * any other child, so a missing barrier id also makes bind fail.
   */
  @NonNull
  public final Barrier barrierBtn;

  @NonNull
  public final Barrier barrierOtherLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final HuaweiIdAuthButton hwBtn;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivQq;

  @NonNull
  public final ImageView ivWxChat;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvOtherTitle;

  @NonNull
  public final TextView tvQuickWxLogin;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor does no checking of its own. Only bind guarantees that every argument is a
   * found, non-null view.
   */
  public DialogBottomLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierBtn, @NonNull Barrier barrierOtherLogin,
      @NonNull CheckBox cbAgree, @NonNull HuaweiIdAuthButton hwBtn,
      @NonNull AppCompatImageView ivClose, @NonNull ImageView ivQq, @NonNull ImageView ivWxChat,
      @NonNull TextView tvAgree, @NonNull TextView tvAppName, @NonNull TextView tvOtherTitle,
      @NonNull TextView tvQuickWxLogin, @NonNull TextView tvTips, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrierBtn = barrierBtn;
    this.barrierOtherLogin = barrierOtherLogin;
    this.cbAgree = cbAgree;
    this.hwBtn = hwBtn;
    this.ivClose = ivClose;
    this.ivQq = ivQq;
    this.ivWxChat = ivWxChat;
    this.tvAgree = tvAgree;
    this.tvAppName = tvAppName;
    this.tvOtherTitle = tvOtherTitle;
    this.tvQuickWxLogin = tvQuickWxLogin;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the dialog root itself. A true
    // attachToParent adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bottom_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomLoginBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // The lookup order decides which id gets reported. If both ivQq and tvTitle were absent, the
    // search stops at ivQq, and the message names only ivQq.
    missingId: {
      id = R.id.barrierBtn;
      Barrier barrierBtn = ViewBindings.findChildViewById(rootView, id);
      if (barrierBtn == null) {
        break missingId;
      }

      id = R.id.barrierOtherLogin;
      Barrier barrierOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (barrierOtherLogin == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.hwBtn;
      HuaweiIdAuthButton hwBtn = ViewBindings.findChildViewById(rootView, id);
      if (hwBtn == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivQq;
      ImageView ivQq = ViewBindings.findChildViewById(rootView, id);
      if (ivQq == null) {
        break missingId;
      }

      id = R.id.ivWxChat;
      ImageView ivWxChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWxChat == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvOtherTitle;
      TextView tvOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherTitle == null) {
        break missingId;
      }

      id = R.id.tvQuickWxLogin;
      TextView tvQuickWxLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickWxLogin == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means all thirteen lookups succeeded. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogBottomLoginBinding((ConstraintLayout) rootView, barrierBtn,
          barrierOtherLogin, cbAgree, hwBtn, ivClose, ivQq, ivWxChat, tvAgree, tvAppName,
          tvOtherTitle, tvQuickWxLogin, tvTips, tvTitle);
    }
    // This line is reached only through a break, so id still holds the id of the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
