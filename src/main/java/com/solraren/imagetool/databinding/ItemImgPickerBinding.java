/*
 * Holds typed references to the five views of item_img_picker, with rootLayout first. The static
 * entry points route inflation to ViewDataBinding.inflateInternal and binding to
 * ViewDataBinding.bind, both keyed by R.layout.item_img_picker. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(). A subclass supplies every view once through the
 * constructor.
 */
package com.solraren.imagetool.databinding;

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

import com.solraren.imagetool.R;

public abstract class ItemImgPickerBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView picImage;

    @NonNull
    public final ImageView checkImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView longText;

    /**
     * The argument order matters: picImage and checkImage are both ImageViews, and titleText and
     * longText are both TextViews, so swapping either pair would still compile.
     */
    public ItemImgPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, ImageView picImage, ImageView checkImage, TextView titleText,
        TextView longText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.picImage = picImage;
        this.checkImage = checkImage;
        this.titleText = titleText;
        this.longText = longText;
    }

    @NonNull
    public static ItemImgPickerBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemImgPickerBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        // Forwards using the default component.
        return inflateViewWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImgPickerBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // A non-null root provides the layout params. The tree joins root only when attachToParent
        // is true.
        return (ItemImgPickerBinding)ViewDataBinding.<ItemImgPickerBinding>inflateInternal(inflater, R.layout.item_img_picker, root, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ItemImgPickerBinding inflateViewDefault(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Fixes root to null and attachToParent to false.
        return (ItemImgPickerBinding)ViewDataBinding.<ItemImgPickerBinding>inflateInternal(inflater, R.layout.item_img_picker, null, false, component);
    }

    public static ItemImgPickerBinding bindView(@NonNull View view) {
        // Expects the root view of an inflated item_img_picker layout.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImgPickerBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The library chooses the binding by layout id, and the cast narrows the result to this
        // type.
        return (ItemImgPickerBinding)ViewDataBinding.<ItemImgPickerBinding>bind(component, view, R.layout.item_img_picker);
    }
}
