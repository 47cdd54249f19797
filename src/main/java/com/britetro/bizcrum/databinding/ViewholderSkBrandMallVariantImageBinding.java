/*
 * Exposes the button, list, title text and image of the viewholder_sk_brand_mall_variant_image
 * layout as non-null public fields, and inflates or attaches that layout. The short bind and
 * inflate calls supply DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads that take a component. Those overloads call the library's bind or inflateInternal with
 * this layout id and cast the result. The base class has no field for the root view.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevik.skbuttons.SkButton;
import com.britetro.bizcrum.R;

public abstract class ViewholderSkBrandMallVariantImageBinding extends ViewDataBinding {
  @NonNull
  public final SkButton brandMallCTRTv;

  @NonNull
  public final RecyclerView brandMallRv;

  @NonNull
  public final TextView brandMallTitle;

  @NonNull
  public final ImageView brandTradingIv;

  /**
   * The fields are final and set only here, so a binding refers to the same four views for its
   * whole life. The constructor is protected, so only the concrete subclass supplies them.
   */
  protected ViewholderSkBrandMallVariantImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SkButton brandMallCTRTv, RecyclerView brandMallRv,
      TextView brandMallTitle, ImageView brandTradingIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandMallCTRTv = brandMallCTRTv;
    this.brandMallRv = brandMallRv;
    this.brandMallTitle = brandMallTitle;
    this.brandTradingIv = brandTradingIv;
  }

  public static ViewholderSkBrandMallVariantImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderSkBrandMallVariantImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree is added to root. With false, root only supplies
    // the layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderSkBrandMallVariantImageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewholderSkBrandMallVariantImageBinding)bind(component, view, R.layout.viewholder_sk_brand_mall_variant_image);
  }

  @Deprecated
  @NonNull
  public static ViewholderSkBrandMallVariantImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast narrows the library's ViewDataBinding to this type. The layout id selects the
    // binding class that inflateInternal creates.
    return (ViewholderSkBrandMallVariantImageBinding)inflateInternal(inflater, R.layout.viewholder_sk_brand_mall_variant_image, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSkBrandMallVariantImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderSkBrandMallVariantImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false leave the tree unattached, for example for a caller that adds it
    // to a parent itself.
    return (ViewholderSkBrandMallVariantImageBinding)inflateInternal(inflater, R.layout.viewholder_sk_brand_mall_variant_image, null, false, component);
  }
}
