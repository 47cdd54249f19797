/*
 * Holds typed references to the thirteen views of the master_home_adapter_type_40_single_item
 * layout. Among them are two ShimmerFrameLayouts, two RecyclerViews, a heading and title row, and
 * four plain Views named view to view3. As in the other bindings, the static inflate and bind
 * overloads without a component use DataBindingUtil's default component and forward to the
 * overloads that take one, which pass this layout's id to ViewDataBinding. The fields are final
 * and are set only in the constructor.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import com.britetro.bizcrum.R;

public abstract class MasterHomeAdapterType40SingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final ConstraintLayout cardView;

  @NonNull
  public final TextView headingTV;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ShimmerFrameLayout plpShimmer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmer;

  @NonNull
  public final RecyclerView subRecyclerView;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final View view;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * The views arrive already looked up, and each goes into the field of the same name. The field
   * called view is a layout child and is separate from the _root passed to the superclass.
   */
  protected MasterHomeAdapterType40SingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backgroundImageView, ConstraintLayout cardView,
      TextView headingTV, LinearLayout mainLayout, ShimmerFrameLayout plpShimmer,
      RecyclerView recyclerView, ShimmerFrameLayout shimmer, RecyclerView subRecyclerView,
      LinearLayout titleLayout, View view, View view1, View view2, View view3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.cardView = cardView;
    this.headingTV = headingTV;
    this.mainLayout = mainLayout;
    this.plpShimmer = plpShimmer;
    this.recyclerView = recyclerView;
    this.shimmer = shimmer;
    this.subRecyclerView = subRecyclerView;
    this.titleLayout = titleLayout;
    this.view = view;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
  }

  @NonNull
  public static MasterHomeAdapterType40SingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, component) overload, so the returned root has no parent and is
    // not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MasterHomeAdapterType40SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Defaults only the component and keeps the caller's parent and attach choice.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MasterHomeAdapterType40SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Adds the root to parent only when attachToParent is true. Otherwise parent gives just the
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_type_40_single_item, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static MasterHomeAdapterType40SingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root in a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.master_home_adapter_type_40_single_item, null, false, component);
  }

  /**
   * The parameter named view is the layout root to bind, not the view field.
   */
  public static MasterHomeAdapterType40SingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MasterHomeAdapterType40SingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of master_home_adapter_type_40_single_item.
    return (MasterHomeAdapterType40SingleItemBinding)ViewDataBinding.bind(component, view, R.layout.master_home_adapter_type_40_single_item);
  }
}
