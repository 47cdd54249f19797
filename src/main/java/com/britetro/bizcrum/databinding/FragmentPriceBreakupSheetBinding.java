/*
 * Declares typed references to the eleven views of the fragment_price_breakup_sheet layout and the
 * static entry points that produce them. Overloads without a component fetch the default
 * DataBindingComponent and forward to deprecated twins. Those twins pass
 * R.layout.fragment_price_breakup_sheet to the library's inflateInternal or bind and cast the
 * result to this type. A subclass supplies the views once through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentPriceBreakupSheetBinding extends ViewDataBinding {
    @NonNull
    public final TextView bottomSheetTitle;
    @NonNull
    public final ImageView closeImg;
    @NonNull
    public final RelativeLayout closeRl;
    @NonNull
    public final LinearLayout itemLayout;
    /**
     * key and value here are two TextViews of the layout, not a map entry.
     */
    @NonNull
    public final TextView key;
    @NonNull
    public final LinearLayout llStaticPriceBreakUp;
    @NonNull
    public final RelativeLayout orderRatingBottomSheet;
    @NonNull
    public final LinearLayout priceBreakupsLl;
    @NonNull
    public final RecyclerView priceBreakupsRv;
    @NonNull
    public final Button retryLangBtn;
    @NonNull
    public final TextView value;

    /**
     * Arguments are positional, and several share a type, for example three LinearLayouts and
     * three TextViews, so swapping two of one type compiles but fills the wrong fields.
     * _localFieldCount is how many observable fields the binding tracks.
     */
    protected FragmentPriceBreakupSheetBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView bottomSheetTitle, ImageView closeImg,
            RelativeLayout closeRl, LinearLayout itemLayout, TextView key,
            LinearLayout llStaticPriceBreakUp, RelativeLayout orderRatingBottomSheet,
            LinearLayout priceBreakupsLl, RecyclerView priceBreakupsRv, Button retryLangBtn,
            TextView value) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomSheetTitle = bottomSheetTitle;
        this.closeImg = closeImg;
        this.closeRl = closeRl;
        this.itemLayout = itemLayout;
        this.key = key;
        this.llStaticPriceBreakUp = llStaticPriceBreakUp;
        this.orderRatingBottomSheet = orderRatingBottomSheet;
        this.priceBreakupsLl = priceBreakupsLl;
        this.priceBreakupsRv = priceBreakupsRv;
        this.retryLangBtn = retryLangBtn;
        this.value = value;
    }

    @NonNull
    public static FragmentPriceBreakupSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters for the tree's top view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPriceBreakupSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (FragmentPriceBreakupSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_price_breakup_sheet, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPriceBreakupSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the tree comes back detached and its top view's layout_
        // attributes are not resolved against any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPriceBreakupSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentPriceBreakupSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_price_breakup_sheet, null, false, component);
    }

    public static FragmentPriceBreakupSheetBinding bind(@NonNull View view) {
        // Binds an existing view tree from this layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPriceBreakupSheetBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Nothing is inflated here; the view passed in must already hold this layout.
        return (FragmentPriceBreakupSheetBinding)ViewDataBinding.bind(component, view, R.layout.fragment_price_breakup_sheet);
    }
}
