/*
 * Declares the abstract data-binding type for the dialog_detainment layout, with four image views
 * as public fields. Each inflate and bind overload either supplies the data-binding library's
 * default component or passes one through, and then delegates to ViewDataBinding for
 * R.layout.dialog_detainment. The object returned is a concrete subclass built by the data-binding
 * library, so callers only see this abstract type.
 */
package com.solraren.component.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solraren.component.R;

public abstract class DialogDetainmentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivBg;

    @NonNull
    public final AppCompatImageView ivCancel;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivDetermine;

    public DialogDetainmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView ivBg, AppCompatImageView ivCancel, AppCompatImageView ivClose,
            AppCompatImageView ivDetermine) {
        // Passes the component, the root and the count of observed local fields to
        // ViewDataBinding, which keeps the root and does the change tracking.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
        this.ivCancel = ivCancel;
        this.ivClose = ivClose;
        this.ivDetermine = ivDetermine;
    }

    @NonNull
    public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, so callers do not have to supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root with attach false, so the result has no parent and no layout params
        // from a parent.
        return (DialogDetainmentBinding) ViewDataBinding.<DialogDetainmentBinding>inflateInternal(inflater, R.layout.dialog_detainment, null, false, component);
    }

    @NonNull
    public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the same default-component delegation as the single-argument overload, while
        // keeping the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, inflateInternal adds the inflated view to root; otherwise
        // root only provides layout params.
        return (DialogDetainmentBinding) ViewDataBinding.<DialogDetainmentBinding>inflateInternal(inflater, R.layout.dialog_detainment, root, attachToRoot, component);
    }

    public static DialogDetainmentBinding bind(@NonNull View view) {
        // Binds a view that is already inflated, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDetainmentBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is keyed by the layout ID, so the view passed in should come from
        // dialog_detainment.
        return (DialogDetainmentBinding) ViewDataBinding.<DialogDetainmentBinding>bind(component, view, R.layout.dialog_detainment);
    }
}
