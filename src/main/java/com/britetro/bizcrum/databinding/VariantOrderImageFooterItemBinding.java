/*
 * This abstract binding base is for the variant order footer layout and exposes a single textView.
 * The inflate overloads create R.layout.variant_order_image_footer_item through
 * ViewDataBinding.inflateInternal. The bind overloads wrap an already inflated view. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The generated subclass finds
 * textView and passes it through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class VariantOrderImageFooterItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  /**
   * _localFieldCount is the number of observed fields, and the Impl passes 0.
   */
  protected VariantOrderImageFooterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static VariantOrderImageFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component. attachToRoot true adds the footer to root, while
    // false only uses root to build layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantOrderImageFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VariantOrderImageFooterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.variant_order_image_footer_item, root, attachToRoot, component);
  }

  @NonNull
  public static VariantOrderImageFooterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the parent-less overload using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantOrderImageFooterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the footer root gets layout parameters only once a container adds it.
    return (VariantOrderImageFooterItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.variant_order_image_footer_item, null, false, component);
  }

  public static VariantOrderImageFooterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VariantOrderImageFooterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind receives this layout's id, and its result is cast to this type.
    return (VariantOrderImageFooterItemBinding)bind(component, view, R.layout.variant_order_image_footer_item);
  }
}
