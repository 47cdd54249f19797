/*
 * Exposes the views of the address_single_item layout as typed public fields: several text views,
 * a radio button, two image views and the root container. Instances come only from the static
 * inflate or bind methods, which give the layout id to the data binding library. The subclass
 * finds the views and passes them to the protected constructor, which stores each once. Overloads
 * without a component fetch the default one and delegate.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class AddressSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView addressTV;

  @NonNull
  public final AppCompatTextView altPhoneTV;

  @NonNull
  public final AppCompatTextView cityTV;

  @NonNull
  public final TextView defaultTagTV;

  @NonNull
  public final ImageView delBT;

  @NonNull
  public final ImageView editBT;

  /**
   * The subclass fills this with the layout's root view from slot 0, so it is the same view as
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RadioButton radioBT;

  @NonNull
  public final AppCompatTextView stateTV;

  /**
   * Parameter order is fixed; the subclass casts its view array entries to match it, and passes 0
   * for _localFieldCount.
   */
  protected AddressSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView addressTV, AppCompatTextView altPhoneTV, AppCompatTextView cityTV,
      TextView defaultTagTV, ImageView delBT, ImageView editBT, ConstraintLayout parent,
      RadioButton radioBT, AppCompatTextView stateTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTV = addressTV;
    this.altPhoneTV = altPhoneTV;
    this.cityTV = cityTV;
    this.defaultTagTV = defaultTagTV;
    this.delBT = delBT;
    this.editBT = editBT;
    this.parent = parent;
    this.radioBT = radioBT;
    this.stateTV = stateTV;
  }

  @NonNull
  public static AddressSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // container.
    return (AddressSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.address_single_item, null, false, component);
  }

  @NonNull
  public static AddressSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddressSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree joins root at once; root also provides layout parameters.
    return (AddressSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.address_single_item, root, attachToRoot, component);
  }

  public static AddressSingleItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddressSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddressSingleItemBinding) ViewDataBinding.bind(component, view, R.layout.address_single_item);
  }
}
