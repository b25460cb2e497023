/*
 * Holds the two image views of the item_colors layout, colorImage and selectImage, and offers
 * static ways to inflate the layout or bind an existing view. Every path ends in the data binding
 * library, which builds ItemColorsBindingImpl. That class passes the two views into the
 * constructor here by position.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

public abstract class ItemColorsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView colorImage;

  @NonNull
  public final ImageView selectImage;

  /**
   * colorImage must come before selectImage, matching the order in which the implementation passes
   * its bindings array slots 1 and 2.
   */
  public ItemColorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView colorImage, ImageView selectImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorImage = colorImage;
    this.selectImage = selectImage;
  }

  @NonNull
  public static ItemColorsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the inflated view is added to root.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemColorsBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemColorsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_colors through DataBindingUtil and returns the binding built
    // for it.
    return ViewDataBinding.<ItemColorsBinding>inflateInternal(inflater, R.layout.item_colors, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemColorsBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the view gets no container layout parameters until a caller
    // attaches it.
    return ViewDataBinding.<ItemColorsBinding>inflateInternal(inflater, R.layout.item_colors, null, false, component);
  }

  public static ItemColorsBinding bindView(@NonNull View view) {
    // Delegates with the default component filled in.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorsBinding bindView(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds a binding for a view already inflated from item_colors, and the
    // result is cast to this type.
    return (ItemColorsBinding)bind(component, view, R.layout.item_colors);
  }
}
