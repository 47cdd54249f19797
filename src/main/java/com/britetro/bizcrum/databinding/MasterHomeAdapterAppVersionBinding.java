/*
 * Typed binding for master_home_adapter_app_version that exposes no child views and no variables,
 * so it only carries the root view. Callers obtain an instance from an inflate overload or from
 * bind on an existing view. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated forms, which hand R.layout.master_home_adapter_app_version to
 * ViewDataBinding to build the concrete binding.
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

public abstract class MasterHomeAdapterAppVersionBinding extends ViewDataBinding {
  protected MasterHomeAdapterAppVersionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount goes to the base class, which sizes its table of observed fields from it.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static MasterHomeAdapterAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasterHomeAdapterAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on this layout id selecting the binding type that inflateInternal creates.
    return (MasterHomeAdapterAppVersionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_app_version, root, attachToRoot, component);
  }

  @NonNull
  public static MasterHomeAdapterAppVersionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root view is detached and has no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MasterHomeAdapterAppVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root unattached.
    return (MasterHomeAdapterAppVersionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_app_version, null, false, component);
  }

  public static MasterHomeAdapterAppVersionBinding bind(@NonNull View view) {
    // Attaches to an existing view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasterHomeAdapterAppVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from master_home_adapter_app_version.
    return (MasterHomeAdapterAppVersionBinding)bind(component, view, R.layout.master_home_adapter_app_version);
  }
}
