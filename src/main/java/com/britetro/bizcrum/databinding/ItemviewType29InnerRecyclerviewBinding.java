/*
 * Connects the itemview_type29_inner_recyclerview layout to code. It holds the image view, the two
 * text views and the root LinearLayout as final fields. Its static factories either inflate the
 * layout or wrap a view tree that was already inflated from it. Each overload without a component
 * argument fills in DataBindingUtil.getDefaultComponent() and calls its sibling, so every path
 * ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ItemviewType29InnerRecyclerviewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView key;

  @NonNull
  public final LinearLayout mainView;

  @NonNull
  public final TextView value;

  /**
   * Subclasses pass the views in already found, so the fields never change after construction;
   * _localFieldCount tells the base class how many observable fields to watch.
   */
  protected ItemviewType29InnerRecyclerviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imgView, TextView key, LinearLayout mainView, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgView = imgView;
    this.key = key;
    this.mainView = mainView;
    this.value = value;
  }

  @NonNull
  public static ItemviewType29InnerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewType29InnerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new views are added to root; with false, root only supplies
    // layout parameters for the layout's top view.
    return (ItemviewType29InnerRecyclerviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.itemview_type29_inner_recyclerview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewType29InnerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewType29InnerRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout parameters that need a parent are not built for the top view.
    return (ItemviewType29InnerRecyclerviewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.itemview_type29_inner_recyclerview, null, false, component);
  }

  public static ItemviewType29InnerRecyclerviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewType29InnerRecyclerviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // view must be the root of a tree inflated from this layout for the cast to hold.
    return (ItemviewType29InnerRecyclerviewBinding) ViewDataBinding.bind(component, view, R.layout.itemview_type29_inner_recyclerview);
  }
}
