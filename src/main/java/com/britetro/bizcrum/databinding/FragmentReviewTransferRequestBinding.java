/*
 * Declares typed, final references to the 25 identified views of the
 * fragment_review_transfer_request layout, along with static factories that inflate or bind it.
 * Each factory ends in a ViewDataBinding call keyed by R.layout.fragment_review_transfer_request,
 * and the instance returned is a concrete subclass that fills the fields through the protected
 * constructor. The root view is not a field and is reached through getRoot(). Callers then set
 * text, visibility and click handling on these fields directly, since the binding carries no
 * variables of its own.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class FragmentReviewTransferRequestBinding extends ViewDataBinding {
  @NonNull
  public final TextView accNumber;

  @NonNull
  public final TextView accTitle;

  @NonNull
  public final TextView amountToTransfer;

  /**
   * The one RelativeLayout among the fields; code that casts its layout params must use
   * RelativeLayout.LayoutParams.
   */
  @NonNull
  public final RelativeLayout amountToTransferContainer;

  @NonNull
  public final TextView bank;

  @NonNull
  public final LinearLayout bankDetailsContainer;

  @NonNull
  public final TextView bankTitle;

  /**
   * Declared as a TextView, not a Button, so only TextView methods are available on it without a
   * cast.
   */
  @NonNull
  public final TextView cancelBt;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView detailsTitle;

  @NonNull
  public final TextView enNote;

  @NonNull
  public final TextView hindiNote;

  @NonNull
  public final TextView ifsc;

  @NonNull
  public final TextView ifscTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameTitle;

  /**
   * The only ImageView among the fields.
   */
  @NonNull
  public final ImageView noteIcon;

  @NonNull
  public final LinearLayout submitArea;

  /**
   * Unlike cancelBt, this field is typed as a Button.
   */
  @NonNull
  public final Button submitBt;

  /**
   * Used as it stands: a TextView field named textView6.
   */
  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView upi;

  @NonNull
  public final LinearLayout upiDetailsContainer;

  @NonNull
  public final TextView upiName;

  @NonNull
  public final TextView upiNameTitle;

  @NonNull
  public final TextView upiTitle;

  /**
   * Parameters are sorted by field name, not layout order, and the concrete subclass must pass the
   * views in exactly this order. Several neighbouring parameters share the TextView type, so
   * passing two of them in swapped order compiles but wires the wrong views.
   */
  protected FragmentReviewTransferRequestBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView accNumber, TextView accTitle, TextView amountToTransfer,
      RelativeLayout amountToTransferContainer, TextView bank,
      LinearLayout bankDetailsContainer, TextView bankTitle, TextView cancelBt,
      LinearLayout detailsContainer, TextView detailsTitle, TextView enNote, TextView hindiNote,
      TextView ifsc, TextView ifscTitle, TextView name, TextView nameTitle, ImageView noteIcon,
      LinearLayout submitArea, Button submitBt, TextView textView6, TextView upi,
      LinearLayout upiDetailsContainer, TextView upiName, TextView upiNameTitle,
      TextView upiTitle) {
    // _localFieldCount counts the observable fields the subclass tracks before the view fields are
    // stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.accNumber = accNumber;
    this.accTitle = accTitle;
    this.amountToTransfer = amountToTransfer;
    this.amountToTransferContainer = amountToTransferContainer;
    this.bank = bank;
    this.bankDetailsContainer = bankDetailsContainer;
    this.bankTitle = bankTitle;
    this.cancelBt = cancelBt;
    this.detailsContainer = detailsContainer;
    this.detailsTitle = detailsTitle;
    this.enNote = enNote;
    this.hindiNote = hindiNote;
    this.ifsc = ifsc;
    this.ifscTitle = ifscTitle;
    this.name = name;
    this.nameTitle = nameTitle;
    this.noteIcon = noteIcon;
    this.submitArea = submitArea;
    this.submitBt = submitBt;
    this.textView6 = textView6;
    this.upi = upi;
    this.upiDetailsContainer = upiDetailsContainer;
    this.upiName = upiName;
    this.upiNameTitle = upiNameTitle;
    this.upiTitle = upiTitle;
  }

  @NonNull
  public static FragmentReviewTransferRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless
    // DataBindingUtil.setDefaultComponent installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewTransferRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root. With false, root only provides layout
    // params, and a null root gives none.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_review_transfer_request, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReviewTransferRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReviewTransferRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // into a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_review_transfer_request, null, false, component);
  }

  public static FragmentReviewTransferRequestBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReviewTransferRequestBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view is the root of a fragment_review_transfer_request layout,
    // since that layout ID yields a subclass of this type.
    return (FragmentReviewTransferRequestBinding)ViewDataBinding.bind(component, view, R.layout.fragment_review_transfer_request);
  }
}
