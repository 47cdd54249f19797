/*
 * Abstract binding base for the activity_add_or_edit_address layout. It holds a final, non-null
 * reference to each identified view of the address form, the map preview and the progress overlay,
 * and the protected constructor fills them once. The static inflate methods inflate that layout
 * through ViewDataBinding.inflateInternal, and bind attaches to a view that is already inflated
 * through ViewDataBinding.bind; both cast the result to this type. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the deprecated overload that
 * takes one.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dranevik.cprogressbar.SpinKitView;
import com.google.android.material.textfield.TextInputLayout;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.SkEditText;

/**
 * Fields are public final, so callers read views directly but can never swap them after
 * construction.
 */
public abstract class ActivityAddOrEditAddressBinding extends ViewDataBinding {
  /**
   * Each xxxET field is an SkEditText input, and the xxxTIL field with the same prefix is its
   * matching TextInputLayout.
   */
  @NonNull
  public final SkEditText addressLine1ET;

  @NonNull
  public final TextInputLayout addressLine1TIL;

  @NonNull
  public final SkEditText addressLine2ET;

  @NonNull
  public final TextInputLayout addressLine2TIL;

  @NonNull
  public final SkEditText altPhoneET;

  @NonNull
  public final TextInputLayout altPhoneTIL;

  @NonNull
  public final SkEditText cityET;

  @NonNull
  public final TextInputLayout cityTIL;

  @NonNull
  public final TextView companyNameTV;

  /**
   * Typed as AppCompatButton, while setOnMapBT below is a plain Button.
   */
  @NonNull
  public final AppCompatButton continueBT;

  @NonNull
  public final TextView deliveryAddressTv;

  @NonNull
  public final SkEditText landmarkET;

  @NonNull
  public final TextInputLayout landmarkTIL;

  @NonNull
  public final ImageView locIcon;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final ImageView mapIV;

  @NonNull
  public final TextView mapLocationTv;

  @NonNull
  public final ImageView mapMarkerIV;

  /**
   * The Impl fills this from slot 0 of its bindings array, which is the layout's root view.
   */
  @NonNull
  public final CoordinatorLayout masterView;

  @NonNull
  public final TextView mobileNumberLabel;

  @NonNull
  public final TextView mobileNumberTV;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final LinearLayout representativeNameContainer;

  @NonNull
  public final SkEditText representativeNameET;

  @NonNull
  public final TextInputLayout representativeNameTIL;

  @NonNull
  public final TextView representativeNameTV;

  /**
   * Declared as a plain TextView, not an SkEditText, despite the ET suffix, so it has only
   * TextView methods.
   */
  @NonNull
  public final TextView revGeoAddressET;

  @NonNull
  public final Button setOnMapBT;

  /**
   * A SpinKitView from the cprogressbar library, separate from the ProgressBar field above.
   */
  @NonNull
  public final SpinKitView spinKit;

  @NonNull
  public final SkEditText stateET;

  @NonNull
  public final TextInputLayout stateTIL;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SkEditText zipCodeET;

  @NonNull
  public final TextInputLayout zipCodeTIL;

  /**
   * Parameters are positional and in alphabetical order by field name, matching the field list.
   * Swapping two parameters of the same type still compiles but binds the wrong views.
   */
  protected ActivityAddOrEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SkEditText addressLine1ET, TextInputLayout addressLine1TIL, SkEditText addressLine2ET,
      TextInputLayout addressLine2TIL, SkEditText altPhoneET, TextInputLayout altPhoneTIL,
      SkEditText cityET, TextInputLayout cityTIL, TextView companyNameTV, AppCompatButton continueBT,
      TextView deliveryAddressTv, SkEditText landmarkET, TextInputLayout landmarkTIL, ImageView locIcon,
      RelativeLayout mapContainer, ImageView mapIV, TextView mapLocationTv, ImageView mapMarkerIV,
      CoordinatorLayout masterView, TextView mobileNumberLabel, TextView mobileNumberTV,
      ProgressBar progressBar, FrameLayout progressContainer, LinearLayout representativeNameContainer,
      SkEditText representativeNameET, TextInputLayout representativeNameTIL,
      TextView representativeNameTV, TextView revGeoAddressET, Button setOnMapBT,
      SpinKitView spinKit, SkEditText stateET, TextInputLayout stateTIL, Toolbar toolbar,
      SkEditText zipCodeET, TextInputLayout zipCodeTIL) {
    // _localFieldCount tells ViewDataBinding how many observable local fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressLine1ET = addressLine1ET;
    this.addressLine1TIL = addressLine1TIL;
    this.addressLine2ET = addressLine2ET;
    this.addressLine2TIL = addressLine2TIL;
    this.altPhoneET = altPhoneET;
    this.altPhoneTIL = altPhoneTIL;
    this.cityET = cityET;
    this.cityTIL = cityTIL;
    this.companyNameTV = companyNameTV;
    this.continueBT = continueBT;
    this.deliveryAddressTv = deliveryAddressTv;
    this.landmarkET = landmarkET;
    this.landmarkTIL = landmarkTIL;
    this.locIcon = locIcon;
    this.mapContainer = mapContainer;
    this.mapIV = mapIV;
    this.mapLocationTv = mapLocationTv;
    this.mapMarkerIV = mapMarkerIV;
    this.masterView = masterView;
    this.mobileNumberLabel = mobileNumberLabel;
    this.mobileNumberTV = mobileNumberTV;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.representativeNameContainer = representativeNameContainer;
    this.representativeNameET = representativeNameET;
    this.representativeNameTIL = representativeNameTIL;
    this.representativeNameTV = representativeNameTV;
    this.revGeoAddressET = revGeoAddressET;
    this.setOnMapBT = setOnMapBT;
    this.spinKit = spinKit;
    this.stateET = stateET;
    this.stateTIL = stateTIL;
    this.toolbar = toolbar;
    this.zipCodeET = zipCodeET;
    this.zipCodeTIL = zipCodeTIL;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when it is false, root only
   * supplies layout params, or none if it is null.
   */
  @NonNull
  public static ActivityAddOrEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddOrEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so the cast holds only when data binding maps this layout to a
    // subclass of this type.
    return (ActivityAddOrEditAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_or_edit_address, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view receives no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityAddOrEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddOrEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same path as the four-argument overload, with root fixed to null and attachToRoot to
    // false.
    return (ActivityAddOrEditAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_or_edit_address, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityAddOrEditAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddOrEditAddressBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having come from activity_add_or_edit_address.
    return (ActivityAddOrEditAddressBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_or_edit_address);
  }
}
