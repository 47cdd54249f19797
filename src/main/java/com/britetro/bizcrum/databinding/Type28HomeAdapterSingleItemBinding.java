/*
 * Gives typed access to the button, image and two text views of the
 * type_28_home_adapter_single_item layout, obtained by inflating that layout, with or without a
 * parent, or by binding a view already inflated from it. Overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent() to the deprecated overload that names the layout id.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class Type28HomeAdapterSingleItemBinding extends ViewDataBinding {

  /**
   * Declared as AppCompatButton, so the layout's view must be that class or a subclass for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameters run in alphabetical field order, button, imageIv, subtitleTv, titleTv, which the
   * subclass must follow when it passes the slots.
   */
  protected Type28HomeAdapterSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton button, ImageView imageIv, TextView subtitleTv,
      TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.imageIv = imageIv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static Type28HomeAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Type28HomeAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached tree; the caller adds getRoot() to
    // a container.
    return (Type28HomeAdapterSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.type_28_home_adapter_single_item, null, false, component);
  }

  @NonNull
  public static Type28HomeAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static Type28HomeAdapterSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (Type28HomeAdapterSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.type_28_home_adapter_single_item, root, attachToRoot, component);
  }

  /**
   * Attaches to an existing view rather than inflating; the view is expected to be this layout's
   * root.
   */
  public static Type28HomeAdapterSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Type28HomeAdapterSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (Type28HomeAdapterSingleItemBinding)ViewDataBinding.bind(component, view, R.layout.type_28_home_adapter_single_item);
  }
}
