/*
 * Exposes the top_home_container layout's background ImageView and ViewPager as public final
 * fields, and offers static factories that get a binding for that layout. Inflate overloads
 * without a component use DataBindingUtil's default component and delegate to the component-taking
 * versions. Those pass R.layout.top_home_container to ViewDataBinding.inflateInternal, and bind
 * wraps an already inflated view instead.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.britetro.bizcrum.R;

public abstract class TopHomeContainerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBgImage;

  @NonNull
  public final ViewPager viewpager;

  protected TopHomeContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBgImage, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBgImage = ivBgImage;
    this.viewpager = viewpager;
  }

  @NonNull
  public static TopHomeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TopHomeContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.top_home_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TopHomeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TopHomeContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.top_home_container, null, false, component);
  }

  /**
   * Use this when the view was inflated elsewhere, for example by a plain LayoutInflater call. It
   * is bound with the default component.
   */
  public static TopHomeContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopHomeContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopHomeContainerBinding)ViewDataBinding.bind(component, view, R.layout.top_home_container);
  }
}
