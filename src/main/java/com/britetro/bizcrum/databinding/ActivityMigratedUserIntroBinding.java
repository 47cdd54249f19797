/*
 * Exposes the views of the activity_migrated_user_intro layout as public final fields, together
 * with static factories that inflate the layout or bind an already inflated view. The constructor
 * assigns all ten fields once from views a subclass has looked up. Each factory reaches
 * ViewDataBinding with R.layout.activity_migrated_user_intro and casts the result to this type, so
 * callers never deal with the implementation class directly.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.indicators.CustomPagerIndicator;
import com.britetro.bizcrum.R;

public abstract class ActivityMigratedUserIntroBinding extends ViewDataBinding {

  @NonNull
  public final LinearLayout bottomSection;

  @NonNull
  public final CardView cardWelcome;

  @NonNull
  public final CustomPagerIndicator customPagerIndicator;

  @NonNull
  public final Button gotItBt;

  @NonNull
  public final SliderLayout slider;

  @NonNull
  public final TextView sliderHeadline;

  @NonNull
  public final TextView sliderSubText;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView tvRetailerName;

  @NonNull
  public final TextView tvWelcomeMessage;

  /**
   * ActivityMigratedUserIntroBindingImpl passes 0 for _localFieldCount, because none of these
   * views is observed.
   */
  protected ActivityMigratedUserIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSection, CardView cardWelcome,
      CustomPagerIndicator customPagerIndicator, Button gotItBt, SliderLayout slider,
      TextView sliderHeadline, TextView sliderSubText, LinearLayout textContainer,
      TextView tvRetailerName, TextView tvWelcomeMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSection = bottomSection;
    this.cardWelcome = cardWelcome;
    this.customPagerIndicator = customPagerIndicator;
    this.gotItBt = gotItBt;
    this.slider = slider;
    this.sliderHeadline = sliderHeadline;
    this.sliderSubText = sliderSubText;
    this.textContainer = textContainer;
    this.tvRetailerName = tvRetailerName;
    this.tvWelcomeMessage = tvWelcomeMessage;
  }

  @NonNull
  public static ActivityMigratedUserIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component DataBindingUtil holds.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMigratedUserIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root is used only for layout parameters and the inflated view is
    // not added to it.
    return (ActivityMigratedUserIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_migrated_user_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMigratedUserIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMigratedUserIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without any parent, so no layout parameters come from one.
    return (ActivityMigratedUserIntroBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_migrated_user_intro, null, false, component);
  }

  public static ActivityMigratedUserIntroBinding bind(@NonNull View view) {
    // Binds a view already inflated from activity_migrated_user_intro, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMigratedUserIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the binding class, and the cast expects it to be this type.
    return (ActivityMigratedUserIntroBinding)ViewDataBinding.bind(component, view, R.layout.activity_migrated_user_intro);
  }
}
