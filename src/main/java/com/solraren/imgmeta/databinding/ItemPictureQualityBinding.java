/*
 * Holds the check mark, divider line, quality label and ConstraintLayout root of one
 * item_picture_quality row. The only factory inflates that layout with DataBindingUtil's default
 * component. The subclass then supplies the views, which stay fixed in the final fields.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.solraren.imgmeta.R;

/**
 * The base class for the item_picture_quality data binding layout: one option of the picture quality list.
 */
public abstract class ItemPictureQualityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkImage;

  /**
   * Declared as View, so only View methods apply without a cast.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final ConstraintLayout rootLayout;

  public ItemPictureQualityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkImage, View lineView, TextView qualityText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkImage = checkImage;
    this.lineView = lineView;
    this.qualityText = qualityText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemPictureQualityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false the caller must add it, while
    // root still supplies the layout params.
    return ViewDataBinding.<ItemPictureQualityBinding>inflateInternal(inflater, R.layout.item_picture_quality, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
