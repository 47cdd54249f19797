/*
 * Exposes the two TextViews of R.layout.hybrid_header_item and static factories that inflate that
 * layout or wrap a view already inflated from it. The convenience inflate and bind overloads add
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass the
 * layout id to ViewDataBinding's inflateInternal or bind. HybridHeaderItemBindingImpl fills the
 * fields through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class HybridHeaderItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;

    @NonNull
    public final TextView nextText;

    /**
     * Parameters come in alphabetical order, content before nextText, while the Impl numbers them
     * the other way (nextText slot 1, content slot 2). So the subclass passes bindings[2] first,
     * then bindings[1].
     */
    protected HybridHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView content, TextView nextText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.nextText = nextText;
    }

    /**
     * attachToRoot true adds the view to root; with false, root only supplies layout parameters.
     */
    @NonNull
    public static HybridHeaderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching; the caller adds getRoot() to a parent itself.
     */
    @NonNull
    public static HybridHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from hybrid_header_item, since that layout id is passed on with it.
     */
    public static HybridHeaderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Forwards the explicit component and this layout id to inflateInternal; the cast assumes the
     * result is this binding type.
     */
    @Deprecated
    @NonNull
    public static HybridHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HybridHeaderItemBinding)inflateInternal(inflater, R.layout.hybrid_header_item, root, attachToRoot,
                component);
    }

    @Deprecated
    @NonNull
    public static HybridHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (HybridHeaderItemBinding)inflateInternal(inflater, R.layout.hybrid_header_item, null, false,
                component);
    }

    /**
     * Delegates to ViewDataBinding.bind with this layout id and casts the result.
     */
    @Deprecated
    public static HybridHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (HybridHeaderItemBinding)bind(component, view, R.layout.hybrid_header_item);
    }
}
