/*
 * Gives typed access to the single ImageView in the viewholder_product_preview layout, either by
 * inflating that layout or by wrapping a view already inflated from it. The two non-deprecated
 * inflate overloads and bind(View) fill in DataBindingUtil's default component. They then reach
 * ViewDataBinding's inflateInternal or bind, and the result is cast to this type. That cast only
 * holds if the layout resource yields a binding of this class.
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

import com.britetro.bizcrum.R;

public abstract class ViewholderProductPreviewBinding extends ViewDataBinding {
  /**
   * Final and set only in the constructor, so it always points to the same ImageView for the life
   * of the binding.
   */
  @NonNull
  public final ImageView productPreviewIv;

  protected ViewholderProductPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView productPreviewIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.productPreviewIv = productPreviewIv;
  }

  @NonNull
  public static ViewholderProductPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root just for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderProductPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderProductPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_product_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderProductPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and attachToRoot false, so no container layout params are
    // applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderProductPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderProductPreviewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_product_preview, null, false, component);
  }

  /**
   * Use when the view already exists, for example as a recycled row's root; the cast expects the
   * preview layout.
   */
  public static ViewholderProductPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderProductPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderProductPreviewBinding)bind(component, view, R.layout.viewholder_product_preview);
  }
}
