/*
 * Exposes the six views of the fragment_create_favourite_collection layout as final fields, and
 * provides static inflate and bind factories for that layout. The short overloads forward the
 * default component from DataBindingUtil to the deprecated overloads. These call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_create_favourite_collection. FragmentCreateFavouriteCollectionBindingImpl
 * supplies the view arguments to the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

public abstract class FragmentCreateFavouriteCollectionBinding extends ViewDataBinding {
    @NonNull
    public final AutoLoadRecyclerView addToCollectionRv;
    @NonNull
    public final Button ccAtcBtn;
    @NonNull
    public final Button ccCloseBtn;
    @NonNull
    public final ProgressBar favProgressBar;
    @NonNull
    public final TextView selectionCountTv;
    @NonNull
    public final LinearLayout selectionLl;

    /**
     * Each view is stored exactly as passed. ccAtcBtn and ccCloseBtn are both Buttons, so the type
     * system cannot catch it if a subclass swaps them.
     */
    protected FragmentCreateFavouriteCollectionBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AutoLoadRecyclerView addToCollectionRv, Button ccAtcBtn,
            Button ccCloseBtn, ProgressBar favProgressBar, TextView selectionCountTv,
            LinearLayout selectionLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToCollectionRv = addToCollectionRv;
        this.ccAtcBtn = ccAtcBtn;
        this.ccCloseBtn = ccCloseBtn;
        this.favProgressBar = favProgressBar;
        this.selectionCountTv = selectionCountTv;
        this.selectionLl = selectionLl;
    }

    /**
     * If root is given with attachToRoot false, the new layout takes layout parameters from root
     * but is not added to it.
     */
    @NonNull
    public static FragmentCreateFavouriteCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and leaves the result detached.
     */
    @NonNull
    public static FragmentCreateFavouriteCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Only attaches this binding to an existing view, which must be the root of this layout.
     * Nothing is inflated.
     */
    public static FragmentCreateFavouriteCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentCreateFavouriteCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All factories route through here or the two overloads below, and each uses the same
        // layout id.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_favourite_collection, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentCreateFavouriteCollectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses null root and false, the same as the one-argument inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_create_favourite_collection, null, false, component);
    }

    @Deprecated
    public static FragmentCreateFavouriteCollectionBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind picking the binding class from this layout id.
        return (FragmentCreateFavouriteCollectionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_create_favourite_collection);
    }
}
