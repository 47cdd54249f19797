/*
 * Declares typed view references for the fragment_dynamic_home layout, one nested binding for an
 * included empty-screen layout, and the static factories that produce an instance. Factories
 * without a component argument substitute DataBindingUtil.getDefaultComponent(). They then forward
 * to the overloads that call ViewDataBinding.bind or inflateInternal with
 * R.layout.fragment_dynamic_home. A subclass passes every view to the protected constructor in
 * field order, and after that the references are final.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.britetro.bizcrum.R;

public abstract class FragmentDynamicHomeBinding extends ViewDataBinding {
  /**
   * Several references are typed only as View, including backgroundView, guideline, topPlaceHolder
   * and loaderHolder. Callers cannot use subtype methods on them without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearProgressIndicator bottomProgressBar;

  /**
   * This is the root of the layout. The subclass fills it from slot 0 of the mapped views.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout darkStoreLayout;

  @NonNull
  public final ImageView darkStoreLogo;

  @NonNull
  public final TextView darkStoreSubtitle;

  @NonNull
  public final TextView darkStoreTitle;

  @NonNull
  public final TextView devTv;

  @NonNull
  public final TextView fragTruckCountTv;

  @NonNull
  public final FrameLayout frameLl;

  @NonNull
  public final View guideline;

  @NonNull
  public final LottieAnimationView headerLottie;

  @NonNull
  public final ImageView icSupportIv;

  @NonNull
  public final ImageView icTruckIv;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LinearLayout pincodeAddressSelectorLl;

  @NonNull
  public final TextView proxyFragTruckCountTv;

  @NonNull
  public final LinearLayout proxyIconsLl;

  @NonNull
  public final ImageView proxySupportIv;

  @NonNull
  public final ImageView proxyTruckIv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView scrollToTopLl;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final ImageView searchVoiceBT;

  @NonNull
  public final RecyclerView superCategoriesRv;

  @NonNull
  public final TextSwitcher textSwitcher;

  @NonNull
  public final View topPlaceHolder;

  @NonNull
  public final TextView visitBadge;

  /**
   * Unlike the other fields, this is a binding object rather than a view. The subclass forwards
   * invalidation, pending state and the lifecycle owner to it.
   */
  @NonNull
  public final LayoutEmptyScreenNewDesignBinding emptyScreenNewDesign;

  @NonNull
  public final View loaderHolder;

  /**
   * Argument order must match field order exactly. Many neighbouring parameters share a type, such
   * as the ImageView run from icSupportIv to iconIV, so a mix-up still compiles and quietly swaps
   * views.
   */
  protected FragmentDynamicHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, LinearProgressIndicator bottomProgressBar,
      CoordinatorLayout coordinatorLayout, LinearLayout darkStoreLayout, ImageView darkStoreLogo,
      TextView darkStoreSubtitle, TextView darkStoreTitle, TextView devTv,
      TextView fragTruckCountTv, FrameLayout frameLl, View guideline,
      LottieAnimationView headerLottie, ImageView icSupportIv, ImageView icTruckIv,
      ImageView iconIV, MotionLayout motionLayout, LinearLayout pincodeAddressSelectorLl,
      TextView proxyFragTruckCountTv, LinearLayout proxyIconsLl, ImageView proxySupportIv,
      ImageView proxyTruckIv, RecyclerView recyclerView, ImageView scrollToTopLl,
      RelativeLayout searchContainer, LinearLayout searchLl, ImageView searchVoiceBT,
      RecyclerView superCategoriesRv, TextSwitcher textSwitcher, View topPlaceHolder,
      TextView visitBadge, LayoutEmptyScreenNewDesignBinding emptyScreenNewDesign,
      View loaderHolder) {
    // _localFieldCount tells the base class how many local fields to track. The subclass passes 1,
    // for the nested binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.bottomProgressBar = bottomProgressBar;
    this.coordinatorLayout = coordinatorLayout;
    this.darkStoreLayout = darkStoreLayout;
    this.darkStoreLogo = darkStoreLogo;
    this.darkStoreSubtitle = darkStoreSubtitle;
    this.darkStoreTitle = darkStoreTitle;
    this.devTv = devTv;
    this.fragTruckCountTv = fragTruckCountTv;
    this.frameLl = frameLl;
    this.guideline = guideline;
    this.headerLottie = headerLottie;
    this.icSupportIv = icSupportIv;
    this.icTruckIv = icTruckIv;
    this.iconIV = iconIV;
    this.motionLayout = motionLayout;
    this.pincodeAddressSelectorLl = pincodeAddressSelectorLl;
    this.proxyFragTruckCountTv = proxyFragTruckCountTv;
    this.proxyIconsLl = proxyIconsLl;
    this.proxySupportIv = proxySupportIv;
    this.proxyTruckIv = proxyTruckIv;
    this.recyclerView = recyclerView;
    this.scrollToTopLl = scrollToTopLl;
    this.searchContainer = searchContainer;
    this.searchLl = searchLl;
    this.searchVoiceBT = searchVoiceBT;
    this.superCategoriesRv = superCategoriesRv;
    this.textSwitcher = textSwitcher;
    this.topPlaceHolder = topPlaceHolder;
    this.visitBadge = visitBadge;
    this.emptyScreenNewDesign = emptyScreenNewDesign;
    this.loaderHolder = loaderHolder;
  }

  /**
   * Attaches to an already inflated root of this layout instead of inflating a new one.
   */
  public static FragmentDynamicHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is given, it supplies layout params. If attachToRoot is also true, root receives the
   * inflated hierarchy.
   */
  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. The component is passed through unchanged, and the annotation allows null.
   */
  @Deprecated
  public static FragmentDynamicHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDynamicHomeBinding)bind(component, view, R.layout.fragment_dynamic_home);
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDynamicHomeBinding)inflateInternal(inflater, R.layout.fragment_dynamic_home, root, attachToRoot, component);
  }

  /**
   * Ends in the overload below, which inflates with a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDynamicHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDynamicHomeBinding)inflateInternal(inflater, R.layout.fragment_dynamic_home, null, false, component);
  }
}
