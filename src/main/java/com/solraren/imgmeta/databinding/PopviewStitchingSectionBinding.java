/*
 * Declares the data binding holder for popview_stitching_section, with six AppCompatTextView
 * fields. Unlike the view bindings above, it extends ViewDataBinding and is abstract. Each inflate
 * overload supplies the default component from DataBindingUtil and delegates to inflateInternal.
 * bind resolves the binding for an existing view through ViewDataBinding and then casts it.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

public abstract class PopviewStitchingSectionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView textFifth;

  @NonNull
  public final AppCompatTextView textFirst;

  @NonNull
  public final AppCompatTextView textFourth;

  @NonNull
  public final AppCompatTextView textSecond;

  @NonNull
  public final AppCompatTextView textSixth;

  @NonNull
  public final AppCompatTextView textThird;

  /**
   * Hands the component, root and local field count to ViewDataBinding and stores the six views as
   * given.
   */
  public PopviewStitchingSectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView textFifth, AppCompatTextView textFirst,
      AppCompatTextView textFourth, AppCompatTextView textSecond, AppCompatTextView textSixth,
      AppCompatTextView textThird) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textSixth = textSixth;
    this.textThird = textThird;
  }

  @NonNull
  public static PopviewStitchingSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component; the overload below takes one explicitly.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopviewStitchingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach off, the result's root is not attached to any view.
    return ViewDataBinding.<PopviewStitchingSectionBinding>inflateInternal(inflater, R.layout.popview_stitching_section, null, false, component);
  }

  @NonNull
  public static PopviewStitchingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopviewStitchingSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Uses the same layout id as the other overloads, so every inflate path yields a binding for
    // this layout.
    return ViewDataBinding.<PopviewStitchingSectionBinding>inflateInternal(inflater, R.layout.popview_stitching_section, parent, attachToParent, component);
  }

  public static PopviewStitchingSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopviewStitchingSectionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which layout the view is expected to come from, and the
    // result is cast to this type.
    return (PopviewStitchingSectionBinding)bind(component, view, R.layout.popview_stitching_section);
  }
}
