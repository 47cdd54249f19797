/*
 * Holds the delivery rating layout's ImageView, two TextViews and RecyclerView as public final
 * fields. Static factories either inflate R.layout.viewholder_order_item_delivery_rating or bind a
 * view already inflated from it. Factories without a component delegate using
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones call ViewDataBinding and cast the
 * returned binding to this type.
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

import com.britetro.bizcrum.R;

public abstract class ViewholderOrderItemDeliveryRatingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deliveryIv;

  @NonNull
  public final TextView viewholderOrderItemDeliveryRatingSubtitleTv;

  @NonNull
  public final TextView viewholderOrderItemDeliveryRatingTitleTv;

  /**
   * The RecyclerView is only exposed here; this class sets neither its adapter nor its layout
   * manager.
   */
  @NonNull
  public final RecyclerView viewholderOrderItemRatingRv;

  /**
   * Arguments are stored in parameter order. All four are marked NonNull, so a subclass has to
   * locate each view before calling this.
   */
  protected ViewholderOrderItemDeliveryRatingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deliveryIv, TextView viewholderOrderItemDeliveryRatingSubtitleTv,
      TextView viewholderOrderItemDeliveryRatingTitleTv, RecyclerView viewholderOrderItemRatingRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deliveryIv = deliveryIv;
    this.viewholderOrderItemDeliveryRatingSubtitleTv = viewholderOrderItemDeliveryRatingSubtitleTv;
    this.viewholderOrderItemDeliveryRatingTitleTv = viewholderOrderItemDeliveryRatingTitleTv;
    this.viewholderOrderItemRatingRv = viewholderOrderItemRatingRv;
  }

  @NonNull
  public static ViewholderOrderItemDeliveryRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root. A non-null root also supplies
    // layout params, and getRoot() on the result returns the inflated layout's top view in either
    // case.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderOrderItemDeliveryRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderOrderItemDeliveryRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_order_item_delivery_rating, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderOrderItemDeliveryRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderOrderItemDeliveryRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the returned root is detached and its layout params
    // are not resolved against any parent.
    return (ViewholderOrderItemDeliveryRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_order_item_delivery_rating, null, false, component);
  }

  public static ViewholderOrderItemDeliveryRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderOrderItemDeliveryRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, which holds only when the view was inflated from
    // the delivery rating layout.
    return (ViewholderOrderItemDeliveryRatingBinding)bind(component, view, R.layout.viewholder_order_item_delivery_rating);
  }
}
