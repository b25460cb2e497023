/*
 * Holds the views of the item_cut layout, a root ConstraintLayout with a top image and a content
 * text. It also offers static ways to inflate the layout or bind an existing view. Every path ends
 * in the data binding library, which builds ItemCutBindingImpl and passes the views into the
 * constructor here by position. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.imgmeta.R;

public abstract class ItemCutBinding extends ViewDataBinding {
  /**
   * This is the layout's root view itself, not a child of it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivIcTop;

  @NonNull
  public final TextView tvIcContent;

  /**
   * Order is root, then image, then text, so the implementation passes bindings[2] before
   * bindings[1]. Renaming parameters is harmless, but reordering them must be mirrored there.
   */
  public ItemCutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView topImage, TextView contentText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.ivIcTop = topImage;
    this.tvIcContent = contentText;
  }

  @NonNull
  public static ItemCutBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCutBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCutBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_cut through DataBindingUtil and returns the binding built for
    // it.
    return ViewDataBinding.<ItemCutBinding>inflateInternal(inflater, R.layout.item_cut, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemCutBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.<ItemCutBinding>inflateInternal(inflater, R.layout.item_cut, null, false, component);
  }

  public static ItemCutBinding bindView(@NonNull View view) {
    // Delegates with the default component filled in.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCutBinding bindView(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds a binding for a view already inflated from item_cut, and the
    // result is cast to this type.
    return (ItemCutBinding)bind(component, view, R.layout.item_cut);
  }
}
