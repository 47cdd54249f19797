/*
 * Builds the binding for order_id_single_item. The constructor finds the root LinearLayout and the
 * two id'd text views, passes the text views to the parent's fields, keeps the root privately and
 * schedules a first bind. The class has no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, read and clear a pending flag under the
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

public class OrderIdSingleItemBindingImpl extends OrderIdSingleItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root, so keyTV and valueTV take slots 1 and 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.keyTV, 1);
    sViewsWithIds.put(R.id.valueTV, 2);
  }
  /**
   * The parent has no public field for the root, so it is held here so its tag can be cleared.
   */
  @NonNull
  private final LinearLayout rootLayout;

  public OrderIdSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 3 slots: root, keyTV and valueTV.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private OrderIdSingleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[1] becomes keyTV and bindings[2] becomes valueTV, matching the table above.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // Drops the layout tag that mapBindings read, and setRootTag then links root to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // hasPendingBindings stays true until executeBindings() resets the flags to 0.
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
    // No observed fields exist, so changes never request a rebind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Resetting the flag completes the bind, since no view has a bound expression.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
