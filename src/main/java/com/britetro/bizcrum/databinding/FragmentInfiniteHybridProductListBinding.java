/*
 * Exposes the 24 views of the fragment_infinite_hybrid_product_list layout as final fields and
 * provides static inflate and bind entry points for it. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, with or without a parent, while bind wraps
 * a view that is already inflated. Overloads lacking a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass supplies every view through the protected
 * constructor, which stores each once.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentInfiniteHybridProductListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionBtnsLl;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView backgroundImg;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final LinearLayout badgeBackground;

  @NonNull
  public final LinearLayout dailyStockLl;

  @NonNull
  public final ProgressBar emptyScreenPb;

  @NonNull
  public final ImageView favouritesIv;

  @NonNull
  public final TextView fragTruckCountTv;

  @NonNull
  public final FrameLayout frameLl;

  @NonNull
  public final ImageView iconSpeechBubble;

  @NonNull
  public final RecyclerView infiniteRv;

  @NonNull
  public final ImageView lockedIv;

  @NonNull
  public final MotionLayout motionLl;

  @NonNull
  public final TextView productCountTv;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView rmButtsCounterTv;

  @NonNull
  public final RelativeLayout rmConnectLl;

  /**
   * Despite the Ll suffix this is an ImageView, not a layout.
   */
  @NonNull
  public final ImageView scrollToTopLl;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView textExpert;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ImageView truckIv;

  /**
   * Views arrive sorted by field name after the count; a subclass must pass them in exactly this
   * order, since with nine ImageView and six TextView parameters a swap would still compile but
   * wire the wrong view to a field.
   */
  protected FragmentInfiniteHybridProductListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actionBtnsLl, ImageView backBtn, ImageView backgroundImg,
      View backgroundView, LinearLayout badgeBackground, LinearLayout dailyStockLl,
      ProgressBar emptyScreenPb, ImageView favouritesIv, TextView fragTruckCountTv, FrameLayout frameLl,
      ImageView iconSpeechBubble, RecyclerView infiniteRv, ImageView lockedIv, MotionLayout motionLl,
      TextView productCountTv, ImageView profileImage, TextView rmButtsCounterTv,
      RelativeLayout rmConnectLl, ImageView scrollToTopLl, ImageView searchIv, TextView subtitleTv,
      TextView textExpert, TextView titleTv, ImageView truckIv) {
    // _localFieldCount sets how many observable fields the superclass tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBtnsLl = actionBtnsLl;
    this.backBtn = backBtn;
    this.backgroundImg = backgroundImg;
    this.backgroundView = backgroundView;
    this.badgeBackground = badgeBackground;
    this.dailyStockLl = dailyStockLl;
    this.emptyScreenPb = emptyScreenPb;
    this.favouritesIv = favouritesIv;
    this.fragTruckCountTv = fragTruckCountTv;
    this.frameLl = frameLl;
    this.iconSpeechBubble = iconSpeechBubble;
    this.infiniteRv = infiniteRv;
    this.lockedIv = lockedIv;
    this.motionLl = motionLl;
    this.productCountTv = productCountTv;
    this.profileImage = profileImage;
    this.rmButtsCounterTv = rmButtsCounterTv;
    this.rmConnectLl = rmConnectLl;
    this.scrollToTopLl = scrollToTopLl;
    this.searchIv = searchIv;
    this.subtitleTv = subtitleTv;
    this.textExpert = textExpert;
    this.titleTv = titleTv;
    this.truckIv = truckIv;
  }

  @NonNull
  public static FragmentInfiniteHybridProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInfiniteHybridProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInfiniteHybridProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated hierarchy is added to root
    // before the binding is returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_infinite_hybrid_product_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInfiniteHybridProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root's layout parameters are not resolved against one and nothing is
    // attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_infinite_hybrid_product_list, null, false, component);
  }

  public static FragmentInfiniteHybridProductListBinding bind(@NonNull View view) {
    // Uses the default component for an already inflated view.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentInfiniteHybridProductListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_infinite_hybrid_product_list
    // layout.
    return (FragmentInfiniteHybridProductListBinding)bind(component, view, R.layout.fragment_infinite_hybrid_product_list);
  }
}
