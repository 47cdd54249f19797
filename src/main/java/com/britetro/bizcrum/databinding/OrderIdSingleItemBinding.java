/*
 * Holds the two TextViews of order_id_single_item, keyTV and valueTV, as typed fields. Instances
 * come from inflating the layout or from binding a view already inflated from it. Either way
 * ViewDataBinding uses the layout id to construct the binding, and constructing it passes both
 * views into this constructor. Overloads without a component argument fill in DataBindingUtil's
 * default one.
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

public abstract class OrderIdSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView keyTV;

  @NonNull
  public final TextView valueTV;

  /**
   * Stores only the two text views; the root container is kept by the implementing class, not
   * here.
   */
  protected OrderIdSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView keyTV, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyTV = keyTV;
    this.valueTV = valueTV;
  }

  @NonNull
  public static OrderIdSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to resolve the root's layout params against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderIdSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_id_single_item, null, false, component);
  }

  @NonNull
  public static OrderIdSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass the future parent as root so layout params are built; attachToRoot decides whether the
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderIdSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.order_id_single_item, root, attachToRoot, component);
  }

  public static OrderIdSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderIdSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from order_id_single_item for this cast to match.
    return (OrderIdSingleItemBinding) ViewDataBinding.bind(component, view, R.layout.order_id_single_item);
  }
}
