/*
 * Declares the binding type for layout_product_detail_main. It holds one public final, non-null
 * reference per id-carrying view, plus one child binding for an included item layout. The
 * protected constructor assigns each reference exactly once. The static inflate and bind helpers
 * all pass the same layout resource to ViewDataBinding, which supplies the concrete instance, so
 * callers use those helpers rather than the constructor. None of the fields is reassigned, so a
 * reference taken from this binding stays valid for as long as the binding lives.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.adapters.fragment.LazyViewPager;
import com.britetro.bizcrum.pagerindicator.LinePageIndicator;

/**
 * Abstract, so an instance only comes from the static helpers below. A subclass supplies the bind
 * logic and calls the protected constructor with views matched to each parameter.
 */
public abstract class LayoutProductDetailMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowGrade;

  @NonNull
  public final FrameLayout bestPriceContainer;

  @NonNull
  public final TextView bestPriceMOVTv;

  @NonNull
  public final TextView bestPriceMarginTv;

  @NonNull
  public final LinearLayout brandMallInfoBestMargins;

  @NonNull
  public final TextView brandMallInfoBestMarginsTitle;

  @NonNull
  public final ImageView brandMallInfoImage1;

  @NonNull
  public final ImageView brandMallInfoImage2;

  @NonNull
  public final LinearLayout brandMallInfoQualities;

  @NonNull
  public final TextView brandMallInfoQualitiesTitle;

  @NonNull
  public final ImageView brandMallLogo1;

  @NonNull
  public final LinearLayout brandStrip;

  @NonNull
  public final ImageView chevDown;

  @NonNull
  public final LinePageIndicator circlePageIndicator;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RelativeLayout firstRl;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final View hasVideoTV;

  @NonNull
  public final TextView imageTags;

  @NonNull
  public final ImageView ivCategory;

  @NonNull
  public final ImageView ivSurgeIcon;

  @NonNull
  public final LinearLayout lockView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout moqContainer;

  @NonNull
  public final TextView mrpTV;

  @NonNull
  public final FrameLayout pdpTopFl;

  @NonNull
  public final ImageView pdpTopIv;

  @NonNull
  public final LottieAnimationView pdpToplottie;

  @NonNull
  public final LinearLayout priceFeedbackContainer;

  @NonNull
  public final ImageView priceFeedbackThumbsDown;

  @NonNull
  public final ImageView priceFeedbackThumbsUp;

  @NonNull
  public final TextView priceFeedbackTitle;

  @NonNull
  public final TextView priceInfoTV;

  @NonNull
  public final TextView priceLblTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final LinearLayout qualityTag;

  @NonNull
  public final ImageView qualityTagIcon;

  @NonNull
  public final TextView qualityTagName;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlMiddle;

  @NonNull
  public final View shine;

  /**
   * This is a nested binding, not a View. Its own views are reached through it, and its root view
   * is part of this layout's tree.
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
  public final TextView stockMessageTv;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final TextView subcatTag;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final ConstraintLayout topLayout;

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
  public final LinearLayout verifyUserBt;

  @NonNull
  public final LazyViewPager viewPager;

  /**
   * Parameter order is the contract with the subclass's super call: two arguments of the same type
   * in swapped positions would compile but wire the wrong views. _localFieldCount sizes the set of
   * observable local fields the subclass tracks. The references are stored as given, with no null
   * check despite the annotations.
   */
  protected LayoutProductDetailMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowGrade, FrameLayout bestPriceContainer, TextView bestPriceMOVTv,
      TextView bestPriceMarginTv, LinearLayout brandMallInfoBestMargins,
      TextView brandMallInfoBestMarginsTitle, ImageView brandMallInfoImage1,
      ImageView brandMallInfoImage2, LinearLayout brandMallInfoQualities,
      TextView brandMallInfoQualitiesTitle, ImageView brandMallLogo1, LinearLayout brandStrip,
      ImageView chevDown, LinePageIndicator circlePageIndicator, View dividerView,
      RelativeLayout firstRl, FrameLayout frame, View hasVideoTV, TextView imageTags,
      ImageView ivCategory, ImageView ivSurgeIcon, LinearLayout lockView,
      ConstraintLayout mainLayout, LinearLayout moqContainer, TextView mrpTV, FrameLayout pdpTopFl,
      ImageView pdpTopIv, LottieAnimationView pdpToplottie, LinearLayout priceFeedbackContainer,
      ImageView priceFeedbackThumbsDown, ImageView priceFeedbackThumbsUp,
      TextView priceFeedbackTitle, TextView priceInfoTV, TextView priceLblTv, TextView priceTv,
      LinearLayout qualityTag, ImageView qualityTagIcon, TextView qualityTagName,
      RelativeLayout rlBottom, RelativeLayout rlMiddle, View shine,
      SimilerItemLayoutBinding similarItem, TextView skDiscountTV, TextView skPriceTV,
      TextView skStrikePriceTV, TextView stockMessageTv, TextView subTitleTV, TextView subcatTag,
      TextView titleTV, ConstraintLayout topLayout, TextView tvGrade,
      LinearLayout tvGradeContainer, TextView tvMoq, TextView tvMoqAndSoldBy, TextView tvMoqTitle,
      TextView tvMoqUnit, LinearLayout verifyUserBt, LazyViewPager viewPager) {
    // The base constructor must run first, since it records the component and root and prepares
    // per-field observer storage before any field here is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowGrade = arrowGrade;
    this.bestPriceContainer = bestPriceContainer;
    this.bestPriceMOVTv = bestPriceMOVTv;
    this.bestPriceMarginTv = bestPriceMarginTv;
    this.brandMallInfoBestMargins = brandMallInfoBestMargins;
    this.brandMallInfoBestMarginsTitle = brandMallInfoBestMarginsTitle;
    this.brandMallInfoImage1 = brandMallInfoImage1;
    this.brandMallInfoImage2 = brandMallInfoImage2;
    this.brandMallInfoQualities = brandMallInfoQualities;
    this.brandMallInfoQualitiesTitle = brandMallInfoQualitiesTitle;
    this.brandMallLogo1 = brandMallLogo1;
    this.brandStrip = brandStrip;
    this.chevDown = chevDown;
    this.circlePageIndicator = circlePageIndicator;
    this.dividerView = dividerView;
    this.firstRl = firstRl;
    this.frame = frame;
    this.hasVideoTV = hasVideoTV;
    this.imageTags = imageTags;
    this.ivCategory = ivCategory;
    this.ivSurgeIcon = ivSurgeIcon;
    this.lockView = lockView;
    this.mainLayout = mainLayout;
    this.moqContainer = moqContainer;
    this.mrpTV = mrpTV;
    this.pdpTopFl = pdpTopFl;
    this.pdpTopIv = pdpTopIv;
    this.pdpToplottie = pdpToplottie;
    this.priceFeedbackContainer = priceFeedbackContainer;
    this.priceFeedbackThumbsDown = priceFeedbackThumbsDown;
    this.priceFeedbackThumbsUp = priceFeedbackThumbsUp;
    this.priceFeedbackTitle = priceFeedbackTitle;
    this.priceInfoTV = priceInfoTV;
    this.priceLblTv = priceLblTv;
    this.priceTv = priceTv;
    this.qualityTag = qualityTag;
    this.qualityTagIcon = qualityTagIcon;
    this.qualityTagName = qualityTagName;
    this.rlBottom = rlBottom;
    this.rlMiddle = rlMiddle;
    this.shine = shine;
    // The child binding is stored like the views. Linking it as a contained binding is left to the
    // subclass.
    this.similarItem = similarItem;
    this.skDiscountTV = skDiscountTV;
    this.skPriceTV = skPriceTV;
    this.skStrikePriceTV = skStrikePriceTV;
    this.stockMessageTv = stockMessageTv;
    this.subTitleTV = subTitleTV;
    this.subcatTag = subcatTag;
    this.titleTV = titleTV;
    this.topLayout = topLayout;
    this.tvGrade = tvGrade;
    this.tvGradeContainer = tvGradeContainer;
    this.tvMoq = tvMoq;
    this.tvMoqAndSoldBy = tvMoqAndSoldBy;
    this.tvMoqTitle = tvMoqTitle;
    this.tvMoqUnit = tvMoqUnit;
    this.verifyUserBt = verifyUserBt;
    this.viewPager = viewPager;
  }

  /**
   * As with LayoutInflater, when attachToRoot is true the new tree is added to root. The parent is
   * still used to build the root element's layout params when it is not attached.
   */
  @NonNull
  public static LayoutProductDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes have no parent
   * to resolve against and the caller must add the view itself.
   */
  @NonNull
  public static LayoutProductDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated layout_product_detail_main, because ViewDataBinding
   * maps the resource id to the concrete binding when binding it.
   */
  public static LayoutProductDetailMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is typed as Object; both overloads above forward here or to the
   * overload below with the default component.
   */
  @Deprecated
  @NonNull
  public static LayoutProductDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutProductDetailMainBinding>inflateInternal(inflater, R.layout.layout_product_detail_main, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutProductDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the three-argument inflate with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutProductDetailMainBinding>inflateInternal(inflater, R.layout.layout_product_detail_main, null, false, component);
  }

  @Deprecated
  public static LayoutProductDetailMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast back to this type.
    return (LayoutProductDetailMainBinding)bind(component, view, R.layout.layout_product_detail_main);
  }
}
