/*
 * Holds final public references to the seller-info layout's views. Among them are two separate
 * nested bindings of the same shimmer layout. It exposes four inflate entry points and two bind
 * entry points, all of which inflate or wrap layout_product_detail_seller_info and cast the result
 * to this type. Overloads without a component argument forward to their deprecated counterparts
 * with DataBindingUtil's default component. The concrete subclass looks up the views and passes
 * them to the constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailSellerInfoBinding extends ViewDataBinding {
  @NonNull
  public final Button btReload;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout headingContainer;

  @NonNull
  public final TextView headingTV;

  /**
   * mainLayout is a RelativeLayout here, while the return-policy binding's field of the same name
   * is a LinearLayout. Code shared between the two bindings cannot treat these fields as one type.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * productProgress and progress are inflated from the same shimmer layout, but they are distinct
   * instances taken from different slots, each with its own views.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding productProgress;

  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final FrameLayout promoImageContainer;

  @NonNull
  public final LinearLayout promoInfoContainer;

  @NonNull
  public final ImageView promoPlayButton;

  @NonNull
  public final TextView promoSubtitleTV;

  @NonNull
  public final AppCompatImageView promoThumbnailIV;

  @NonNull
  public final TextView promoTitleTV;

  @NonNull
  public final LinearLayout reloadView;

  /**
   * The implementation's include table places productProgress inside this container.
   */
  @NonNull
  public final FrameLayout sellerProductsContainer;

  @NonNull
  public final RecyclerView sellerProductsRV;

  @NonNull
  public final TextView sellerRatingTV;

  @NonNull
  public final TextView sellerShopMOQTV;

  @NonNull
  public final AppCompatTextView sellerShopNameTV;

  @NonNull
  public final TextView sellerShopProCountTV;

  @NonNull
  public final LinearLayout sellerTopPanel;

  @NonNull
  public final RelativeLayout topPanel;

  @NonNull
  public final AppCompatButton visitShopBT;

  /**
   * Parameters follow the fields' alphabetical order, not their position in the layout. A subclass
   * must pass each view in the matching position, because a swap between two parameters of the
   * same type still compiles.
   */
  protected LayoutProductDetailSellerInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btReload, View dividerView, RelativeLayout headingContainer,
      TextView headingTV, RelativeLayout mainLayout, TextView noSamplingFilterData,
      LayoutShimmerEffectType1Binding productProgress, LayoutShimmerEffectType1Binding progress,
      FrameLayout promoImageContainer, LinearLayout promoInfoContainer, ImageView promoPlayButton,
      TextView promoSubtitleTV, AppCompatImageView promoThumbnailIV, TextView promoTitleTV,
      LinearLayout reloadView, FrameLayout sellerProductsContainer, RecyclerView sellerProductsRV,
      TextView sellerRatingTV, TextView sellerShopMOQTV, AppCompatTextView sellerShopNameTV,
      TextView sellerShopProCountTV, LinearLayout sellerTopPanel, RelativeLayout topPanel,
      AppCompatButton visitShopBT) {
    // The subclass passes 2, one observed field per shimmer include.
    super(_bindingComponent, _root, _localFieldCount);
    this.btReload = btReload;
    this.dividerView = dividerView;
    this.headingContainer = headingContainer;
    this.headingTV = headingTV;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.productProgress = productProgress;
    this.progress = progress;
    this.promoImageContainer = promoImageContainer;
    this.promoInfoContainer = promoInfoContainer;
    this.promoPlayButton = promoPlayButton;
    this.promoSubtitleTV = promoSubtitleTV;
    this.promoThumbnailIV = promoThumbnailIV;
    this.promoTitleTV = promoTitleTV;
    this.reloadView = reloadView;
    this.sellerProductsContainer = sellerProductsContainer;
    this.sellerProductsRV = sellerProductsRV;
    this.sellerRatingTV = sellerRatingTV;
    this.sellerShopMOQTV = sellerShopMOQTV;
    this.sellerShopNameTV = sellerShopNameTV;
    this.sellerShopProCountTV = sellerShopProCountTV;
    this.sellerTopPanel = sellerTopPanel;
    this.topPanel = topPanel;
    this.visitShopBT = visitShopBT;
  }

  @NonNull
  public static LayoutProductDetailSellerInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component. The chain ends in inflateInternal with no parent and
    // attachToRoot false, so the root's layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailSellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (LayoutProductDetailSellerInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_seller_info, null, false, component);
  }

  @NonNull
  public static LayoutProductDetailSellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailSellerInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutProductDetailSellerInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_seller_info, root, attachToRoot, component);
  }

  public static LayoutProductDetailSellerInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailSellerInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutProductDetailSellerInfoBinding) ViewDataBinding.bind(component, view, R.layout.layout_product_detail_seller_info);
  }
}
