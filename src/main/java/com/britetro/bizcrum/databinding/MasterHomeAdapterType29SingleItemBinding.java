/*
 * Holds typed references to the five views of the master_home_adapter_type_29_single_item layout.
 * These are a background image, a heading, an inner LinearLayout, a nested RecyclerView, and the
 * ConstraintLayout that contains them. Static inflate and bind overloads without a component fill
 * in DataBindingUtil's default component and forward to the overloads that take one, which pass
 * this layout's id to ViewDataBinding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class MasterHomeAdapterType29SingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView headingTV;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final RecyclerView subRecyclerView;

  /**
   * The views arrive already looked up by the subclass. _localFieldCount is passed to
   * ViewDataBinding as it is, and the subclass passes 0.
   */
  protected MasterHomeAdapterType29SingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImageView, ConstraintLayout cardView,
      TextView headingTV, LinearLayout mainLayout, RecyclerView subRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.cardView = cardView;
    this.headingTV = headingTV;
    this.mainLayout = mainLayout;
    this.subRecyclerView = subRecyclerView;
  }

  @NonNull
  public static MasterHomeAdapterType29SingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, component) overload, so it returns a root with no parent and no
    // attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasterHomeAdapterType29SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Defaults only the component and keeps the caller's parent and attach choice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MasterHomeAdapterType29SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters and the caller adds the
    // returned root itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_type_29_single_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MasterHomeAdapterType29SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent means no layout parameters from a container until the caller attaches the root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_type_29_single_item, null, false, component);
  }

  public static MasterHomeAdapterType29SingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasterHomeAdapterType29SingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of master_home_adapter_type_29_single_item for the cast to this
    // type to hold.
    return (MasterHomeAdapterType29SingleItemBinding)ViewDataBinding.bind(component, view, R.layout.master_home_adapter_type_29_single_item);
  }
}
