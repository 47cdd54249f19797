/*
 * Gives typed, final handles to the 26 id'd views of the container_brand_mall_card layout. They
 * include two RecyclerViews, two ShimmerFrameLayouts and a set of plain Views and LinearLayouts
 * whose names pair them with content views. The binding is created by inflating the layout or by
 * binding to an already inflated view. Overloads without a component pass DataBindingUtil's
 * default component to the component overloads, and those give the layout id to ViewDataBinding.
 * Since every field is final, the handles stay fixed for the binding's life.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class ContainerBrandMallCardBinding extends ViewDataBinding {
  @NonNull
  public final TextView bestSellingProductsTitle;

  /**
   * Typed only as View, so callers can change visibility or layout on it, but no text or image
   * methods are available without a cast.
   */
  @NonNull
  public final View bestSellingProductsTitleShimmer;

  @NonNull
  public final TextView brandDescription;

  @NonNull
  public final View brandDescriptionShimmer;

  @NonNull
  public final ImageView brandImageContainer;

  @NonNull
  public final TextView brandName;

  /**
   * The binding only holds this list; any adapter or layout manager has to be set from outside.
   */
  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final LinearLayout categoryListShimmer;

  @NonNull
  public final AppCompatButton exploreButton;

  @NonNull
  public final View exploreButtonShimmer;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final View headerShimmer;

  @NonNull
  public final LinearLayout leftSection;

  @NonNull
  public final CardView logoContainer;

  @NonNull
  public final CardView mainLayout;

  /**
   * Both this and brandImageContainer are ImageViews, so anything that fills images must pick the
   * field by name.
   */
  @NonNull
  public final ImageView mallImage;

  @NonNull
  public final LinearLayout marginHeaderContainer;

  @NonNull
  public final View marginHeaderContainerShimmer;

  @NonNull
  public final TextView marginHeaderHighLight;

  @NonNull
  public final TextView marginHeaderTitle;

  /**
   * The second RecyclerView; like categoryList, it gets no adapter from this class.
   */
  @NonNull
  public final RecyclerView productsList;

  /**
   * One of two ShimmerFrameLayouts. This one and shimmerLayout are separate objects, so starting
   * or stopping shimmer on one does not affect the other.
   */
  @NonNull
  public final ShimmerFrameLayout productsListInnerShimmer;

  @NonNull
  public final LinearLayout productsListLayout;

  @NonNull
  public final LinearLayout productsListShimmer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ConstraintLayout topBar;

  /**
   * The 26 parameters follow the alphabetical order of the field names, and the body assigns them
   * in that same order. Many neighbours share a type, such as marginHeaderHighLight and
   * marginHeaderTitle (TextView) or productsListLayout and productsListShimmer (LinearLayout). A
   * subclass that passes them out of order still compiles but wires the wrong views.
   */
  protected ContainerBrandMallCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bestSellingProductsTitle,
      View bestSellingProductsTitleShimmer, TextView brandDescription, View brandDescriptionShimmer,
      ImageView brandImageContainer, TextView brandName, RecyclerView categoryList,
      LinearLayout categoryListShimmer, AppCompatButton exploreButton, View exploreButtonShimmer,
      ConstraintLayout header, View headerShimmer, LinearLayout leftSection, CardView logoContainer,
      CardView mainLayout, ImageView mallImage, LinearLayout marginHeaderContainer,
      View marginHeaderContainerShimmer, TextView marginHeaderHighLight,
      TextView marginHeaderTitle, RecyclerView productsList,
      ShimmerFrameLayout productsListInnerShimmer, LinearLayout productsListLayout,
      LinearLayout productsListShimmer, ShimmerFrameLayout shimmerLayout, ConstraintLayout topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bestSellingProductsTitle = bestSellingProductsTitle;
    this.bestSellingProductsTitleShimmer = bestSellingProductsTitleShimmer;
    this.brandDescription = brandDescription;
    this.brandDescriptionShimmer = brandDescriptionShimmer;
    this.brandImageContainer = brandImageContainer;
    this.brandName = brandName;
    this.categoryList = categoryList;
    this.categoryListShimmer = categoryListShimmer;
    this.exploreButton = exploreButton;
    this.exploreButtonShimmer = exploreButtonShimmer;
    this.header = header;
    this.headerShimmer = headerShimmer;
    this.leftSection = leftSection;
    this.logoContainer = logoContainer;
    this.mainLayout = mainLayout;
    this.mallImage = mallImage;
    this.marginHeaderContainer = marginHeaderContainer;
    this.marginHeaderContainerShimmer = marginHeaderContainerShimmer;
    this.marginHeaderHighLight = marginHeaderHighLight;
    this.marginHeaderTitle = marginHeaderTitle;
    this.productsList = productsList;
    this.productsListInnerShimmer = productsListInnerShimmer;
    this.productsListLayout = productsListLayout;
    this.productsListShimmer = productsListShimmer;
    this.shimmerLayout = shimmerLayout;
    this.topBar = topBar;
  }

  @NonNull
  public static ContainerBrandMallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the card to root, and false uses root only
    // for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBrandMallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContainerBrandMallCardBinding>inflateInternal(inflater, R.layout.container_brand_mall_card, root, attachToRoot, component);
  }

  @NonNull
  public static ContainerBrandMallCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContainerBrandMallCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the card's root gets no layout parameters until it is added to a
    // container.
    return ViewDataBinding.<ContainerBrandMallCardBinding>inflateInternal(inflater, R.layout.container_brand_mall_card, null, false, component);
  }

  public static ContainerBrandMallCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContainerBrandMallCardBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view instead of inflating. The cast assumes the view came from
    // container_brand_mall_card.
    return (ContainerBrandMallCardBinding)bind(component, view, R.layout.container_brand_mall_card);
  }
}
