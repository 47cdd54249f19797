/*
 * Holds the dot image and the key and value text views of the customer_feedback_single_item
 * layout. The inflate overloads build that layout, optionally under a parent, and the bind
 * overloads wrap a view tree that already came from it. Each path passes the layout id and a
 * binding component to ViewDataBinding and casts the result; the component is the DataBindingUtil
 * default unless one is given. The layout's outer view gets no public field here, so callers reach
 * it through getRoot.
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

public abstract class CustomerFeedbackSingleItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dot;

  @NonNull
  public final TextView keyTV;

  @NonNull
  public final TextView valueTV;

  /**
   * The three views arrive already found in the inflated tree; this only stores them, in the order
   * dot, keyTV, valueTV.
   */
  protected CustomerFeedbackSingleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dot, TextView keyTV, TextView valueTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dot = dot;
    this.keyTV = keyTV;
    this.valueTV = valueTV;
  }

  @NonNull
  public static CustomerFeedbackSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerFeedbackSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CustomerFeedbackSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.customer_feedback_single_item, root, attachToRoot, component);
  }

  @NonNull
  public static CustomerFeedbackSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomerFeedbackSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller is responsible for adding the root view to
    // a container.
    return (CustomerFeedbackSingleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.customer_feedback_single_item, null, false, component);
  }

  public static CustomerFeedbackSingleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomerFeedbackSingleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CustomerFeedbackSingleItemBinding)ViewDataBinding.bind(component, view, R.layout.customer_feedback_single_item);
  }
}
