/*
 * Finds the two product views and the root in one mapBindings pass of 3 slots. The product views
 * go to the parent, and the root LinearLayout is kept privately. The only state is a dirty flag,
 * guarded by the lock on this: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class HomeAdapterProductListViewBindingImpl extends HomeAdapterProductListViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * product1 and product2 take slots 1 and 2; slot 0 is the root.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.product1, 1);
    sViewsWithIds.put(R.id.product2, 2);
  }
  /**
   * All bits set at start, so hasPendingBindings is true before invalidateAll runs.
   */
  private long mDirtyFlags = -1L;
  /**
   * The root view from slot 0, held here because the parent has no field for it.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public HomeAdapterProductListViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private HomeAdapterProductListViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.britetro.bizcrum.customwidgets.ProductView) bindings[1]
        , (com.britetro.bizcrum.customwidgets.ProductView) bindings[2]
        );
    // The cast fails with ClassCastException if the layout's root is not a LinearLayout. The tag
    // is cleared before setRootTag ties this binding to root.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks the binding dirty and schedules executeBindings through requestRebind.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // nothing to bind; just clear the dirty state
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
