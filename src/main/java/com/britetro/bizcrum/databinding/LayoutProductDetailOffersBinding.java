/*
 * Gives typed access to the views of the product-detail offers layout and creates or attaches a
 * binding for it. Each bind or inflate overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and forwards to the overload that takes one. That overload
 * passes R.layout.layout_product_detail_offers to ViewDataBinding's bind or inflateInternal and
 * casts the result back to this type. A concrete subclass supplies every view reference through
 * the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailOffersBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final View demoview;

  @NonNull
  public final RecyclerView discountRv;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * Unlike the other fields, this holds the binding of an included layout, so the shimmer views
   * inside it are reached through this object.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final TextView tvOfferCount;

  @NonNull
  public final TextView tvOfferTitle;

  @NonNull
  public final TextView viewOffersBT;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument lands in the field
   * of the same name, so subclasses must keep this parameter order.
   */
  protected LayoutProductDetailOffersBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, View demoview, RecyclerView discountRv,
      LinearLayout mainLayout, TextView noSamplingFilterData,
      LayoutShimmerEffectType1Binding progress, LinearLayout reloadView, TextView tvOfferCount,
      TextView tvOfferTitle, TextView viewOffersBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.demoview = demoview;
    this.discountRv = discountRv;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
    this.tvOfferCount = tvOfferCount;
    this.tvOfferTitle = tvOfferTitle;
    this.viewOffersBT = viewOffersBT;
  }

  public static LayoutProductDetailOffersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot has LayoutInflater's meaning: when true the inflated tree is added to root, and
   * when false root only supplies layout parameters.
   */
  @NonNull
  public static LayoutProductDetailOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailOffersBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of this layout, and the cast holds only while this
    // layout id resolves to a binding of this class.
    return (LayoutProductDetailOffersBinding)bind(component, view, R.layout.layout_product_detail_offers);
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutProductDetailOffersBinding)inflateInternal(inflater, R.layout.layout_product_detail_offers, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductDetailOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the inflater has no parent to build LayoutParams from, so the
    // layout_* attributes on the layout's root are ignored.
    return (LayoutProductDetailOffersBinding)inflateInternal(inflater, R.layout.layout_product_detail_offers, null, false, component);
  }
}
