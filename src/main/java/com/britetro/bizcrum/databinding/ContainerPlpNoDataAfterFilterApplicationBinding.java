/*
 * Offers the static inflate and bind calls for the container_plp_no_data_after_filter_application
 * layout, a binding with no view fields or variables. The overloads without a component look up
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated ones. Those call
 * ViewDataBinding and cast the result to this type.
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

public abstract class ContainerPlpNoDataAfterFilterApplicationBinding extends ViewDataBinding {
  protected ContainerPlpNoDataAfterFilterApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // Protected, so only a subclass built from the inflated views can create an instance. The
    // local field count is forwarded unchanged.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContainerPlpNoDataAfterFilterApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerPlpNoDataAfterFilterApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, attachToRoot has no effect, because there is no parent to attach to.
    return (ContainerPlpNoDataAfterFilterApplicationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_plp_no_data_after_filter_application, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerPlpNoDataAfterFilterApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerPlpNoDataAfterFilterApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ContainerPlpNoDataAfterFilterApplicationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_plp_no_data_after_filter_application, null, false, component);
  }

  public static ContainerPlpNoDataAfterFilterApplicationBinding bind(@NonNull View view) {
    // Binds a view that is already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerPlpNoDataAfterFilterApplicationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContainerPlpNoDataAfterFilterApplicationBinding)bind(component, view, R.layout.container_plp_no_data_after_filter_application);
  }
}
