/*
 * Exposes the views of the amount_to_be_paid_home_layout layout as typed public fields: text
 * views, a button, an image view and two containers. Instances come only from the static inflate
 * or bind methods, which give the layout id to the data binding library. A concrete subclass finds
 * the views and hands them to the protected constructor, which stores each once in a final field.
 * Overloads without a component fetch the default one and delegate to those that take it.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class AmountToBePaidHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountTV;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView labelTV;

  @NonNull
  public final TextView orderDetailTV;

  @NonNull
  public final TextView titleTV;

  /**
   * The order of the view parameters is fixed, and any subclass must pass its views in the same
   * order or they land in the wrong fields.
   */
  protected AmountToBePaidHomeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView amountTV, Button button, FrameLayout containerLayout,
      LinearLayout detailsContainer, ImageView imageIv, TextView labelTV, TextView orderDetailTV,
      TextView titleTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountTV = amountTV;
    this.button = button;
    this.containerLayout = containerLayout;
    this.detailsContainer = detailsContainer;
    this.imageIv = imageIv;
    this.labelTV = labelTV;
    this.orderDetailTV = orderDetailTV;
    this.titleTV = titleTV;
  }

  @NonNull
  public static AmountToBePaidHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountToBePaidHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the root comes back unattached and the caller must
    // place it.
    return (AmountToBePaidHomeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.amount_to_be_paid_home_layout, null, false, component);
  }

  @NonNull
  public static AmountToBePaidHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AmountToBePaidHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the tree joins root at once; root also provides layout parameters.
    return (AmountToBePaidHomeLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.amount_to_be_paid_home_layout, root, attachToRoot, component);
  }

  public static AmountToBePaidHomeLayoutBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AmountToBePaidHomeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (AmountToBePaidHomeLayoutBinding) ViewDataBinding.bind(component, view, R.layout.amount_to_be_paid_home_layout);
  }
}
