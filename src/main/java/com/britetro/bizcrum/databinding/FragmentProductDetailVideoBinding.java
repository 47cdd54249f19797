/*
 * Declares typed references to seven views of the product detail video layout, plus static
 * factories that inflate R.layout.fragment_product_detail_video or bind an existing view to it.
 * The fields are final and are set once by the protected constructor. The overloads without a
 * component delegate using DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentProductDetailVideoBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountTv;
    @NonNull
    public final ImageView favIv;
    @NonNull
    public final TextView productTitleTv;
    @NonNull
    public final ImageView shareIv;
    @NonNull
    public final TextView shareLbl;
    @NonNull
    public final TextView strikePriceTV;
    @NonNull
    public final TextView textView13;

    /**
     * Views arrive by position, and five TextViews and two ImageViews share types, so arguments in
     * the wrong order compile but bind the wrong fields.
     */
    protected FragmentProductDetailVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView amountTv, ImageView favIv, TextView productTitleTv, ImageView shareIv, TextView shareLbl
        , TextView strikePriceTV, TextView textView13
    ) {
        // The base class takes the component, the root and the observed-field count before any
        // view is stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.amountTv = amountTv;
        this.favIv = favIv;
        this.productTitleTv = productTitleTv;
        this.shareIv = shareIv;
        this.shareLbl = shareLbl;
        this.strikePriceTV = strikePriceTV;
        this.textView13 = textView13;
    }

    @NonNull
    public static FragmentProductDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentProductDetailVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentProductDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ((FragmentProductDetailVideoBinding)inflateInternal(inflater, R.layout.fragment_product_detail_video, null, false, bindingComponent));
    }
    @Deprecated
    @NonNull
    public static FragmentProductDetailVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The inflated tree is added to root only when root is non-null and attachToRoot is true.
        return ((FragmentProductDetailVideoBinding)inflateInternal(inflater, R.layout.fragment_product_detail_video, root, attachToRoot, bindingComponent));
    }
    public static FragmentProductDetailVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentProductDetailVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Asks data binding to build the binding for the view under this layout id, then casts the
        // result to this type.
        return (FragmentProductDetailVideoBinding)bind(bindingComponent, view, R.layout.fragment_product_detail_video);
    }
}
