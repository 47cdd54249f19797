/*
 * Holds typed references to the views of the layout_product_detail_catalog_info layout, including
 * two nested shimmer bindings of type LayoutShimmerEffectType1Binding. It offers static factories
 * that inflate the layout or bind to an existing view. All factories resolve to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the short
 * overloads fill in DataBindingUtil.getDefaultComponent(). The protected constructor receives
 * every reference from the concrete subclass and stores each in a final field, so the references
 * stay fixed for the binding's lifetime.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

@SuppressWarnings("deprecation")
public abstract class LayoutProductDetailCatalogInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView brandMallLogo;

  @NonNull
  public final Button btReload;

  @NonNull
  public final CardView catalogInfoLayout;

  @NonNull
  public final ImageView fabricIv;

  @NonNull
  public final TextView fabricKey;

  @NonNull
  public final LinearLayout fabricLayout;

  @NonNull
  public final TextView fabricValue;

  @NonNull
  public final TextView headingTV;

  /**
   * The subclass fills mainLayout from slot 0, the root of the inflated layout.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView marginIv;

  @NonNull
  public final TextView noSamplingFilterData;

  @NonNull
  public final TextView priceRangeKey;

  @NonNull
  public final LinearLayout priceRangeLayout;

  @NonNull
  public final TextView priceRangeValue;

  /**
   * This is a binding rather than a view. It wraps an included shimmer layout, and the views of
   * that layout are reached through its own fields.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding productProgress;

  /**
   * A second instance of the same shimmer layout. The two nested bindings are separate objects
   * even though they share a type.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  /**
   * This container holds the included productProgress shimmer layout. The subclass reaches it by
   * slot number, since it has no entry in the id table.
   */
  @NonNull
  public final FrameLayout sellerProductsContainer;

  @NonNull
  public final RecyclerView sellerProductsRV;

  @NonNull
  public final AppCompatTextView sellerShopNameTV;

  @NonNull
  public final LinearLayout sellerTopPanel;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final LinearLayout videoContainer;

  @NonNull
  public final AppCompatButton visitShopBT;

  @NonNull
  public final LinearLayout visitShopLayout;

  /**
   * Parameters come in alphabetical field order, not layout order. The subclass passes slots in
   * exactly this order, so adding or removing a view means changing both lists together.
   */
  protected LayoutProductDetailCatalogInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView brandMallLogo, Button btReload, CardView catalogInfoLayout,
      ImageView fabricIv, TextView fabricKey, LinearLayout fabricLayout, TextView fabricValue,
      TextView headingTV, RelativeLayout mainLayout, ImageView marginIv, TextView noSamplingFilterData,
      TextView priceRangeKey, LinearLayout priceRangeLayout, TextView priceRangeValue,
      LayoutShimmerEffectType1Binding productProgress, LayoutShimmerEffectType1Binding progress,
      LinearLayout reloadView, FrameLayout sellerProductsContainer, RecyclerView sellerProductsRV,
      AppCompatTextView sellerShopNameTV, LinearLayout sellerTopPanel, TextView subTitle,
      ImageView thumbnail, RelativeLayout topPanel, LinearLayout topView, LinearLayout videoContainer,
      AppCompatButton visitShopBT, LinearLayout visitShopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandMallLogo = brandMallLogo;
    this.btReload = btReload;
    this.catalogInfoLayout = catalogInfoLayout;
    this.fabricIv = fabricIv;
    this.fabricKey = fabricKey;
    this.fabricLayout = fabricLayout;
    this.fabricValue = fabricValue;
    this.headingTV = headingTV;
    this.mainLayout = mainLayout;
    this.marginIv = marginIv;
    this.noSamplingFilterData = noSamplingFilterData;
    this.priceRangeKey = priceRangeKey;
    this.priceRangeLayout = priceRangeLayout;
    this.priceRangeValue = priceRangeValue;
    this.productProgress = productProgress;
    this.progress = progress;
    this.reloadView = reloadView;
    this.sellerProductsContainer = sellerProductsContainer;
    this.sellerProductsRV = sellerProductsRV;
    this.sellerShopNameTV = sellerShopNameTV;
    this.sellerTopPanel = sellerTopPanel;
    this.subTitle = subTitle;
    this.thumbnail = thumbnail;
    this.topPanel = topPanel;
    this.topView = topView;
    this.videoContainer = videoContainer;
    this.visitShopBT = visitShopBT;
    this.visitShopLayout = visitShopLayout;
  }

  @NonNull
  public static LayoutProductDetailCatalogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent. The caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailCatalogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast holds because the library builds the binding registered for this layout id.
    return (LayoutProductDetailCatalogInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_catalog_info, null, false, component);
  }

  @NonNull
  public static LayoutProductDetailCatalogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root and attachToRoot behave as in LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailCatalogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the parent layout params, and attachToRoot decides whether the new view is
    // added to it.
    return (LayoutProductDetailCatalogInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_catalog_info, root, attachToRoot, component);
  }

  public static LayoutProductDetailCatalogInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailCatalogInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of an inflation of this layout, including both shimmer includes.
    return (LayoutProductDetailCatalogInfoBinding) ViewDataBinding.bind(component, view, R.layout.layout_product_detail_catalog_info);
  }
}
