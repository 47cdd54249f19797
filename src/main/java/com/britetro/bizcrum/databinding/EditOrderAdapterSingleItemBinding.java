/*
 * Gives typed access to the views of the edit_order_adapter_single_item layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in ViewDataBinding.bind or ViewDataBinding.inflateInternal with
 * R.layout.edit_order_adapter_single_item. The returned binding is cast to this type, and callers
 * then use the public final view fields directly. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class EditOrderAdapterSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView colorTV;

  @NonNull
  public final AppCompatButton editBT;

  @NonNull
  public final LinearLayout errorMessageContainer;

  @NonNull
  public final TextView errorMessageTV;

  @NonNull
  public final TextView genericErrorMessageTV;

  @NonNull
  public final AppCompatButton removeBT;

  @NonNull
  public final LinearLayout sec1;

  @NonNull
  public final RecyclerView subSubRecyclerView;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppCompatTextView titleTV;

  /**
   * The subclass must pass the views in exactly this parameter order. Several parameters share a
   * type (three TextView, three LinearLayout, two AppCompatButton, two AppCompatTextView), so
   * swapping two of them still compiles but stores the wrong view in a field. _localFieldCount
   * goes unchanged to ViewDataBinding.
   */
  protected EditOrderAdapterSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView colorTV, AppCompatButton editBT,
      LinearLayout errorMessageContainer, TextView errorMessageTV, TextView genericErrorMessageTV,
      AppCompatButton removeBT, LinearLayout sec1, RecyclerView subSubRecyclerView,
      TextView subTitleTV, LinearLayout titleContainer, AppCompatTextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorTV = colorTV;
    this.editBT = editBT;
    this.errorMessageContainer = errorMessageContainer;
    this.errorMessageTV = errorMessageTV;
    this.genericErrorMessageTV = genericErrorMessageTV;
    this.removeBT = removeBT;
    this.sec1 = sec1;
    this.subSubRecyclerView = subSubRecyclerView;
    this.subTitleTV = subTitleTV;
    this.titleContainer = titleContainer;
    this.titleTV = titleTV;
  }

  /**
   * Expects the root view of an edit_order_adapter_single_item layout, because the layout id is
   * fixed in the overload it calls.
   */
  public static EditOrderAdapterSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters for the inflated view, and
   * the view is not added to root.
   */
  @NonNull
  public static EditOrderAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditOrderAdapterSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the library returns a binding of this type for this layout id.
    return (EditOrderAdapterSingleItemBinding)ViewDataBinding.bind(component, view, R.layout.edit_order_adapter_single_item);
  }

  @Deprecated
  @NonNull
  public static EditOrderAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (EditOrderAdapterSingleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_order_adapter_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static EditOrderAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, the same as calling the four-argument form with null and false.
    // Under standard LayoutInflater behaviour, the root element's layout_* attributes therefore
    // get no parent to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditOrderAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EditOrderAdapterSingleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.edit_order_adapter_single_item, null, false, component);
  }
}
