/*
 * Holds typed references to the views of the bottomsheet_request_sizeset layout and creates them
 * through two routes: inflate builds a new view tree from that layout, while bind wraps a tree
 * that already exists. The variants without a component argument delegate to the deprecated
 * variants using DataBindingUtil's default component, and those call ViewDataBinding's
 * inflateInternal or bind with the layout id. The fields are final and set once in the
 * constructor, so they are usable as soon as a factory method returns.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class BottomsheetRequestSizesetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final TextView cancelBt;

  @NonNull
  public final ImageView crossBT;

  @NonNull
  public final View guideline;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final FrameLayout mainContentView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitBt;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView titleTv;

  /**
   * A subclass supplies the found views in this fixed order; cancelBt, subtitle and titleTv are
   * all TextView, so a wrong order would compile and silently mix them up. _localFieldCount is the
   * number of observable fields the base class tracks.
   */
  protected BottomsheetRequestSizesetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomView, TextView cancelBt, ImageView crossBT,
      View guideline, RelativeLayout headerContainer, FrameLayout mainContentView,
      RecyclerView recyclerView, Button submitBt, TextView subtitle, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.cancelBt = cancelBt;
    this.crossBT = crossBT;
    this.guideline = guideline;
    this.headerContainer = headerContainer;
    this.mainContentView = mainContentView;
    this.recyclerView = recyclerView;
    this.submitBt = submitBt;
    this.subtitle = subtitle;
    this.titleTv = titleTv;
  }

  @NonNull
  public static BottomsheetRequestSizesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing a parent lets the inflated tree take layout parameters from it; attachToRoot true
    // also adds the tree to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetRequestSizesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomsheetRequestSizesetBinding>inflateInternal(inflater, R.layout.bottomsheet_request_sizeset, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetRequestSizesetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and attachToRoot false, leaving the tree detached for the caller to
    // place, for example as bottom sheet content.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetRequestSizesetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetRequestSizesetBinding>inflateInternal(inflater, R.layout.bottomsheet_request_sizeset, null, false, component);
  }

  public static BottomsheetRequestSizesetBinding bind(@NonNull View view) {
    // The given view has to be the root of an inflated bottomsheet_request_sizeset tree, since the
    // result is cast to this binding type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetRequestSizesetBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomsheetRequestSizesetBinding)bind(component, view, R.layout.bottomsheet_request_sizeset);
  }
}
