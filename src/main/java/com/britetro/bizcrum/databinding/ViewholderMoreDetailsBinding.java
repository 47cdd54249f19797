package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Layout-specific generated data binding APIs and helpers.
 */
public abstract class ViewholderMoreDetailsBinding extends ViewDataBinding {
  /**
   * This binding exposes no view fields, so the layout's views are reached only through getRoot.
   */
  protected ViewholderMoreDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Binds the given root view using the default component.
   */
  public static ViewholderMoreDetailsBinding bind(@NonNull View view) {
    // Passes the default component, so behaviour follows whatever DataBindingUtil currently holds
    // as its default.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates using the default component.
   */
  @NonNull
  public static ViewholderMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only resolves
    // the layout_* attributes of the root element.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds using the default component. attachToRoot is set to false.
   */
  @NonNull
  public static ViewholderMoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root element's layout_* attributes. Use the
    // three-argument inflate when a parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates and binds using the provided component.
   * attachToRoot forced to false.
   */
  @Deprecated
  @NonNull
  public static ViewholderMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException if the binding returned for this layout is of another
    // type.
    return (ViewholderMoreDetailsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.viewholder_more_details, null, false, bindingComponent);
  }


  /**
   * Binds the given root view using the provided component.
   */
  @Deprecated
  public static ViewholderMoreDetailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast throws ClassCastException on a binding of another type. A null result passes the
    // cast unchanged.
    return (ViewholderMoreDetailsBinding) ViewDataBinding.bind(bindingComponent, view,
        R.layout.viewholder_more_details);
  }

  /**
   * Inflates using the provided component.
   */
  @Deprecated
  @NonNull
  public static ViewholderMoreDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Same as the three-argument inflate, but with an explicit component supplied by the caller.
    return (ViewholderMoreDetailsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.viewholder_more_details, root, attachToRoot, bindingComponent);
  }
}
