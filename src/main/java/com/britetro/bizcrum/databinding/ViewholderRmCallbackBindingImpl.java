/*
 * Concrete binding for the callback-request card, which binds no variables. The public constructor
 * has mapBindings fill four slots. The root sits in slot 0 and doubles as the requestCallBackCl
 * field, so no separate root field exists. Slots 1 to 3 hold the views keyed in sViewsWithIds. A
 * dirty flag, set by invalidateAll and cleared by executeBindings, drives hasPendingBindings.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.britetro.bizcrum.R;

public class ViewholderRmCallbackBindingImpl extends ViewholderRmCallbackBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // Only three IDs are keyed; the root needs no entry because mapBindings always places it in
    // slot 0.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.titleTv, 1);
    sViewsWithIds.put(R.id.supportIv, 2);
    sViewsWithIds.put(R.id.subtitleTv, 3);
  }

  /**
   * Starts at -1, so the binding is pending from construction.
   */
  private long mDirtyFlags = -1L;

  public ViewholderRmCallbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewholderRmCallbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0, the root, is passed as requestCallBackCl, and the remaining slots follow the
    // parent's parameter order.
    super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
    );
    // The field is the root itself, so this clears the root's layout tag before setRootTag
    // attaches this binding.
    requestCallBackCl.setTag(null);
    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Written under the lock so that it cannot race with the clear in executeBindings.
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    return true;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No expressions to apply; clearing the flag ends the pass.
      mDirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
