/*
 * Holds typed references to the views of the fragment_product_sampling_detail layout, so callers
 * reach them through fields instead of id lookups. The static inflate and bind methods hand that
 * layout id to the androidx data binding runtime, which inflates or wraps the views and returns a
 * concrete subclass such as FragmentProductSamplingDetailBindingImpl. Each overload without a
 * component argument forwards to the deprecated one, passing
 * DataBindingUtil.getDefaultComponent(). The fields are set once in the protected constructor and
 * never reassigned, so a binding stays tied to one view tree.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.HorizontalViewPager;
import com.britetro.bizcrum.pagerindicator.LinePageIndicator;

/**
 * Abstract because the runtime supplies the concrete subclass; callers should get instances only
 * from inflate() or bind().
 */
public abstract class FragmentProductSamplingDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  /**
   * Filled from the view with id back_img, while backImg above comes from id backImg, so the two
   * fields refer to separate views.
   */
  @NonNull
  public final ImageView backImg1;

  @NonNull
  public final FrameLayout centerLayout;

  @NonNull
  public final LinePageIndicator circlePageIndicator;

  @NonNull
  public final RecyclerView descriptionRecyclerView;

  @NonNull
  public final TextView descriptionTitleTV;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView greenLeftTV;

  @NonNull
  public final TextView greenRightTV;

  @NonNull
  public final RelativeLayout greenTextLayout;

  @NonNull
  public final TextView imageDisclaimerTV;

  @NonNull
  public final LinearLayout mainAppbar;

  /**
   * Filled from slot 0 of the binding array, which holds the root view itself rather than a view
   * found by id.
   */
  @NonNull
  public final RelativeLayout mainContentView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Button noIntBtn;

  @NonNull
  public final RelativeLayout noInternetLayout;

  @NonNull
  public final ImageView nointImg;

  @NonNull
  public final TextView nointText;

  @NonNull
  public final LinearLayout productDescLayout;

  @NonNull
  public final RecyclerView productSpecsRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout shareContainer;

  @NonNull
  public final TextView subTitleTV;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final TextView titleTV;

  @NonNull
  public final LinearLayout variantColorContainer;

  @NonNull
  public final RecyclerView variantColorRV;

  @NonNull
  public final HorizontalViewPager viewPager;

  @NonNull
  public final ConstraintLayout viewpagerLayout;

  /**
   * Each argument must already be the view of the matching type from the inflated tree, because
   * the fields are final and are set only here.
   */
  protected FragmentProductSamplingDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImg, ImageView backImg1, FrameLayout centerLayout,
      LinePageIndicator circlePageIndicator, RecyclerView descriptionRecyclerView,
      TextView descriptionTitleTV, FrameLayout frame, TextView greenLeftTV, TextView greenRightTV,
      RelativeLayout greenTextLayout, TextView imageDisclaimerTV, LinearLayout mainAppbar,
      RelativeLayout mainContentView, NestedScrollView nestedScrollView, Button noIntBtn,
      RelativeLayout noInternetLayout, ImageView nointImg, TextView nointText,
      LinearLayout productDescLayout, RecyclerView productSpecsRv, ProgressBar progressBar,
      RelativeLayout shareContainer, TextView subTitleTV, LinearLayout titleContainer,
      TextView titleTV, LinearLayout variantColorContainer, RecyclerView variantColorRV,
      HorizontalViewPager viewPager, ConstraintLayout viewpagerLayout) {
    // The base class records the component and root, and sizes its observer table from
    // _localFieldCount before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.backImg1 = backImg1;
    this.centerLayout = centerLayout;
    this.circlePageIndicator = circlePageIndicator;
    this.descriptionRecyclerView = descriptionRecyclerView;
    this.descriptionTitleTV = descriptionTitleTV;
    this.frame = frame;
    this.greenLeftTV = greenLeftTV;
    this.greenRightTV = greenRightTV;
    this.greenTextLayout = greenTextLayout;
    this.imageDisclaimerTV = imageDisclaimerTV;
    this.mainAppbar = mainAppbar;
    this.mainContentView = mainContentView;
    this.nestedScrollView = nestedScrollView;
    this.noIntBtn = noIntBtn;
    this.noInternetLayout = noInternetLayout;
    this.nointImg = nointImg;
    this.nointText = nointText;
    this.productDescLayout = productDescLayout;
    this.productSpecsRv = productSpecsRv;
    this.progressBar = progressBar;
    this.shareContainer = shareContainer;
    this.subTitleTV = subTitleTV;
    this.titleContainer = titleContainer;
    this.titleTV = titleTV;
    this.variantColorContainer = variantColorContainer;
    this.variantColorRV = variantColorRV;
    this.viewPager = viewPager;
    this.viewpagerLayout = viewpagerLayout;
  }

  @NonNull
  public static FragmentProductSamplingDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root gets no layout params from a container until
    // it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductSamplingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false inflates R.layout.fragment_product_sampling_detail detached; the cast
    // relies on the runtime building the binding class registered for that layout id.
    return (FragmentProductSamplingDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_sampling_detail, null, false, component);
  }

  @NonNull
  public static FragmentProductSamplingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this when a parent is known: root supplies layout params, and attachToRoot decides
    // whether the view is also added to it, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductSamplingDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProductSamplingDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_sampling_detail, root, attachToRoot, component);
  }

  public static FragmentProductSamplingDetailBinding bind(@NonNull View view) {
    // Wraps views that were already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductSamplingDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding that the runtime maps to R.layout.fragment_product_sampling_detail for
    // this view; the cast assumes the view came from that layout.
    return (FragmentProductSamplingDetailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_product_sampling_detail);
  }
}
