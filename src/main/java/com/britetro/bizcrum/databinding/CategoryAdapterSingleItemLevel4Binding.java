/*
 * Gives typed, final handles to six views of the category_adapter_single_item_level4 layout, and
 * builds the binding either by inflating that layout or by binding to a view already inflated from
 * it. The overloads without a component fetch DataBindingUtil's default component and pass it on
 * to the overloads that take one. Those overloads give the layout id to ViewDataBinding, which
 * returns the concrete binding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class CategoryAdapterSingleItemLevel4Binding extends ViewDataBinding {
  @NonNull
  public final ImageView brandImageIV;

  @NonNull
  public final TextView categoryNameTV;

  @NonNull
  public final CardView clickableView;

  @NonNull
  public final CircleImageView imageIV;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvCategoryTag;

  /**
   * The parameters follow the alphabetical order of the field names, not the order of the views in
   * the layout. A subclass must pass each view into its matching slot. Because brandImageIV and
   * ivIndicator share a type, as do categoryNameTV and tvCategoryTag, swapping either pair would
   * still compile.
   */
  protected CategoryAdapterSingleItemLevel4Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView brandImageIV, TextView categoryNameTV, CardView clickableView,
      CircleImageView imageIV, ImageView ivIndicator, TextView tvCategoryTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandImageIV = brandImageIV;
    this.categoryNameTV = categoryNameTV;
    this.clickableView = clickableView;
    this.imageIV = imageIV;
    this.ivIndicator = ivIndicator;
    this.tvCategoryTag = tvCategoryTag;
  }

  @NonNull
  public static CategoryAdapterSingleItemLevel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the inflated view to root, and false uses
    // root only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryAdapterSingleItemLevel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CategoryAdapterSingleItemLevel4Binding>inflateInternal(inflater, R.layout.category_adapter_single_item_level4, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryAdapterSingleItemLevel4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CategoryAdapterSingleItemLevel4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the new root view gets no layout parameters
    // from a container.
    return ViewDataBinding.<CategoryAdapterSingleItemLevel4Binding>inflateInternal(inflater, R.layout.category_adapter_single_item_level4, null, false, component);
  }

  public static CategoryAdapterSingleItemLevel4Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CategoryAdapterSingleItemLevel4Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds to an existing view instead of inflating one. The cast holds only if the view was
    // inflated from this same layout.
    return (CategoryAdapterSingleItemLevel4Binding)bind(component, view, R.layout.category_adapter_single_item_level4);
  }
}
