/*
 * Binds the layout_drag_view layout, which has two image views under a ConstraintLayout root.
 * inflate creates the tree and hands it to bind, which finds ivVip and then ivVipClose, and throws
 * a NullPointerException naming the first one that is missing.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class LayoutDragViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView vipIcon;

  @NonNull
  public final AppCompatImageView vipCloseIcon;

  /**
   * Keeps the references exactly as passed; nothing here checks that they belong to one tree.
   */
  public LayoutDragViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView vipIcon, @NonNull AppCompatImageView vipCloseIcon) {
    this.rootView = rootView;
    this.vipIcon = vipIcon;
    this.vipCloseIcon = vipCloseIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching happens below, so the inflater
    // returns the layout root, which bind expects, and not the parent.
    View root = inflater.inflate(R.layout.layout_drag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so on a break it still holds the id that failed; if ivVip is present
    // and ivVipClose is absent, the message carries ivVipClose's full resource name from
    // getResourceName.
    int id;
    missingId: {
      id = R.id.ivVip;
      AppCompatImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.ivVipClose;
      AppCompatImageView vipCloseIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipCloseIcon == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss; the root cast fails with
      // ClassCastException if the root is another view type.
      return new LayoutDragViewBinding((ConstraintLayout) rootView, vipIcon, vipCloseIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
