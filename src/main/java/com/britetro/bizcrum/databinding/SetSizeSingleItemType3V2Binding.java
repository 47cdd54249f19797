/*
 * Holds typed references to the thirteen views of the set_size_single_item_type3_v2 layout and
 * offers the static ways to obtain them. The public inflate overloads and the one-argument bind
 * forward to the component-taking versions, which pass the layout id to ViewDataBinding and cast
 * the result back to this type. A subclass supplies the views through the protected constructor,
 * so the fields are filled once and never reassigned.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class SetSizeSingleItemType3V2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final View actionLayoutSplitter;

  @NonNull
  public final TextView addedPairCount;

  @NonNull
  public final Button btAddItem;

  @NonNull
  public final RecyclerView colorsChipRV;

  @NonNull
  public final View editDivider;

  @NonNull
  public final LinearLayout editLayout;

  @NonNull
  public final ImageButton ibDelete;

  @NonNull
  public final ImageButton ibEdit;

  @NonNull
  public final RecyclerView otherItemsRV;

  @NonNull
  public final TextView outOfStockTV;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView setDetailTV;

  /**
   * The superclass gets the component, the root and the count of observed local fields, and then
   * each view argument goes straight into its final field. Callers must pass the views in this
   * exact parameter order, because several share a type and a swapped pair would still compile.
   */
  protected SetSizeSingleItemType3V2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionLayout, View actionLayoutSplitter, TextView addedPairCount, Button btAddItem,
      RecyclerView colorsChipRV, View editDivider, LinearLayout editLayout, ImageButton ibDelete,
      ImageButton ibEdit, RecyclerView otherItemsRV, TextView outOfStockTV, LinearLayout rootView,
      TextView setDetailTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionLayout = actionLayout;
    this.actionLayoutSplitter = actionLayoutSplitter;
    this.addedPairCount = addedPairCount;
    this.btAddItem = btAddItem;
    this.colorsChipRV = colorsChipRV;
    this.editDivider = editDivider;
    this.editLayout = editLayout;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.otherItemsRV = otherItemsRV;
    this.outOfStockTV = outOfStockTV;
    this.rootView = rootView;
    this.setDetailTV = setDetailTV;
  }

  @NonNull
  public static SetSizeSingleItemType3V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; a caller that needs a custom one must use the
    // four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SetSizeSingleItemType3V2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated detached: the two-argument overload passes a null
    // parent and attachToRoot false, so no parent layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SetSizeSingleItemType3V2Binding bind(@NonNull View view) {
    // The view must be the root of an inflated set_size_single_item_type3_v2 layout, because the
    // lookup below is keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static SetSizeSingleItemType3V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. The cast holds
    // only because that binding extends this type.
    return (SetSizeSingleItemType3V2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.set_size_single_item_type3_v2, root, attachToRoot, component);}

  @Deprecated
  @NonNull
  public static SetSizeSingleItemType3V2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SetSizeSingleItemType3V2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.set_size_single_item_type3_v2, null, false, component);}

  @Deprecated
  public static SetSizeSingleItemType3V2Binding bind(@NonNull View view, @Nullable Object component) {
    return (SetSizeSingleItemType3V2Binding) ViewDataBinding.bind(component, view, R.layout.set_size_single_item_type3_v2);
  }
}
