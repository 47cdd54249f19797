/*
 * Holds typed view references and static factories for the newer product-detail image-and-price
 * layout, following the same inflate and bind path as the older binding but with
 * R.layout.layout_product_detail_image_and_price_new. Compared with that binding, the root content
 * sits in a ConstraintLayout field, quality-tag views and a subcatTag are added, and mrpTV,
 * mainCategoryTV and the variant colour views are absent. Two fields, refrenceView and
 * similarItem, are nested SimilerItemLayoutBinding objects rather than views, so code reaches
 * their views through those objects' own fields. The factories without a component fill in
 * DataBindingUtil's default and delegate to deprecated overloads that cast the library's result to
 * this type.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailImageAndPriceNewBinding extends ViewDataBinding {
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
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout moqContainer;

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
  public final LinearLayout qualityTag;

  @NonNull
  public final ImageView qualityTagIcon;

  @NonNull
  public final TextView qualityTagName;

  /**
   * A nested binding, not a view; the views of that item layout are reached through this object's
   * fields.
   */
  @NonNull
  public final SimilerItemLayoutBinding refrenceView;

  /**
   * The same type as refrenceView, so the two are told apart only by constructor argument
   * position.
   */
  @NonNull
  public final SimilerItemLayoutBinding similarItem;

  @NonNull
  public final TextView skDiscountTV;

  @NonNull
  public final TextView skPriceTV;

  @NonNull
  public final TextView skStrikePriceTV;

  @NonNull
  public final LinearLayout soldByContainer;

  @NonNull
  public final TextView subcatTag;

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

  /**
   * refrenceView and similarItem are adjacent parameters of the same type, and most others are
   * TextView, so a caller that swaps arguments compiles but wires the wrong view or nested
   * binding; order must match this list.
   */
  protected LayoutProductDetailImageAndPriceNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView arrowGrade, ImageView btShare, LinearLayout gradeLayout,
      ImageView ivSoldBy, ImageView ivSurgeIcon, ConstraintLayout mainLayout,
      LinearLayout moqContainer, LinearLayout priceFeedbackContainer,
      ImageButton priceFeedbackThumbsDown, ImageButton priceFeedbackThumbsUp,
      TextView priceFeedbackTitle, TextView priceInfoTV, LinearLayout qualityTag,
      ImageView qualityTagIcon, TextView qualityTagName, SimilerItemLayoutBinding refrenceView,
      SimilerItemLayoutBinding similarItem, TextView skDiscountTV, TextView skPriceTV,
      TextView skStrikePriceTV, LinearLayout soldByContainer, TextView subcatTag, TextView titleTV,
      TextView tvGrade, LinearLayout tvGradeContainer, TextView tvMoq, TextView tvMoqAndSoldBy,
      TextView tvMoqTitle, TextView tvMoqUnit, TextView tvPriceBreakup, TextView tvSoldBy,
      TextView tvSoldByTitle) {
    // Passes the component, root and local field count to ViewDataBinding before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowGrade = arrowGrade;
    this.btShare = btShare;
    this.gradeLayout = gradeLayout;
    this.ivSoldBy = ivSoldBy;
    this.ivSurgeIcon = ivSurgeIcon;
    this.mainLayout = mainLayout;
    this.moqContainer = moqContainer;
    this.priceFeedbackContainer = priceFeedbackContainer;
    this.priceFeedbackThumbsDown = priceFeedbackThumbsDown;
    this.priceFeedbackThumbsUp = priceFeedbackThumbsUp;
    this.priceFeedbackTitle = priceFeedbackTitle;
    this.priceInfoTV = priceInfoTV;
    this.qualityTag = qualityTag;
    this.qualityTagIcon = qualityTagIcon;
    this.qualityTagName = qualityTagName;
    this.refrenceView = refrenceView;
    this.similarItem = similarItem;
    this.skDiscountTV = skDiscountTV;
    this.skPriceTV = skPriceTV;
    this.skStrikePriceTV = skStrikePriceTV;
    this.soldByContainer = soldByContainer;
    this.subcatTag = subcatTag;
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
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a hierarchy;
   * uses DataBindingUtil's default component.
   */
  @NonNull
  public static LayoutProductDetailImageAndPriceNewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies layout params, and attachToRoot true also adds the inflated view to
   * root.
   */
  @NonNull
  public static LayoutProductDetailImageAndPriceNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path with a parent ends here, passing the given component, or the default when
   * reached from the overload above.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailImageAndPriceNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes inflateInternal returns a binding for
    // layout_product_detail_image_and_price_new, which is a subclass of this type.
    return (LayoutProductDetailImageAndPriceNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_image_and_price_new, root, attachToRoot, component);
  }

  /**
   * Passes a null parent and false, matching the three-argument form with root null.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailImageAndPriceNewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (LayoutProductDetailImageAndPriceNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_image_and_price_new, null, false, component);
  }

  /**
   * The view must be the root of a layout_product_detail_image_and_price_new inflation for the
   * returned binding to match this type.
   */
  public static LayoutProductDetailImageAndPriceNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailImageAndPriceNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind takes the component before the view, the reverse of this method's
    // parameter order.
    return (LayoutProductDetailImageAndPriceNewBinding) ViewDataBinding.bind(component, view, R.layout.layout_product_detail_image_and_price_new);
  }
}
