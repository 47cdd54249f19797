/*
 * Exposes seven typed views of the reschedule_delivery_home_adapter_item_layout layout, including
 * a Button and a nested RecyclerView, and provides static inflate and bind factories. A concrete
 * subclass finds the views and passes them to the protected constructor, which stores each in a
 * public final field. The component-free overloads take DataBindingUtil's default component and
 * delegate to the deprecated ones, which cast the ViewDataBinding helper results.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class RescheduleDeliveryHomeAdapterItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final TextView componyNameTV;

  @NonNull
  public final TextView ndrDateTV;

  @NonNull
  public final TextView netAmountTV;

  @NonNull
  public final TextView orderIdTV;

  /**
   * The nested list is only referenced here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleTV;

  /**
   * Arguments must come in the order the subclass casts them. Swapping two TextViews still
   * compiles but wires the wrong views to these fields.
   */
  protected RescheduleDeliveryHomeAdapterItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, TextView componyNameTV, TextView ndrDateTV, TextView netAmountTV,
      TextView orderIdTV, RecyclerView recyclerView, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.componyNameTV = componyNameTV;
    this.ndrDateTV = ndrDateTV;
    this.netAmountTV = netAmountTV;
    this.orderIdTV = orderIdTV;
    this.recyclerView = recyclerView;
    this.titleTV = titleTV;
  }

  @NonNull
  public static RescheduleDeliveryHomeAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree joins root or only takes its layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RescheduleDeliveryHomeAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RescheduleDeliveryHomeAdapterItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.reschedule_delivery_home_adapter_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RescheduleDeliveryHomeAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RescheduleDeliveryHomeAdapterItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RescheduleDeliveryHomeAdapterItemLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.reschedule_delivery_home_adapter_item_layout, null, false, component);
  }

  public static RescheduleDeliveryHomeAdapterItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RescheduleDeliveryHomeAdapterItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only for a view inflated from this layout id; the result is cast to this type.
    return (RescheduleDeliveryHomeAdapterItemLayoutBinding)bind(component, view, R.layout.reschedule_delivery_home_adapter_item_layout);
  }
}
