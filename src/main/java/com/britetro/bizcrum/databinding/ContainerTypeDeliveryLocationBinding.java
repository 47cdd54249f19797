/*
 * Exposes the icon, the LinearLayout container and the location text of the
 * container_type_delivery_location layout as public final fields. Callers get an instance either
 * by inflating the layout through one of the inflate overloads or by wrapping an existing view
 * tree with bind. Both paths hand ViewDataBinding the layout id plus a binding component, falling
 * back to DataBindingUtil's default, and cast what comes back to this class. Field values are
 * fixed once the constructor runs, so the views never change for the life of the binding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ContainerTypeDeliveryLocationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout locationRl;

  @NonNull
  public final TextView locationTv;

  /**
   * Runs only from a subclass constructor, which decides which inflated view goes into each
   * parameter; nothing is checked for null here.
   */
  protected ContainerTypeDeliveryLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, LinearLayout locationRl, TextView locationTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.locationRl = locationRl;
    this.locationTv = locationTv;
  }

  @NonNull
  public static ContainerTypeDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerTypeDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContainerTypeDeliveryLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.container_type_delivery_location, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerTypeDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContainerTypeDeliveryLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned root view is not attached anywhere until the caller adds
    // it.
    return (ContainerTypeDeliveryLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.container_type_delivery_location, null, false, component);
  }

  public static ContainerTypeDeliveryLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerTypeDeliveryLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContainerTypeDeliveryLocationBinding)ViewDataBinding.bind(component, view, R.layout.container_type_delivery_location);
  }
}
