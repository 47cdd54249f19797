/*
 * Exposes the nine views of the bottomsheet_video_preview layout as final typed fields, including
 * two ProgressBars, three ImageViews and youtubePlayerView from the imported player package.
 * Instances come from the static factories: the inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * The overloads without an explicit component fall back to DataBindingUtil's default, and the
 * deprecated ones accept any Object as the component.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranevik.utplayer.core.player.views.YouTubePlayerView;

import com.britetro.bizcrum.R;

public abstract class BottomsheetVideoPreviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView crossBT;

  @NonNull
  public final LinearLayout featureContainer;

  @NonNull
  public final TextView featureDescriptionTv;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ProgressBar videoProgress;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Parameter order mirrors the slot order the subclass casts from; progressBar and videoProgress
   * share a type, as do crossBT, image and playButton, so a mix-up among them would compile and
   * run but bind the wrong view.
   */
  protected BottomsheetVideoPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView crossBT, LinearLayout featureContainer, TextView featureDescriptionTv,
      ImageView image, ImageView playButton, ProgressBar progressBar, TextView titleTv,
      ProgressBar videoProgress, YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.crossBT = crossBT;
    this.featureContainer = featureContainer;
    this.featureDescriptionTv = featureDescriptionTv;
    this.image = image;
    this.playButton = playButton;
    this.progressBar = progressBar;
    this.titleTv = titleTv;
    this.videoProgress = videoProgress;
    this.youtubePlayerView = youtubePlayerView;
  }

  @NonNull
  public static BottomsheetVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Each call inflates a new view tree and returns a new binding over it.
    return (BottomsheetVideoPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_video_preview, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root unattached.
    return (BottomsheetVideoPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_video_preview, null, false, component);
  }

  public static BottomsheetVideoPreviewBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating one, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetVideoPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for a view from bottomsheet_video_preview; the layout id tells bind which binding
    // to build.
    return (BottomsheetVideoPreviewBinding)bind(component, view, R.layout.bottomsheet_video_preview);
  }
}
