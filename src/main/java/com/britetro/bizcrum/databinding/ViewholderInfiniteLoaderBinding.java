/*
 * Offers static factories that inflate viewholder_infinite_loader or wrap a view already inflated
 * from it. The layout exposes no views, so the class carries no fields. As in the other bindings,
 * the overloads without a component fetch DataBindingUtil's default component and delegate, and
 * ViewholderInfiniteLoaderBindingImpl supplies the instance.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderInfiniteLoaderBinding extends ViewDataBinding {

    /**
     * Takes only the component, root and field count, because there are no child views to pass.
     */
    protected ViewholderInfiniteLoaderBinding(Object _bindingComponent, View _root,
                                              int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewholderInfiniteLoaderBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Resolves to the two-argument Object overload, so the view is inflated with no parent and
        // is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderInfiniteLoaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's parent and attach flag are passed through; only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderInfiniteLoaderBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the view is added to root. With false, a non-null root still
        // supplies layout params.
        return (ViewholderInfiniteLoaderBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.viewholder_infinite_loader, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewholderInfiniteLoaderBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent leaves the layout_ attributes on the top element unapplied.
        return (ViewholderInfiniteLoaderBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.viewholder_infinite_loader, null, false, component);
    }

    public static ViewholderInfiniteLoaderBinding bind(@NonNull View view) {
        // The view must be the root of viewholder_infinite_loader.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderInfiniteLoaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewholderInfiniteLoaderBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_infinite_loader);
    }
}
