/*
 * Builds the concrete binding for fragment_entity_home. mapBindings walks the tree into a 21-slot
 * array laid out by the id table, and the private constructor casts each slot in field order to
 * the superclass. The root goes into a private field, because the superclass has none for it.
 * Rebinding writes no view; it only clears a dirty flag that invalidateAll sets under a lock on
 * this binding.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentEntityHomeBindingImpl extends FragmentEntityHomeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots start at 1 because 0 is the root. Example: R.id.filter_tablet maps to 13, so that view
   * fills bindings[13] and is cast to LinearLayout as filterTablet.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.colorContainer, 1);
    sViewsWithIds.put(R.id.headerLottie, 2);
    sViewsWithIds.put(R.id.searchLl, 3);
    sViewsWithIds.put(R.id.searchContainer, 4);
    sViewsWithIds.put(R.id.iconIV, 5);
    sViewsWithIds.put(R.id.textSwitcher, 6);
    sViewsWithIds.put(R.id.guideline, 7);
    sViewsWithIds.put(R.id.searchVoiceBT, 8);
    sViewsWithIds.put(R.id.superCategoriesRv, 9);
    sViewsWithIds.put(R.id.ivBgImage, 10);
    sViewsWithIds.put(R.id.viewpager, 11);
    sViewsWithIds.put(R.id.filterLLayout, 12);
    sViewsWithIds.put(R.id.filter_tablet, 13);
    sViewsWithIds.put(R.id.filter_label, 14);
    sViewsWithIds.put(R.id.filterAppliedView, 15);
    sViewsWithIds.put(R.id.filtersRv, 16);
    sViewsWithIds.put(R.id.recyclerView, 17);
    sViewsWithIds.put(R.id.progressBar, 18);
    sViewsWithIds.put(R.id.bottomProgressBar, 19);
    sViewsWithIds.put(R.id.scrollToTopLl, 20);
  }
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  public FragmentEntityHomeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 21 is one more than the highest slot, 20; new ids must stay below it.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private FragmentEntityHomeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A mismatched view class throws ClassCastException here. The 0 means no observable fields are
    // tracked.
    super(bindingComponent, root, 0
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[19]
        , (android.widget.FrameLayout) bindings[1]
        , (android.view.View) bindings[15]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.view.View) bindings[7]
        , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[10]
        , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[18]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.ImageView) bindings[8]
        , (androidx.recyclerview.widget.RecyclerView) bindings[9]
        , (android.widget.TextSwitcher) bindings[6]
        , (androidx.viewpager.widget.ViewPager) bindings[11]
        );
    // The root from slot 0, kept so its inflation tag can be cleared before setRootTag attaches
    // this binding.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces the all-ones starting value with a single bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Read under the lock the writers use, so a flag set by invalidateAll on another thread is
        // seen.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variable as set without storing it; no view depends on a variable.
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
      // No expressions to evaluate, so the pass only clears the flag and hasPendingBindings
      // becomes false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
