/*
 * Offers typed inflate and bind entry points for the dialog_seller_rating layout and declares no
 * view fields. Component-less overloads use DataBindingUtil.getDefaultComponent() and forward to
 * the deprecated ones. Those pass R.layout.dialog_seller_rating to inflateInternal or
 * ViewDataBinding.bind and cast the result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class DialogSellerRatingBinding extends ViewDataBinding {
  /**
   * Passes _localFieldCount through to ViewDataBinding unchanged.
   */
  protected DialogSellerRatingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogSellerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot says whether to add the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSellerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogSellerRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_seller_rating, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSellerRatingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSellerRatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the caller attaches the view.
    return (DialogSellerRatingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_seller_rating, null, false, component);
  }

  public static DialogSellerRatingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSellerRatingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires that view came from this layout.
    return (DialogSellerRatingBinding)bind(component, view, R.layout.dialog_seller_rating);
  }
}
