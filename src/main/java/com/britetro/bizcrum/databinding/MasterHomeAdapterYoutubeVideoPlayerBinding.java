/*
 * Declares the typed view handles for the YouTube card layout and the static ways to obtain them.
 * The card pairs a YouTubePlayerView with a thumbnail, a play button and two separate sound
 * ImageViews, plus heading and subheading texts. Each public final field is filled once by a
 * subclass constructor. The overloads without a component use DataBindingUtil's default component
 * and delegate to the overloads marked @Deprecated, which call ViewDataBinding with this layout's
 * resource id and cast the result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranevik.utplayer.core.player.views.YouTubePlayerView;
import com.britetro.bizcrum.R;

public abstract class MasterHomeAdapterYoutubeVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView headingTV;

  @NonNull
  public final ImageView playBt;

  @NonNull
  public final ImageView soundBt;

  @NonNull
  public final ImageView soundOffBt;

  @NonNull
  public final TextView subHeadingTV;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout videoGroup;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Assigns the views in the order received. _localFieldCount sizes the base class's table of
   * observed fields.
   */
  protected MasterHomeAdapterYoutubeVideoPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImageView, ConstraintLayout cardView,
      TextView headingTV, ImageView playBt, ImageView soundBt, ImageView soundOffBt,
      TextView subHeadingTV, ImageView thumbnail, FrameLayout videoGroup,
      YouTubePlayerView youtubePlayerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.cardView = cardView;
    this.headingTV = headingTV;
    this.playBt = playBt;
    this.soundBt = soundBt;
    this.soundOffBt = soundOffBt;
    this.subHeadingTV = subHeadingTV;
    this.thumbnail = thumbnail;
    this.videoGroup = videoGroup;
    this.youtubePlayerView = youtubePlayerView;
  }

  /**
   * Attaches a binding to a view already inflated from this layout, using the default component,
   * which is null unless one was set on DataBindingUtil.
   */
  public static MasterHomeAdapterYoutubeVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root is the parent used for layout params; the view is added to it only when attachToRoot is
   * true.
   */
  @NonNull
  public static MasterHomeAdapterYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasterHomeAdapterYoutubeVideoPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when view was inflated from this layout.
    return (MasterHomeAdapterYoutubeVideoPlayerBinding)ViewDataBinding.bind(component, view, R.layout.master_home_adapter_youtube_video_player);
  }

  @Deprecated
  @NonNull
  public static MasterHomeAdapterYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under the given parent settings and returns the binding
    // built for the new root.
    return (MasterHomeAdapterYoutubeVideoPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_youtube_video_player, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no params to apply to until a
   * parent adds the view.
   */
  @NonNull
  public static MasterHomeAdapterYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MasterHomeAdapterYoutubeVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return (MasterHomeAdapterYoutubeVideoPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_youtube_video_player, null, false, component);
  }
}
