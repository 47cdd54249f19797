/*
 * Declares typed references to the views of the factory info layout, along with static ways to get
 * a binding for it. Each public final field is set once in the constructor, from views that a
 * concrete subclass takes out of the inflated tree, so callers reach views without findViewById.
 * The inflate overloads build a new tree from R.layout.layout_product_detail_factory_info, while
 * bind wraps a view that is already inflated. The shorter overloads fill in the default binding
 * component and delegate to the longer ones.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class LayoutProductDetailFactoryInfoBinding extends ViewDataBinding {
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
   * Root view of the layout. The concrete subclass fills it from slot 0 of its bindings array.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final FrameLayout sellerProductsContainer;

  @NonNull
  public final LinearLayout sellerProductsRV;

  @NonNull
  public final TextView sellerRatingTV;

  /**
   * Typed as AppCompatTextView, unlike the other text fields, so the layout must use that class
   * for this id or the subclass cast fails.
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
   * Parameters follow the field names in alphabetical order, not the layout order, and a subclass
   * must pass views in exactly this sequence. _localFieldCount tells ViewDataBinding how many
   * observable fields the subclass tracks.
   */
  protected LayoutProductDetailFactoryInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView factoryImageIV, TextView factorySubTitleTV,
      TextView factoryTitleTV, LinearLayout factoryView, RelativeLayout headingContainer,
      TextView headingTV, RelativeLayout mainLayout, FrameLayout sellerProductsContainer,
      LinearLayout sellerProductsRV, TextView sellerRatingTV, AppCompatTextView sellerShopNameTV,
      LinearLayout sellerTopPanel, ImageView subCategoryImageIV, TextView subCategorySubTitleTV,
      TextView subCategoryTitleTV, LinearLayout subCategoryView, RelativeLayout topPanel) {
    // The base constructor runs first and records the root and the observed-field count before any
    // view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.factoryImageIV = factoryImageIV;
    this.factorySubTitleTV = factorySubTitleTV;
    this.factoryTitleTV = factoryTitleTV;
    this.factoryView = factoryView;
    this.headingContainer = headingContainer;
    this.headingTV = headingTV;
    this.mainLayout = mainLayout;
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
  public static LayoutProductDetailFactoryInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the overload that passes a null parent, so the new tree comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutProductDetailFactoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through unchanged. Even when attachToRoot is false, root still
    // supplies layout params to the inflated root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailFactoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding registered for this layout resource is this type or a
    // subclass of it.
    return (LayoutProductDetailFactoryInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_factory_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailFactoryInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the view is created detached and its root layout
    // params are not applied.
    return (LayoutProductDetailFactoryInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_factory_info, null, false, component);
  }

  public static LayoutProductDetailFactoryInfoBinding bind(@NonNull View view) {
    // Uses the same default component that the inflate overloads fall back to.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailFactoryInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the given view by this layout's id and casts the result.
    return (LayoutProductDetailFactoryInfoBinding)ViewDataBinding.bind(component, view, R.layout.layout_product_detail_factory_info);
  }
}
