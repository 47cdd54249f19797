/*
 * Abstract binding for the viewholder_rm_callback layout, exposing a ConstraintLayout, a title, a
 * subtitle and a support image. A subclass passes the views to the protected constructor. The
 * static inflate and bind methods inflate the layout or wrap an existing view. Each overload
 * without a component supplies DataBindingUtil's default component to a deprecated overload. That
 * overload calls ViewDataBinding with this layout's resource ID and casts the result.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderRmCallbackBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout requestCallBackCl;
  @NonNull
  public final TextView subtitleTv;
  @NonNull
  public final ImageView supportIv;
  @NonNull
  public final TextView titleTv;

  /**
   * Each argument is stored unchanged; subtitleTv and titleTv are both TextViews, so swapping them
   * at the call site would still compile.
   */
  protected ViewholderRmCallbackBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout requestCallBackCl, TextView subtitleTv, ImageView supportIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestCallBackCl = requestCallBackCl;
    this.subtitleTv = subtitleTv;
    this.supportIv = supportIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ViewholderRmCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and keeps the caller's parent and attach flag.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderRmCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to inflation with no parent and attachToRoot false, so the view comes back detached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }


  /**
   * Wraps a view already built from this layout instead of inflating a new one.
   */
  public static ViewholderRmCallbackBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderRmCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds only if the binding that inflateInternal creates for this layout ID is a
    // subclass of this type.
    return (ViewholderRmCallbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_rm_callback, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewholderRmCallbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ViewholderRmCallbackBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_rm_callback, null, false, component);
  }

  @Deprecated
  public static ViewholderRmCallbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes first in this call, ahead of the view.
    return (ViewholderRmCallbackBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_rm_callback);
  }
}
