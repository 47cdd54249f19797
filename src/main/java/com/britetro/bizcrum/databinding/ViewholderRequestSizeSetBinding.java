/*
 * Abstract binding for the viewholder_request_size_set layout that exposes a bottom line view, a
 * checkbox, a RelativeLayout and a title TextView. The protected constructor receives these views
 * from a subclass. The static inflate and bind methods create or wrap the view tree. The variants
 * without a component fill in DataBindingUtil's default component and defer to the deprecated
 * overloads. Those overloads call ViewDataBinding with this layout's resource ID and cast the
 * result.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderRequestSizeSetBinding extends ViewDataBinding {

    @NonNull
    public final View bottomLine;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final RelativeLayout mainView;
    @NonNull
    public final TextView titleTv;

    /**
     * Arguments are stored as given; bottomLine is typed only as View, so any view type the
     * subclass passes there is accepted.
     */
    protected ViewholderRequestSizeSetBinding(Object _bindingComponent, View _root, int _localFieldCount, View bottomLine, CheckBox checkbox, RelativeLayout mainView, TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLine = bottomLine;
        this.checkbox = checkbox;
        this.mainView = mainView;
        this.titleTv = titleTv;
    }

    @NonNull
    public static ViewholderRequestSizeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component, keeping the caller's parent and attach choice.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewholderRequestSizeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the overload with a null parent and attachToRoot false, so the caller must
        // add the returned view to a hierarchy.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }


    /**
     * Wraps an existing view rather than inflating; it must have been built from this layout,
     * whose ID the deprecated overload supplies.
     */
    public static ViewholderRequestSizeSetBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewholderRequestSizeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding that inflateInternal picks for this layout ID being a
        // subclass of this type.
        return (ViewholderRequestSizeSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_request_size_set, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewholderRequestSizeSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewholderRequestSizeSetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_request_size_set, null, false, component);
    }

    @Deprecated
    public static ViewholderRequestSizeSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is the first argument here, ahead of the view.
        return (ViewholderRequestSizeSetBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_request_size_set);
    }
}
