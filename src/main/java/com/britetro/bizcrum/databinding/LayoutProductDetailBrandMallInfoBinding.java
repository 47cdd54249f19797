/*
 * Gives typed access to the views of the layout_product_detail_brand_mall_info layout. That layout
 * includes layout_shimmer_effect_type_1 twice, once as progress and once as productProgress. The
 * static factories inflate the layout or bind an existing view tree from it. The overloads without
 * a component use DataBindingUtil's default component, and the others pass
 * R.layout.layout_product_detail_brand_mall_info to ViewDataBinding and cast the result. All
 * fields are set once through the protected constructor by
 * LayoutProductDetailBrandMallInfoBindingImpl.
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

/**
 * Abstract. LayoutProductDetailBrandMallInfoBindingImpl locates every view and include, then calls
 * the constructor below with them.
 */
public abstract class LayoutProductDetailBrandMallInfoBinding extends ViewDataBinding {
  @NonNull
  public final CardView brandInfoLayout;

  @NonNull
  public final ImageView brandLogo;

  @NonNull
  public final ImageView brandMallLogo;

  @NonNull
  public final Button btReload;

  @NonNull
  public final TextView headingTV;

  /**
   * In the subclass this is bindings[0], which is the root view of the inflated tree, not a child
   * found by id.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ImageView marginIv;

  @NonNull
  public final LinearLayout marginLayout;

  @NonNull
  public final TextView marginValue;

  @NonNull
  public final ImageView movIv;

  @NonNull
  public final LinearLayout movLayout;

  @NonNull
  public final TextView movValue;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * Both shimmer fields have the same binding type but are separate included instances. In the
   * subclass, productProgress comes from the include placed inside sellerProductsContainer.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding productProgress;

  /**
   * This shimmer binding comes from the include placed directly under the root mainLayout.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  /**
   * In the subclass this is found at slot 1 as the parent of the productProgress include, not
   * through the id table.
   */
  @NonNull
  public final FrameLayout sellerProductsContainer;

  @NonNull
  public final RecyclerView sellerProductsRV;

  @NonNull
  public final TextView sellerRatingTV;

  @NonNull
  public final AppCompatTextView sellerShopNameTV;

  @NonNull
  public final LinearLayout sellerTopPanel;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final AppCompatButton visitShopBT;

  @NonNull
  public final LinearLayout visitShopLayout;

  protected LayoutProductDetailBrandMallInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView brandInfoLayout, ImageView brandLogo, ImageView brandMallLogo,
      Button btReload, TextView headingTV, RelativeLayout mainLayout, ImageView marginIv,
      LinearLayout marginLayout, TextView marginValue, ImageView movIv, LinearLayout movLayout,
      TextView movValue, TextView noSamplingFilterData, LayoutShimmerEffectType1Binding productProgress,
      LayoutShimmerEffectType1Binding progress, LinearLayout reloadView,
      FrameLayout sellerProductsContainer, RecyclerView sellerProductsRV, TextView sellerRatingTV,
      AppCompatTextView sellerShopNameTV, LinearLayout sellerTopPanel, RelativeLayout topPanel,
      LinearLayout topView, AppCompatButton visitShopBT, LinearLayout visitShopLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandInfoLayout = brandInfoLayout;
    this.brandLogo = brandLogo;
    this.brandMallLogo = brandMallLogo;
    this.btReload = btReload;
    this.headingTV = headingTV;
    this.mainLayout = mainLayout;
    this.marginIv = marginIv;
    this.marginLayout = marginLayout;
    this.marginValue = marginValue;
    this.movIv = movIv;
    this.movLayout = movLayout;
    this.movValue = movValue;
    this.noSamplingFilterData = noSamplingFilterData;
    this.productProgress = productProgress;
    this.progress = progress;
    this.reloadView = reloadView;
    this.sellerProductsContainer = sellerProductsContainer;
    this.sellerProductsRV = sellerProductsRV;
    this.sellerRatingTV = sellerRatingTV;
    this.sellerShopNameTV = sellerShopNameTV;
    this.sellerTopPanel = sellerTopPanel;
    this.topPanel = topPanel;
    this.topView = topView;
    this.visitShopBT = visitShopBT;
    this.visitShopLayout = visitShopLayout;
  }

  /**
   * Attaches to a tree already inflated from this layout, using the default component.
   */
  public static LayoutProductDetailBrandMallInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params, and attachToRoot decides whether the new tree is added to it.
   */
  @NonNull
  public static LayoutProductDetailBrandMallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout id lets the library choose the binding class for the view. The cast is valid
   * because LayoutProductDetailBrandMallInfoBindingImpl extends this type.
   */
  @Deprecated
  public static LayoutProductDetailBrandMallInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutProductDetailBrandMallInfoBinding)bind(component, view, R.layout.layout_product_detail_brand_mall_info);
  }

  /**
   * Uses inflateInternal with this layout's id, so the returned binding always belongs to this
   * layout.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailBrandMallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutProductDetailBrandMallInfoBinding)inflateInternal(inflater, R.layout.layout_product_detail_brand_mall_info, root, attachToRoot, component);
  }

  /**
   * For use without a parent. It forwards with the default component.
   */
  @NonNull
  public static LayoutProductDetailBrandMallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and without attaching. The caller must add the returned root view
   * to the hierarchy.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailBrandMallInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutProductDetailBrandMallInfoBinding)inflateInternal(inflater, R.layout.layout_product_detail_brand_mall_info, null, false, component);
  }
}
