/*
 * Abstract binding for fragment_me. It exposes ten id-bearing views as final fields: the refresh
 * container, the header image and texts, the VIP button and background, the ad frame and two
 * recycler lists. The constructor takes the views in alphabetical order of field name, and the
 * implementation's casts must follow that order. The static inflate and bind overloads resolve the
 * concrete class through R.layout.fragment_me and, unless one is passed, the default component.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.solraren.imgmeta.R;

/**
 * The base class for the fragment_me data binding layout: account header, VIP bar, ad frame, tool list and own apps.
 */
public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnFmVipGo;

  @NonNull
  public final FrameLayout flFmAd;

  @NonNull
  public final ImageView ivFmHead;

  /**
   * The field name differs from the view id fm_smart_refresh; the implementation maps that id to
   * slot 1 and passes it here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvFmList;

  @NonNull
  public final RecyclerView rvFmOwn;

  @NonNull
  public final TextView tvFmInf;

  @NonNull
  public final TextView tvFmName;

  @NonNull
  public final View vFmVipBg;

  @NonNull
  public final View viewTop;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; FragmentMeBindingImpl
   * passes 0.
   */
  public FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnFmVipGo, FrameLayout flFmAd, ImageView ivFmHead, SmartRefreshLayout refreshLayout, RecyclerView rvFmList, RecyclerView rvFmOwn, TextView tvFmInf, TextView tvFmName, View vFmVipBg, View viewTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFmVipGo = btnFmVipGo;
    this.flFmAd = flFmAd;
    this.ivFmHead = ivFmHead;
    this.refreshLayout = refreshLayout;
    this.rvFmList = rvFmList;
    this.rvFmOwn = rvFmOwn;
    this.tvFmInf = tvFmInf;
    this.tvFmName = tvFmName;
    this.vFmVipBg = vFmVipBg;
    this.viewTop = viewTop;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The other inflate overloads call this one with DataBindingUtil.getDefaultComponent().
   */
  @Deprecated
  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Goes through the mapper with R.layout.fragment_me. A root with a tag other than
   * "layout/fragment_me_0" makes the mapper throw IllegalArgumentException before the cast, and a
   * root with no tag fails with RuntimeException.
   */
  @Deprecated
  public static FragmentMeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
