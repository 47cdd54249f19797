/*
 * Exposes three views of the dialog_rm_request_callback layout as public final fields: an
 * ImageView, a RecyclerView and a Button. A subclass passes them in through the protected
 * constructor. The static inflate and bind overloads create or attach the binding. Overloads
 * without a component use DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which cast the ViewDataBinding result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class DialogRmRequestCallbackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  /**
   * datesRv is a RecyclerView with no adapter or layout manager set here, so callers must supply
   * both before it shows items.
   */
  @NonNull
  public final RecyclerView datesRv;

  @NonNull
  public final Button submitBt;

  /**
   * The views arrive already cast by the subclass; the final fields keep them fixed for the life
   * of the binding.
   */
  protected DialogRmRequestCallbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, RecyclerView datesRv, Button submitBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.datesRv = datesRv;
    this.submitBt = submitBt;
  }

  @NonNull
  public static DialogRmRequestCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view joins root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRmRequestCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogRmRequestCallbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rm_request_callback, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRmRequestCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRmRequestCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, leaving attachment to the caller.
    return (DialogRmRequestCallbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_rm_request_callback, null, false, component);
  }

  public static DialogRmRequestCallbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRmRequestCallbackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding for view was built for this layout.
    return (DialogRmRequestCallbackBinding)bind(component, view, R.layout.dialog_rm_request_callback);
  }
}
