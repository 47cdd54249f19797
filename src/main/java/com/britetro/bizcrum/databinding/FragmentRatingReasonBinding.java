/*
 * Gives typed access to the two identified views of the fragment_rating_reason layout, a TextView
 * and a RecyclerView. It also offers static factories that inflate or bind that layout. Each
 * factory ends in a ViewDataBinding call keyed by R.layout.fragment_rating_reason, and the object
 * returned is a concrete subclass that passes the views into this constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class FragmentRatingReasonBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentRatingReasonRv;

  @NonNull
  public final TextView questionTextView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the concrete binding
   * passes 0 because this layout binds no variables.
   */
  protected FragmentRatingReasonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentRatingReasonRv, TextView questionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentRatingReasonRv = fragmentRatingReasonRv;
    this.questionTextView = questionTextView;
  }

  @NonNull
  public static FragmentRatingReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which stays null unless one has been
    // installed through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRatingReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params. A null root yields a view that has no parent layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rating_reason, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRatingReasonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRatingReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller has to add the returned root view
    // to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_rating_reason, null, false, component);
  }

  public static FragmentRatingReasonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRatingReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fragment_rating_reason layout,
    // because the binding created for that layout ID is a subclass of this type.
    return (FragmentRatingReasonBinding)ViewDataBinding.bind(component, view, R.layout.fragment_rating_reason);
  }
}
