/*
 * Concrete binding for the no-products layout: it finds its three views, passes them to the
 * abstract parent, and tags the root with this binding. It has no variables and no observed
 * fields. A rebind therefore only sets and then clears a dirty flag under the instance lock, and
 * no view is changed.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class MasterHomeAdapterNoProductsAdapterBindingImpl extends MasterHomeAdapterNoProductsAdapterBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits are set at first, so hasPendingBindings is true from construction until the first
   * executeBindings runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is the root container, so two ids plus the root give the 3 passed to mapBindings.
    sViewsWithIds.put(R.id.noSearchIv, 1);
    sViewsWithIds.put(R.id.noDataTv, 2);
  }

  public MasterHomeAdapterNoProductsAdapterBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fills a 3-slot array: the root goes in slot 0 and the two id-mapped views go in slots 1 and
    // 2.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MasterHomeAdapterNoProductsAdapterBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slot 0, the root, must be a LinearLayout because it becomes noProductsContainer. Slot 1 must
    // be an ImageView and slot 2 a TextView.
    super(bindingComponent, root, 0, (TextView) bindings[2], (LinearLayout) bindings[0], (ImageView) bindings[1]);
    // The root's own tag is cleared first so the next call can store this binding on it.
    this.noProductsContainer.setTag(null);
    setRootTag(root);
    // Schedules the first binding pass. That pass only resets mDirtyFlags to 0.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and returns true for any variable id.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing is bound, so clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
    // batch finished
  }
}
