/*
 * Declares typed view references for the location-selection layout: a postal-code text field, a
 * progress bar, subtitle and message texts, and a submit button inside a scroll view. It also
 * provides static factories that inflate or bind that layout. The short overloads supply
 * DataBindingUtil's default component and forward to the Deprecated overloads, which pass
 * R.layout.fragment_select_location to ViewDataBinding and cast the result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentSelectLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityStateTV;

  /**
   * Under FragmentSelectLocationBindingImpl this is the layout's root view, slot 0 of the mapped
   * array.
   */
  @NonNull
  public final FrameLayout mainParentContainer;

  @NonNull
  public final TextView messageTV;

  @NonNull
  public final TextView pincodeSubtitle;

  @NonNull
  public final TextView pincodeSubtitleLong;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatButton submitBT;

  @NonNull
  public final EditText zipCodeET;

  /**
   * Stores each view as given, with the subclass casting them from the mapped array.
   * _localFieldCount sizes ViewDataBinding's observable-field listener array, and the subclass
   * passes 0.
   */
  protected FragmentSelectLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cityStateTV, FrameLayout mainParentContainer, TextView messageTV,
      TextView pincodeSubtitle, TextView pincodeSubtitleLong, ProgressBar progressBar,
      NestedScrollView scrollView, AppCompatButton submitBT, EditText zipCodeET) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityStateTV = cityStateTV;
    this.mainParentContainer = mainParentContainer;
    this.messageTV = messageTV;
    this.pincodeSubtitle = pincodeSubtitle;
    this.pincodeSubtitleLong = pincodeSubtitleLong;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.submitBT = submitBT;
    this.zipCodeET = zipCodeET;
  }

  public static FragmentSelectLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectLocationBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSelectLocationBinding)bind(component, view, R.layout.fragment_select_location);
  }

  @Deprecated
  @NonNull
  public static FragmentSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSelectLocationBinding)inflateInternal(inflater, R.layout.fragment_select_location, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    return (FragmentSelectLocationBinding)inflateInternal(inflater, R.layout.fragment_select_location, null, false, component);
  }
}
