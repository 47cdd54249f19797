/*
 * Gives typed access to a title TextView and a LinearLayout container in the
 * viewholder_seller_category_groups layout. The binding comes either from inflating that layout or
 * from wrapping a view already inflated from it. The non-deprecated overloads add
 * DataBindingUtil's default component and delegate to the deprecated ones. Those reach
 * ViewDataBinding's inflateInternal or bind and cast the result to this class, so the layout id
 * must map to a binding of this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderSellerCategoryGroupsBinding extends ViewDataBinding {
  /**
   * Final fields set only by the constructor, so a holder may cache them for its whole lifetime.
   */
  @NonNull
  public final TextView groupTitleTv;

  /**
   * A LinearLayout nested under the layout root, which is a FrameLayout.
   */
  @NonNull
  public final LinearLayout mainContainer;

  /**
   * The view parameters follow the field order; the subclass passes them from array slots 1 and 2.
   */
  protected ViewholderSellerCategoryGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView groupTitleTv, LinearLayout mainContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupTitleTv = groupTitleTv;
    this.mainContainer = mainContainer;
  }

  @NonNull
  public static ViewholderSellerCategoryGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false means the caller or RecyclerView adds the view; root only provides layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSellerCategoryGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderSellerCategoryGroupsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_seller_category_groups, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSellerCategoryGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSellerCategoryGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderSellerCategoryGroupsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_seller_category_groups, null, false, component);
  }

  /**
   * For a view already inflated from viewholder_seller_category_groups; the cast relies on that.
   */
  public static ViewholderSellerCategoryGroupsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderSellerCategoryGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderSellerCategoryGroupsBinding)bind(component, view, R.layout.viewholder_seller_category_groups);
  }
}
