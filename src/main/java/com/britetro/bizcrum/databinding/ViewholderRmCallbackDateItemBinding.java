/*
 * Abstract binding for the viewholder_rm_callback_date_item layout that exposes a ConstraintLayout
 * and two TextViews as public final fields. A subclass passes the views to the protected
 * constructor. The static inflate and bind methods create or wrap the view tree. Overloads without
 * a component supply DataBindingUtil's default component to deprecated overloads. Those overloads
 * call ViewDataBinding with this layout's resource ID and cast the result.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderRmCallbackDateItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout mainView;
  @NonNull
  public final TextView tvDate;
  @NonNull
  public final TextView tvDay;

  /**
   * Stored as passed; tvDate and tvDay share a type, so an argument swap would compile but show
   * text in the wrong view.
   */
  protected ViewholderRmCallbackDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout mainView, TextView tvDate, TextView tvDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainView = mainView;
    this.tvDate = tvDate;
    this.tvDay = tvDay;
  }

  @NonNull
  public static ViewholderRmCallbackDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderRmCallbackDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflation with no parent and attachToRoot false, so the caller must attach the view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  /**
   * Wraps a view already inflated from this layout, whose ID the deprecated overload supplies.
   */
  public static ViewholderRmCallbackDateItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderRmCallbackDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding that inflateInternal picks for this layout ID being a
    // subclass of this type.
    return (ViewholderRmCallbackDateItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_rm_callback_date_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewholderRmCallbackDateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ViewholderRmCallbackDateItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_rm_callback_date_item, null, false, component);
  }

  @Deprecated
  public static ViewholderRmCallbackDateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The component precedes the view in this call.
    return (ViewholderRmCallbackDateItemBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_rm_callback_date_item);
  }
}
