/*
 * Holds typed references to the four id-bearing views of the fragment_tool layout, and offers
 * static entry points that either inflate that layout or attach to a root already inflated from
 * it. Every inflate overload funnels into the four-argument one, which hands
 * R.layout.fragment_tool to ViewDataBinding.inflateInternal. Both bind overloads funnel into the
 * two-argument one. The subclass passes the views in already located, so the final fields are
 * assigned once in the constructor and never change afterwards.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.solraren.imgmeta.ui.tools.VipPurchaseDragView;
import com.stx.xhb.androidx.XBanner;

import com.solraren.imgmeta.R;

/**
 * The base class for the fragment_tool data binding layout: top banner, tool grid, ad frame and the floating VIP view.
 */
public abstract class FragmentToolBinding extends ViewDataBinding {
  @NonNull
  public final VipPurchaseDragView dragView;

  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final RecyclerView rvFtMini;

  @NonNull
  public final XBanner xbFtTop;

  /**
   * _localFieldCount goes to the superclass unchanged; the subclass passes 0 because the layout
   * observes no fields.
   */
  public FragmentToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VipPurchaseDragView dragView, FrameLayout flAd, RecyclerView rvFtMini, XBanner xbFtTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dragView = dragView;
    this.flAd = flAd;
    this.rvFtMini = rvFtMini;
    this.xbFtTop = xbFtTop;
  }

  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolBinding>inflateInternal(inflater, R.layout.fragment_tool, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent: root is null and attachToRoot is false. The caller must add the
   * returned root view to a container itself, and layout params declared on the root element are
   * not resolved against any parent.
   */
  @NonNull
  public static FragmentToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentToolBinding)bind(component, view, R.layout.fragment_tool);
  }
}
