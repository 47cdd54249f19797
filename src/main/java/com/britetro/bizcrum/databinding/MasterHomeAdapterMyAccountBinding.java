/*
 * Holds typed references to the twelve views of the master_home_adapter_my_account layout, and
 * gives static ways to get them either by inflating that layout or by binding to a root that is
 * already inflated. Every overload without a component fills in DataBindingUtil's default
 * component and forwards to the overload that takes one. Only that overload passes the layout
 * resource id to ViewDataBinding. The view fields are set once in the constructor and cannot be
 * reassigned.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class MasterHomeAdapterMyAccountBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout codLimitContainer;

  @NonNull
  public final TextView codLimitTV;

  @NonNull
  public final CircleImageView companyLogoIV;

  @NonNull
  public final AppCompatTextView companyNameTV;

  @NonNull
  public final AppCompatTextView companyPhoneTV;

  @NonNull
  public final AppCompatTextView contactNameTV;

  @NonNull
  public final TextView editProfile;

  @NonNull
  public final ImageView icChev;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout userProfileImageLayout;

  @NonNull
  public final ImageView verifiedBadgeIV;

  /**
   * Receives views the subclass has already looked up by id and stores them in the final fields.
   * _localFieldCount goes straight to ViewDataBinding as the number of observed fields, and the
   * subclass shown here passes 0.
   */
  protected MasterHomeAdapterMyAccountBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout codLimitContainer, TextView codLimitTV,
      CircleImageView companyLogoIV, AppCompatTextView companyNameTV,
      AppCompatTextView companyPhoneTV, AppCompatTextView contactNameTV, TextView editProfile,
      ImageView icChev, ConstraintLayout mainLayout, TextView title,
      RelativeLayout userProfileImageLayout, ImageView verifiedBadgeIV) {
    // The superclass must be set up before the fields are assigned, because it records the root
    // view and the component that later rebinds use.
    super(_bindingComponent, _root, _localFieldCount);
    this.codLimitContainer = codLimitContainer;
    this.codLimitTV = codLimitTV;
    this.companyLogoIV = companyLogoIV;
    this.companyNameTV = companyNameTV;
    this.companyPhoneTV = companyPhoneTV;
    this.contactNameTV = contactNameTV;
    this.editProfile = editProfile;
    this.icChev = icChev;
    this.mainLayout = mainLayout;
    this.title = title;
    this.userProfileImageLayout = userProfileImageLayout;
    this.verifiedBadgeIV = verifiedBadgeIV;
  }

  @NonNull
  public static MasterHomeAdapterMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the (inflater, component) overload, so the inflated layout has no parent and is
    // not attached to anything.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasterHomeAdapterMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same parent and attach handling as the four-argument overload, with only the component
    // defaulted.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MasterHomeAdapterMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the new layout is added to parent. When it is false, parent is
    // used only for layout parameters, and the caller must add the returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_my_account, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MasterHomeAdapterMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the root gets no layout parameters from a container
    // until the caller adds it to one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_my_account, null, false, component);
  }

  /**
   * Use this when the layout was inflated some other way, such as by a plain LayoutInflater, and
   * only the typed view references are needed.
   */
  public static MasterHomeAdapterMyAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasterHomeAdapterMyAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that the binding ViewDataBinding returns for this layout id is of this
    // type, so the view must be the root of master_home_adapter_my_account.
    return (MasterHomeAdapterMyAccountBinding)ViewDataBinding.bind(component, view, R.layout.master_home_adapter_my_account);
  }
}
