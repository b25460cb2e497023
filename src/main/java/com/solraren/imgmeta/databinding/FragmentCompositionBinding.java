/*
 * Abstract binding for fragment_composition. It exposes the all-select TextView and the binding of
 * the included recycler layout. The inflate overloads all lead to inflateInternal with
 * R.layout.fragment_composition, and bind goes through the mapper, so the concrete class is chosen
 * by the root view's tag. The shorter overloads pass DataBindingUtil's default component.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.TextView;

import com.solraren.imgmeta.R;

/**
 * The base class for the fragment_composition data binding layout: the select text and the included works list.
 */
public abstract class FragmentCompositionBinding extends ViewDataBinding {
  /**
   * This is the binding of the included layout rather than a View; the implementation builds it
   * from the include root.
   */
  @NonNull
  public final LayoutNormalRecycleViewBinding includeRv;

  @NonNull
  public final TextView tvAllSelect;

  public FragmentCompositionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutNormalRecycleViewBinding includeRv, TextView tvAllSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeRv = includeRv;
    this.tvAllSelect = tvAllSelect;
  }

  @NonNull
  public static FragmentCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is typed Object, so any DataBindingComponent or null can be passed.
   */
  @Deprecated
  @NonNull
  public static FragmentCompositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCompositionBinding>inflateInternal(inflater, R.layout.fragment_composition, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the XML root's layout params are not applied until the caller
   * adds the view to one.
   */
  @NonNull
  public static FragmentCompositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentCompositionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a root whose tag is not "layout/fragment_composition_0", the mapper throws before the cast
   * is reached.
   */
  @Deprecated
  public static FragmentCompositionBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCompositionBinding)bind(component, view, R.layout.fragment_composition);
  }
}
