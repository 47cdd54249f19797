/*
 * Exposes sixteen views of the initiate_return_adapter_combo_single_item layout: text fields,
 * three buttons, an image, a colour selection panel and two RecyclerViews. Each overload without a
 * component argument passes DataBindingUtil's default component to the deprecated overload with
 * the same parameters. That overload calls the library's bind or inflate helper with this layout
 * id and casts the result. The constructor only stores views that a concrete subclass has already
 * found and cast, so adding a view to the layout changes this signature and the subclass's slot
 * mapping together.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class InitiateReturnAdapterComboSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout colorSelectionPanel;

  @NonNull
  public final TextView descriptionTV;

  @NonNull
  public final Button editBT;

  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final TextView orderedPairsTV;

  @NonNull
  public final TextView reasonsTV;

  @NonNull
  public final Button removeBT;

  /**
   * Holds no adapter or layout manager set here; the caller must attach both before any rows show.
   */
  @NonNull
  public final RecyclerView returnImagesRecyclerView;

  /**
   * Typed as TextView, so only TextView methods are reachable through it.
   */
  @NonNull
  public final TextView selectPairSpinner;

  @NonNull
  public final TextView setSizeTV;

  /**
   * Like the other list, it is configured by the caller, not by this binding.
   */
  @NonNull
  public final RecyclerView sizeRecyclerView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView totalTV;

  @NonNull
  public final TextView totalUnitsTV;

  @NonNull
  public final Button uploadImageBT;

  @NonNull
  public final TextView variantColor;

  /**
   * The views arrive in alphabetical field order; the subclass reads each one from the slot number
   * its id was given.
   */
  protected InitiateReturnAdapterComboSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout colorSelectionPanel, TextView descriptionTV, Button editBT,
      ImageView imageIV, TextView orderedPairsTV, TextView reasonsTV, Button removeBT,
      RecyclerView returnImagesRecyclerView, TextView selectPairSpinner, TextView setSizeTV,
      RecyclerView sizeRecyclerView, TextView titleTV, TextView totalTV, TextView totalUnitsTV,
      Button uploadImageBT, TextView variantColor) {
    // The local field count passed in is zero from the concrete subclass, so the base class
    // watches no observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSelectionPanel = colorSelectionPanel;
    this.descriptionTV = descriptionTV;
    this.editBT = editBT;
    this.imageIV = imageIV;
    this.orderedPairsTV = orderedPairsTV;
    this.reasonsTV = reasonsTV;
    this.removeBT = removeBT;
    this.returnImagesRecyclerView = returnImagesRecyclerView;
    this.selectPairSpinner = selectPairSpinner;
    this.setSizeTV = setSizeTV;
    this.sizeRecyclerView = sizeRecyclerView;
    this.titleTV = titleTV;
    this.totalTV = totalTV;
    this.totalUnitsTV = totalUnitsTV;
    this.uploadImageBT = uploadImageBT;
    this.variantColor = variantColor;
  }

  /**
   * Binds an already inflated view with the default component instead of inflating a new one.
   */
  public static InitiateReturnAdapterComboSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InitiateReturnAdapterComboSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; root gives layout params and, only when attachToRoot
    // is true, becomes the parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InitiateReturnAdapterComboSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked deprecated; it is reached from the one-argument bind with DataBindingUtil's default
    // component.
    return (InitiateReturnAdapterComboSingleItemBinding)bind(component, view, R.layout.initiate_return_adapter_combo_single_item);
  }

  @Deprecated
  @NonNull
  public static InitiateReturnAdapterComboSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated; the cast assumes the library returns this
    // binding type for it.
    return (InitiateReturnAdapterComboSingleItemBinding)inflateInternal(inflater, R.layout.initiate_return_adapter_combo_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static InitiateReturnAdapterComboSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers with no container, for example when building a view before choosing where it
    // goes.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InitiateReturnAdapterComboSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and must be
    // added by the caller.
    return (InitiateReturnAdapterComboSingleItemBinding)inflateInternal(inflater, R.layout.initiate_return_adapter_combo_single_item, null, false, component);
  }
}
