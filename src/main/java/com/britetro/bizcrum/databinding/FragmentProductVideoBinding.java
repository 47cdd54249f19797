/*
 * Exposes the views of the fragment_product_video layout as final fields, set once by the
 * protected constructor: a YouTubePlayerView, a ShimmerFrameLayout, buttons, icons, and title and
 * price TextViews. The inflate and bind factories pass R.layout.fragment_product_video to the data
 * binding runtime and cast its result. Overloads without a component forward to the deprecated
 * ones with DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranevik.utplayer.core.player.views.YouTubePlayerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

/**
 * Instances come only from the factories below, and the concrete subclass fills the fields.
 */
public abstract class FragmentProductVideoBinding extends ViewDataBinding {
  @NonNull
  public final Button buyNowBtn;

  @NonNull
  public final LinearLayout dataUi;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView prodFavIv;

  @NonNull
  public final TextView prodPriceTv;

  @NonNull
  public final TextView prodSellPriceTv;

  @NonNull
  public final ImageView prodShareIv;

  @NonNull
  public final TextView prodStrikePriceTv;

  @NonNull
  public final TextView prodTitleTv;

  @NonNull
  public final Button prodVideoDetailTv;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Arguments arrive in field order, so swapping two of the same type, such as the price
   * TextViews, would still compile but wire the wrong views.
   */
  protected FragmentProductVideoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buyNowBtn, LinearLayout dataUi, ImageView playButton,
      ImageView prodFavIv, TextView prodPriceTv, TextView prodSellPriceTv, ImageView prodShareIv,
      TextView prodStrikePriceTv, TextView prodTitleTv, Button prodVideoDetailTv,
      ShimmerFrameLayout shimmer, YouTubePlayerView youtubePlayerView) {
    // The base class sizes its observer table from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.buyNowBtn = buyNowBtn;
    this.dataUi = dataUi;
    this.playButton = playButton;
    this.prodFavIv = prodFavIv;
    this.prodPriceTv = prodPriceTv;
    this.prodSellPriceTv = prodSellPriceTv;
    this.prodShareIv = prodShareIv;
    this.prodStrikePriceTv = prodStrikePriceTv;
    this.prodTitleTv = prodTitleTv;
    this.prodVideoDetailTv = prodVideoDetailTv;
    this.shimmer = shimmer;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static FragmentProductVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The cast relies on the runtime building the binding registered for
    // R.layout.fragment_product_video.
    return (FragmentProductVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_video, null, false, component);
  }

  @NonNull
  public static FragmentProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout params, and attachToRoot decides whether the inflated view is also
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentProductVideoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_product_video, root, attachToRoot, component);
  }

  public static FragmentProductVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_product_video.
    return (FragmentProductVideoBinding) ViewDataBinding.bind(component, view, R.layout.fragment_product_video);
  }
}
