/*
 * Exposes the single Toolbar of the normal_toolbar layout as a typed field. Instances come either
 * from inflating that layout or from wrapping a view already inflated from it. The overloads
 * without a component forward to the ones that take one, using DataBindingUtil's default
 * component, and the layout id passed to ViewDataBinding selects the binding whose construction
 * fills toolbar.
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

public abstract class NormalToolbarBinding extends ViewDataBinding {
  /**
   * Never null, because the toolbar is the layout's root and so is always present.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the view found during construction after the base class is set up with the root and the
   * field count.
   */
  protected NormalToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
  }

  @NonNull
  public static NormalToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the toolbar comes back detached and its XML
    // layout params are not applied against a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.normal_toolbar, null, false, component);
  }

  @NonNull
  public static NormalToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplying root lets its layout params be generated, and attachToRoot true also adds the
    // toolbar to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NormalToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.normal_toolbar, root, attachToRoot, component);
  }

  public static NormalToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NormalToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from normal_toolbar for the result to be this type.
    return (NormalToolbarBinding) ViewDataBinding.bind(component, view, R.layout.normal_toolbar);
  }
}
