/*
 * Holds typed references to the three views of item_image_group and offers the static inflate and
 * bind entry points for that layout. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.item_image_group, and the bind overloads funnel
 * into ViewDataBinding.bind. Both use DataBindingUtil.getDefaultComponent() when no component is
 * given. The rootLayout field is whatever view the subclass passes for it, which is not
 * necessarily the inflated root.
 */
package com.solraren.imagetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.imagetool.R;

public abstract class ItemImageGroupBinding extends ViewDataBinding {

    @NonNull
    public final ImageView snapImage;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * The views are stored in the order they are passed, and each becomes a final field.
     */
    public ItemImageGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView snapImage, LinearLayout rootLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.snapImage = snapImage;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    @NonNull
    public static ItemImageGroupBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so layout_ attributes on the root are
        // ignored.
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemImageGroupBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        // Forwards using the default component.
        return inflateViewWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemImageGroupBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // A non-null root provides the layout params. attachToParent decides whether the tree is
        // added to it.
        return (ItemImageGroupBinding)ViewDataBinding.<ItemImageGroupBinding>inflateInternal(inflater, R.layout.item_image_group, root, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ItemImageGroupBinding inflateViewDefault(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Fixes root to null and attachToParent to false.
        return (ItemImageGroupBinding)ViewDataBinding.<ItemImageGroupBinding>inflateInternal(inflater, R.layout.item_image_group, null, false, component);
    }

    public static ItemImageGroupBinding bindView(@NonNull View view) {
        // The view must come from an inflated item_image_group layout.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImageGroupBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The library matches the view to a binding using the layout id.
        return (ItemImageGroupBinding)ViewDataBinding.<ItemImageGroupBinding>bind(component, view, R.layout.item_image_group);
    }
}
