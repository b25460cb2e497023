/*
 * Holds typed references to the views of the item_base_muti layout: a touch image, a context
 * image, a result image, a rotate image, a crop image and a grid overlay inside a root
 * FrameLayout. The static inflateLayout and bindView overloads delegate to the data binding
 * library, which builds ItemBaseMutiBindingImpl. The implementation passes each view into the
 * constructor here by position. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.imagetool.widght.CropImageView;
import com.solraren.imagetool.widght.ImageViewTouch;
import com.solraren.imagetool.widght.RotateImageView;
import com.solraren.imgmeta.R;
import com.solraren.imgmeta.ui.txt.GridLinesView;

public abstract class ItemBaseMutiBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView civIbmImg;

  @NonNull
  public final FrameLayout flIbmRoot;

  @NonNull
  public final GridLinesView gridLines;

  @NonNull
  public final ImageView ivIbmCtx;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ImageViewTouch ivtIbmMain;

  @NonNull
  public final RotateImageView rivIbmImg;

  /**
   * Parameter names differ from the fields they fill, for example cropImage into civIbmImg,
   * rootFrame into flIbmRoot and contextImage into ivIbmCtx. Only position matters, and it must
   * match the order the implementation reads from its bindings array.
   */
  public ItemBaseMutiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImage, FrameLayout rootFrame, GridLinesView gridLines,
      ImageView contextImage, ImageView resultImage, ImageViewTouch mainImageTouch,
      RotateImageView rotateImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.civIbmImg = cropImage;
    this.flIbmRoot = rootFrame;
    this.gridLines = gridLines;
    this.ivIbmCtx = contextImage;
    this.resultImage = resultImage;
    this.ivtIbmMain = mainImageTouch;
    this.rivIbmImg = rotateImage;
  }

  @NonNull
  public static ItemBaseMutiBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to root.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBaseMutiBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBaseMutiBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_base_muti through DataBindingUtil and returns the
    // library-built binding, typed by the explicit type argument.
    return ViewDataBinding.<ItemBaseMutiBinding>inflateInternal(inflater, R.layout.item_base_muti, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBaseMutiBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.<ItemBaseMutiBinding>inflateInternal(inflater, R.layout.item_base_muti, null, false, component);
  }

  public static ItemBaseMutiBinding bindView(@NonNull View view) {
    // Same as the component overload, with the default component filled in.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBaseMutiBinding bindView(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds a binding for a view already inflated from item_base_muti, and
    // the result is cast to this type.
    return (ItemBaseMutiBinding)bind(component, view, R.layout.item_base_muti);
  }
}
