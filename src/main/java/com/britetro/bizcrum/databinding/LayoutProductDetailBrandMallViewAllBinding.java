/*
 * Holds typed references to the four views of the layout_product_detail_brand_mall_view_all layout
 * and offers static factories that either inflate that layout or attach to an already inflated
 * view. Each factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout id. The overloads without a component pass DataBindingUtil.getDefaultComponent(). The
 * concrete subclass supplies the view references through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

@SuppressWarnings("deprecation")
public abstract class LayoutProductDetailBrandMallViewAllBinding extends ViewDataBinding {
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public final ConstraintLayout viewAllCta;

  /**
   * Each reference is stored once in a final field. _localFieldCount tells the base class how many
   * observed slots the subclass tracks.
   */
  protected LayoutProductDetailBrandMallViewAllBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerView, TextView title, TextView viewAll,
      ConstraintLayout viewAllCta) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.title = title;
    this.viewAll = viewAll;
    this.viewAllCta = viewAllCta;
  }

  @NonNull
  public static LayoutProductDetailBrandMallViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root view to a hierarchy
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailBrandMallViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutProductDetailBrandMallViewAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_brand_mall_view_all, null, false, component);
  }

  @NonNull
  public static LayoutProductDetailBrandMallViewAllBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailBrandMallViewAllBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // root supplies the parent layout params, and attachToRoot decides whether the inflated view
    // is also added to root.
    return (LayoutProductDetailBrandMallViewAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_brand_mall_view_all, root, attachToRoot, component);
  }

  public static LayoutProductDetailBrandMallViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailBrandMallViewAllBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflation of this layout, because the layout id tells the
    // library which binding to build for it.
    return (LayoutProductDetailBrandMallViewAllBinding) ViewDataBinding.bind(component, view, R.layout.layout_product_detail_brand_mall_view_all);
  }
}
