/*
 * Gives typed access to the eleven views of R.layout.fragment_profile: six TextViews, four
 * EditTexts and one LinearLayout. The constructor stores views that a subclass has found. The
 * static inflate and bind methods create such a subclass through ViewDataBinding, keyed on the
 * layout id. Overloads without a component delegate with DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView basicDetailTv;

  @NonNull
  public final TextView comTil;

  @NonNull
  public final LinearLayout companyDetailsContainerLL;

  @NonNull
  public final EditText companyNameET;

  @NonNull
  public final TextView editMobTV;

  @NonNull
  public final EditText emailET;

  @NonNull
  public final TextView emailTil;

  @NonNull
  public final EditText mobileNumberET;

  @NonNull
  public final TextView mobileNumberTIL;

  @NonNull
  public final TextView repTil;

  @NonNull
  public final EditText representativeNameET;

  /**
   * Parameters are sorted by field name, not layout order, so a subclass must pass each view in
   * the matching slot; swapping two views of the same type would still compile but point fields at
   * the wrong widgets.
   */
  protected FragmentProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView basicDetailTv, TextView comTil, LinearLayout companyDetailsContainerLL,
      EditText companyNameET, TextView editMobTV, EditText emailET, TextView emailTil,
      EditText mobileNumberET, TextView mobileNumberTIL, TextView repTil,
      EditText representativeNameET) {
    // _localFieldCount goes to ViewDataBinding, which sizes its observer slots from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.basicDetailTv = basicDetailTv;
    this.comTil = comTil;
    this.companyDetailsContainerLL = companyDetailsContainerLL;
    this.companyNameET = companyNameET;
    this.editMobTV = editMobTV;
    this.emailET = emailET;
    this.emailTil = emailTil;
    this.mobileNumberET = mobileNumberET;
    this.mobileNumberTIL = mobileNumberTIL;
    this.repTil = repTil;
    this.representativeNameET = representativeNameET;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only lends layout params unless attachToRoot is true, in which case the inflated view
    // is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (FragmentProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent, so the returned root carries no parent layout params until it is
    // attached.
    return (FragmentProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile, null, false, bindingComponent);
  }

  public static FragmentProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an existing view tree from fragment_profile instead of inflating a new one.
    return (FragmentProfileBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_profile);
  }
}
