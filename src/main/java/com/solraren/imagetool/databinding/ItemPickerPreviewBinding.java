/*
 * Declares the data-binding holder for the item_picker_preview layout, exposing its image view and
 * background view as fields set by the constructor a subclass calls. Every inflate and bind
 * factory routes to ViewDataBinding's inflateInternal or bind with this layout ID. The overloads
 * without a component argument fill in DataBindingUtil's default component, and the result is
 * typed as this abstract class.
 */
package com.solraren.imagetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.imagetool.R;

public abstract class ItemPickerPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View vBg;

  public ItemPickerPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPic, View vBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.vBg = vBg;
  }

  @NonNull
  public static ItemPickerPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPickerPreviewBinding>inflateInternal(inflater, R.layout.item_picker_preview, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemPickerPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view has no parent and gets no parent layout
    // params.
    return ViewDataBinding.<ItemPickerPreviewBinding>inflateInternal(inflater, R.layout.item_picker_preview, null, false, component);
  }

  public static ItemPickerPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPickerPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns the general ViewDataBinding type.
    return (ItemPickerPreviewBinding)bind(component, view, R.layout.item_picker_preview);
  }
}
