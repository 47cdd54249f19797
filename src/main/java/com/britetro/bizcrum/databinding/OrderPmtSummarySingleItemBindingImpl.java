/*
 * Builds the binding for order_pmt_summary_single_item. It locates the root and three id'd views,
 * passes them to the parent's fields, tags the root with this binding and schedules a first bind.
 * The class has no variables or observed fields, so pending-bind state is a single flag.
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, all under the
 * instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class OrderPmtSummarySingleItemBindingImpl extends OrderPmtSummarySingleItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots start at 1 because slot 0 is the root.
    sViewsWithIds.put(R.id.splitterView, 1);
    sViewsWithIds.put(R.id.keyTV, 2);
    sViewsWithIds.put(R.id.valueTV, 3);
  }

  public OrderPmtSummarySingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // There are 4 slots: the root plus three ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private OrderPmtSummarySingleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are reordered to fit the parent's parameters. The root at slot 0 becomes
    // itemContainer, slot 2 becomes keyTV, slot 1 becomes splitterView and slot 3 becomes valueTV.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (TextView) bindings[2]
        , (View) bindings[1]
        , (TextView) bindings[3]
        );
    // Clears the layout tag that mapBindings consumed, before setRootTag stores this binding on
    // root.
    this.itemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // No fields are observed, so nothing changes that needs a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id returns true, with nothing stored.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole bind here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
