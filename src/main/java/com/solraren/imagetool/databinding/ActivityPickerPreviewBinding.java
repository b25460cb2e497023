/*
 * Holds typed references to the four views of activity_picker_preview and routes every creation
 * path into the data binding library. The inflateView and inflateViewWithParent entries pass the
 * default component to the component-taking overloads, and those call
 * ViewDataBinding.inflateInternal with R.layout.activity_picker_preview. bindView follows the same
 * path into ViewDataBinding.bind. A subclass supplies the views through the constructor, and they
 * stay fixed for the life of the binding.
 */
package com.solraren.imagetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solraren.imagetool.R;

public abstract class ActivityPickerPreviewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView selectImage;

    @NonNull
    public final RecyclerView appList;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final TextView titleText;

    /**
     * Both backImage and selectImage are ImageViews, so swapping them in a call would compile and
     * bind the wrong views.
     */
    public ActivityPickerPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView selectImage, RecyclerView appList, ImageView backImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.selectImage = selectImage;
        this.appList = appList;
        this.backImage = backImage;
        this.titleText = titleText;
    }

    @NonNull
    public static ActivityPickerPreviewBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attaching, so the root's layout_ attributes are not
        // resolved against any parent.
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPickerPreviewBinding inflateViewWithParent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent) {
        // Forwards with the default component.
        return inflateViewWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPickerPreviewBinding inflateViewWithComponent(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent,
        @Nullable Object component) {
        // A non-null root supplies the layout params. The tree is added to root only when
        // attachToParent is true.
        return (ActivityPickerPreviewBinding)ViewDataBinding.<ActivityPickerPreviewBinding>inflateInternal(inflater, R.layout.activity_picker_preview, root, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPickerPreviewBinding inflateViewDefault(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Fixes root to null and attachToParent to false.
        return (ActivityPickerPreviewBinding)ViewDataBinding.<ActivityPickerPreviewBinding>inflateInternal(inflater, R.layout.activity_picker_preview, null, false, component);
    }

    public static ActivityPickerPreviewBinding bindView(@NonNull View view) {
        // The view is expected to be the root of an inflated activity_picker_preview layout.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPickerPreviewBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // Binding is keyed by the layout id, so a view from another layout does not match this
        // binding.
        return (ActivityPickerPreviewBinding)ViewDataBinding.<ActivityPickerPreviewBinding>bind(component, view, R.layout.activity_picker_preview);
    }
}
