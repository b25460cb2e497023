/*
 * Abstract base for the VIP price card binding. It exposes the card background and six text views
 * as final fields. Its static inflate and bind helpers go through the default
 * DataBindingComponent, so the library builds the concrete instance for layout item_vip_price.
 * Subclasses supply the views already resolved from the layout.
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
 * Binding for item_vip_price: the price card (viewBg) with its texts.
 */
public abstract class ItemVipPriceBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;
  @NonNull
  public final TextView hotText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView priceText;
  @NonNull
  public final TextView priceIconText;
  @NonNull
  public final TextView oriPriceText;
  @NonNull
  public final TextView extendText;

  /**
   * This constructor only stores the views it is given. The subclass decides which view goes into
   * which parameter, so its argument order must match this parameter order.
   */
  public ItemVipPriceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, TextView hotText, TextView titleText, TextView priceText,
      TextView priceIconText, TextView oriPriceText, TextView extendText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.hotText = hotText;
    this.titleText = titleText;
    this.priceText = priceText;
    this.priceIconText = priceIconText;
    this.oriPriceText = oriPriceText;
    this.extendText = extendText;
  }

  @NonNull
  public static ItemVipPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_vip_price under root, attaching it only when attachToRoot is true, and returns
    // the binding created for it.
    return ViewDataBinding.<ItemVipPriceBinding>inflateInternal(inflater, R.layout.item_vip_price, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemVipPriceBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated. The layout id tells the library which binding class
    // to build, and the result is cast to this base type.
    return (ItemVipPriceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_vip_price);
  }
}
