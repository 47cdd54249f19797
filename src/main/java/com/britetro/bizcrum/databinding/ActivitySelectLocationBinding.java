/*
 * Holds typed, non-null references to the ten views of the activity_select_location layout, and
 * provides the static factories that produce such an object. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_select_location. Each bind overload ends
 * in ViewDataBinding.bind on a view that already exists. The shorter overloads fill in
 * DataBindingUtil.getDefaultComponent() as the component. The constructor is protected and is
 * reached from ActivitySelectLocationBindingImpl, which supplies the views.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.SkEditText;

public abstract class ActivitySelectLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView infoWindowTV;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final ImageView mapMarkerIV;

  /**
   * The outermost CoordinatorLayout. The subclass fills it from slot 0 of its binding array, which
   * is the root of the inflated tree.
   */
  @NonNull
  public final CoordinatorLayout masterView;

  @NonNull
  public final TextView overlayTV;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final SkEditText revGeoAddressET;

  @NonNull
  public final AppCompatButton saveLocationBT;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each view argument is stored directly into its final field. The order matters because the two
   * TextViews and the two FrameLayouts share types, so swapped arguments would still compile but
   * expose the wrong view under a name.
   */
  protected ActivitySelectLocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView infoWindowTV, LinearLayout locationContainer, FrameLayout mapContainer,
      ImageView mapMarkerIV, CoordinatorLayout masterView, TextView overlayTV,
      FrameLayout progressContainer, SkEditText revGeoAddressET, AppCompatButton saveLocationBT,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoWindowTV = infoWindowTV;
    this.locationContainer = locationContainer;
    this.mapContainer = mapContainer;
    this.mapMarkerIV = mapMarkerIV;
    this.masterView = masterView;
    this.overlayTV = overlayTV;
    this.progressContainer = progressContainer;
    this.revGeoAddressET = revGeoAddressET;
    this.saveLocationBT = saveLocationBT;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates. As with LayoutInflater, root supplies layout
    // parameters, and attachToRoot true also adds the inflated tree to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachment on to inflateInternal, together with the
    // caller's component.
    return (ActivitySelectLocationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_location, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivitySelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySelectLocationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_location, root, attachToRoot, component);
  }

  public static ActivitySelectLocationBinding bind(@NonNull View view) {
    // For a view that was already inflated from activity_select_location, rather than inflating a
    // new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectLocationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type for the layout resource named here.
    return (ActivitySelectLocationBinding)ViewDataBinding.bind(component, view, R.layout.activity_select_location);
  }
}
