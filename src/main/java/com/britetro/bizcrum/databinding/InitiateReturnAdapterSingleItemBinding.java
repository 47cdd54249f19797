/*
 * Exposes thirteen views of the initiate_return_adapter_single_item layout: titles, pair and total
 * texts, an image, a colour selection panel, three buttons and a RecyclerView of return images.
 * Compared with the combo item binding, it has no description text, size list or unit total
 * fields. Each overload without a component argument passes DataBindingUtil's default component to
 * the deprecated overload that takes one. That overload runs the library's bind or inflate helper
 * for this layout id and casts the result. The fields are final and are set once, by the
 * constructor.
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

public abstract class InitiateReturnAdapterSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout colorSelectionPanel;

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
   * No adapter or layout manager is set here; the caller must attach both before rows appear.
   */
  @NonNull
  public final RecyclerView returnImagesRecyclerView;

  /**
   * Typed as TextView, so only text methods are available through this field.
   */
  @NonNull
  public final TextView selectPairSpinner;

  @NonNull
  public final TextView setSizeTV;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView totalTV;

  @NonNull
  public final Button uploadImageBT;

  @NonNull
  public final TextView variantColor;

  /**
   * Takes the thirteen views in alphabetical field order; a concrete subclass must cast each one
   * from its slot before calling this.
   */
  protected InitiateReturnAdapterSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout colorSelectionPanel, Button editBT, ImageView imageIV,
      TextView orderedPairsTV, TextView reasonsTV, Button removeBT,
      RecyclerView returnImagesRecyclerView, TextView selectPairSpinner, TextView setSizeTV,
      TextView titleTV, TextView totalTV, Button uploadImageBT, TextView variantColor) {
    // The base class records the root and the number of observable fields it should track.
    super(_bindingComponent, _root, _localFieldCount);
    this.colorSelectionPanel = colorSelectionPanel;
    this.editBT = editBT;
    this.imageIV = imageIV;
    this.orderedPairsTV = orderedPairsTV;
    this.reasonsTV = reasonsTV;
    this.removeBT = removeBT;
    this.returnImagesRecyclerView = returnImagesRecyclerView;
    this.selectPairSpinner = selectPairSpinner;
    this.setSizeTV = setSizeTV;
    this.titleTV = titleTV;
    this.totalTV = totalTV;
    this.uploadImageBT = uploadImageBT;
    this.variantColor = variantColor;
  }

  /**
   * Binds an existing view with the default component, for views inflated without this class.
   */
  public static InitiateReturnAdapterSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InitiateReturnAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InitiateReturnAdapterSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Marked deprecated; the one-argument bind reaches it with DataBindingUtil's default
    // component.
    return (InitiateReturnAdapterSingleItemBinding)bind(component, view, R.layout.initiate_return_adapter_single_item);
  }

  @Deprecated
  @NonNull
  public static InitiateReturnAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the library returning this binding type for
    // initiate_return_adapter_single_item.
    return (InitiateReturnAdapterSingleItemBinding)inflateInternal(inflater, R.layout.initiate_return_adapter_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static InitiateReturnAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container, delegating with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InitiateReturnAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, so the caller must add the returned detached root
    // to a container itself.
    return (InitiateReturnAdapterSingleItemBinding)inflateInternal(inflater, R.layout.initiate_return_adapter_single_item, null, false, component);
  }
}
