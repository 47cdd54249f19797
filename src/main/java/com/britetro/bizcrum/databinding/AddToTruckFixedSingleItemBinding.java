/*
 * Exposes the views of the add_to_truck_fixed_single_item layout as typed public fields for code
 * that fills in one item row. Callers get an instance only through the static inflate or bind
 * methods, which pass the layout id to the data binding library. The concrete subclass finds the
 * views and hands them to the protected constructor, which stores each one in a final field. The
 * shorter overloads only add the default component and delegate to the ones that take it.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class AddToTruckFixedSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final Button changeColorBT;

  @NonNull
  public final TextView colorNameTV;

  @NonNull
  public final RelativeLayout colorSelectionPanel;

  @NonNull
  public final TextView extraPriceTV;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView l2;

  @NonNull
  public final TextView pairSpinner;

  @NonNull
  public final TextView pairsTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final TextView removeBT;

  @NonNull
  public final TextView setSizeSpinner;

  @NonNull
  public final TextView subtotalTV;

  /**
   * Parameters arrive in a fixed order that the subclass must follow when it casts its view array;
   * a slip would store a view under the wrong field or fail the cast. _localFieldCount is the
   * number of observed fields, and the subclass passes 0.
   */
  protected AddToTruckFixedSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeColorBT, TextView colorNameTV, RelativeLayout colorSelectionPanel,
      TextView extraPriceTV, ImageView imageIV, TextView l1, TextView l2, TextView pairSpinner,
      TextView pairsTV, TextView priceTV, TextView removeBT, TextView setSizeSpinner,
      TextView subtotalTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeColorBT = changeColorBT;
    this.colorNameTV = colorNameTV;
    this.colorSelectionPanel = colorSelectionPanel;
    this.extraPriceTV = extraPriceTV;
    this.imageIV = imageIV;
    this.l1 = l1;
    this.l2 = l2;
    this.pairSpinner = pairSpinner;
    this.pairsTV = pairsTV;
    this.priceTV = priceTV;
    this.removeBT = removeBT;
    this.setSizeSpinner = setSizeSpinner;
    this.subtotalTV = subtotalTV;
  }

  @NonNull
  public static AddToTruckFixedSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddToTruckFixedSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root view is not added anywhere, so the
    // caller must place it in a container.
    return (AddToTruckFixedSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_to_truck_fixed_single_item, null, false, component);
  }

  @NonNull
  public static AddToTruckFixedSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddToTruckFixedSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root at once; otherwise root only
    // supplies layout parameters.
    return (AddToTruckFixedSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_to_truck_fixed_single_item, root, attachToRoot, component);
  }

  public static AddToTruckFixedSingleItemBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddToTruckFixedSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AddToTruckFixedSingleItemBinding) ViewDataBinding.bind(component, view, R.layout.add_to_truck_fixed_single_item);
  }
}
