/*
 * Holds typed references to the views of the newer factory info layout. It has the same set as the
 * older one plus a reload button and panel, a text view for an empty result, and the binding of an
 * included shimmer layout. Fields are final and are set once by the constructor, from views that a
 * concrete subclass takes out of the inflated tree. Static inflate overloads create a new tree
 * from R.layout.layout_product_detail_factory_info_new, and bind wraps one that already exists.
 * The short overloads supply the default component and delegate to the long ones that call
 * ViewDataBinding.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailFactoryInfoNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final ImageView factoryImageIV;

  @NonNull
  public final TextView factorySubTitleTV;

  @NonNull
  public final TextView factoryTitleTV;

  @NonNull
  public final LinearLayout factoryView;

  @NonNull
  public final RelativeLayout headingContainer;

  @NonNull
  public final TextView headingTV;

  /**
   * Root view of the layout. The subclass reads it from slot 0.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * A nested binding for the included layout, not a view. Its own fields reach the shimmer views,
   * and the subclass registers it as a child so that invalidation and execution reach it.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final FrameLayout sellerProductsContainer;

  @NonNull
  public final LinearLayout sellerProductsRV;

  @NonNull
  public final TextView sellerRatingTV;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so the layout must declare that
   * class for this id or the subclass cast fails.
   */
  @NonNull
  public final AppCompatTextView sellerShopNameTV;

  @NonNull
  public final LinearLayout sellerTopPanel;

  @NonNull
  public final ImageView subCategoryImageIV;

  @NonNull
  public final TextView subCategorySubTitleTV;

  @NonNull
  public final TextView subCategoryTitleTV;

  @NonNull
  public final LinearLayout subCategoryView;

  @NonNull
  public final RelativeLayout topPanel;

  /**
   * Parameters are in alphabetical order by field name, so progress falls between
   * noSamplingFilterData and reloadView. The subclass must pass its slots in this exact order.
   */
  protected LayoutProductDetailFactoryInfoNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, ImageView factoryImageIV, TextView factorySubTitleTV,
      TextView factoryTitleTV, LinearLayout factoryView, RelativeLayout headingContainer,
      TextView headingTV, RelativeLayout mainLayout, TextView noSamplingFilterData,
      LayoutShimmerEffectType1Binding progress, LinearLayout reloadView,
      FrameLayout sellerProductsContainer, LinearLayout sellerProductsRV, TextView sellerRatingTV,
      AppCompatTextView sellerShopNameTV, LinearLayout sellerTopPanel, ImageView subCategoryImageIV,
      TextView subCategorySubTitleTV, TextView subCategoryTitleTV, LinearLayout subCategoryView,
      RelativeLayout topPanel) {
    // Base setup runs first and records the root and the count of observed fields before the views
    // are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.factoryImageIV = factoryImageIV;
    this.factorySubTitleTV = factorySubTitleTV;
    this.factoryTitleTV = factoryTitleTV;
    this.factoryView = factoryView;
    this.headingContainer = headingContainer;
    this.headingTV = headingTV;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
    this.sellerProductsContainer = sellerProductsContainer;
    this.sellerProductsRV = sellerProductsRV;
    this.sellerRatingTV = sellerRatingTV;
    this.sellerShopNameTV = sellerShopNameTV;
    this.sellerTopPanel = sellerTopPanel;
    this.subCategoryImageIV = subCategoryImageIV;
    this.subCategorySubTitleTV = subCategorySubTitleTV;
    this.subCategoryTitleTV = subCategoryTitleTV;
    this.subCategoryView = subCategoryView;
    this.topPanel = topPanel;
  }

  @NonNull
  public static LayoutProductDetailFactoryInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload with a null parent, so the tree is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutProductDetailFactoryInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards root and attachToRoot unchanged. root supplies layout params even when the tree is
    // not attached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailFactoryInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the binding registered for this layout resource is this type or a subclass
    // of it.
    return (LayoutProductDetailFactoryInfoNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_factory_info_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailFactoryInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the root's layout params are dropped and nothing
    // is attached.
    return (LayoutProductDetailFactoryInfoNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_factory_info_new, null, false, component);
  }

  public static LayoutProductDetailFactoryInfoNewBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailFactoryInfoNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view by this layout's id and casts the result.
    return (LayoutProductDetailFactoryInfoNewBinding)ViewDataBinding.bind(component, view, R.layout.layout_product_detail_factory_info_new);
  }
}
