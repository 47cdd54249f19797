/*
 * Declares typed view references for the transfer-mode layout. It has separate bank-account and
 * UPI sections, each with a container, a title, an add text, a guideline view and a list, plus a
 * disabled-UPI message and a submit area. Static factories build the binding either by inflating
 * R.layout.fragment_select_transfer_mode or by binding an existing view. Overloads without a
 * component fill in DataBindingUtil's default component and forward to the Deprecated ones, which
 * call ViewDataBinding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentSelectTransferModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView addBankTV;

  @NonNull
  public final TextView addUpiTV;

  @NonNull
  public final TextView bankAccTV;

  @NonNull
  public final LinearLayout bankAccountContainer;

  /**
   * Held as a plain View, so callers get only View methods; the subclass casts its slot to View.
   */
  @NonNull
  public final View bankGuideline;

  /**
   * The binding stores only this reference; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bankRecyclerView;

  @NonNull
  public final LinearLayout submitArea;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final TextView upiDisabledTV;

  @NonNull
  public final View upiGuideline;

  @NonNull
  public final LinearLayout upiIdContainer;

  @NonNull
  public final RecyclerView upiRecyclerView;

  @NonNull
  public final TextView upiTV;

  /**
   * Parameters are in field-name order, compared character by character (so bankAccTV precedes
   * bankAccountContainer). The subclass's argument list mirrors that order; it does not follow
   * slot numbers.
   */
  protected FragmentSelectTransferModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addBankTV, TextView addUpiTV, TextView bankAccTV,
      LinearLayout bankAccountContainer, View bankGuideline, RecyclerView bankRecyclerView,
      LinearLayout submitArea, Button submitBt, TextView upiDisabledTV, View upiGuideline,
      LinearLayout upiIdContainer, RecyclerView upiRecyclerView, TextView upiTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addBankTV = addBankTV;
    this.addUpiTV = addUpiTV;
    this.bankAccTV = bankAccTV;
    this.bankAccountContainer = bankAccountContainer;
    this.bankGuideline = bankGuideline;
    this.bankRecyclerView = bankRecyclerView;
    this.submitArea = submitArea;
    this.submitBt = submitBt;
    this.upiDisabledTV = upiDisabledTV;
    this.upiGuideline = upiGuideline;
    this.upiIdContainer = upiIdContainer;
    this.upiRecyclerView = upiRecyclerView;
    this.upiTV = upiTV;
  }

  public static FragmentSelectTransferModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only lends layout
    // parameters. A null root with false gives an unparented view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectTransferModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSelectTransferModeBinding)bind(component, view, R.layout.fragment_select_transfer_mode);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSelectTransferModeBinding)inflateInternal(inflater, R.layout.fragment_select_transfer_mode, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectTransferModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectTransferModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentSelectTransferModeBinding)inflateInternal(inflater, R.layout.fragment_select_transfer_mode, null, false, component);
  }
}
