/*
 * Binding base type for the buy again ds layout. It exposes no id'd view fields, only the
 * ViewDataBinding root. It offers inflate and bind factories; those without a component pass the
 * default one to deprecated overloads, which call ViewDataBinding with
 * R.layout.viewholder_buy_again_ds and cast the result.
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

public abstract class ViewholderBuyAgainDsBinding extends ViewDataBinding {
  /**
   * This constructor takes no view arguments because the layout names no child views, so any
   * access goes through getRoot().
   */
  protected ViewholderBuyAgainDsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewholderBuyAgainDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderBuyAgainDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderBuyAgainDsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_buy_again_ds, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderBuyAgainDsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderBuyAgainDsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This behaves like the four-argument inflate called with a null parent and attachToRoot
    // false.
    return (ViewholderBuyAgainDsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_buy_again_ds, null, false, component);
  }

  public static ViewholderBuyAgainDsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderBuyAgainDsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this layout, since the layout id passed here decides
    // which binding is built.
    return (ViewholderBuyAgainDsBinding)bind(component, view, R.layout.viewholder_buy_again_ds);
  }
}
