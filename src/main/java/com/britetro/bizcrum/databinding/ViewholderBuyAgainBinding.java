/*
 * Gives typed handles to the eight views of the buy again view holder layout: category and product
 * texts, the product image, an overlay view with its message text, and the main container.
 * Instances come from the static inflate and bind factories. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overloads, which do the work
 * through ViewDataBinding with R.layout.viewholder_buy_again and cast the result to this type.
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

public abstract class ViewholderBuyAgainBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryColorTv;

  @NonNull
  public final TextView categoryTitleTv;

  @NonNull
  public final LinearLayout mainContainer;

  @NonNull
  public final TextView overlayMessageTV;

  /**
   * This field is typed as a plain View, so only View methods such as visibility and background
   * are available without a cast.
   */
  @NonNull
  public final View overlayView;

  @NonNull
  public final TextView productAmountTv;

  @NonNull
  public final ImageView productIv;

  @NonNull
  public final TextView productTitleTv;

  /**
   * The parameter order must match the argument order in the subclass constructor, which passes
   * the views from mapped slots 1 to 8 in this same sequence.
   */
  protected ViewholderBuyAgainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryColorTv, TextView categoryTitleTv, LinearLayout mainContainer,
      TextView overlayMessageTV, View overlayView, TextView productAmountTv, ImageView productIv,
      TextView productTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryColorTv = categoryColorTv;
    this.categoryTitleTv = categoryTitleTv;
    this.mainContainer = mainContainer;
    this.overlayMessageTV = overlayMessageTV;
    this.overlayView = overlayView;
    this.productAmountTv = productAmountTv;
    this.productIv = productIv;
    this.productTitleTv = productTitleTv;
  }

  @NonNull
  public static ViewholderBuyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderBuyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderBuyAgainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_buy_again, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderBuyAgainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderBuyAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so the root element's layout attributes are not applied
    // against any container and the view is left detached.
    return (ViewholderBuyAgainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_buy_again, null, false, component);
  }

  public static ViewholderBuyAgainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderBuyAgainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderBuyAgainBinding)bind(component, view, R.layout.viewholder_buy_again);
  }
}
