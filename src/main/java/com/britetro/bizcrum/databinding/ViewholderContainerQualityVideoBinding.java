/*
 * Exposes four views of a video item (two ImageViews, a YouTubePlayerView and a FrameLayout), plus
 * factories that inflate the layout or attach to one that is already inflated. Public overloads
 * fill in DataBindingUtil's default component and forward to deprecated overloads that call
 * inflateInternal or bind with this layout's id. The protected constructor is where the concrete
 * subclass hands over the mapped views. The fields are final, so the view each one refers to is
 * fixed for the life of the binding, and calling code acts on them directly.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranevik.utplayer.core.player.views.YouTubePlayerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderContainerQualityVideoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView qualityVideoIv;

  @NonNull
  public final ImageView qualityVideoThumbIv;

  @NonNull
  public final YouTubePlayerView qualityVideoYoutubeYPV;

  @NonNull
  public final FrameLayout viewThumbFl;

  /**
   * The four views must arrive in the listed order. The two ImageView parameters share a type, so
   * exchanging them would compile and bind each field to the other image.
   */
  protected ViewholderContainerQualityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView qualityVideoIv, ImageView qualityVideoThumbIv,
      YouTubePlayerView qualityVideoYoutubeYPV, FrameLayout viewThumbFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.qualityVideoIv = qualityVideoIv;
    this.qualityVideoThumbIv = qualityVideoThumbIv;
    this.qualityVideoYoutubeYPV = qualityVideoYoutubeYPV;
    this.viewThumbFl = viewThumbFl;
  }

  @NonNull
  public static ViewholderContainerQualityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderContainerQualityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderContainerQualityVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_container_quality_video, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderContainerQualityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderContainerQualityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent leaves the player view and its siblings unattached until the caller
    // adds the returned root to a container.
    return (ViewholderContainerQualityVideoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_container_quality_video, null, false, component);
  }

  public static ViewholderContainerQualityVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderContainerQualityVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderContainerQualityVideoBinding)bind(component, view, R.layout.viewholder_container_quality_video);
  }
}
