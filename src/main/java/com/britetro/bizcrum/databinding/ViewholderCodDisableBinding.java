/*
 * Typed entry point for a layout that exposes no child views, only the root reached through the
 * inherited getRoot. The three-argument and one-argument inflate overloads fetch DataBindingUtil's
 * default component and delegate to deprecated overloads, which pass the layout resource to
 * inflateInternal. bind does the same for a view that already exists.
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

public abstract class ViewholderCodDisableBinding extends ViewDataBinding {
  protected ViewholderCodDisableBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewholderCodDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderCodDisableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_disable, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderCodDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned view is detached. The root's layout_
    // attributes are not turned into LayoutParams, because no parent generates them.
    return (ViewholderCodDisableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_disable, null, false, component);
  }

  public static ViewholderCodDisableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCodDisableBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderCodDisableBinding)bind(component, view, R.layout.viewholder_cod_disable);
  }
}
