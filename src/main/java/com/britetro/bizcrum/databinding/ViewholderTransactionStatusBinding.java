/*
 * Exposes two plain views, an image and two text views of the viewholder_transaction_status layout
 * as non-null fields, and creates or attaches that layout. The short bind and inflate overloads
 * fill the component from DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads. Those call the library's bind or inflateInternal with this layout id and cast the
 * result. The library builds the concrete subclass that supplies the found views to the
 * constructor.
 */
package com.britetro.bizcrum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public abstract class ViewholderTransactionStatusBinding extends ViewDataBinding {
  /**
   * bottomView and topView are declared as plain View, so callers get only generic View operations
   * on them, such as visibility.
   */
  @NonNull
  public final View bottomView;

  @NonNull
  public final View topView;

  @NonNull
  public final ImageView transactionStatusIv;

  @NonNull
  public final TextView transactionStatusSubtitle;

  @NonNull
  public final TextView transactionStatusTitle;

  /**
   * Only a subclass calls this, with views already found in the tree, and each view is stored once
   * in a final field. _localFieldCount lets the base class size its tracking of observable fields.
   */
  protected ViewholderTransactionStatusBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomView, View topView, ImageView transactionStatusIv,
      TextView transactionStatusSubtitle, TextView transactionStatusTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomView = bottomView;
    this.topView = topView;
    this.transactionStatusIv = transactionStatusIv;
    this.transactionStatusSubtitle = transactionStatusSubtitle;
    this.transactionStatusTitle = transactionStatusTitle;
  }

  /**
   * Attaches to an existing view tree inflated from this layout, instead of inflating a new one.
   */
  public static ViewholderTransactionStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewholderTransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated tree joins root. With false, root only supplies layout
    // parameters for the new root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewholderTransactionStatusBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class belongs to the view. The cast narrows
    // its ViewDataBinding result.
    return (ViewholderTransactionStatusBinding)bind(component, view, R.layout.viewholder_transaction_status);
  }

  @Deprecated
  @NonNull
  public static ViewholderTransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument deprecated form is the point where the layout id reaches inflateInternal.
    return (ViewholderTransactionStatusBinding)inflateInternal(inflater, R.layout.viewholder_transaction_status, root, attachToRoot, component);
  }

  @NonNull
  public static ViewholderTransactionStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewholderTransactionStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns a detached tree, and LayoutInflater ignores the root layout
    // parameters from the XML.
    return (ViewholderTransactionStatusBinding)inflateInternal(inflater, R.layout.viewholder_transaction_status, null, false, component);
  }
}
