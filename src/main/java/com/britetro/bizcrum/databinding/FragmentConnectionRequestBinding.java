/*
 * Exposes the views of the fragment_connection_request layout as final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.fragment_connection_request. FragmentConnectionRequestBindingImpl passes the eleven
 * views into the protected constructor. Callers keep the returned binding and read views such as
 * recyclerView, filtersRv or noDataContainer from it instead of looking them up by id.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.britetro.bizcrum.R;

public abstract class FragmentConnectionRequestBinding extends ViewDataBinding {
    /**
     * This field has the same name as its type. Inside this class the bare name in an expression
     * means the field, so reaching static members of the AppBarLayout type here needs the fully
     * qualified name, which is what the subclass cast uses.
     */
    @NonNull
    public final AppBarLayout AppBarLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarNoSearch;
    @NonNull
    public final LinearLayout filterLLayout;
    @NonNull
    public final RecyclerView filtersRv;
    @NonNull
    public final ImageView imageviewNoSearch;
    @NonNull
    public final RelativeLayout mainLayout;
    @NonNull
    public final LinearLayout noDataContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView searchNoDataTitleTV;
    @NonNull
    public final TextView tvGreetingSeller;
    @NonNull
    public final TextView tvSellerDescription;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The view parameters are ordered by name
     * and stored as given, so a subclass must match each argument position to the right view from
     * its own slot table.
     */
    protected FragmentConnectionRequestBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppBarLayout AppBarLayout, CollapsingToolbarLayout collapsingToolbarNoSearch,
            LinearLayout filterLLayout, RecyclerView filtersRv, ImageView imageviewNoSearch,
            RelativeLayout mainLayout, LinearLayout noDataContainer, RecyclerView recyclerView,
            TextView searchNoDataTitleTV, TextView tvGreetingSeller, TextView tvSellerDescription) {
        super(_bindingComponent, _root, _localFieldCount);
        this.AppBarLayout = AppBarLayout;
        this.collapsingToolbarNoSearch = collapsingToolbarNoSearch;
        this.filterLLayout = filterLLayout;
        this.filtersRv = filtersRv;
        this.imageviewNoSearch = imageviewNoSearch;
        this.mainLayout = mainLayout;
        this.noDataContainer = noDataContainer;
        this.recyclerView = recyclerView;
        this.searchNoDataTitleTV = searchNoDataTitleTV;
        this.tvGreetingSeller = tvGreetingSeller;
        this.tvSellerDescription = tvSellerDescription;
    }

    /**
     * With attachToRoot true the inflated layout is added to root. With false, root only supplies
     * layout parameters, as with LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentConnectionRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root view gets no container layout parameters and is
     * attached nowhere.
     */
    @NonNull
    public static FragmentConnectionRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does not inflate. The view must be the root of a layout inflated from
     * fragment_connection_request, because it is matched against that layout id.
     */
    public static FragmentConnectionRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentConnectionRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every factory ends in this overload or one of the two below, and each passes the same
        // layout id, so this binding type always pairs with this one layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connection_request, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentConnectionRequestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passing null root and false gives the same result as the one-argument inflate.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_connection_request, null, false, component);
    }

    @Deprecated
    public static FragmentConnectionRequestBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view came from this layout, since ViewDataBinding.bind
        // chooses the binding by the layout id given here.
        return (FragmentConnectionRequestBinding) ViewDataBinding.bind(component, view, R.layout.fragment_connection_request);
    }
}
