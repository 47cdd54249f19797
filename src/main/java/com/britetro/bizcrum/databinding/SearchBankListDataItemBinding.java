/*
 * This abstract binding base is for the search bank list item layout and exposes its bankName
 * TextView. The static inflate overloads build the layout through ViewDataBinding.inflateInternal
 * with R.layout.search_bank_list_data_item. The bind overloads wrap a view that has already been
 * inflated. The overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The generated subclass supplies the view reference through the protected constructor.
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

import com.britetro.bizcrum.R;

public abstract class SearchBankListDataItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bankName;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The Impl passes 0
   * because the layout observes nothing.
   */
  protected SearchBankListDataItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bankName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bankName = bankName;
  }

  @NonNull
  public static SearchBankListDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: true adds the new view to root, while false only uses
    // root to build the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBankListDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (SearchBankListDataItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_bank_list_data_item, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBankListDataItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This forwards with the default component, reaching the overload that inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBankListDataItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root gets no layout parameters from
    // a container until someone adds it to one.
    return (SearchBankListDataItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.search_bank_list_data_item, null, false, component);
  }

  public static SearchBankListDataItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBankListDataItemBinding bind(@NonNull View view, @Nullable Object component) {
    // This delegates to the inherited static bind with this layout's id and casts the result to
    // this type.
    return (SearchBankListDataItemBinding)bind(component, view, R.layout.search_bank_list_data_item);
  }
}
