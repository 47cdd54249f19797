/*
 * Declares the typed view references of the reorder-product item layout and the static methods
 * that inflate it or bind an existing view tree. The twenty-five public final fields are filled
 * once by the protected constructor, which a subclass calls with views it has already located. The
 * inflate and bind overloads without a component argument add the library's default component and
 * forward to the deprecated overloads. Those forward to ViewDataBinding with
 * R.layout.item_view_reorder_product and cast the result to this type. Callers reach the views
 * through the fields instead of searching the tree by id.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ItemViewReorderProductBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout availableColorContainer;

    /**
     * Typed as plain View, so only View methods are available on these three without a cast.
     */
    @NonNull
    public final View blackBorderFirst;

    @NonNull
    public final View blackBorderSecond;

    @NonNull
    public final View blackBorderThird;

    @NonNull
    public final Button btnNotifyMe;

    @NonNull
    public final Button btnReorder;

    /**
     * The three variant fields are CardViews, so card-specific setters can be called on them
     * directly.
     */
    @NonNull
    public final CardView firstVariantColor;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final ImageView imgProduct;

    @NonNull
    public final LinearLayout notifyMessageContainer;

    @NonNull
    public final CardView secondVariantColor;

    /**
     * Declared as LinearLayout, so it can take added child views.
     */
    @NonNull
    public final LinearLayout similarProdsLl;

    @NonNull
    public final CardView thirdVariantColor;

    @NonNull
    public final TextView totalVariantCountTv;

    @NonNull
    public final TextView txtAdditionalInfo;

    @NonNull
    public final TextView txtDailyStock;

    @NonNull
    public final TextView txtLastPurchased;

    @NonNull
    public final TextView txtLotsOrdered;

    @NonNull
    public final TextView txtLotsOrderedNo;

    @NonNull
    public final TextView txtMRP;

    @NonNull
    public final TextView txtNotifyMessage;

    @NonNull
    public final TextView txtOutOfStock;

    @NonNull
    public final TextView txtProductName;

    @NonNull
    public final TextView txtSizeLabel;

    @NonNull
    public final TextView txtSizeSet;

    /**
     * Parameters are stored one to one into the fields of the same name, in alphabetical order. A
     * subclass must pass them in exactly this order, because several share a type and a swap would
     * still compile; for example, the two Button arguments btnNotifyMe and btnReorder could be
     * exchanged unnoticed.
     */
    protected ItemViewReorderProductBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout availableColorContainer, View blackBorderFirst,
            View blackBorderSecond, View blackBorderThird, Button btnNotifyMe, Button btnReorder,
            CardView firstVariantColor, ImageView imgCheck, ImageView imgProduct,
            LinearLayout notifyMessageContainer, CardView secondVariantColor,
            LinearLayout similarProdsLl, CardView thirdVariantColor, TextView totalVariantCountTv,
            TextView txtAdditionalInfo, TextView txtDailyStock, TextView txtLastPurchased,
            TextView txtLotsOrdered, TextView txtLotsOrderedNo, TextView txtMRP,
            TextView txtNotifyMessage, TextView txtOutOfStock, TextView txtProductName,
            TextView txtSizeLabel, TextView txtSizeSet) {
        // The superclass is told how many observable fields the subclass will track.
        super(_bindingComponent, _root, _localFieldCount);
        this.availableColorContainer = availableColorContainer;
        this.blackBorderFirst = blackBorderFirst;
        this.blackBorderSecond = blackBorderSecond;
        this.blackBorderThird = blackBorderThird;
        this.btnNotifyMe = btnNotifyMe;
        this.btnReorder = btnReorder;
        this.firstVariantColor = firstVariantColor;
        this.imgCheck = imgCheck;
        this.imgProduct = imgProduct;
        this.notifyMessageContainer = notifyMessageContainer;
        this.secondVariantColor = secondVariantColor;
        this.similarProdsLl = similarProdsLl;
        this.thirdVariantColor = thirdVariantColor;
        this.totalVariantCountTv = totalVariantCountTv;
        this.txtAdditionalInfo = txtAdditionalInfo;
        this.txtDailyStock = txtDailyStock;
        this.txtLastPurchased = txtLastPurchased;
        this.txtLotsOrdered = txtLotsOrdered;
        this.txtLotsOrderedNo = txtLotsOrderedNo;
        this.txtMRP = txtMRP;
        this.txtNotifyMessage = txtNotifyMessage;
        this.txtOutOfStock = txtOutOfStock;
        this.txtProductName = txtProductName;
        this.txtSizeLabel = txtSizeLabel;
        this.txtSizeSet = txtSizeSet;
    }

    @NonNull
    public static ItemViewReorderProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default component. With attachToRoot false, LayoutInflater uses root only for
        // layout parameters and the new view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemViewReorderProductBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument form, which inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemViewReorderProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent, no container provides layout parameters, so the root view's layout_
        // attributes from the XML are not applied.
        return (ItemViewReorderProductBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_reorder_product, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemViewReorderProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // Every inflate overload ends either here or in the call above. The cast matches the
        // layout resource named in the call.
        return (ItemViewReorderProductBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_view_reorder_product, root, attachToRoot, component);
    }

    public static ItemViewReorderProductBinding bind(@NonNull View view) {
        // view is expected to be the root of an inflated item_view_reorder_product layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemViewReorderProductBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The library returns the binding for this layout id, and the cast narrows it to this
        // type.
        return (ItemViewReorderProductBinding)ViewDataBinding.bind(component, view, R.layout.item_view_reorder_product);
    }
}
