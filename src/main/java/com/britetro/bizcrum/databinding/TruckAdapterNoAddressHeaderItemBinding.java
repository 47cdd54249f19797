/*
 * Gives typed access to the two views of the truck_adapter_no_address_header_item layout, created
 * either by inflating that layout or by attaching to a view already inflated from it. Each
 * overload without a component argument fills in DataBindingUtil.getDefaultComponent() and
 * forwards to the overload that takes one, and only those overloads name the layout id.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranevik.skbuttons.SkButton;
import com.britetro.bizcrum.R;

public abstract class TruckAdapterNoAddressHeaderItemBinding extends ViewDataBinding {

  /**
   * Assigned once in the constructor from whatever the subclass passes; being final, it cannot be
   * repointed after construction.
   */
  @NonNull
  public final SkButton addNewAddressBT;

  @NonNull
  public final LinearLayout containerIV;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass in this package passes 0 along
   * with both views already found in the root.
   */
  protected TruckAdapterNoAddressHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SkButton addNewAddressBT, LinearLayout containerIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewAddressBT = addNewAddressBT;
    this.containerIV = containerIV;
  }

  @NonNull
  public static TruckAdapterNoAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TruckAdapterNoAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached view tree, so the caller must add
    // getRoot() to a container itself.
    return (TruckAdapterNoAddressHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.truck_adapter_no_address_header_item, null, false, component);
  }

  @NonNull
  public static TruckAdapterNoAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TruckAdapterNoAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TruckAdapterNoAddressHeaderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.truck_adapter_no_address_header_item, root, attachToRoot, component);
  }

  /**
   * Binds to an existing view without inflating; the view is expected to be the root of this
   * layout.
   */
  public static TruckAdapterNoAddressHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TruckAdapterNoAddressHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TruckAdapterNoAddressHeaderItemBinding)ViewDataBinding.bind(component, view, R.layout.truck_adapter_no_address_header_item);
  }
}
