/*
 * Connects the itemview_type40_chip_view layout to code. It exposes one text view and the root
 * ConstraintLayout. The static inflate and bind factories resolve the layout through
 * ViewDataBinding using R.layout.itemview_type40_chip_view. The overloads that take no component
 * substitute DataBindingUtil.getDefaultComponent(), and the overloads that take a component are
 * marked deprecated.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ItemviewType40ChipViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView key;

  @NonNull
  public final ConstraintLayout mainView;

  /**
   * Only subclasses construct this type, passing views they have already located; both fields are
   * final and set here once.
   */
  protected ItemviewType40ChipViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView key, ConstraintLayout mainView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.key = key;
    this.mainView = mainView;
  }

  @NonNull
  public static ItemviewType40ChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewType40ChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; when attachToRoot is true the inflated tree is added to it.
    return (ItemviewType40ChipViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.itemview_type40_chip_view, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewType40ChipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewType40ChipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent, so the caller must add the returned root view itself.
    return (ItemviewType40ChipViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.itemview_type40_chip_view, null, false, component);
  }

  public static ItemviewType40ChipViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewType40ChipViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view inflated from the chip layout; the result is cast to this type.
    return (ItemviewType40ChipViewBinding) ViewDataBinding.bind(component, view, R.layout.itemview_type40_chip_view);
  }
}
