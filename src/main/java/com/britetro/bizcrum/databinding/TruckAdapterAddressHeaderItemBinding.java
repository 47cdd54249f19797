/*
 * Holds the nine views of the truck_adapter_address_header_item layout as public final fields, and
 * provides static inflate and bind factories for that layout. Among the views are two SkButtons,
 * addNewAddressBT and changeAddressBT, the containers addressContainer and addNewAddressContainer,
 * and four TextViews. Convenience overloads fill in DataBindingUtil's default component and
 * delegate to the explicit-component versions. Those versions pass
 * R.layout.truck_adapter_address_header_item to ViewDataBinding. The concrete subclass finds each
 * view and hands it to the protected constructor.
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

import com.dranevik.skbuttons.SkButton;
import com.britetro.bizcrum.R;

public abstract class TruckAdapterAddressHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final SkButton addNewAddressBT;

  @NonNull
  public final RelativeLayout addNewAddressContainer;

  @NonNull
  public final LinearLayout addressContainer;

  @NonNull
  public final TextView addressErrorTV;

  @NonNull
  public final TextView addressTV;

  @NonNull
  public final SkButton changeAddressBT;

  @NonNull
  public final TextView deliveryAddressTv;

  @NonNull
  public final TextView genericErrorMessageTV;

  @NonNull
  public final ImageView iconIV;

  /**
   * Parameter order is alphabetical by field name. The two SkButtons share a type, and so do the
   * four TextViews, so a swapped argument would still compile and fill the wrong field.
   */
  protected TruckAdapterAddressHeaderItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SkButton addNewAddressBT, RelativeLayout addNewAddressContainer,
      LinearLayout addressContainer, TextView addressErrorTV, TextView addressTV,
      SkButton changeAddressBT, TextView deliveryAddressTv, TextView genericErrorMessageTV,
      ImageView iconIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addNewAddressBT = addNewAddressBT;
    this.addNewAddressContainer = addNewAddressContainer;
    this.addressContainer = addressContainer;
    this.addressErrorTV = addressErrorTV;
    this.addressTV = addressTV;
    this.changeAddressBT = changeAddressBT;
    this.deliveryAddressTv = deliveryAddressTv;
    this.genericErrorMessageTV = genericErrorMessageTV;
    this.iconIV = iconIV;
  }

  @NonNull
  public static TruckAdapterAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TruckAdapterAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root only provides layout parameters, which
    // suits views that an adapter attaches later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TruckAdapterAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TruckAdapterAddressHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.truck_adapter_address_header_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TruckAdapterAddressHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TruckAdapterAddressHeaderItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.truck_adapter_address_header_item, null, false, component);
  }

  /**
   * Use for a view already inflated from truck_adapter_address_header_item. It is bound with the
   * default component.
   */
  public static TruckAdapterAddressHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TruckAdapterAddressHeaderItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (TruckAdapterAddressHeaderItemBinding)ViewDataBinding.bind(component, view, R.layout.truck_adapter_address_header_item);
  }
}
