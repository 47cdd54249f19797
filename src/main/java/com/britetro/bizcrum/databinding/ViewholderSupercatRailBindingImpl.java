/*
 * Concrete binding for the super-category rail layout. The public constructor maps the view tree
 * into an array, the private one passes those views to the base class, and then the binding is
 * marked dirty. There are no variables or observed fields, so executeBindings only resets the
 * flag.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class ViewholderSupercatRailBindingImpl extends ViewholderSupercatRailBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // mapBindings fills 4 slots: the root LinearLayout in slot 0, then slots 1 to 3 for these ids.
    sViewsWithIds.put(R.id.superCatIv, 1);
    sViewsWithIds.put(R.id.superCatTv, 2);
    sViewsWithIds.put(R.id.bottomLine, 3);
  }

  /**
   * Starts non-zero, so the binding counts as pending from the moment it is created.
   */
  private long mDirtyFlags = -1;

  public ViewholderSupercatRailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ViewholderSupercatRailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are passed as 3, 0, 1, 2 to match the order of the base constructor's parameters.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the root's marker tag, and setRootTag then records this binding on the root.
    this.mainContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so this never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Zeroing the flag ends the pending state. No view values are set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
