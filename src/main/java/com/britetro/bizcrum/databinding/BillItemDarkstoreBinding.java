/*
 * Declares the binding type for the bill_item_darkstore layout and the static entry points that
 * create it, either by inflating the layout or by binding a view already inflated from it. Entry
 * points without a component argument pass the default component set through DataBindingUtil.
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

/**
 * Binding for bill_item_darkstore, the row of one payment option in the dark-store bill. It binds
 * no child views; the row is reached through its root.
 */
public abstract class BillItemDarkstoreBinding extends ViewDataBinding {

    protected BillItemDarkstoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BillItemDarkstoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent decides whether the inflated row is added to parent; with false, the
        // parent only supplies layout params.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BillItemDarkstoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (BillItemDarkstoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bill_item_darkstore, parent, attachToParent, component);
    }

    @NonNull
    public static BillItemDarkstoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BillItemDarkstoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root's layout_ attributes have nothing to resolve against.
        return (BillItemDarkstoreBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bill_item_darkstore, null, false, component);
    }

    public static BillItemDarkstoreBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BillItemDarkstoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects a view inflated from bill_item_darkstore; the result is cast to this type.
        return (BillItemDarkstoreBinding) ViewDataBinding.bind(component, view, R.layout.bill_item_darkstore);
    }
}
