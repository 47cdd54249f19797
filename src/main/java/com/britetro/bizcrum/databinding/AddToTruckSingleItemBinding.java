/*
 * Exposes the views of the add_to_truck_single_item layout as typed public fields, including a
 * ComposeView and a plain View. Instances come only from the static inflate or bind methods, which
 * pass the layout id to the data binding library. The subclass finds the views and hands them to
 * the protected constructor, which stores each once in a final field. The overloads without a
 * component fetch the default one and delegate.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class AddToTruckSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final Button changeColorBT;

  @NonNull
  public final LinearLayout colorContainer;

  @NonNull
  public final TextView colorNameTV;

  @NonNull
  public final LinearLayout colorSelectionPanel;

  /**
   * Held as a ComposeView so callers can set Compose content on it directly.
   */
  @NonNull
  public final ComposeView composeUI;

  @NonNull
  public final TextView extraPriceTV;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final LinearLayout mainContentView;

  @NonNull
  public final TextView pairsTV;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final TextView removeBT;

  @NonNull
  public final TextView setSizeSpinner;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView subtotalTV;

  @NonNull
  public final TextView unitLabelTV;

  /**
   * The view parameters must come in this order. The subclass casts its array entries to match,
   * and a mismatch would misplace a view or fail the cast. The subclass passes 0 for
   * _localFieldCount.
   */
  protected AddToTruckSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button changeColorBT, LinearLayout colorContainer, TextView colorNameTV,
      LinearLayout colorSelectionPanel, ComposeView composeUI, TextView extraPriceTV,
      ImageView imageIV, LinearLayout mainContentView, TextView pairsTV, TextView priceTV,
      TextView removeBT, TextView setSizeSpinner, View spacerView, TextView subtotalTV,
      TextView unitLabelTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeColorBT = changeColorBT;
    this.colorContainer = colorContainer;
    this.colorNameTV = colorNameTV;
    this.colorSelectionPanel = colorSelectionPanel;
    this.composeUI = composeUI;
    this.extraPriceTV = extraPriceTV;
    this.imageIV = imageIV;
    this.mainContentView = mainContentView;
    this.pairsTV = pairsTV;
    this.priceTV = priceTV;
    this.removeBT = removeBT;
    this.setSizeSpinner = setSizeSpinner;
    this.spacerView = spacerView;
    this.subtotalTV = subtotalTV;
    this.unitLabelTV = unitLabelTV;
  }

  @NonNull
  public static AddToTruckSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddToTruckSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root view is returned unattached for the caller to
    // place.
    return (AddToTruckSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_to_truck_single_item, null, false, component);
  }

  @NonNull
  public static AddToTruckSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AddToTruckSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree is added to root right away; either way root supplies layout
    // parameters.
    return (AddToTruckSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.add_to_truck_single_item, root, attachToRoot, component);
  }

  public static AddToTruckSingleItemBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout rather than inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AddToTruckSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (AddToTruckSingleItemBinding) ViewDataBinding.bind(component, view, R.layout.add_to_truck_single_item);
  }
}
