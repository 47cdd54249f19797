/*
 * Finds the root and six id-tagged views of the product list top filter layout in one mapBindings
 * pass, then casts them into the parent's fields. No variables or observed fields exist. The only
 * state is a dirty flag: invalidateAll sets it, hasPendingBindings reads it and executeBindings
 * clears it, each under the lock on this.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class HomeAdapterProductListTopFilterViewBindingImpl extends HomeAdapterProductListTopFilterViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is the root and the listed ids take slots 1 to 6, so mapBindings needs 7 entries.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.filterLLayout, 1);
    sViewsWithIds.put(R.id.filter_tablet, 2);
    sViewsWithIds.put(R.id.filter_label, 3);
    sViewsWithIds.put(R.id.filterAppliedView, 4);
    sViewsWithIds.put(R.id.filtersRv, 5);
    sViewsWithIds.put(R.id.shimmerFilter, 6);
  }
  /**
   * All bits set at start, so hasPendingBindings is true before invalidateAll first runs.
   */
  private long mDirtyFlags = -1L;

  public HomeAdapterProductListTopFilterViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private HomeAdapterProductListTopFilterViewBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Slots are read in parameter order, not id order: filterAppliedView comes first but is slot
    // 4. A mismatched widget type throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.view.View) bindings[4]
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
        );
    this.mainlayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Marks the binding dirty and requests a rebind; executeBindings later clears the mark.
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
