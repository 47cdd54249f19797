/*
 * Declares the typed view references for the bank-list search layout, plus the static entry points
 * that build a binding for it, either from an inflater or from a view already inflated. Each short
 * overload fills in the default binding component and delegates to the overload taking an explicit
 * component. That overload calls ViewDataBinding's bind or inflateInternal with
 * R.layout.fragment_seach_bank_list and casts the result to this type.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

public abstract class FragmentSeachBankListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout mainContentView;

  @NonNull
  public final AutoLoadRecyclerView recyclerview;

  @NonNull
  public final LinearLayout search;

  @NonNull
  public final EditText searchContainer;

  /**
   * _localFieldCount sizes ViewDataBinding's array of observable-field listeners. The view
   * arguments arrive already cast by the subclass that maps the layout.
   */
  protected FragmentSeachBankListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout mainContentView, AutoLoadRecyclerView recyclerview, LinearLayout search,
      EditText searchContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainContentView = mainContentView;
    this.recyclerview = recyclerview;
    this.search = search;
    this.searchContainer = searchContainer;
  }

  public static FragmentSeachBankListBinding bind(@NonNull View view) {
    // Uses the default component set through DataBindingUtil, which is null if none was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSeachBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSeachBankListBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSeachBankListBinding)bind(component, view, R.layout.fragment_seach_bank_list);
  }

  @Deprecated
  @NonNull
  public static FragmentSeachBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentSeachBankListBinding)inflateInternal(inflater, R.layout.fragment_seach_bank_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSeachBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSeachBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the root's layout_ attributes get no parent
    // to resolve against and the view is returned unattached.
    return (FragmentSeachBankListBinding)inflateInternal(inflater, R.layout.fragment_seach_bank_list, null, false, component);
  }
}
