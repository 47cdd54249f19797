/*
 * Gives typed access to the four views of the viewholder_bijnis_support layout: a
 * ConstraintLayout, an ImageView and two TextViews. The inflate overloads either add
 * DataBindingUtil's default component and delegate, or call ViewDataBinding.inflateInternal with
 * this layout id. The bind overloads wrap a view tree that already exists. The library supplies
 * the concrete instance, whose constructor passes in the views that become the public final
 * fields.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderBijnisSupportBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout requestCallBackCl;

  @NonNull
  public final TextView subtitleTv;

  @NonNull
  public final ImageView supportIv;

  @NonNull
  public final TextView titleTv;

  /**
   * The views are matched by position. subtitleTv and titleTv are both TextViews, so swapping
   * those two arguments would make each field point at the other's view.
   */
  protected ViewholderBijnisSupportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout requestCallBackCl, TextView subtitleTv,
      ImageView supportIv, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.requestCallBackCl = requestCallBackCl;
    this.subtitleTv = subtitleTv;
    this.supportIv = supportIv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static ViewholderBijnisSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only provides
    // layout parameters for the new views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderBijnisSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewholderBijnisSupportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_bijnis_support, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderBijnisSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewholderBijnisSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so parent-dependent layout parameters are
    // not applied yet.
    return (ViewholderBijnisSupportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.viewholder_bijnis_support, null, false, component);
  }

  public static ViewholderBijnisSupportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderBijnisSupportBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on the root view of viewholder_bijnis_support, because the library resolves the
    // binding from that layout id before the cast.
    return (ViewholderBijnisSupportBinding) ViewDataBinding.bind(component, view, R.layout.viewholder_bijnis_support);
  }
}
