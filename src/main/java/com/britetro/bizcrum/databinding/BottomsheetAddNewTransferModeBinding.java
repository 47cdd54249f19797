/*
 * Exposes the views of the bottom sheet for adding a transfer mode. It has a header with a title
 * and a close image, a group of bank-account inputs (account, beneficiary, bank name, IFSC code)
 * with their label texts, a group of UPI inputs (beneficiary, UPI id) with their labels, and a
 * bottom area with a submit button. The layout declares no data variables, so the binding never
 * fills the EditText fields; any text in them is read and set through these fields. Each
 * convenience overload uses the default component and forwards to the deprecated overload that
 * names R.layout.bottomsheet_add_new_transfer_mode, then casts the result.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class BottomsheetAddNewTransferModeBinding extends ViewDataBinding {
  @NonNull
  public final EditText accountET;

  @NonNull
  public final LinearLayout addBankAccount;

  @NonNull
  public final LinearLayout addUPI;

  @NonNull
  public final EditText bankNameET;

  @NonNull
  public final TextView bdAccNo;

  @NonNull
  public final TextView bdBankName;

  @NonNull
  public final TextView bdBenName;

  @NonNull
  public final EditText beneficiaryET;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView crossBT;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideline;

  /**
   * The header is a RelativeLayout, unlike the LinearLayout containers used for the other groups.
   */
  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final TextView ifscCode;

  @NonNull
  public final EditText ifscCodeET;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView upiBdBenName;

  @NonNull
  public final EditText upiBeneficiaryET;

  @NonNull
  public final EditText upiET;

  @NonNull
  public final TextView upiID;

  /**
   * Parameters are in alphabetical order of field name, not layout order. Many share a type (seven
   * TextViews, six EditTexts), so a subclass that swapped two of them would still compile but
   * would bind the wrong view.
   */
  protected BottomsheetAddNewTransferModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText accountET, LinearLayout addBankAccount, LinearLayout addUPI,
      EditText bankNameET, TextView bdAccNo, TextView bdBankName, TextView bdBenName,
      EditText beneficiaryET, LinearLayout bottomView, ImageView crossBT, View guideline,
      RelativeLayout headerContainer, TextView ifscCode, EditText ifscCodeET,
      LinearLayout mainView, Button submitBt, TextView titleTv, TextView upiBdBenName,
      EditText upiBeneficiaryET, EditText upiET, TextView upiID) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountET = accountET;
    this.addBankAccount = addBankAccount;
    this.addUPI = addUPI;
    this.bankNameET = bankNameET;
    this.bdAccNo = bdAccNo;
    this.bdBankName = bdBankName;
    this.bdBenName = bdBenName;
    this.beneficiaryET = beneficiaryET;
    this.bottomView = bottomView;
    this.crossBT = crossBT;
    this.guideline = guideline;
    this.headerContainer = headerContainer;
    this.ifscCode = ifscCode;
    this.ifscCodeET = ifscCodeET;
    this.mainView = mainView;
    this.submitBt = submitBt;
    this.titleTv = titleTv;
    this.upiBdBenName = upiBdBenName;
    this.upiBeneficiaryET = upiBeneficiaryET;
    this.upiET = upiET;
    this.upiID = upiID;
  }

  /**
   * Wraps a view that was already inflated from this layout, using the default component.
   */
  public static BottomsheetAddNewTransferModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomsheetAddNewTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the new view is added to root. When it is false, root only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetAddNewTransferModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from bottomsheet_add_new_transfer_mode, whose id is
    // passed so ViewDataBinding can find the matching binding class.
    return (BottomsheetAddNewTransferModeBinding)ViewDataBinding.bind(component, view, R.layout.bottomsheet_add_new_transfer_mode);
  }

  @Deprecated
  @NonNull
  public static BottomsheetAddNewTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the two-argument variant below, both of which call
    // inflateInternal with this layout id.
    return (BottomsheetAddNewTransferModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_add_new_transfer_mode, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetAddNewTransferModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetAddNewTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned view is detached and the caller must place
    // getRoot() somewhere.
    return (BottomsheetAddNewTransferModeBinding)ViewDataBinding.inflateInternal(inflater, R.layout.bottomsheet_add_new_transfer_mode, null, false, component);
  }
}
