/*
 * Exposes the single TextView of item_format_change, and creates the binding either by inflating
 * the layout or by attaching to a root view inflated from it. Both factories pass
 * DataBindingUtil's default component, so any component set with setDefaultComponent applies here.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

/**
 * Binding for item_format_change: a FrameLayout root with the format text.
 */
public abstract class ItemFormatChangeBinding extends ViewDataBinding {
  @NonNull
  public final TextView contentText;

  public ItemFormatChangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentText = contentText;
  }

  @NonNull
  public static ItemFormatChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemFormatChangeBinding>inflateInternal(inflater, R.layout.item_format_change, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFormatChangeBinding bind(@NonNull View view) {
    // The view must be the root of an item_format_change inflation; the result is cast to this
    // type.
    return (ItemFormatChangeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_format_change);
  }
}
