/*
 * Declares the activity_main data binding with its SlidingTabLayout and ViewPager fields, plus
 * static factories that inflate or bind that layout. Each factory without a component argument
 * fetches DataBindingUtil's default component and delegates to the deprecated variant that takes
 * one. That variant calls the ViewDataBinding library entry point with R.layout.activity_main and
 * casts the result to this type.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.tab.SlidingTabLayout;

/**
 * The base class for the activity_main data binding layout.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

  @NonNull
    public final SlidingTabLayout slidingTabLayout;

  @NonNull
    public final ViewPager viewPager;

    /**
     * Passes the binding component, root and count of observed local fields up to ViewDataBinding,
     * then keeps the two views supplied by the subclass.
     */
    public ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, SlidingTabLayout slidingTabLayout, ViewPager viewPager) {
      super(_bindingComponent, _root, _localFieldCount);
      this.slidingTabLayout = slidingTabLayout;
      this.viewPager = viewPager;
    }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMainBinding inflateWithGroup(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflateWithComponent(@NonNull LayoutInflater inflater,
    @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching; the cast holds only while the library maps
    // activity_main to a subclass of this type.
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflateWithComponent(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bindWithComponent(@NonNull View view,
    @Nullable Object bindingComponent) {
    // Binds an already inflated activity_main view tree instead of inflating a new one; the layout
    // id tells the library which binding class to construct.
    return (ActivityMainBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_main);
  }
}
