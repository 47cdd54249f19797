/*
 * Declares final handles for a help section: a title, a divider and two option rows, callView and
 * whatsAppView, each with a title TextView and an icon ImageView. Static bind and inflate routes
 * create or attach the binding for layout_product_detail_need_help. Every route passes that layout
 * id to the library and casts the result to this type. LayoutProductDetailNeedHelpBindingImpl
 * supplies the views in the protected constructor's order.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Abstract; only a subclass that knows the slot order can build it, and callers use bind or
 * inflate.
 */
public abstract class LayoutProductDetailNeedHelpBinding extends ViewDataBinding {
    @NonNull
    public final ImageView callIconIV;
    @NonNull
    public final TextView callTitleTV;
    @NonNull
    public final LinearLayout callView;
    /**
     * Typed as a plain View, so no behaviour beyond View is assumed for the divider.
     */
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleTV;
    @NonNull
    public final ImageView whatsAppIconIV;
    @NonNull
    public final TextView whatsAppTitleTV;
    @NonNull
    public final LinearLayout whatsAppView;

    /**
     * Arguments must follow this order. Neighbours share types (ImageView, TextView,
     * LinearLayout), so a swapped argument still compiles but binds the wrong view.
     */
    protected LayoutProductDetailNeedHelpBinding(Object _bindingComponent, View _root,
                                                    int _localFieldCount,
                                                    ImageView callIconIV,
                                                    TextView callTitleTV,
                                                    LinearLayout callView,
                                                    View dividerView,
                                                    TextView titleTV,
                                                    ImageView whatsAppIconIV,
                                                 TextView whatsAppTitleTV,
                                                 LinearLayout whatsAppView

    ) {
        // The Impl passes 0 here, since nothing in this layout is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.callIconIV = callIconIV;
        this.callTitleTV = callTitleTV;
        this.callView = callView;
        this.dividerView = dividerView;
        this.titleTV = titleTV;
        this.whatsAppIconIV = whatsAppIconIV;
        this.whatsAppTitleTV = whatsAppTitleTV;
        this.whatsAppView = whatsAppView;
    }

    public static LayoutProductDetailNeedHelpBinding bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutProductDetailNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup container, boolean attachToParent) {
        return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutProductDetailNeedHelpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Gets the binding for view under this layout id; the cast holds only if that id maps to a
        // subclass of this type.
        return (LayoutProductDetailNeedHelpBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_product_detail_need_help);
    }

    @Deprecated
    @NonNull
    public static LayoutProductDetailNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable ViewGroup container, boolean attachToParent, @Nullable Object bindingComponent) {
        // Creates the views and the binding in one step, attaching the root to container only when
        // attachToParent is true.
        return (LayoutProductDetailNeedHelpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_need_help,
                container, attachToParent, bindingComponent);
    }

    @NonNull
    public static LayoutProductDetailNeedHelpBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null container and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutProductDetailNeedHelpBinding inflate(@NonNull LayoutInflater inflater,
                                                                @Nullable Object bindingComponent) {
        // With no container, the root is returned unattached for the caller to place.
        return (LayoutProductDetailNeedHelpBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_need_help,
                null, false, bindingComponent);
    }
}
