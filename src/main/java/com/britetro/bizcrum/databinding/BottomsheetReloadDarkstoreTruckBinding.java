/*
 * Exposes the three views of the bottomsheet_reload_darkstore_truck layout, a reload button and
 * two text views, as typed, non-null final fields. Static factories either inflate the layout or
 * attach to an existing view, and all of them end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The protected constructor means a subclass always
 * supplies the views.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class BottomsheetReloadDarkstoreTruckBinding extends ViewDataBinding {
  @NonNull
  public final Button reloadBtn;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Keeps the views in the order passed. The subclass hands in reloadBtn from slot 3, then
   * subtitleTv from slot 2 and titleTv from slot 1.
   */
  protected BottomsheetReloadDarkstoreTruckBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button reloadBtn, TextView subtitleTv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.reloadBtn = reloadBtn;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static BottomsheetReloadDarkstoreTruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetReloadDarkstoreTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only contributes layout parameters and the inflated view stays
    // detached from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetReloadDarkstoreTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomsheetReloadDarkstoreTruckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_reload_darkstore_truck, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomsheetReloadDarkstoreTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root view
    // itself.
    return (BottomsheetReloadDarkstoreTruckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_reload_darkstore_truck, null, false, component);
  }

  public static BottomsheetReloadDarkstoreTruckBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetReloadDarkstoreTruckBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomsheetReloadDarkstoreTruckBinding)ViewDataBinding.bind(component, view, R.layout.bottomsheet_reload_darkstore_truck);
  }
}
