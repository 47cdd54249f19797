/*
 * Declares the typed view handles for the video player card layout and the static entry points
 * that produce them. Each public final field holds one view of the layout; it is set once by a
 * subclass constructor and never reassigned. The overloads without a component fetch
 * DataBindingUtil's default component and pass it to the overloads marked @Deprecated. Those call
 * ViewDataBinding with this layout's resource id and cast the returned binding to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class MasterHomeAdapterVideoPlayerNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView headingTV;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView sound;

  @NonNull
  public final TextView subHeadingTV;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout videoGroup;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final View view;

  /**
   * Stores each view exactly as given. _localFieldCount tells the base class how many observable
   * fields to track.
   */
  protected MasterHomeAdapterVideoPlayerNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImageView, ConstraintLayout cardView,
      TextView headingTV, ImageView play, ProgressBar progressBar, ImageView sound,
      TextView subHeadingTV, ImageView thumbnail, FrameLayout videoGroup, VideoView videoView,
      View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.cardView = cardView;
    this.headingTV = headingTV;
    this.play = play;
    this.progressBar = progressBar;
    this.sound = sound;
    this.subHeadingTV = subHeadingTV;
    this.thumbnail = thumbnail;
    this.videoGroup = videoGroup;
    this.videoView = videoView;
    this.view = view;
  }

  /**
   * Binds a view that is already inflated from this layout, using the default component, which
   * stays null unless DataBindingUtil.setDefaultComponent was called.
   */
  public static MasterHomeAdapterVideoPlayerNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true, the new view is added to root. When it is false, root is used only
   * to build the new view's layout params.
   */
  @NonNull
  public static MasterHomeAdapterVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasterHomeAdapterVideoPlayerNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for view from this layout id and casts it; the cast holds only if the
    // view was inflated from this layout.
    return (MasterHomeAdapterVideoPlayerNewBinding)ViewDataBinding.bind(component, view, R.layout.master_home_adapter_video_player_new);
  }

  @Deprecated
  @NonNull
  public static MasterHomeAdapterVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for the new root, which
    // is then cast to this type.
    return (MasterHomeAdapterVideoPlayerNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_video_player_new, root, attachToRoot, component);
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into layout params, so whichever
   * parent receives the view later supplies its own.
   */
  @NonNull
  public static MasterHomeAdapterVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MasterHomeAdapterVideoPlayerNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as calling the four-argument overload with a null parent and attachToRoot false.
    return (MasterHomeAdapterVideoPlayerNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_video_player_new, null, false, component);
  }
}
