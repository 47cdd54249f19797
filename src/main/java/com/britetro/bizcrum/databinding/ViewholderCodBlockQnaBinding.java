/*
 * Gives typed access to the divider, subtitle and title views of the cod block qna view holder
 * layout. It creates instances by inflating that layout or by binding a view already built from
 * it. Factories without a component argument use DataBindingUtil's default component and delegate
 * to deprecated overloads, which pass R.layout.viewholder_cod_block_qna to ViewDataBinding and
 * cast the result.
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

import com.britetro.bizcrum.R;

public abstract class ViewholderCodBlockQnaBinding extends ViewDataBinding {
  /**
   * This field is declared as a plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * The argument order here is the order in which the subclass reads slots 1 to 3. Reordering
   * either side swaps subtitle and title silently, because both are TextViews and no cast fails.
   */
  protected ViewholderCodBlockQnaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ViewholderCodBlockQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodBlockQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderCodBlockQnaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_block_qna, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderCodBlockQnaBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and no attachment, so the caller must add the returned root to
    // a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodBlockQnaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderCodBlockQnaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_block_qna, null, false, component);
  }

  public static ViewholderCodBlockQnaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCodBlockQnaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderCodBlockQnaBinding)bind(component, view, R.layout.viewholder_cod_block_qna);
  }
}
