/*
 * Finds the root and nine id-tagged views of the PLP top filter layout in one mapBindings pass,
 * and the constructor casts each slot into the parent's fields. There are no variables or observed
 * fields. The only state is a dirty flag: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the lock on this.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class HomeAdapterPlpTopFilterWithMultipleCombinationsViewBindingImpl extends HomeAdapterPlpTopFilterWithMultipleCombinationsViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot numbers follow the order the ids are listed in, with slot 0 taken by the root. The array
   * therefore needs 10 entries, one more than the highest slot, 9.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.filtersRv, 1);
    sViewsWithIds.put(R.id.inlineFiltersFl, 2);
    sViewsWithIds.put(R.id.inlineFiltersRv, 3);
    sViewsWithIds.put(R.id.filterLLayout, 4);
    sViewsWithIds.put(R.id.totalProdsCountTv, 5);
    sViewsWithIds.put(R.id.filter_tablet, 6);
    sViewsWithIds.put(R.id.filter_label, 7);
    sViewsWithIds.put(R.id.sort_tablet, 8);
    sViewsWithIds.put(R.id.shimmerFilter, 9);
  }
  /**
   * Starts with all bits set, so the binding counts as pending from the moment it exists.
   */
  private long mDirtyFlags = -1L;

  public HomeAdapterPlpTopFilterWithMultipleCombinationsViewBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  @SuppressWarnings("unchecked")
  private HomeAdapterPlpTopFilterWithMultipleCombinationsViewBindingImpl(
      DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to match the parent's parameters. For example, filterLLayout is
    // slot 4 and totalProdsCountTv slot 5, though they are first and last in the list. A wrong
    // widget type at any slot fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.LinearLayout) bindings[6]
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.LinearLayout) bindings[0]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[5]
        );
    this.mainlayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Sets the flag to 1 and requests a rebind, so hasPendingBindings stays true until
   * executeBindings runs.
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
