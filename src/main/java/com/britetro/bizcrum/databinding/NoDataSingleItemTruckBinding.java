/*
 * Declares the typed handles for an empty-state layout and the static ways to obtain them: an
 * image, two text views, a button, and two LinearLayouts. The fields are public and final, so
 * callers read the views directly and set each one once through the constructor. The overloads
 * without a component pass DataBindingUtil's default component to the overloads marked
 * @Deprecated, which call ViewDataBinding with this layout's resource id and cast the result.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class NoDataSingleItemTruckBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button1;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final LinearLayout verifyUserBt;

  /**
   * Keeps the given views; _localFieldCount tells the base class how many observed fields to
   * track.
   */
  protected NoDataSingleItemTruckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button1, LinearLayout contentContainer, ImageView imageView,
      AppCompatTextView text1, AppCompatTextView text2, LinearLayout verifyUserBt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button1 = button1;
    this.contentContainer = contentContainer;
    this.imageView = imageView;
    this.text1 = text1;
    this.text2 = text2;
    this.verifyUserBt = verifyUserBt;
  }

  /**
   * Binds an already inflated view of this layout with the default component, which is null unless
   * one was set.
   */
  public static NoDataSingleItemTruckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Adds the new view to root only when attachToRoot is true; otherwise root just supplies layout
   * params.
   */
  @NonNull
  public static NoDataSingleItemTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoDataSingleItemTruckBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout.
    return (NoDataSingleItemTruckBinding)ViewDataBinding.bind(component, view, R.layout.no_data_single_item_truck);
  }

  @Deprecated
  @NonNull
  public static NoDataSingleItemTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (NoDataSingleItemTruckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.no_data_single_item_truck, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not applied until a parent adds
   * the view.
   */
  @NonNull
  public static NoDataSingleItemTruckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NoDataSingleItemTruckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return (NoDataSingleItemTruckBinding)ViewDataBinding.inflateInternal(inflater, R.layout.no_data_single_item_truck, null, false, component);
  }
}
