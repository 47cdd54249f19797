/*
 * Holds typed, non-null references to the four views of the activity_splash layout: two
 * ImageViews, a LottieAnimationView and a FrameLayout. Its static inflate and bind overloads
 * create or attach such an object. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.activity_splash, and the bind overloads call ViewDataBinding.bind. The short forms add
 * DataBindingUtil.getDefaultComponent(). Instances come from these factories, because the
 * constructor is protected and ActivitySplashBindingImpl calls it.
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

import com.airbnb.lottie.LottieAnimationView;
import com.britetro.bizcrum.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bijnisIconIv;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * A FrameLayout found by ID. ActivitySplashBindingImpl fills it from slot 1, so it is not the
   * root of the layout.
   */
  @NonNull
  public final FrameLayout masterView;

  @NonNull
  public final ImageView splashIv;

  /**
   * The two ImageView parameters share a type, so swapping bijnisIconIv and splashIv would compile
   * silently but mislabel the views.
   */
  protected ActivitySplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bijnisIconIv, LottieAnimationView lottieAnimation, FrameLayout masterView,
      ImageView splashIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bijnisIconIv = bijnisIconIv;
    this.lottieAnimation = lottieAnimation;
    this.masterView = masterView;
    this.splashIv = splashIv;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component. root supplies layout parameters, and attachToRoot decides
    // whether the new tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false for attachment, with the caller's component.
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, component);
  }

  public static ActivitySplashBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from activity_splash instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding.bind result for R.layout.activity_splash to this type.
    return (ActivitySplashBinding)ViewDataBinding.bind(component, view, R.layout.activity_splash);
  }
}
