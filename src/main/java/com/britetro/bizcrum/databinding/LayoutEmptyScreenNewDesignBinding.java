/*
 * Typed binding for the empty-screen layout, holding four view fields and one data variable,
 * mData. setData is abstract, so the subclass records the value and schedules a rebind, while
 * getData returns whatever was last stored in mData. Callers obtain an instance through an inflate
 * overload or through bind on an existing view. The short forms add DataBindingUtil's default
 * component and delegate to the deprecated ones, which pass
 * R.layout.layout_empty_screen_new_design to ViewDataBinding.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.models.EmptyScreenData;

/**
 * Binding for R.layout.layout_empty_screen_new_design: the full-page empty/error screen (animation,
 * title, subtitle and an action button) with its data variable.
 */
public abstract class LayoutEmptyScreenNewDesignBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Null until setData is first called, and null again after setData(null).
   */
  @Nullable
  protected EmptyScreenData mData;

  protected LayoutEmptyScreenNewDesignBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView animationView, Button button, TextView subtitle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.button = button;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * An implementation must assign mData, because getData reads only that field and does not ask
   * the subclass.
   */
  public abstract void setData(@Nullable EmptyScreenData data);

  @Nullable
  public EmptyScreenData getData() {
    // Returns the last stored value without triggering or waiting for a bind pass.
    return mData;
  }

  @NonNull
  public static LayoutEmptyScreenNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutEmptyScreenNewDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on the layout id: inflateInternal builds the binding type registered for
    // layout_empty_screen_new_design.
    return (LayoutEmptyScreenNewDesignBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_empty_screen_new_design, root, attachToRoot, component);
  }

  public static LayoutEmptyScreenNewDesignBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of inflating the layout again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutEmptyScreenNewDesignBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with a ClassCastException at this cast if view came from a different layout whose
    // binding is another type.
    return (LayoutEmptyScreenNewDesignBinding) ViewDataBinding.bind(component, view,
        R.layout.layout_empty_screen_new_design);
  }
}
