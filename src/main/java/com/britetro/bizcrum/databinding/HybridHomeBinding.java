/*
 * Exposes the single RecyclerView of R.layout.hybrid_home and static factories that inflate that
 * layout or wrap a view already inflated from it. The convenience overloads add DataBindingUtil's
 * default component and forward to the deprecated overloads, which pass R.layout.hybrid_home to
 * ViewDataBinding's inflateInternal or bind. HybridHomeBindingImpl supplies the RecyclerView
 * through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class HybridHomeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerList;

    /**
     * _localFieldCount sizes the parent's observable-field tracking; the Impl passes 0.
     */
    protected HybridHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
    }

    /**
     * attachToRoot true adds the view to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static HybridHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * No parent and no attaching, so the caller must add getRoot() itself.
     */
    @NonNull
    public static HybridHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from hybrid_home, because that layout id is passed on with it.
     */
    public static HybridHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards the explicit component and layout id to inflateInternal and casts the result.
     */
    @Deprecated
    @NonNull
    public static HybridHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return (HybridHomeBinding)inflateInternal(inflater, R.layout.hybrid_home, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static HybridHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HybridHomeBinding)inflateInternal(inflater, R.layout.hybrid_home, null, false, component);
    }

    /**
     * Delegates to ViewDataBinding.bind with R.layout.hybrid_home.
     */
    @Deprecated
    public static HybridHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (HybridHomeBinding)bind(component, view, R.layout.hybrid_home);
    }
}
