/*
 * Builds the concrete binding for fragment_edit_order. A static table gives each view id a slot,
 * and the public constructor has ViewDataBinding.mapBindings walk the inflated tree into a 35-slot
 * array. The private constructor then casts each slot to its declared type and passes them to the
 * superclass in field order. No variable is stored and no view is written on rebind; the only
 * mutable state is one dirty flag that invalidateAll sets and executeBindings clears, read and
 * written under a lock on this binding.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentEditOrderBindingImpl extends FragmentEditOrderBinding {
  /**
   * No included layouts, so mapBindings receives null here and binds only views in this tree.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slot 0 is reserved for the root, so numbering starts at 1. Example: R.id.titleTV maps to 3, so
   * the view with that id lands in bindings[3], and the private constructor passes it in the
   * titleTV position.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.mainAppbar, 1);
    sViewsWithIds.put(R.id.collapsingToolbar, 2);
    sViewsWithIds.put(R.id.titleTV, 3);
    sViewsWithIds.put(R.id.movLayout, 4);
    sViewsWithIds.put(R.id.movTV, 5);
    sViewsWithIds.put(R.id.subTotalTV, 6);
    sViewsWithIds.put(R.id.totalPairsTV, 7);
    sViewsWithIds.put(R.id.errorMessageContainer, 8);
    sViewsWithIds.put(R.id.errorMessageTV, 9);
    sViewsWithIds.put(R.id.addMoreBT, 10);
    sViewsWithIds.put(R.id.addProducts, 11);
    sViewsWithIds.put(R.id.addProductTV, 12);
    sViewsWithIds.put(R.id.badgesHsv, 13);
    sViewsWithIds.put(R.id.allProdsBadgeTv, 14);
    sViewsWithIds.put(R.id.nonBrandBadgeTv, 15);
    sViewsWithIds.put(R.id.brandMallBadgeTv, 16);
    sViewsWithIds.put(R.id.brandTradingCv, 17);
    sViewsWithIds.put(R.id.brandTv, 18);
    sViewsWithIds.put(R.id.ctaContainer1, 19);
    sViewsWithIds.put(R.id.btBrandAddProductsCTA, 20);
    sViewsWithIds.put(R.id.brandRv, 21);
    sViewsWithIds.put(R.id.nonBrandCv, 22);
    sViewsWithIds.put(R.id.nonBrandTv, 23);
    sViewsWithIds.put(R.id.btNonBrandAddProductsCTA, 24);
    sViewsWithIds.put(R.id.nonbrandRv, 25);
    sViewsWithIds.put(R.id.recyclerView, 26);
    sViewsWithIds.put(R.id.progressContainer, 27);
    sViewsWithIds.put(R.id.spin_kit, 28);
    sViewsWithIds.put(R.id.pmtLockContainer, 29);
    sViewsWithIds.put(R.id.iconView, 30);
    sViewsWithIds.put(R.id.lockingTitleTV, 31);
    sViewsWithIds.put(R.id.lockingSubtitleTV, 32);
    sViewsWithIds.put(R.id.lockingDescriptionTV, 33);
    sViewsWithIds.put(R.id.contact_us_incase_tv, 34);
  }

  public FragmentEditOrderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The slot count 35 must stay one more than the highest value in the table (34); a slot at or
    // past the count would fall outside the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private FragmentEditOrderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A view whose class does not match its slot's cast throws ClassCastException at this point.
    // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[10]
        , (android.widget.TextView) bindings[12]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.HorizontalScrollView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (androidx.recyclerview.widget.RecyclerView) bindings[21]
        , (androidx.cardview.widget.CardView) bindings[17]
        , (android.widget.TextView) bindings[18]
        , (androidx.appcompat.widget.AppCompatButton) bindings[20]
        , (androidx.appcompat.widget.AppCompatButton) bindings[24]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
        , (android.widget.TextView) bindings[34]
        , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[31]
        , (com.google.android.material.appbar.AppBarLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[15]
        , (androidx.cardview.widget.CardView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (androidx.recyclerview.widget.RecyclerView) bindings[25]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.FrameLayout) bindings[27]
        , (androidx.recyclerview.widget.RecyclerView) bindings[26]
        , (com.dranevik.cprogressbar.SpinKitView) bindings[28]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        );
    // Drops whatever tag the root carried from inflation, then setRootTag attaches this binding to
    // the root so DataBindingUtil.getBinding can find it later.
    this.coordinatorLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind, so hasPendingBindings reports true
    // until that pass runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, which also replaces the all-ones starting value with a single
        // bit.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Read under the same lock as the writers, so a thread that calls this sees a flag set by
    // invalidateAll on another thread.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any variableId and reports it as set, without storing the value, so setting a
    // variable changes no view.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With no expressions to evaluate, clearing the flag is the whole pass; after it,
    // hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
