/*
 * Gives typed access to the two views of the variant order rating image layout, and builds
 * instances either by inflating that layout or by attaching to a view already inflated from it.
 * Each non-deprecated factory fills in DataBindingUtil's default component and forwards to the
 * deprecated overload that takes a component explicitly. As a result, every instance is created
 * through ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class VariantOrderRatingImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageIV;

  @NonNull
  public final LinearLayout mainView;

  /**
   * The fields are final and set once here from views the subclass has already found in the
   * inflated hierarchy, so they are never reassigned when data changes.
   */
  protected VariantOrderRatingImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageIV, LinearLayout mainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageIV = imageIV;
    this.mainView = mainView;
  }

  @NonNull
  public static VariantOrderRatingImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantOrderRatingImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This cast succeeds only when the binding registered for this layout id is a subtype of this
    // class.
    return (VariantOrderRatingImageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.variant_order_rating_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static VariantOrderRatingImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VariantOrderRatingImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the root view comes back detached and the
    // caller must add it to a container itself.
    return (VariantOrderRatingImageItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.variant_order_rating_image_item, null, false, component);
  }

  public static VariantOrderRatingImageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VariantOrderRatingImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (VariantOrderRatingImageItemBinding)bind(component, view, R.layout.variant_order_rating_image_item);
  }
}
