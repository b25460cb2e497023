/*
 * Holds typed, non-null references to the views of the include_common_studio_content layout and
 * offers static ways to inflate that layout or bind a view already inflated from it. Every inflate
 * and bind path ends in the data binding library, which builds
 * IncludeCommonStudioContentBindingImpl and passes each view into the constructor here by
 * position. The inflate and bind overloads without a component use
 * DataBindingUtil.getDefaultComponent() and call the matching component overload. The fields are
 * final and set once, so each binding stays tied to the single view tree it was built from.
 */
package com.solraren.imgmeta.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.sdk.widget.UnInterceptRecyclerView;
import com.solraren.imagetool.widght.CropImageView;
import com.solraren.imagetool.widght.ImageViewTouch;
import com.solraren.imgmeta.R;

public abstract class IncludeCommonStudioContentBinding extends ViewDataBinding {
  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageViewTouch mainImageTouch;

  @NonNull
  public final UnInterceptRecyclerView contentList;

  @NonNull
  public final TextView pxText;

  /**
   * Views arrive by position from the implementation's bindings array, so this parameter order and
   * the indices used there must change together. _localFieldCount is the number of observed
   * fields, and the implementation passes 0.
   */
  public IncludeCommonStudioContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropImageView, FrameLayout flContainer, ImageView contentImage, ImageView leftImage,
      ImageView rightImage, ImageViewTouch mainImageTouch, UnInterceptRecyclerView contentList,
      TextView pxText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropImageView = cropImageView;
    this.flContainer = flContainer;
    this.contentImage = contentImage;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.mainImageTouch = mainImageTouch;
    this.contentList = contentList;
    this.pxText = pxText;
  }

  @NonNull
  public static IncludeCommonStudioContentBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the inflated view, and attachToRoot decides whether the
    // view is also added to root.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeCommonStudioContentBinding inflateLayout(@NonNull LayoutInflater inflater) {
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeCommonStudioContentBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates include_common_studio_content through DataBindingUtil and returns
    // the binding the library builds for that layout; the explicit type argument fixes the return
    // type.
    return ViewDataBinding.<IncludeCommonStudioContentBinding>inflateInternal(inflater, R.layout.include_common_studio_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static IncludeCommonStudioContentBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout parameters from a
    // container until a caller adds it somewhere.
    return ViewDataBinding.<IncludeCommonStudioContentBinding>inflateInternal(inflater, R.layout.include_common_studio_content, null, false, component);
  }

  public static IncludeCommonStudioContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeCommonStudioContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind builds a binding for a view already inflated from this layout id, and
    // the result is cast to this type. This is the only class in the document that names these
    // methods bind rather than bindView.
    return (IncludeCommonStudioContentBinding)bind(component, view, R.layout.include_common_studio_content);
  }
}
