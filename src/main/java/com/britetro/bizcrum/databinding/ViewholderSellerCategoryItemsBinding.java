/*
 * Gives typed access to a RecyclerView and a title TextView in the
 * viewholder_seller_category_items layout. The binding comes either from inflating that layout or
 * from wrapping a view already inflated from it. Overloads without a component pass
 * DataBindingUtil's default to deprecated overloads. Those call ViewDataBinding and cast the
 * result to this class, so the layout must produce a binding of this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderSellerCategoryItemsBinding extends ViewDataBinding {
  /**
   * Exposes only the RecyclerView instance; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView categoryRv;

  @NonNull
  public final TextView categoryTitleTv;

  /**
   * categoryRv comes first, then categoryTitleTv, matching slots 1 and 2 that the subclass casts.
   */
  protected ViewholderSellerCategoryItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView categoryRv, TextView categoryTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryRv = categoryRv;
    this.categoryTitleTv = categoryTitleTv;
  }

  @NonNull
  public static ViewholderSellerCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view joins root at once; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSellerCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderSellerCategoryItemsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_seller_category_items, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSellerCategoryItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root has no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSellerCategoryItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderSellerCategoryItemsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_seller_category_items, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast assumes viewholder_seller_category_items was the
   * source.
   */
  public static ViewholderSellerCategoryItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderSellerCategoryItemsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderSellerCategoryItemsBinding)bind(component, view, R.layout.viewholder_seller_category_items);
  }
}
