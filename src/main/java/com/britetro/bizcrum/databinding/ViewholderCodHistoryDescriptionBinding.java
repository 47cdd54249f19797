/*
 * Exposes three TextViews of a row, together with the factories that create or attach the binding.
 * The public inflate and bind overloads fill in DataBindingUtil's default component and forward to
 * deprecated variants. Those call ViewDataBinding's inflateInternal or bind with this layout's
 * resource id. The protected constructor is the only place the view fields are set, and it expects
 * the subclass to pass them in the order keyTV, statusTv, valueTV.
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

public abstract class ViewholderCodHistoryDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView keyTV;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView valueTV;

  /**
   * Parameter order matters. The concrete subclass passes mapped views by position, and all three
   * share one type, so swapping two arguments would compile and silently bind the wrong views.
   */
  protected ViewholderCodHistoryDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView keyTV, TextView statusTv, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyTV = keyTV;
    this.statusTv = statusTv;
    this.valueTV = valueTV;
  }

  @NonNull
  public static ViewholderCodHistoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodHistoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal resolves the binding class registered for this layout
    // id.
    return (ViewholderCodHistoryDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_history_description, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderCodHistoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderCodHistoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderCodHistoryDescriptionBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_cod_history_description, null, false, component);
  }

  public static ViewholderCodHistoryDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderCodHistoryDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderCodHistoryDescriptionBinding)bind(component, view, R.layout.viewholder_cod_history_description);
  }
}
