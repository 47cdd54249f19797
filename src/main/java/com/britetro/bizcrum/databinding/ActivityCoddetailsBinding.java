/*
 * Abstract binding base for activity_coddetails. It holds non-null final references to the
 * layout's identified views plus a nested NormalToolbarBinding for the toolbar. The protected
 * constructor assigns them once. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already exists through
 * ViewDataBinding.bind; both cast to this type. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ActivityCoddetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  /**
   * Typed as plain View, so only View methods are available on it.
   */
  @NonNull
  public final View centerSplitter;

  @NonNull
  public final TextView codLimitTV;

  @NonNull
  public final ImageView iconIV;

  @NonNull
  public final CardView limitCardView;

  @NonNull
  public final CoordinatorLayout masterView;

  /**
   * A child binding, not a View; reach the toolbar's own views through its fields.
   */
  @NonNull
  public final NormalToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout topContainer;

  /**
   * Parameters are positional and follow the field order. Swapping two of the same type, such as
   * the layouts, still compiles but binds the wrong views.
   */
  protected ActivityCoddetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomContainer, View centerSplitter, TextView codLimitTV, ImageView iconIV,
      CardView limitCardView, CoordinatorLayout masterView, NormalToolbarBinding toolbar,
      RelativeLayout topContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.centerSplitter = centerSplitter;
    this.codLimitTV = codLimitTV;
    this.iconIV = iconIV;
    this.limitCardView = limitCardView;
    this.masterView = masterView;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
  }

  /**
   * When attachToRoot is true the layout is added to root; when it is false, root only supplies
   * layout params.
   */
  @NonNull
  public static ActivityCoddetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoddetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityCoddetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coddetails, root, attachToRoot, component);
  }

  /**
   * Inflates with a null root and attachToRoot false, through the component overload below.
   */
  @NonNull
  public static ActivityCoddetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoddetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityCoddetailsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_coddetails, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_coddetails instead of inflating a new one.
   */
  public static ActivityCoddetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoddetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from activity_coddetails.
    return (ActivityCoddetailsBinding)ViewDataBinding.bind(component, view, R.layout.activity_coddetails);
  }
}
