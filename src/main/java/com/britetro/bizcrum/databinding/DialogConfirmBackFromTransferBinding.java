/*
 * Wraps the dialog_confirm_back_from_transfer layout with typed fields for its views: two
 * LinearLayouts, a title text, a subtitle text, a cross image, a cancel text and a submit Button.
 * The inflate overloads create the view tree from the layout, and the bind overloads wrap one that
 * already exists. Each passes the layout id and a binding component to ViewDataBinding and casts
 * the result; the component is DataBindingUtil's default when the caller gives none. The
 * constructor stores the seven views as given, so the subclass that calls it decides which view
 * fills which field.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class DialogConfirmBackFromTransferBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomView;

  /**
   * Declared as a TextView rather than a Button, unlike submitBt, so code that handles it must not
   * cast it to Button.
   */
  @NonNull
  public final TextView cancelBt;

  @NonNull
  public final ImageView crossBT;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final TextView subtitleTV;

  @NonNull
  public final TextView titleTV;

  protected DialogConfirmBackFromTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomView, TextView cancelBt, ImageView crossBT,
      LinearLayout mainView, Button submitBt, TextView subtitleTV, TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.cancelBt = cancelBt;
    this.crossBT = crossBT;
    this.mainView = mainView;
    this.submitBt = submitBt;
    this.subtitleTV = subtitleTV;
    this.titleTV = titleTV;
  }

  /**
   * With attachToRoot true, the dialog's tree is added to root at once; with false, the caller
   * attaches getRoot itself.
   */
  @NonNull
  public static DialogConfirmBackFromTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmBackFromTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogConfirmBackFromTransferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm_back_from_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static DialogConfirmBackFromTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogConfirmBackFromTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (DialogConfirmBackFromTransferBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_confirm_back_from_transfer, null, false, component);
  }

  public static DialogConfirmBackFromTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogConfirmBackFromTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here lets the library choose the binding class for the given view.
    return (DialogConfirmBackFromTransferBinding)ViewDataBinding.bind(component, view, R.layout.dialog_confirm_back_from_transfer);
  }
}
