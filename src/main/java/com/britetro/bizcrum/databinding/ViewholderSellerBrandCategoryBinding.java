/*
 * Gives typed access to the two text views, image view and LinearLayout container of the
 * viewholder_seller_brand_category layout. The binding comes either from inflating that layout or
 * from wrapping a view already inflated from it. Calls without a component get DataBindingUtil's
 * default and forward to deprecated overloads. Those overloads call ViewDataBinding and cast the
 * result to this class, which holds only if the layout yields a binding of this type.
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

public abstract class ViewholderSellerBrandCategoryBinding extends ViewDataBinding {
  /**
   * Final and set once; brandTitleTv and initialTv share the TextView type, so only their position
   * in the constructor tells them apart.
   */
  @NonNull
  public final TextView brandTitleTv;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView initialTv;

  /**
   * A LinearLayout inside the layout; the root is a separate FrameLayout.
   */
  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Views arrive in field order: brandTitleTv, imageView, initialTv, mainContainer. Passing the
   * two TextViews swapped would compile but bind the wrong text.
   */
  protected ViewholderSellerBrandCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView brandTitleTv, ImageView imageView, TextView initialTv, LinearLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.brandTitleTv = brandTitleTv;
    this.imageView = imageView;
    this.initialTv = initialTv;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static ViewholderSellerBrandCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves adding the view to the caller, for example an adapter, while root
    // still sets layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSellerBrandCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderSellerBrandCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_seller_brand_category, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSellerBrandCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSellerBrandCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderSellerBrandCategoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_seller_brand_category, null, false, component);
  }

  /**
   * Wraps an existing view; the cast expects viewholder_seller_brand_category.
   */
  public static ViewholderSellerBrandCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderSellerBrandCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderSellerBrandCategoryBinding)bind(component, view, R.layout.viewholder_seller_brand_category);
  }
}
