/*
 * Gives access to R.layout.viewholder_price_unlock_container, which exposes no views beyond its
 * root. Static factories either inflate the layout or bind an existing view of it. Overloads
 * without a component use DataBindingUtil.getDefaultComponent() and defer to the deprecated ones,
 * which call ViewDataBinding and cast.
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

public abstract class ViewholderPriceUnlockContainerBinding extends ViewDataBinding {
  /**
   * With no named views, callers reach the layout only through getRoot().
   */
  protected ViewholderPriceUnlockContainerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewholderPriceUnlockContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root supplies layout params for the inflated view, and attachToRoot decides
    // whether it is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderPriceUnlockContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderPriceUnlockContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_price_unlock_container, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderPriceUnlockContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderPriceUnlockContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderPriceUnlockContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_price_unlock_container, null, false, component);
  }

  public static ViewholderPriceUnlockContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderPriceUnlockContainerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view's binding is of this type, so the view must be inflated
    // from this layout.
    return (ViewholderPriceUnlockContainerBinding)bind(component, view, R.layout.viewholder_price_unlock_container);
  }
}
