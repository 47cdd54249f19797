/*
 * Gives typed access to the views of the fragment_change_password layout: a title, two
 * TextInputLayouts, two EditTexts and a save button. Each bind and inflate overload resolves to a
 * ViewDataBinding call with R.layout.fragment_change_password and casts the result to this type.
 * The fields are filled by a subclass such as FragmentChangePasswordBindingImpl through the
 * protected constructor; the overloads without a component use DataBindingUtil's default one.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.britetro.bizcrum.R;

public abstract class FragmentChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordSaveBT;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final EditText enterOldPasswordET;

  /**
   * TextInputLayout comes from the Material Components library, so the views with these ids must
   * be that class for the casts to succeed.
   */
  @NonNull
  public final TextInputLayout newPassTil;

  @NonNull
  public final TextInputLayout oldPassTil;

  @NonNull
  public final EditText typeNewPasswordET;

  /**
   * Fields are assigned by parameter position. The two EditTexts and the two TextInputLayouts have
   * the same types, so passing them swapped would compile but bind the wrong views.
   */
  protected FragmentChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button changePasswordSaveBT, TextView changePasswordTitle,
      EditText enterOldPasswordET, TextInputLayout newPassTil, TextInputLayout oldPassTil,
      EditText typeNewPasswordET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordSaveBT = changePasswordSaveBT;
    this.changePasswordTitle = changePasswordTitle;
    this.enterOldPasswordET = enterOldPasswordET;
    this.newPassTil = newPassTil;
    this.oldPassTil = oldPassTil;
    this.typeNewPasswordET = typeNewPasswordET;
  }

  /**
   * Wraps an already inflated root of fragment_change_password with the default component.
   */
  public static FragmentChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and may be null; with true, the
   * layout is added to it.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChangePasswordBinding)ViewDataBinding.bind(component, view, R.layout.fragment_change_password);
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentChangePasswordBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_change_password, null, false, component);
  }
}
