/*
 * Connects the layout_product_detail_acheivment layout to code. It holds the achievement
 * RecyclerView and its title, a reload row with a button and a text view, demoview, and the
 * FrameLayout root. It also holds progress, the binding of an included shimmer layout. Every
 * static factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind for
 * R.layout.layout_product_detail_acheivment, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public abstract class LayoutProductDetailAcheivmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView achievementRecyclerView;

  @NonNull
  public final Button btReload;

  @NonNull
  public final View demoview;

  @NonNull
  public final FrameLayout mainLayout;

  @NonNull
  public final TextView noSamplingFilterData;

  /**
   * Not a view: the nested binding of the included layout_shimmer_effect_type_1, through which its
   * views are reached.
   */
  @NonNull
  public final LayoutShimmerEffectType1Binding progress;

  @NonNull
  public final LinearLayout reloadView;

  @NonNull
  public final TextView tvAchievementTitle;

  /**
   * Subclasses supply all views and the child binding already looked up; every field is final and
   * set only here.
   */
  protected LayoutProductDetailAcheivmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView achievementRecyclerView, Button btReload, View demoview,
      FrameLayout mainLayout, TextView noSamplingFilterData, LayoutShimmerEffectType1Binding progress,
      LinearLayout reloadView, TextView tvAchievementTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.achievementRecyclerView = achievementRecyclerView;
    this.btReload = btReload;
    this.demoview = demoview;
    this.mainLayout = mainLayout;
    this.noSamplingFilterData = noSamplingFilterData;
    this.progress = progress;
    this.reloadView = reloadView;
    this.tvAchievementTitle = tvAchievementTitle;
  }

  @NonNull
  public static LayoutProductDetailAcheivmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailAcheivmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true the inflated root is appended to root; otherwise root only shapes
    // the layout parameters.
    return (LayoutProductDetailAcheivmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_acheivment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutProductDetailAcheivmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutProductDetailAcheivmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller decides where the returned tree goes.
    return (LayoutProductDetailAcheivmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_product_detail_acheivment, null, false, component);
  }

  public static LayoutProductDetailAcheivmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutProductDetailAcheivmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view passed in must be the root of a tree inflated from this layout for the cast to this
    // type to hold.
    return (LayoutProductDetailAcheivmentBinding) ViewDataBinding.bind(component, view, R.layout.layout_product_detail_acheivment);
  }
}
