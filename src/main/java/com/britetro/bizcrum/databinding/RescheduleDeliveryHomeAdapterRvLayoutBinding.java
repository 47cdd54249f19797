/*
 * Offers static inflate and bind entry points for the reschedule_delivery_home_adapter_rv_layout
 * layout and returns this binding type, which carries no view fields. Overloads without a
 * component resolve DataBindingUtil's default one. They then forward to the deprecated overloads,
 * which call the shared ViewDataBinding helpers and cast the result.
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

public abstract class RescheduleDeliveryHomeAdapterRvLayoutBinding extends ViewDataBinding {
  protected RescheduleDeliveryHomeAdapterRvLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static RescheduleDeliveryHomeAdapterRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; with false, root only lends layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RescheduleDeliveryHomeAdapterRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (RescheduleDeliveryHomeAdapterRvLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.reschedule_delivery_home_adapter_rv_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RescheduleDeliveryHomeAdapterRvLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RescheduleDeliveryHomeAdapterRvLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false yields a detached tree that the caller must add itself.
    return (RescheduleDeliveryHomeAdapterRvLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.reschedule_delivery_home_adapter_rv_layout, null, false, component);
  }

  public static RescheduleDeliveryHomeAdapterRvLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RescheduleDeliveryHomeAdapterRvLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding to build; the cast assumes view comes from that
    // layout.
    return (RescheduleDeliveryHomeAdapterRvLayoutBinding)bind(component, view, R.layout.reschedule_delivery_home_adapter_rv_layout);
  }
}
