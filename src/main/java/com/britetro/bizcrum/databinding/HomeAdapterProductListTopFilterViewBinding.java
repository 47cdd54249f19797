/*
 * Gives callers direct access to seven views of the home_adapter_product_list_top_filter_view
 * layout, held in final fields. These are a plain marker view, two linear layouts, a label, a
 * recycler view, a shimmer layout and the constraint layout that holds them. An instance comes
 * from inflate, which builds the layout, or from bind, which wraps a view already built from it.
 * Every overload ends in a ViewDataBinding helper given this layout id, and the concrete subclass
 * that helper returns fills the fields. The overloads that take a component are deprecated; the
 * rest pass DataBindingUtil's default component, which may be null.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class HomeAdapterProductListTopFilterViewBinding extends ViewDataBinding {
  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View filterAppliedView;

  @NonNull
  public final LinearLayout filterLLayout;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final LinearLayout filterTablet;

  @NonNull
  public final RecyclerView filtersRv;

  /**
   * The outermost view: the concrete binding fills it from slot 0, the root.
   */
  @NonNull
  public final ConstraintLayout mainlayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFilter;

  /**
   * Parameters are in alphabetical field order. The subclass maps each lookup slot onto this
   * order, so adding a view means updating both.
   */
  protected HomeAdapterProductListTopFilterViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View filterAppliedView, LinearLayout filterLLayout, TextView filterLabel,
      LinearLayout filterTablet, RecyclerView filtersRv, ConstraintLayout mainlayout,
      ShimmerFrameLayout shimmerFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterAppliedView = filterAppliedView;
    this.filterLLayout = filterLLayout;
    this.filterLabel = filterLabel;
    this.filterTablet = filterTablet;
    this.filtersRv = filtersRv;
    this.mainlayout = mainlayout;
    this.shimmerFilter = shimmerFilter;
  }

  /**
   * root supplies the layout parameters for the new view, and attachToRoot true also adds the view
   * to root.
   */
  @NonNull
  public static HomeAdapterProductListTopFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeAdapterProductListTopFilterViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeAdapterProductListTopFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HomeAdapterProductListTopFilterViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_adapter_product_list_top_filter_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeAdapterProductListTopFilterViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HomeAdapterProductListTopFilterViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_adapter_product_list_top_filter_view, null, false, component);
  }

  /**
   * Expects the root view of this same layout and uses the default component.
   */
  public static HomeAdapterProductListTopFilterViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAdapterProductListTopFilterViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomeAdapterProductListTopFilterViewBinding)ViewDataBinding.bind(component, view, R.layout.home_adapter_product_list_top_filter_view);
  }
}
