/*
 * Gives typed access to the two views of the variant_order_image_item layout: an ImageView and a
 * LinearLayout. Each static inflate and bind method passes the layout id to
 * ViewDataBinding.inflateInternal or bind and casts the result to this type. Where no component is
 * given, DataBindingUtil's default component is used. Subclasses such as
 * VariantOrderImageItemBindingImpl find the views and run the rebind cycle.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class VariantOrderImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final LinearLayout mainView;

  /**
   * Subclasses pass views they have already found in the inflated tree. _localFieldCount is the
   * number of observable fields the binding watches; VariantOrderImageItemBindingImpl passes 0.
   */
  protected VariantOrderImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIV, LinearLayout mainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIV = imageIV;
    this.mainView = mainView;
  }

  @NonNull
  public static VariantOrderImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the component registered with DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantOrderImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params. The cast relies on inflateInternal building the binding registered for this
    // layout id.
    return (VariantOrderImageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.variant_order_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static VariantOrderImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantOrderImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no parent layout params and is not attached anywhere.
    return (VariantOrderImageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.variant_order_image_item, null, false, component);
  }

  public static VariantOrderImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VariantOrderImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout inflated from variant_order_image_item.
    return (VariantOrderImageItemBinding)bind(component, view, R.layout.variant_order_image_item);
  }
}
