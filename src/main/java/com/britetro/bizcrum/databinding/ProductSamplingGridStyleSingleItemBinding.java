/*
 * Holds typed references to ten child views of the product_sampling_grid_style_single_item layout
 * and offers static factories to inflate or bind it. The protected constructor receives those
 * views from a concrete subclass and stores each in a public final field. Callers then read the
 * views directly instead of looking them up by id. The overloads without a component fetch
 * DataBindingUtil's default one and forward to the deprecated overloads, which call the
 * ViewDataBinding helpers and cast.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ProductSamplingGridStyleSingleItemBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never changes afterwards.
   */
  @NonNull
  public final ImageView eyeIV;

  @NonNull
  public final TextView eyeTV;

  @NonNull
  public final TextView greenTextTV;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView likeIV;

  @NonNull
  public final TextView likeTV;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView skPriceTV;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView titleTV;

  /**
   * Parameters arrive in the same order as the subclass's id table slots, from eyeIV at slot 1
   * through titleTV at slot 10. Swapping two same-typed arguments compiles but wires the wrong
   * views to the fields.
   */
  protected ProductSamplingGridStyleSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView eyeIV, TextView eyeTV, TextView greenTextTV, ImageView imageView, ImageView likeIV,
      TextView likeTV, LinearLayout mainView, TextView skPriceTV, TextView subTitleTV,
      TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.eyeIV = eyeIV;
    this.eyeTV = eyeTV;
    this.greenTextTV = greenTextTV;
    this.imageView = imageView;
    this.likeIV = likeIV;
    this.likeTV = likeTV;
    this.mainView = mainView;
    this.skPriceTV = skPriceTV;
    this.subTitleTV = subTitleTV;
    this.titleTV = titleTV;
  }

  @NonNull
  public static ProductSamplingGridStyleSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSamplingGridStyleSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProductSamplingGridStyleSingleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.product_sampling_grid_style_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static ProductSamplingGridStyleSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProductSamplingGridStyleSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a detached tree.
    return (ProductSamplingGridStyleSingleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.product_sampling_grid_style_single_item, null, false, component);
  }

  public static ProductSamplingGridStyleSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProductSamplingGridStyleSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id to ViewDataBinding.bind; the cast assumes view came from this layout.
    return (ProductSamplingGridStyleSingleItemBinding)bind(component, view, R.layout.product_sampling_grid_style_single_item);
  }
}
