/*
 * Exposes the views of the fragment_home_dashboard layout as final fields and offers static ways
 * to get a binding for it. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and bind goes through the inherited bind helper with the same id, so each entry
 * point yields a binding for that one layout. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass hands each view to the protected
 * constructor, which stores it once.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

public abstract class FragmentHomeDashboardBinding extends ViewDataBinding {
  /**
   * This field shares its name with its type, so in expressions inside this class the bare name
   * AppBarLayout means the field, and static members of the type need the package-qualified name.
   */
  @NonNull
  public final AppBarLayout AppBarLayout;

  @NonNull
  public final LinearLayout darkStoreLayout;

  @NonNull
  public final TextView darkStoreTitle;

  @NonNull
  public final TextView fragTruckCountTv;

  /**
   * Held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View guideline;

  @NonNull
  public final ImageView icSupportIv;

  @NonNull
  public final ImageView icTruckIv;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final LinearLayout pincodeAddressSelectorLl;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final AutoLoadRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final ConstraintLayout searchLl;

  @NonNull
  public final TextView searchTv;

  @NonNull
  public final ImageView searchVoiceBT;

  /**
   * _localFieldCount sizes the superclass's tracking of observable fields; the views follow sorted
   * by field name, and callers must pass them in exactly this order, since several share a type
   * and a swap would still compile.
   */
  protected FragmentHomeDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout AppBarLayout, LinearLayout darkStoreLayout, TextView darkStoreTitle,
      TextView fragTruckCountTv, View guideline, ImageView icSupportIv, ImageView icTruckIv,
      ImageView iconIV, LinearLayout pincodeAddressSelectorLl,
      CircularProgressIndicator progressBar, AutoLoadRecyclerView recyclerView,
      RelativeLayout searchContainer, ConstraintLayout searchLl, TextView searchTv,
      ImageView searchVoiceBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AppBarLayout = AppBarLayout;
    this.darkStoreLayout = darkStoreLayout;
    this.darkStoreTitle = darkStoreTitle;
    this.fragTruckCountTv = fragTruckCountTv;
    this.guideline = guideline;
    this.icSupportIv = icSupportIv;
    this.icTruckIv = icTruckIv;
    this.iconIV = iconIV;
    this.pincodeAddressSelectorLl = pincodeAddressSelectorLl;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchLl = searchLl;
    this.searchTv = searchTv;
    this.searchVoiceBT = searchVoiceBT;
  }

  @NonNull
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null the inflated view is added to root; with root
    // null it stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_dashboard, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, layout parameters on the layout's root element are not applied and nothing
    // is attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_home_dashboard, null, false, component);
  }

  public static FragmentHomeDashboardBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeDashboardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of an inflated fragment_home_dashboard layout.
    return (FragmentHomeDashboardBinding)bind(component, view, R.layout.fragment_home_dashboard);
  }
}
