/*
 * Holds one typed reference for each id-bearing view of the add_to_truck_combo_single_item layout,
 * and gives static ways to inflate that layout or bind an existing view tree. The short inflate
 * and bind overloads fill in DataBindingUtil.getDefaultComponent() and hand off to the deprecated
 * overloads. Those deprecated overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.add_to_truck_combo_single_item and cast the result to this
 * type. AddToTruckComboSingleItemBindingImpl finds the views and supplies them through the
 * protected constructor, and after that the final fields never change.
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
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class AddToTruckComboSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final Button changeColorBT;

  @NonNull
  public final TextView colorNameTV;

  @NonNull
  public final RelativeLayout colorSelectionPanel;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final TextView extraPriceTV;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final TextView l1;

  @NonNull
  public final TextView pairSpinner;

  @NonNull
  public final TextView pairsTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout recyclerViewContainer;

  @NonNull
  public final TextView removeBT;

  @NonNull
  public final TextView subtotalTV;

  @NonNull
  public final TextView totalUnitsTV;

  /**
   * Views are stored exactly as given, so a caller has to keep this parameter order. Many
   * parameters are TextView, and swapping two of them, for example priceTV and pairsTV, would
   * still compile but would bind the wrong views.
   */
  protected AddToTruckComboSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button changeColorBT, TextView colorNameTV,
      RelativeLayout colorSelectionPanel, TextView descriptionTV, TextView extraPriceTV,
      ImageView imageIV, TextView l1, TextView pairSpinner, TextView pairsTV, TextView priceTV,
      RecyclerView recyclerView, RelativeLayout recyclerViewContainer, TextView removeBT,
      TextView subtotalTV, TextView totalUnitsTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeColorBT = changeColorBT;
    this.colorNameTV = colorNameTV;
    this.colorSelectionPanel = colorSelectionPanel;
    this.descriptionTV = descriptionTV;
    this.extraPriceTV = extraPriceTV;
    this.imageIV = imageIV;
    this.l1 = l1;
    this.pairSpinner = pairSpinner;
    this.pairsTV = pairsTV;
    this.priceTV = priceTV;
    this.recyclerView = recyclerView;
    this.recyclerViewContainer = recyclerViewContainer;
    this.removeBT = removeBT;
    this.subtotalTV = subtotalTV;
    this.totalUnitsTV = totalUnitsTV;
  }

  @NonNull
  public static AddToTruckComboSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddToTruckComboSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddToTruckComboSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, root must be non-null for the inflated view to be added to it. The
    // cast throws ClassCastException if the layout id maps to a different binding class.
    return (AddToTruckComboSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_to_truck_combo_single_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AddToTruckComboSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument overload with a null parent and attachToRoot false, so
    // the root's layout_* attributes are not applied.
    return (AddToTruckComboSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_to_truck_combo_single_item, null, false, component);
  }

  /**
   * Pass the root of an already inflated add_to_truck_combo_single_item layout, because the
   * binding is looked up by that layout id.
   */
  public static AddToTruckComboSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddToTruckComboSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AddToTruckComboSingleItemBinding)ViewDataBinding.bind(component, view, R.layout.add_to_truck_combo_single_item);
  }
}
