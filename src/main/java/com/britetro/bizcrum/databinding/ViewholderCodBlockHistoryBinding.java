/*
 * Exposes the views of the cod block history view holder layout: a RecyclerView, a title TextView,
 * and a LinearLayout, TextView and chevron ImageView named for viewing more. Instances come from
 * inflate and bind factories that fill in DataBindingUtil's default component. They then go
 * through ViewDataBinding with R.layout.viewholder_cod_block_history and cast the result to this
 * type.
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
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ViewholderCodBlockHistoryBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView historyRv;

  @NonNull
  public final ImageView moreChevronIv;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final LinearLayout viewMoreSpecificationLL;

  @NonNull
  public final TextView viewMoreTV;

  /**
   * The subclass passes these views already cast from mapped slots 1 to 5; assigning them to final
   * fields fixes them for this binding's life.
   */
  protected ViewholderCodBlockHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView historyRv, ImageView moreChevronIv, TextView titleTv,
      LinearLayout viewMoreSpecificationLL, TextView viewMoreTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyRv = historyRv;
    this.moreChevronIv = moreChevronIv;
    this.titleTv = titleTv;
    this.viewMoreSpecificationLL = viewMoreSpecificationLL;
    this.viewMoreTV = viewMoreTV;
  }

  @NonNull
  public static ViewholderCodBlockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If root is null, attachToRoot has no effect and the view is returned unattached, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodBlockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderCodBlockHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_block_history, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderCodBlockHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodBlockHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderCodBlockHistoryBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_block_history, null, false, component);
  }

  public static ViewholderCodBlockHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCodBlockHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // This expects a view inflated from this layout, since the binding class is picked by the
    // layout id given here.
    return (ViewholderCodBlockHistoryBinding)bind(component, view, R.layout.viewholder_cod_block_history);
  }
}
