/*
 * Exposes ten views of the dialog_otp_confirmation layout as public final fields: a close image, a
 * button, two text views, four EditText fields, a LinearLayout and a ProgressBar. A subclass
 * supplies every view through the protected constructor, and the fields are set once there. The
 * static inflate and bind overloads create or attach a binding for this layout. Overloads without
 * a component use DataBindingUtil.getDefaultComponent() and then cast the ViewDataBinding result
 * to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class DialogOtpConfirmationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final Button deleteAccountFinalBtn;

  @NonNull
  public final TextView deleteAccountSubtitleTv;

  @NonNull
  public final TextView deleteAccountTitleTv;

  /**
   * otpField1 to otpField4 are four distinct EditText views; nothing in this class links them, so
   * moving focus between them or joining their text is left to callers.
   */
  @NonNull
  public final EditText otpField1;

  @NonNull
  public final EditText otpField2;

  @NonNull
  public final EditText otpField3;

  @NonNull
  public final EditText otpField4;

  @NonNull
  public final LinearLayout otpLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Receives the views already looked up and cast by the subclass; since the fields are final,
   * they cannot be replaced after construction.
   */
  protected DialogOtpConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeIv, Button deleteAccountFinalBtn, TextView deleteAccountSubtitleTv,
      TextView deleteAccountTitleTv, EditText otpField1, EditText otpField2, EditText otpField3,
      EditText otpField4, LinearLayout otpLayout, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.deleteAccountFinalBtn = deleteAccountFinalBtn;
    this.deleteAccountSubtitleTv = deleteAccountSubtitleTv;
    this.deleteAccountTitleTv = deleteAccountTitleTv;
    this.otpField1 = otpField1;
    this.otpField2 = otpField2;
    this.otpField3 = otpField3;
    this.otpField4 = otpField4;
    this.otpLayout = otpLayout;
    this.progressBar = progressBar;
  }

  @NonNull
  public static DialogOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes attachToRoot through, so the view is added to root only when it is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogOtpConfirmationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_otp_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static DialogOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOtpConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave attaching the returned root to the caller.
    return (DialogOtpConfirmationBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_otp_confirmation, null, false, component);
  }

  public static DialogOtpConfirmationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOtpConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so view must come from this layout for the cast to hold.
    return (DialogOtpConfirmationBinding)bind(component, view, R.layout.dialog_otp_confirmation);
  }
}
