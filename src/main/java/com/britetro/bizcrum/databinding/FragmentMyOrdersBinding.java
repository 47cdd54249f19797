/*
 * Typed binding for fragment_my_orders that exposes sixteen views as public final fields. They
 * include a search EditText and its containers, a filter RecyclerView with its LinearLayout, a
 * date range button, a SwipeRefreshLayout and a second RecyclerView. A subclass locates each view
 * and passes it to the protected constructor, which stores them once. Callers obtain an instance
 * through an inflate overload or through bind on an existing view. The overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated forms, which
 * pass R.layout.fragment_my_orders to ViewDataBinding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.britetro.bizcrum.R;

public abstract class FragmentMyOrdersBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dateRangeBtn;

  @NonNull
  public final ConstraintLayout filterContainer;

  @NonNull
  public final View greyLine;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final ImageView imageView11;

  /**
   * A separate RecyclerView from recyclerView below; both have the same type, so code must pick
   * between them by field name.
   */
  @NonNull
  public final RecyclerView orderFilterRv;

  @NonNull
  public final LinearLayout orderFiltersLl;

  /**
   * The other RecyclerView in this layout, distinct from orderFilterRv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout searchContainer;

  /**
   * The only EditText in the binding; text typed into it is read from this field.
   */
  @NonNull
  public final EditText searchEt;

  @NonNull
  public final LinearLayout searchLl;

  /**
   * The SwipeRefreshLayout holding part of the layout; refresh listeners and the refreshing state
   * are set on this field.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView timeFilterSelected;

  @NonNull
  public final View view5;

  /**
   * The parameters follow the field names in alphabetical order, and the subclass must pass views
   * in exactly this order. Several share a type: two ConstraintLayouts, two RecyclerViews, two
   * LinearLayouts, three ImageViews, two TextViews and two Views. A swap among them would still
   * compile but bind the wrong view to a field.
   */
  protected FragmentMyOrdersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dateRangeBtn, ConstraintLayout filterContainer, View greyLine,
      ImageView iconClose, ImageView iconIV, ImageView imageView11, RecyclerView orderFilterRv,
      LinearLayout orderFiltersLl, RecyclerView recyclerView, RelativeLayout searchContainer,
      EditText searchEt, LinearLayout searchLl, SwipeRefreshLayout swipeRefresh,
      TextView textView12, TextView timeFilterSelected, View view5) {
    // _localFieldCount goes to the base class, which sizes its table of observed fields from it,
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.dateRangeBtn = dateRangeBtn;
    this.filterContainer = filterContainer;
    this.greyLine = greyLine;
    this.iconClose = iconClose;
    this.iconIV = iconIV;
    this.imageView11 = imageView11;
    this.orderFilterRv = orderFilterRv;
    this.orderFiltersLl = orderFiltersLl;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchEt = searchEt;
    this.searchLl = searchLl;
    this.swipeRefresh = swipeRefresh;
    this.textView12 = textView12;
    this.timeFilterSelected = timeFilterSelected;
    this.view5 = view5;
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers without a custom one need not pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated tree
    // is added to root.
    return (FragmentMyOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_orders, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the returned root view is detached and must be added by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyOrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the layout's root gets no parent layout parameters
    // at inflation.
    return (FragmentMyOrdersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_my_orders, null, false, component);
  }

  public static FragmentMyOrdersBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyOrdersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_my_orders, since this layout id picks
    // the binding type that is built.
    return (FragmentMyOrdersBinding)bind(component, view, R.layout.fragment_my_orders);
  }
}
