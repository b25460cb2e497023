/*
 * Binds layout_normal_recycle_view, which has an ImageView, a RecyclerView and a
 * SmartRefreshLayout under a ConstraintLayout root. bind resolves ivEmptyBg, rvPic and srlRefresh
 * in that order. It returns the holder only when all three are found; otherwise it throws naming
 * the first missing id.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solraren.imgmeta.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LayoutNormalRecycleViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyBackground;

  @NonNull
  public final RecyclerView picList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Plain assignment of views that are already resolved; it does no lookups.
   */
  public LayoutNormalRecycleViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyBackground, @NonNull RecyclerView picList,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.emptyBackground = emptyBackground;
    this.picList = picList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalRecycleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalRecycleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off makes the result this layout's root; addView below attaches it
    // only when asked.
    View root = inflater.inflate(R.layout.layout_normal_recycle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalRecycleViewBinding bind(@NonNull View rootView) {
    // Tracks the id being searched; a miss at srlRefresh, after the first two lookups succeed,
    // leaves R.id.srlRefresh here for the error text.
    int id;
    missingId: {
      id = R.id.ivEmptyBg;
      ImageView emptyBackground = ViewBindings.findChildViewById(rootView, id);
      if (emptyBackground == null) {
        break missingId;
      }

      id = R.id.rvPic;
      RecyclerView picList = ViewBindings.findChildViewById(rootView, id);
      if (picList == null) {
        break missingId;
      }

      id = R.id.srlRefresh;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here.
      return new LayoutNormalRecycleViewBinding((ConstraintLayout) rootView, emptyBackground,
          picList, refreshLayout);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing id exactly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
