/*
 * Concrete binding for fragment_re_order. It builds a 22-slot array from the view tree, with slot
 * 0 for the CoordinatorLayout root and slots 1 to 21 for the identified views. It casts each slot
 * into the parent constructor and keeps the root itself. Nothing is bound to variables, so the
 * dirty flag only marks a requested rebind: the constructor sets it, and executeBindings clears it
 * without changing views.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;

public class FragmentReOrderBindingImpl extends FragmentReOrderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slots run 1 to 21 with 0 reserved for the root. The highest slot, 21, plus the root gives
    // the 22 passed to mapBindings.
    sViewsWithIds.put(R.id.AppBarLayout, 1);
    sViewsWithIds.put(R.id.toolbarCl, 2);
    sViewsWithIds.put(R.id.toolbarTitle, 3);
    sViewsWithIds.put(R.id.toggleLayout, 4);
    sViewsWithIds.put(R.id.allProductsBtn, 5);
    sViewsWithIds.put(R.id.dailyStocksBtn, 6);
    sViewsWithIds.put(R.id.mainLayout, 7);
    sViewsWithIds.put(R.id.filtersRv, 8);
    sViewsWithIds.put(R.id.shimmerPlaceholder, 9);
    sViewsWithIds.put(R.id.listLayout, 10);
    sViewsWithIds.put(R.id.purchaseText, 11);
    sViewsWithIds.put(R.id.recyclerView, 12);
    sViewsWithIds.put(R.id.noDataContainer, 13);
    sViewsWithIds.put(R.id.imageview_no_search, 14);
    sViewsWithIds.put(R.id.noDataHeading, 15);
    sViewsWithIds.put(R.id.noDataSubheading, 16);
    sViewsWithIds.put(R.id.no_internet_layout, 17);
    sViewsWithIds.put(R.id.noint_img, 18);
    sViewsWithIds.put(R.id.noint_text, 19);
    sViewsWithIds.put(R.id.no_int_btn, 20);
    sViewsWithIds.put(R.id.centralLoader, 21);
  }
  // dirty flag
  private long mDirtyFlags = -1L;
  /**
   * Root of the layout, taken from slot 0.
   */
  @NonNull
  private final CoordinatorLayout mboundView0;

  public FragmentReOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings makes one walk over root and places each view whose ID is in sViewsWithIds at
    // its slot. No included layouts are declared, so sIncludes is null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }
  private FragmentReOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's name-sorted parameter order, not slot order. For example, the
    // third argument, centralLoader, reads slot 21, and the fourth, dailyStocksBtn, reads slot 6.
    // A mismatched index either throws ClassCastException or silently assigns the wrong view when
    // the two types agree.
    super(bindingComponent, root, 0
      , (AppBarLayout) bindings[1]
      , (Button) bindings[5]
      , (ProgressBar) bindings[21]
      , (Button) bindings[6]
      , (RecyclerView) bindings[8]
      , (ImageView) bindings[14]
      , (LinearLayout) bindings[10]
      , (ConstraintLayout) bindings[7]
      , (LinearLayout) bindings[13]
      , (TextView) bindings[15]
      , (TextView) bindings[16]
      , (Button) bindings[20]
      , (LinearLayout) bindings[17]
      , (ImageView) bindings[18]
      , (TextView) bindings[19]
      , (TextView) bindings[11]
      , (AutoLoadRecyclerView) bindings[12]
      , (FrameLayout) bindings[9]
      , (LinearLayout) bindings[4]
      , (FrameLayout) bindings[2]
      , (TextView) bindings[3]
      );
    // The cast fails if the root element of the layout is ever changed away from a
    // CoordinatorLayout.
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    // Drops the tag left on the root. setRootTag then records this binding on root so later binds
    // of the view can find it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty so the first scheduled pass calls executeBindings once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns 0x1, the only bit this binding uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial -1 before the constructor resets it, counts as
      // pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;

    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only the flags change here; no view is updated, and hasPendingBindings turns false.
      mDirtyFlags = 0x0L;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observables are registered (local field count 0), so every notification returns false.
    switch (localFieldId) {
      default:
        return false;
    }
  }
}
