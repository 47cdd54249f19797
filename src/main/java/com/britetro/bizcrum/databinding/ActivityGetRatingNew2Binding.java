/*
 * Exposes the views of the activity_get_rating_new2 layout as public final fields. It also
 * provides static factories that inflate that layout or bind an already inflated view of it. The
 * constructor assigns each field once from the views a subclass passes in. Every factory routes
 * through ViewDataBinding with R.layout.activity_get_rating_new2 and casts the result to this
 * type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class ActivityGetRatingNew2Binding extends ViewDataBinding {

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RecyclerView fragmentOrderRatingRv;

  @NonNull
  public final LinearLayout linearLayout2;

  /**
   * This is the root of the layout; ActivityGetRatingNew2BindingImpl fills it from slot 0 of the
   * bindings array.
   */
  @NonNull
  public final CoordinatorLayout masterView;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final Button nextBT;

  @NonNull
  public final ProgressBar ratingProgressbar;

  @NonNull
  public final Button submitBT;

  /**
   * ActivityGetRatingNew2BindingImpl passes 0 for _localFieldCount, because nothing in this layout
   * is observed.
   */
  protected ActivityGetRatingNew2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImg, RecyclerView fragmentOrderRatingRv, LinearLayout linearLayout2,
      CoordinatorLayout masterView, Toolbar myToolbar, Button nextBT, ProgressBar ratingProgressbar,
      Button submitBT) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.fragmentOrderRatingRv = fragmentOrderRatingRv;
    this.linearLayout2 = linearLayout2;
    this.masterView = masterView;
    this.myToolbar = myToolbar;
    this.nextBT = nextBT;
    this.ratingProgressbar = ratingProgressbar;
    this.submitBT = submitBT;
  }

  @NonNull
  public static ActivityGetRatingNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to whatever default component DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetRatingNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters, and attachToRoot decides whether the inflated view is also
    // added to it.
    return (ActivityGetRatingNew2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_get_rating_new2, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGetRatingNew2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityGetRatingNew2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return (ActivityGetRatingNew2Binding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_get_rating_new2, null, false, component);
  }

  public static ActivityGetRatingNew2Binding bind(@NonNull View view) {
    // Binds a view already inflated from activity_get_rating_new2.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGetRatingNew2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the layout id mapping to a binding of this type.
    return (ActivityGetRatingNew2Binding)ViewDataBinding.bind(component, view, R.layout.activity_get_rating_new2);
  }
}
