/*
 * Gives typed access to the keyTV and valueTV text views of the specification_single_item layout.
 * Inflating or binding without a component goes through DataBindingUtil's default component into
 * the deprecated overloads. Those overloads call ViewDataBinding with this layout id and cast the
 * returned binding to this type. The protected constructor stores both views once.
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

public abstract class SpecificationSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView keyTV;

  @NonNull
  public final TextView valueTV;

  protected SpecificationSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView keyTV, TextView valueTV) {
    // The views are stored after the superclass constructor runs. Their order matters, because
    // both are TextView and a swap would go unnoticed by the compiler.
    super(_bindingComponent, _root, _localFieldCount);
    this.keyTV = keyTV;
    this.valueTV = valueTV;
  }

  @NonNull
  public static SpecificationSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpecificationSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with a null parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SpecificationSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SpecificationSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the binding created for this layout id extends this class.
    return (SpecificationSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.specification_single_item, root, attachToRoot, component);}

  @Deprecated
  @NonNull
  public static SpecificationSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SpecificationSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.specification_single_item, null, false, component);}

  @Deprecated
  public static SpecificationSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind expects a view that was inflated from specification_single_item.
    return (SpecificationSingleItemBinding) ViewDataBinding.bind(component, view, R.layout.specification_single_item);
  }
}
