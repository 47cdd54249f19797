/*
 * Declares the eight typed view fields of the subcat_header_container layout, plus the static ways
 * to obtain a binding. The fields are a circular image, title, tag and description texts, and a
 * promo thumbnail area with a play button. The inflate overloads that take no component, and the
 * one-argument bind, supply DataBindingUtil's default component. They hand off to overloads that
 * take an explicit component, and those call into ViewDataBinding with
 * R.layout.subcat_header_container. The concrete subclass calls the protected constructor after it
 * has located each view.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class SubcatHeaderContainerBinding extends ViewDataBinding {
  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final CircleImageView imageIv;

  @NonNull
  public final FrameLayout promoImageContainer;

  @NonNull
  public final ImageView promoPlayButton;

  @NonNull
  public final ImageView promoThumbnailIV;

  @NonNull
  public final LinearLayout subcatDescLl;

  @NonNull
  public final TextView tagTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters come in alphabetical order by field name, not in view order, so the subclass must
   * pass the matching view in each position. The types alone do not catch a swap between the three
   * TextViews or between the two ImageViews.
   */
  protected SubcatHeaderContainerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView descriptionTv, CircleImageView imageIv,
      FrameLayout promoImageContainer, ImageView promoPlayButton, ImageView promoThumbnailIV,
      LinearLayout subcatDescLl, TextView tagTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionTv = descriptionTv;
    this.imageIv = imageIv;
    this.promoImageContainer = promoImageContainer;
    this.promoPlayButton = promoPlayButton;
    this.promoThumbnailIV = promoThumbnailIV;
    this.subcatDescLl = subcatDescLl;
    this.tagTv = tagTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static SubcatHeaderContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SubcatHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubcatHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and with attachToRoot true it also receives the inflated view,
    // as with LayoutInflater.
    return (SubcatHeaderContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.subcat_header_container, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SubcatHeaderContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SubcatHeaderContainerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.subcat_header_container, null, false, component);
  }

  public static SubcatHeaderContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubcatHeaderContainerBinding bind(@NonNull View view, @Nullable Object component) {
    return (SubcatHeaderContainerBinding)ViewDataBinding.bind(component, view, R.layout.subcat_header_container);
  }
}
