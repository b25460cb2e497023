/*
 * Binds layout_title_bisect_item, which has an ImageView and a TextView in a LinearLayout root.
 * bind finds ivIcon, uses the root itself as itemLayout, then finds tvTitle. It throws with the
 * resource name of the first view not found.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;

public final class LayoutTitleBisectItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView; bind fills both fields from the root.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tvTitle;

  public LayoutTitleBisectItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout itemLayout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.itemLayout = itemLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBisectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBisectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left off so the layout root comes back; addView attaches it to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_bisect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBisectItemBinding bind(@NonNull View rootView) {
    // Holds the id just searched, so a missing tvTitle after ivIcon was found yields a message
    // naming tvTitle.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException on a root that is not a LinearLayout, before
      // tvTitle is looked up; it leaves id unchanged.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutTitleBisectItemBinding((LinearLayout) rootView, ivIcon, itemLayout,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
