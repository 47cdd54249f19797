/*
 * Exposes each view of the activity_ds_intro layout as a public final field. It also offers static
 * factories that either inflate that layout or bind a view already inflated from it. The fields
 * are filled once by the constructor, which a subclass calls with the views it has looked up.
 * Every factory ends in a ViewDataBinding call keyed by R.layout.activity_ds_intro and casts the
 * result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.indicators.CustomPagerIndicator;
import com.britetro.bizcrum.R;

public abstract class ActivityDsIntroBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final CustomPagerIndicator customPagerIndicator;

  @NonNull
  public final Button gotItBt;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final LinearLayout topSection;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvGreetingSeller;

  @NonNull
  public final TextView tvSellerDescription;

  @NonNull
  public final TextView tvShopName;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields the subclass
   * tracks; ActivityDsIntroBindingImpl passes 0.
   */
  protected ActivityDsIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSection, CustomPagerIndicator customPagerIndicator, Button gotItBt,
      SliderLayout slider, LinearLayout topSection, TextView tvGreeting,
      TextView tvGreetingSeller, TextView tvSellerDescription, TextView tvShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSection = bottomSection;
    this.customPagerIndicator = customPagerIndicator;
    this.gotItBt = gotItBt;
    this.slider = slider;
    this.topSection = topSection;
    this.tvGreeting = tvGreeting;
    this.tvGreetingSeller = tvGreetingSeller;
    this.tvSellerDescription = tvSellerDescription;
    this.tvShopName = tvShopName;
  }

  /**
   * Delegates with whatever default component DataBindingUtil currently holds.
   */
  @NonNull
  public static ActivityDsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, root only supplies
   * layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityDsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDsIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ds_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDsIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the top view gets no layout parameters from a
   * parent.
   */
  @Deprecated
  @NonNull
  public static ActivityDsIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityDsIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_ds_intro, null, false, component);
  }

  /**
   * Binds a view that was already inflated from activity_ds_intro, using the default component.
   */
  public static ActivityDsIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDsIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is created, and the cast expects it to be this
    // type.
    return (ActivityDsIntroBinding)ViewDataBinding.bind(component, view, R.layout.activity_ds_intro);
  }
}
