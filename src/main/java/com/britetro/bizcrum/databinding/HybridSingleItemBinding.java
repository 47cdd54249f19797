/*
 * Gives typed access to the views of the hybrid_single_item layout, whose only exposed view is a
 * ProductView. Each bind or inflate overload without a component argument passes DataBindingUtil's
 * default component to the matching overload marked deprecated. That overload calls the
 * ViewDataBinding helper for this layout and casts the result to this type.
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
import com.britetro.bizcrum.customwidgets.ProductView;

public abstract class HybridSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ProductView productView;

  protected HybridSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProductView productView) {
    // The base class gets the root and the number of observable fields to watch; the concrete
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.productView = productView;
  }

  /**
   * Binds a view that is already inflated, using the default component; use it when the view came
   * from a plain LayoutInflater call.
   */
  public static HybridSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HybridSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HybridSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library pick the binding for hybrid_single_item; the cast
    // narrows the generic ViewDataBinding that comes back.
    return (HybridSingleItemBinding)bind(component, view, R.layout.hybrid_single_item);
  }

  @Deprecated
  @NonNull
  public static HybridSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HybridSingleItemBinding)inflateInternal(inflater, R.layout.hybrid_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static HybridSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HybridSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // to a container itself.
    return (HybridSingleItemBinding)inflateInternal(inflater, R.layout.hybrid_single_item, null, false, component);
  }
}
