/*
 * Gives typed, final handles to the five id'd views of the container_brand_mall_brands_count
 * layout, among them a ShimmerFrameLayout from the Shimmer library. It builds the binding by
 * inflating the layout or by binding to an already inflated view. Overloads without a component
 * pass DataBindingUtil's default component to the component overloads, and those hand the layout
 * id to ViewDataBinding.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class ContainerBrandMallBrandsCountBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout exploreAllBt;

  @NonNull
  public final TextView exploreHeaderHighLight;

  @NonNull
  public final TextView exploreHeaderTitle;

  @NonNull
  public final View line;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * The parameters follow alphabetical field order. exploreHeaderHighLight and exploreHeaderTitle
   * are both TextViews and sit next to each other, so a subclass that swaps them still compiles
   * but shows each text in the other's view.
   */
  protected ContainerBrandMallBrandsCountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout exploreAllBt, TextView exploreHeaderHighLight,
      TextView exploreHeaderTitle, View line, ShimmerFrameLayout shimmerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exploreAllBt = exploreAllBt;
    this.exploreHeaderHighLight = exploreHeaderHighLight;
    this.exploreHeaderTitle = exploreHeaderTitle;
    this.line = line;
    this.shimmerLayout = shimmerLayout;
  }

  @NonNull
  public static ContainerBrandMallBrandsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the view to root, and false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBrandMallBrandsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerBrandMallBrandsCountBinding>inflateInternal(inflater, R.layout.container_brand_mall_brands_count, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerBrandMallBrandsCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBrandMallBrandsCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent supplying layout parameters.
    return ViewDataBinding.<ContainerBrandMallBrandsCountBinding>inflateInternal(inflater, R.layout.container_brand_mall_brands_count, null, false, component);
  }

  public static ContainerBrandMallBrandsCountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerBrandMallBrandsCountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from container_brand_mall_brands_count.
    return (ContainerBrandMallBrandsCountBinding)bind(component, view, R.layout.container_brand_mall_brands_count);
  }
}
