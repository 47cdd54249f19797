/*
 * Gives typed access to the radio button, its LinearLayout container and two text views in the
 * viewholder_select_bank_or_id layout. The binding comes either from inflating that layout or from
 * wrapping a view already inflated from it. Each overload that lacks a component supplies
 * DataBindingUtil's default and forwards to a deprecated overload. That overload calls
 * ViewDataBinding's inflateInternal or bind and casts to this type. The cast therefore depends on
 * the layout id producing a binding of this class.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderSelectBankOrIdBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton radioBT;

  /**
   * A LinearLayout that is separate from the layout root, which is itself a LinearLayout.
   */
  @NonNull
  public final LinearLayout radioContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Order is radioBT, radioContainer, subtitle, title. subtitle and title share a type, so passing
   * them swapped still compiles but mixes up the two texts.
   */
  protected ViewholderSelectBankOrIdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton radioBT, LinearLayout radioContainer, TextView subtitle, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioBT = radioBT;
    this.radioContainer = radioContainer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  public static ViewholderSelectBankOrIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root; with false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSelectBankOrIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderSelectBankOrIdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_select_bank_or_id, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderSelectBankOrIdBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false: no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderSelectBankOrIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewholderSelectBankOrIdBinding)ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_select_bank_or_id, null, false, component);
  }

  /**
   * For an already inflated view; the cast requires it to come from viewholder_select_bank_or_id.
   */
  public static ViewholderSelectBankOrIdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderSelectBankOrIdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewholderSelectBankOrIdBinding)bind(component, view, R.layout.viewholder_select_bank_or_id);
  }
}
