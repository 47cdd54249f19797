/*
 * Gives typed, final handles to the five views of the color_list_single_item layout, including its
 * root LinearLayout. The binding is created by inflating the layout or by binding to an already
 * inflated view. Overloads without a component use DataBindingUtil's default component and forward
 * to the component overloads. Those overloads pass the layout id to ViewDataBinding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ColorListSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final View colorTag;

  /**
   * This is the layout's own root view, so it is the same object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View splitterView;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView unitsTV;

  /**
   * The parameters follow alphabetical field order. colorTag and splitterView are both plain
   * Views, and titleTV and unitsTV are both TextViews, so a subclass that swaps either pair still
   * compiles but wires the wrong view.
   */
  protected ColorListSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View colorTag, LinearLayout rootView, View splitterView, TextView titleTV, TextView unitsTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorTag = colorTag;
    this.rootView = rootView;
    this.splitterView = splitterView;
    this.titleTV = titleTV;
    this.unitsTV = unitsTV;
  }

  @NonNull
  public static ColorListSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColorListSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ColorListSingleItemBinding>inflateInternal(inflater, R.layout.color_list_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static ColorListSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ColorListSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root LinearLayout gets no container layout parameters.
    return ViewDataBinding.<ColorListSingleItemBinding>inflateInternal(inflater, R.layout.color_list_single_item, null, false, component);
  }

  public static ColorListSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ColorListSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from color_list_single_item.
    return (ColorListSingleItemBinding)bind(component, view, R.layout.color_list_single_item);
  }
}
