/*
 * Holds typed references to the twelve views of the activity_pic_select layout, plus static entry
 * points that either inflate that layout or bind a view already inflated from it. Every inflate
 * path ends in ViewDataBinding.inflateInternal and every bind path ends in ViewDataBinding.bind,
 * always with R.layout.activity_pic_select as the layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). The fields are final and set once, by a
 * subclass constructor that passes in views it has already looked up in the inflated tree.
 */
package com.solraren.imagetool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solraren.imagetool.R;

public abstract class ActivityPicSelectBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final Group bottomGroup;

    @NonNull
    public final ImageView vipImage;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final RecyclerView groupList;

    @NonNull
    public final TextView backText;

    @NonNull
    public final TextView ensureText;

    @NonNull
    public final TextView previewText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View bottomBackground;

    @NonNull
    public final View groupBackground;

    @NonNull
    public final View topView;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observed fields it must track. The
     * view arguments are stored in the order given. Several share a type, such as the four
     * TextViews, so passing them in the wrong order would still compile but would bind the wrong
     * views.
     */
    public ActivityPicSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout adContainer, Group bottomGroup, ImageView vipImage, RecyclerView contentList,
        RecyclerView groupList, TextView backText, TextView ensureText, TextView previewText,
        TextView titleText, View bottomBackground, View groupBackground, View topView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adContainer = adContainer;
        this.bottomGroup = bottomGroup;
        this.vipImage = vipImage;
        this.contentList = contentList;
        this.groupList = groupList;
        this.backText = backText;
        this.ensureText = ensureText;
        this.previewText = previewText;
        this.titleText = titleText;
        this.bottomBackground = bottomBackground;
        this.groupBackground = groupBackground;
        this.topView = topView;
    }

    @NonNull
    public static ActivityPicSelectBinding inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so LayoutInflater cannot resolve the
        // root's layout_ attributes against a parent.
        return inflateViewDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPicSelectBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent) {
        // Forwards to the component overload, using the default component.
        return inflateViewWithComponent(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPicSelectBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        // When root is non-null, LayoutInflater uses it to build the inflated root's layout
        // params, and adds the tree to root only if attachToParent is true. The cast narrows what
        // inflateInternal returns to this type.
        return (ActivityPicSelectBinding)ViewDataBinding.<ActivityPicSelectBinding>inflateInternal(inflater, R.layout.activity_pic_select, root, attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static ActivityPicSelectBinding inflateViewDefault(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the overload above with root fixed to null and attachToParent fixed to false.
        return (ActivityPicSelectBinding)ViewDataBinding.<ActivityPicSelectBinding>inflateInternal(inflater, R.layout.activity_pic_select, null, false, component);
    }

    public static ActivityPicSelectBinding bindView(@NonNull View view) {
        // The view must be the root of an inflated activity_pic_select layout, because the library
        // looks up the binding by that layout id.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPicSelectBinding bindViewWithComponent(@NonNull View view,
        @Nullable Object component) {
        // The component is handed to the library unchanged and may be null.
        return (ActivityPicSelectBinding)ViewDataBinding.<ActivityPicSelectBinding>bind(component, view, R.layout.activity_pic_select);
    }
}
