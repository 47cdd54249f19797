/*
 * Holds typed references to the views of the fragment_delete_account layout, along with static
 * factories that either inflate that layout or attach to a root that is already inflated. Every
 * factory ends in ViewDataBinding.bind or inflateInternal with R.layout.fragment_delete_account.
 * The overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The
 * protected constructor sets the final fields once, from views a subclass has already looked up.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentDeleteAccountBinding extends ViewDataBinding {
  /**
   * A subclass supplies these eight non-null views in the constructor's argument order. Swapping
   * two arguments of the same type, such as cancelBtn and deleteAccountBtn, would still compile
   * but wire the wrong button.
   */
  @NonNull
  public final CardView supportContactCard;

  @NonNull
  public final CardView deleteAccountCard;

  @NonNull
  public final LinearLayout actionButtonsLayout;

  @NonNull
  public final TextView callUsTv;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button deleteAccountBtn;

  @NonNull
  public final EditText deleteAccountEt;

  @NonNull
  public final TextView whatsAppUsTv;

  protected FragmentDeleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView supportContactCard, CardView deleteAccountCard, LinearLayout actionButtonsLayout,
      TextView callUsTv, Button cancelBtn, Button deleteAccountBtn, EditText deleteAccountEt,
      TextView whatsAppUsTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.supportContactCard = supportContactCard;
    this.deleteAccountCard = deleteAccountCard;
    this.actionButtonsLayout = actionButtonsLayout;
    this.callUsTv = callUsTv;
    this.cancelBtn = cancelBtn;
    this.deleteAccountBtn = deleteAccountBtn;
    this.deleteAccountEt = deleteAccountEt;
    this.whatsAppUsTv = whatsAppUsTv;
  }

  /**
   * Attaches to a view that is already the root of this layout instead of inflating a new one.
   */
  public static FragmentDeleteAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * If attachToRoot is true, the new hierarchy is added to root. If root is null, nothing is
   * attached.
   */
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDeleteAccountBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentDeleteAccountBinding)bind(component, view, R.layout.fragment_delete_account);
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentDeleteAccountBinding)inflateInternal(inflater, R.layout.fragment_delete_account, root, attachToRoot, component);
  }

  /**
   * Ends in a null parent with attachToRoot false, so the returned root has no parent.
   */
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentDeleteAccountBinding)inflateInternal(inflater, R.layout.fragment_delete_account, null, false, component);
  }
}
