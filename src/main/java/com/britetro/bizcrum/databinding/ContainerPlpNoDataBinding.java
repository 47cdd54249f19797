/*
 * Exposes static inflate and bind calls for the container_plp_no_data layout, whose binding has no
 * view fields. Overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * forward to the overloads that take one. Those call ViewDataBinding and cast the result to this
 * type.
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

public abstract class ContainerPlpNoDataBinding extends ViewDataBinding {
  protected ContainerPlpNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContainerPlpNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerPlpNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout id appears in every overload, so changing the layout means updating the
    // inflate and bind calls alike.
    return (ContainerPlpNoDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_plp_no_data, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerPlpNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerPlpNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives an unattached root whose XML layout parameters
    // are not applied.
    return (ContainerPlpNoDataBinding)ViewDataBinding.inflateInternal(inflater, R.layout.container_plp_no_data, null, false, component);
  }

  public static ContainerPlpNoDataBinding bind(@NonNull View view) {
    // Takes a view already inflated from container_plp_no_data, so no new views are created.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerPlpNoDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContainerPlpNoDataBinding)bind(component, view, R.layout.container_plp_no_data);
  }
}
