/*
 * Gives callers direct access to ten views of the
 * home_adapter_plp_top_filter_with_multiple_combinations_view layout, held in final fields so no
 * lookups are needed. These are two recycler views, a frame layout, a shimmer layout, four linear
 * layouts and two text views. An instance comes from the inflate overloads, which build the
 * layout, or from bind, which wraps a view already built from it. Every path ends in a
 * ViewDataBinding helper given this layout id, and the subclass that helper returns fills the
 * fields. Overloads without a component use DataBindingUtil's default one, which may be null.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterLLayout;

  @NonNull
  public final TextView filterLabel;

  @NonNull
  public final LinearLayout filterTablet;

  @NonNull
  public final RecyclerView filtersRv;

  @NonNull
  public final FrameLayout inlineFiltersFl;

  @NonNull
  public final RecyclerView inlineFiltersRv;

  /**
   * The layout's outermost view: in the concrete binding it is slot 0, the root itself.
   */
  @NonNull
  public final LinearLayout mainlayout;

  @NonNull
  public final ShimmerFrameLayout shimmerFilter;

  @NonNull
  public final LinearLayout sortTablet;

  @NonNull
  public final TextView totalProdsCountTv;

  /**
   * Parameters come in alphabetical field order, not in layout order. The concrete subclass picks
   * the matching lookup slot for each one, so adding a view means updating both lists.
   */
  protected HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding(Object _bindingComponent,
      View _root, int _localFieldCount, LinearLayout filterLLayout, TextView filterLabel,
      LinearLayout filterTablet, RecyclerView filtersRv, FrameLayout inlineFiltersFl,
      RecyclerView inlineFiltersRv, LinearLayout mainlayout, ShimmerFrameLayout shimmerFilter,
      LinearLayout sortTablet, TextView totalProdsCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterLLayout = filterLLayout;
    this.filterLabel = filterLabel;
    this.filterTablet = filterTablet;
    this.filtersRv = filtersRv;
    this.inlineFiltersFl = inlineFiltersFl;
    this.inlineFiltersRv = inlineFiltersRv;
    this.mainlayout = mainlayout;
    this.shimmerFilter = shimmerFilter;
    this.sortTablet = sortTablet;
    this.totalProdsCountTv = totalProdsCountTv;
  }

  /**
   * root supplies the layout parameters for the new view, and attachToRoot true also adds the view
   * to root.
   */
  @NonNull
  public static HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the view comes back detached and its layout parameters are not
   * resolved against a container.
   */
  @NonNull
  public static HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form that lets the caller choose the component; the two-argument overload below
   * does the same with no parent.
   */
  @Deprecated
  @NonNull
  public static HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_adapter_plp_top_filter_with_multiple_combinations_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_adapter_plp_top_filter_with_multiple_combinations_view, null, false, component);
  }

  /**
   * Expects the root view of this same layout and uses the default component.
   */
  public static HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding bind(
      @NonNull View view, @Nullable Object component) {
    return (HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding)ViewDataBinding.bind(component, view, R.layout.home_adapter_plp_top_filter_with_multiple_combinations_view);
  }
}
