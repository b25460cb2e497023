/*
 * Binds one row of item_me_own_app: an icon, a name, a detail text, a divider line and the
 * ConstraintLayout root. Static factories either inflate the layout or attach to a root inflated
 * from it. The overloads without a component forward to the deprecated ones with DataBindingUtil's
 * default component, and only the deprecated ones name R.layout.item_me_own_app. The fields are
 * final and set once by the subclass constructor from its mapped views.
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
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solraren.imgmeta.R;

/**
 * The base class for the item_me_own_app data binding layout: one promoted app row.
 */
public abstract class ItemMeOwnAppBinding extends ViewDataBinding {
  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconImage;

  /**
   * Typed as a plain View, so only View methods such as setVisibility apply without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * detailText and nameText are both TextViews, so passing them swapped still compiles but puts
   * the name view into the detail field.
   */
  public ItemMeOwnAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailText, ImageView iconImage, View lineView, TextView nameText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailText = detailText;
    this.iconImage = iconImage;
    this.lineView = lineView;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemMeOwnAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMeOwnAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMeOwnAppBinding>inflateInternal(inflater, R.layout.item_me_own_app, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMeOwnAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMeOwnAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMeOwnAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMeOwnAppBinding)bind(component, view, R.layout.item_me_own_app);
  }
}
