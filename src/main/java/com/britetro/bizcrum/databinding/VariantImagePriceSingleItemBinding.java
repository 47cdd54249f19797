/*
 * This abstract binding base is for the variant tile layout. It exposes the image, lockView,
 * mainView container, and price and title texts. The static inflate overloads build
 * R.layout.variant_image_price_single_item through ViewDataBinding.inflateInternal. The bind
 * overloads attach to an already inflated view, and those missing a component use
 * DataBindingUtil.getDefaultComponent(). The generated subclass finds the five views and passes
 * them through the protected constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class VariantImagePriceSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final View lockView;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView priceTV;

  @NonNull
  public final TextView titleTV;

  /**
   * The parameter order matches the subclass's slots 1 to 5: imageIV, lockView, mainView, priceTV,
   * titleTV.
   */
  protected VariantImagePriceSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIV, View lockView, LinearLayout mainView, TextView priceTV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIV = imageIV;
    this.lockView = lockView;
    this.mainView = mainView;
    this.priceTV = priceTV;
    this.titleTV = titleTV;
  }

  @NonNull
  public static VariantImagePriceSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This forwards with the default component. attachToRoot true adds the tile to root, while
    // false only uses root for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantImagePriceSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (VariantImagePriceSingleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.variant_image_price_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static VariantImagePriceSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards to the parent-less overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantImagePriceSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the tile's root has no container layout parameters until it is added
    // somewhere.
    return (VariantImagePriceSingleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.variant_image_price_single_item, null, false, component);
  }

  public static VariantImagePriceSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VariantImagePriceSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This hands this layout's id to the inherited static bind and casts the resulting binding.
    return (VariantImagePriceSingleItemBinding)bind(component, view, R.layout.variant_image_price_single_item);
  }
}
