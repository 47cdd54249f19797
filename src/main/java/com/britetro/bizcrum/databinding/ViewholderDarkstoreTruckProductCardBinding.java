/*
 * Holds typed, final references to the widgets of the viewholder_darkstore_truck_product_card
 * layout, so an adapter reaches each view through a field rather than a findViewById lookup. The
 * static inflate overloads build the view tree from that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree that already exists.
 * Every overload without a component argument forwards DataBindingUtil.getDefaultComponent() to
 * its deprecated twin. ViewholderDarkstoreTruckProductCardBindingImpl finds the widgets and passes
 * them to the protected constructor, which stores each one once.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevik.skbuttons.SkButton;
import com.britetro.bizcrum.R;

public abstract class ViewholderDarkstoreTruckProductCardBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout checkoutErrorLayout;

    @NonNull
    public final TextView checkoutErrorTV;

    @NonNull
    public final TextView contactUsTv;

    @NonNull
    public final LinearLayout contentView;

    @NonNull
    public final ImageView editOrderBT;

    @NonNull
    public final TextView genericErrorMessageTV;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView lockingDescriptionTV;

    @NonNull
    public final TextView lockingSubtitleTV;

    @NonNull
    public final TextView lockingTitleTV;

    @NonNull
    public final AppCompatTextView pairsTV;

    @NonNull
    public final LinearLayout pmtLockContainer;

    @NonNull
    public final ImageView removeSellerBT;

    @NonNull
    public final LinearLayout sec1;

    @NonNull
    public final RelativeLayout sec3;

    @NonNull
    public final RecyclerView subSubRecyclerView;

    @NonNull
    public final AppCompatTextView subtotalTV;

    @NonNull
    public final LinearLayout titleContainer;

    @NonNull
    public final AppCompatTextView titleTV;

    @NonNull
    public final SkButton visitShopBT;

    /**
     * Receives the widgets positionally from ViewholderDarkstoreTruckProductCardBindingImpl, which
     * casts slots of its bindings array into this order. Many parameters share the type TextView,
     * LinearLayout or ImageView, so swapping two of them would still compile but point a field at
     * the wrong view; any reorder here must be mirrored in that call.
     */
    protected ViewholderDarkstoreTruckProductCardBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout checkoutErrorLayout, TextView checkoutErrorTV,
            TextView contactUsTv, LinearLayout contentView, ImageView editOrderBT,
            TextView genericErrorMessageTV, ImageView iconView, TextView lockingDescriptionTV,
            TextView lockingSubtitleTV, TextView lockingTitleTV, AppCompatTextView pairsTV,
            LinearLayout pmtLockContainer, ImageView removeSellerBT, LinearLayout sec1,
            RelativeLayout sec3, RecyclerView subSubRecyclerView, AppCompatTextView subtotalTV,
            LinearLayout titleContainer, AppCompatTextView titleTV, SkButton visitShopBT) {
        // The base class keeps the component, root and local field count; the Impl passes 0 for
        // the count, so no observable fields are tracked for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkoutErrorLayout = checkoutErrorLayout;
        this.checkoutErrorTV = checkoutErrorTV;
        this.contactUsTv = contactUsTv;
        this.contentView = contentView;
        this.editOrderBT = editOrderBT;
        this.genericErrorMessageTV = genericErrorMessageTV;
        this.iconView = iconView;
        this.lockingDescriptionTV = lockingDescriptionTV;
        this.lockingSubtitleTV = lockingSubtitleTV;
        this.lockingTitleTV = lockingTitleTV;
        this.pairsTV = pairsTV;
        this.pmtLockContainer = pmtLockContainer;
        this.removeSellerBT = removeSellerBT;
        this.sec1 = sec1;
        this.sec3 = sec3;
        this.subSubRecyclerView = subSubRecyclerView;
        this.subtotalTV = subtotalTV;
        this.titleContainer = titleContainer;
        this.titleTV = titleTV;
        this.visitShopBT = visitShopBT;
    }

    /**
     * Inflates a fresh card. A non-null parent lends its layout params to the new root, while
     * attachToParent decides whether the root is also added to parent at once; inside a
     * RecyclerView adapter the usual value is false, since RecyclerView adds item views itself.
     */
    @NonNull
    public static ViewholderDarkstoreTruckProductCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderDarkstoreTruckProductCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
            @Nullable Object component) {
        // The cast holds because inflateInternal returns the binding created for this layout id,
        // the same id the bind overloads use.
        return (ViewholderDarkstoreTruckProductCardBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.viewholder_darkstore_truck_product_card, parent, attachToParent,
                component);
    }

    /**
     * With no parent, null and false are passed down, so the root is inflated detached and the
     * layout_ attributes on its root element are not resolved against any parent.
     */
    @NonNull
    public static ViewholderDarkstoreTruckProductCardBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderDarkstoreTruckProductCardBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewholderDarkstoreTruckProductCardBinding) ViewDataBinding.inflateInternal(
                inflater, R.layout.viewholder_darkstore_truck_product_card, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new tree.
     */
    public static ViewholderDarkstoreTruckProductCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewholderDarkstoreTruckProductCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ViewholderDarkstoreTruckProductCardBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_darkstore_truck_product_card);
    }
}
