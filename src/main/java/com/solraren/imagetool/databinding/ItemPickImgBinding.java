/*
 * Binds the item_pick_img layout: inflate builds the view tree, then bind looks up four child
 * views by ID and wraps them, with the root, in a holder whose fields never change. The root must
 * be a ConstraintLayout, because bind casts it, and each child ID must be present or bind throws.
 * Callers reach the child views through the public final fields and the layout root through
 * getRoot.
 */
package com.solraren.imagetool.databinding;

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

import com.solraren.imagetool.R;

public final class ItemPickImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivPic;

  @NonNull
  public final TextView tvPicCheck;

  @NonNull
  public final TextView tvPicTitle;

  @NonNull
  public final View viewShadow;

  public ItemPickImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivPic, @NonNull TextView tvPicCheck,
      @NonNull TextView tvPicTitle, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.tvPicCheck = tvPicCheck;
    this.tvPicTitle = tvPicTitle;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root still gets layout params from a
    // non-null parent, and attaching is then done by addView only when asked. Passing
    // attachToParent true with a null parent makes the addView call throw NullPointerException.
    View root = inflater.inflate(R.layout.item_pick_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickImgBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when a child is missing the break leaves id
    // naming that child. The message below then reports the first missing view in the order ivPic,
    // tvPicCheck, tvPicTitle, viewShadow.
    missingId: {
      id = R.id.ivPic;
      AppCompatImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tvPicCheck;
      TextView tvPicCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvPicCheck == null) {
        break missingId;
      }

      id = R.id.tvPicTitle;
      TextView tvPicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTitle == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      return new ItemPickImgBinding((ConstraintLayout) rootView, ivPic, tvPicCheck, tvPicTitle,
          viewShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
