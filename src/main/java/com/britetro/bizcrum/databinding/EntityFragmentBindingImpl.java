/*
 * Concrete binding for entity_fragment. A single mapBindings pass fills an array with the root
 * CoordinatorLayout and the 22 id'd views. The constructor then casts each slot and passes it
 * positionally to the abstract parent. No variables or observable fields are bound, so the only
 * runtime state is a dirty flag: invalidateAll sets it and schedules a rebind, and executeBindings
 * clears it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class EntityFragmentBindingImpl extends EntityFragmentBinding {

  /**
   * Null because the layout has no included layouts to bind.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
 private static final SparseIntArray sViewsWithIds;
 static {
    // Each id maps to a slot number in the bindings array, with slot 0 left for the root. For
    // example, R.id.entityRecyclerView goes to slot 22.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mainAppbar, 1);
    sViewsWithIds.put(R.id.collapsingToolbar, 2);
    sViewsWithIds.put(R.id.filterLl, 3);
    sViewsWithIds.put(R.id.filter_tablet, 4);
    sViewsWithIds.put(R.id.filter_label, 5);
    sViewsWithIds.put(R.id.filterAppliedView, 6);
    sViewsWithIds.put(R.id.filterTabBar, 7);
    sViewsWithIds.put(R.id.filtersRv, 8);
    sViewsWithIds.put(R.id.shimmerFilter, 9);
    sViewsWithIds.put(R.id.rvContainer, 10);
    sViewsWithIds.put(R.id.scrollToTopLl, 11);
    sViewsWithIds.put(R.id.verify_cl, 12);
    sViewsWithIds.put(R.id.verify_icon, 13);
    sViewsWithIds.put(R.id.verify_title, 14);
    sViewsWithIds.put(R.id.verify_subtitle, 15);
    sViewsWithIds.put(R.id.verify_bt, 16);
    sViewsWithIds.put(R.id.recyclerView, 17);
    sViewsWithIds.put(R.id.recyclerView_progress, 18);
    sViewsWithIds.put(R.id.noDataFoundCV, 19);
    sViewsWithIds.put(R.id.parallax_header_imageview, 20);
    sViewsWithIds.put(R.id.searchTitleTV, 21);
    sViewsWithIds.put(R.id.entityRecyclerView, 22);
  }
  @NonNull
  private final CoordinatorLayout mboundView0;

  public EntityFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 23 slots: the root in slot 0 plus the 22 mapped ids in slots 1 to 22. A newly mapped id
    // needs this length raised.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }
  private EntityFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order. For example, bindings[2]
    // (collapsingToolbar) comes first and bindings[22] (entityRecyclerView) second, while
    // bindings[17] fills recyclerView. Each cast must match the view type in the layout, or
    // construction throws ClassCastException.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
        , (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[22]
        , (android.view.View) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[7]
        , (android.widget.LinearLayout) bindings[4]
        , (androidx.recyclerview.widget.RecyclerView) bindings[8]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (androidx.cardview.widget.CardView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[17]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[21]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
        , (android.widget.Button) bindings[16]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        );
    // The root sits in slot 0. Its marker tag is cleared, and setRootTag then ties this binding to
    // the root view.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Called after all fields are set, so the scheduled rebind never sees a partly built binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The single bit 0x1 marks that everything is invalid; this binding has no other bits to
        // track.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true between construction or invalidateAll and the next executeBindings.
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
    synchronized(this) {
      // Only resets the flag, because no binding expressions update any view.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
