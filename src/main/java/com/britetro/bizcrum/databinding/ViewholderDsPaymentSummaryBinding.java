/*
 * Holds final references to the four views of the viewholder_ds_payment_summary layout: a
 * LinearLayout container, two TextViews and a plain View named dashedLine. The inflate overloads
 * build the tree through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing
 * one. The overloads without a component forward DataBindingUtil.getDefaultComponent(), and
 * ViewholderDsPaymentSummaryBindingImpl supplies the found views to the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderDsPaymentSummaryBinding extends ViewDataBinding {
    @NonNull
    public final View dashedLine;

    @NonNull
    public final TextView keyTv;

    @NonNull
    public final LinearLayout mainLl;

    @NonNull
    public final TextView valueTv;

    /**
     * keyTv and valueTv are both TextView, so swapping them in the caller would compile yet put
     * each text into the other's view.
     */
    protected ViewholderDsPaymentSummaryBinding(Object _bindingComponent, View _root,
            int _localFieldCount, View dashedLine, TextView keyTv, LinearLayout mainLl,
            TextView valueTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashedLine = dashedLine;
        this.keyTv = keyTv;
        this.mainLl = mainLl;
        this.valueTv = valueTv;
    }

    /**
     * Pass attachToParent as false when the caller, such as a RecyclerView adapter, adds the view
     * itself; the parent still supplies layout params.
     */
    @NonNull
    public static ViewholderDsPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderDsPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ViewholderDsPaymentSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_ds_payment_summary, parent, attachToParent, component);
    }

    @NonNull
    public static ViewholderDsPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderDsPaymentSummaryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null parent and false, so the root stays detached and its layout params
        // are not resolved against a parent.
        return (ViewholderDsPaymentSummaryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_ds_payment_summary, null, false, component);
    }

    public static ViewholderDsPaymentSummaryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderDsPaymentSummaryBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Wraps an existing view looked up by the same layout id that the inflate overloads use.
        return (ViewholderDsPaymentSummaryBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_ds_payment_summary);
    }
}
