/*
 * This abstract base is for the size header layout and declares no view fields, only creation
 * helpers. The inflate overloads build R.layout.set_size_header_single_item_type3_v2 through
 * ViewDataBinding.inflateInternal. The bind overloads attach a binding to a view that has already
 * been inflated. The component-less forms substitute DataBindingUtil.getDefaultComponent(), and
 * the generated subclass provides the concrete instance.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class SetSizeHeaderSingleItemType3V2Binding extends ViewDataBinding {
  /**
   * No views are passed here because the layout exposes none by id. _localFieldCount counts the
   * observed fields.
   */
  protected SetSizeHeaderSingleItemType3V2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static SetSizeHeaderSingleItemType3V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component. attachToRoot true adds the view to root, while
    // false only borrows root's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetSizeHeaderSingleItemType3V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SetSizeHeaderSingleItemType3V2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.set_size_header_single_item_type3_v2, root, attachToRoot, component);
  }

  @NonNull
  public static SetSizeHeaderSingleItemType3V2Binding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the parent-less overload using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SetSizeHeaderSingleItemType3V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates with no parent, so the root has no container layout parameters yet.
    return (SetSizeHeaderSingleItemType3V2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.set_size_header_single_item_type3_v2, null, false, component);
  }

  public static SetSizeHeaderSingleItemType3V2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SetSizeHeaderSingleItemType3V2Binding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind is given this layout's id, and its result is cast to this base
    // type.
    return (SetSizeHeaderSingleItemType3V2Binding)bind(component, view, R.layout.set_size_header_single_item_type3_v2);
  }
}
