/*
 * Holds a non-null reference to the single Toolbar in the activity_toolbar layout, and offers
 * static factories that build or attach such an object. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_toolbar, and the bind overloads call
 * ViewDataBinding.bind. The variants without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ActivityToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the one view passed in. In ActivityToolbarBindingImpl this is the layout's root.
   */
  protected ActivityToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. root supplies layout parameters, and attachToRoot true also adds
    // the toolbar to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach the returned toolbar.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment, plus the caller's component.
    return (ActivityToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_toolbar, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityToolbarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_toolbar, root, attachToRoot, component);
  }

  public static ActivityToolbarBinding bind(@NonNull View view) {
    // Binds a toolbar tree that already exists, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding.bind returns for R.layout.activity_toolbar.
    return (ActivityToolbarBinding)ViewDataBinding.bind(component, view, R.layout.activity_toolbar);
  }
}
