/*
 * Exposes the cluster filter layout's list, two text views and root LinearLayout as public final
 * fields, with static factories that inflate viewholder_infinite_plp_cluster_filter or wrap an
 * existing root view. The overloads without a component fetch DataBindingUtil's default component
 * and delegate to the ones that take one, which call ViewDataBinding with the layout id.
 * ViewholderInfinitePlpClusterFilterBindingImpl maps the views and passes them to the protected
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderInfinitePlpClusterFilterBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView clusterRv;
    @NonNull
    public final TextView clusterTitleTv;
    /**
     * Filled from slot 0, the root of the layout, so this field is the binding's root view.
     */
    @NonNull
    public final LinearLayout mainlayout;
    @NonNull
    public final TextView titleTv;

    /**
     * Parameters are sorted by field name (clusterRv, clusterTitleTv, mainlayout, titleTv), not by
     * slot; the subclass casts its slots in this order.
     */
    protected ViewholderInfinitePlpClusterFilterBinding(Object _bindingComponent, View _root,
                                                        int _localFieldCount, RecyclerView clusterRv, TextView clusterTitleTv,
                                                        LinearLayout mainlayout, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clusterRv = clusterRv;
        this.clusterTitleTv = clusterTitleTv;
        this.mainlayout = mainlayout;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ViewholderInfinitePlpClusterFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the two-argument Object overload, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderInfinitePlpClusterFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // The caller's parent and attach flag are kept; only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderInfinitePlpClusterFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. With false, a non-null root still
        // supplies layout params.
        return (ViewholderInfinitePlpClusterFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_infinite_plp_cluster_filter, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewholderInfinitePlpClusterFilterBinding inflate(@NonNull LayoutInflater inflater,
                                                                    @Nullable Object component) {
        // A null parent leaves the layout_ attributes on the top element unapplied.
        return (ViewholderInfinitePlpClusterFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_infinite_plp_cluster_filter, null, false, component);
    }

    public static ViewholderInfinitePlpClusterFilterBinding bind(@NonNull View view) {
        // The view must be the root of viewholder_infinite_plp_cluster_filter.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderInfinitePlpClusterFilterBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewholderInfinitePlpClusterFilterBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_infinite_plp_cluster_filter);
    }
}
