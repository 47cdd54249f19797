/*
 * Declares typed handles to the four views of the collection row layout: a title, a view-all
 * label, a list and the root linear layout. It also offers static factories that either inflate
 * that layout or attach to a view already holding it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.viewholder_favourites_collection, passing the
 * default binding component when none is given. The bind pair works the same way through
 * ViewDataBinding.bind, and a concrete subclass fills the final fields through the protected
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

public abstract class ViewholderFavouritesCollectionBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView collectionRv;
    @NonNull
    public final TextView collectionTitleTv;
    @NonNull
    public final LinearLayout collectionsCl;
    @NonNull
    public final TextView viewAllTv;
    /**
     * The base class first records the root and the local field count, then the four final view
     * references are set once and never reassigned.
     */
    protected ViewholderFavouritesCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView collectionRv, TextView collectionTitleTv, LinearLayout collectionsCl, TextView viewAllTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.collectionRv = collectionRv;
        this.collectionTitleTv = collectionTitleTv;
        this.collectionsCl = collectionsCl;
        this.viewAllTv = viewAllTv;
    }
    @NonNull
    public static ViewholderFavouritesCollectionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the caller's parent and attach choice through unchanged, adding only the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewholderFavouritesCollectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewholderFavouritesCollectionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable Object bindingComponent) {
        return (ViewholderFavouritesCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_favourites_collection, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ViewholderFavouritesCollectionBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewholderFavouritesCollectionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_favourites_collection, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds a view that already holds this layout, using the default component, and casts the
     * result to this type.
     */
    public static ViewholderFavouritesCollectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewholderFavouritesCollectionBinding bind(@NonNull View view,
       @Nullable Object bindingComponent) {
        return (ViewholderFavouritesCollectionBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.viewholder_favourites_collection);
    }
}
