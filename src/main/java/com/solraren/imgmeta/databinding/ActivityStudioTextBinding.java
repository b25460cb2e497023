/*
 * Abstract data-binding class for activity_studio_text that exposes the title bar, a data-bound
 * included content layout and a plain view binding of the bottom panel. Every inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout id. The overloads
 * without a component pass DataBindingUtil's default component. The concrete subclass returned is
 * chosen by the data-binding framework for this layout id.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.component.widget.TitleBar;
import com.solraren.imgmeta.R;

public abstract class ActivityStudioTextBinding extends ViewDataBinding {
  @NonNull
  public final IncludeCommonStudioContentBinding includeCommon;

  @NonNull
  public final ActivityStudioTextBottomFunBinding bottomFun;

  @NonNull
  public final TitleBar titleBar;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The three child
   * bindings and views come in already resolved from the subclass.
   */
  public ActivityStudioTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeCommonStudioContentBinding includeCommon,
      ActivityStudioTextBottomFunBinding bottomFun, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeCommon = includeCommon;
    this.bottomFun = bottomFun;
    this.titleBar = titleBar;
  }

  @NonNull
  public static ActivityStudioTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityStudioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the framework, unlike the ViewBinding classes here, which
    // always inflate detached and attach by hand.
    return ViewDataBinding.<ActivityStudioTextBinding>inflateInternal(inflater, R.layout.activity_studio_text, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityStudioTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityStudioTextBinding>inflateInternal(inflater, R.layout.activity_studio_text, null, false, component);
  }

  public static ActivityStudioTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudioTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding for a view already inflated from activity_studio_text, using the given
    // component. The framework's result is cast to this type.
    return (ActivityStudioTextBinding)bind(component, view, R.layout.activity_studio_text);
  }
}
