/*
 * Holds typed references to the views of the product-detail image-and-price layout and offers
 * static factories that either inflate that layout or bind to a view already inflated from it.
 * Each factory without a component argument fills in DataBindingUtil's default component and
 * delegates to a deprecated overload. That overload calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.layout_product_detail_image_and_price and casts the result to
 * this abstract type. The view fields are final and assigned once in the constructor, so they
 * point at the same views for the binding's whole life.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailImageAndPriceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowGrade;

  @NonNull
  public final ImageView btShare;

  @NonNull
  public final LinearLayout gradeLayout;

  @NonNull
  public final ImageView ivSoldBy;

  @NonNull
  public final ImageView ivSurgeIcon;

  @NonNull
  public final TextView mainCategoryTV;

  @NonNull
  public final LinearLayout moqContainer;

  @NonNull
  public final TextView mrpTV;

  @NonNull
  public final LinearLayout priceFeedbackContainer;

  @NonNull
  public final ImageButton priceFeedbackThumbsDown;

  @NonNull
  public final ImageButton priceFeedbackThumbsUp;

  @NonNull
  public final TextView priceFeedbackTitle;

  @NonNull
  public final TextView priceInfoTV;

  @NonNull
  public final TextView skDiscountTV;

  @NonNull
  public final TextView skPriceTV;

  @NonNull
  public final TextView skStrikePriceTV;

  @NonNull
  public final LinearLayout soldByContainer;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final LinearLayout tvGradeContainer;

  @NonNull
  public final TextView tvMoq;

  @NonNull
  public final TextView tvMoqAndSoldBy;

  @NonNull
  public final TextView tvMoqTitle;

  @NonNull
  public final TextView tvMoqUnit;

  @NonNull
  public final TextView tvPriceBreakup;

  @NonNull
  public final TextView tvSoldBy;

  @NonNull
  public final TextView tvSoldByTitle;

  @NonNull
  public final LinearLayout variantColorContainer;

  @NonNull
  public final RecyclerView variantColorRV;

  /**
   * Receives views already located by a subclass, hands the component, root and local field count
   * to ViewDataBinding, then stores each view. Many parameters share a type (fifteen are
   * TextView), so a caller that swaps two of them still compiles but binds the wrong view; the
   * argument order must match this parameter list exactly.
   */
  protected LayoutProductDetailImageAndPriceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowGrade, ImageView btShare, LinearLayout gradeLayout,
      ImageView ivSoldBy, ImageView ivSurgeIcon, TextView mainCategoryTV,
      LinearLayout moqContainer, TextView mrpTV, LinearLayout priceFeedbackContainer,
      ImageButton priceFeedbackThumbsDown, ImageButton priceFeedbackThumbsUp,
      TextView priceFeedbackTitle, TextView priceInfoTV, TextView skDiscountTV, TextView skPriceTV,
      TextView skStrikePriceTV, LinearLayout soldByContainer, TextView titleTV, TextView tvGrade,
      LinearLayout tvGradeContainer, TextView tvMoq, TextView tvMoqAndSoldBy, TextView tvMoqTitle,
      TextView tvMoqUnit, TextView tvPriceBreakup, TextView tvSoldBy, TextView tvSoldByTitle,
      LinearLayout variantColorContainer, RecyclerView variantColorRV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowGrade = arrowGrade;
    this.btShare = btShare;
    this.gradeLayout = gradeLayout;
    this.ivSoldBy = ivSoldBy;
    this.ivSurgeIcon = ivSurgeIcon;
    this.mainCategoryTV = mainCategoryTV;
    this.moqContainer = moqContainer;
    this.mrpTV = mrpTV;
    this.priceFeedbackContainer = priceFeedbackContainer;
    this.priceFeedbackThumbsDown = priceFeedbackThumbsDown;
    this.priceFeedbackThumbsUp = priceFeedbackThumbsUp;
    this.priceFeedbackTitle = priceFeedbackTitle;
    this.priceInfoTV = priceInfoTV;
    this.skDiscountTV = skDiscountTV;
    this.skPriceTV = skPriceTV;
    this.skStrikePriceTV = skStrikePriceTV;
    this.soldByContainer = soldByContainer;
    this.titleTV = titleTV;
    this.tvGrade = tvGrade;
    this.tvGradeContainer = tvGradeContainer;
    this.tvMoq = tvMoq;
    this.tvMoqAndSoldBy = tvMoqAndSoldBy;
    this.tvMoqTitle = tvMoqTitle;
    this.tvMoqUnit = tvMoqUnit;
    this.tvPriceBreakup = tvPriceBreakup;
    this.tvSoldBy = tvSoldBy;
    this.tvSoldByTitle = tvSoldByTitle;
    this.variantColorContainer = variantColorContainer;
    this.variantColorRV = variantColorRV;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself; the default component comes from DataBindingUtil.
   */
  @NonNull
  public static LayoutProductDetailImageAndPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it supplies layout params for the inflated root, and when attachToRoot
   * is true the inflated view is also added to root.
   */
  @NonNull
  public static LayoutProductDetailImageAndPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with a parent ends here, passing the caller's component through, or
   * DataBindingUtil's default when it comes from the overload above.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailImageAndPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns a binding for this layout id, which is a subclass
    // of this type.
    return (LayoutProductDetailImageAndPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_image_and_price, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, so the same result as the three-argument form with root null.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailImageAndPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutProductDetailImageAndPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_image_and_price, null, false, component);
  }

  /**
   * The view must be the root of a layout_product_detail_image_and_price inflation for the
   * returned binding to match this type.
   */
  public static LayoutProductDetailImageAndPriceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailImageAndPriceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind takes the component first and the view second, unlike this method's own
    // parameter order.
    return (LayoutProductDetailImageAndPriceBinding) ViewDataBinding.bind(component, view, R.layout.layout_product_detail_image_and_price);
  }
}
