/*
 * Concrete binding for fragment_product_list_compose. It maps every view with an ID to a slot in
 * an array, passes those slots to the abstract parent as typed fields, and keeps the root
 * CoordinatorLayout for itself. The layout has no variables or observed fields, so the rebind
 * cycle does nothing but manage one flag: invalidateAll marks the binding dirty and schedules a
 * rebind, executeBindings clears the flag, and hasPendingBindings reports whether it is still set.
 * Every read and write of that flag happens under the instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.britetro.bizcrum.R;

public class FragmentProductListComposeBindingImpl extends FragmentProductListComposeBinding {
  /**
   * Stays null because the layout includes no other layouts, and it is passed to mapBindings as
   * such.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is reserved for the root view, so the view IDs take slots 1 to 31.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.AppBarLayout, 1);
    sViewsWithIds.put(R.id.collapsingToolbarNoSearch, 2);
    sViewsWithIds.put(R.id.noDataFoundCV, 3);
    sViewsWithIds.put(R.id.parallax_header_imageview, 4);
    sViewsWithIds.put(R.id.searchTitleTV, 5);
    sViewsWithIds.put(R.id.searchSubTitleTV, 6);
    sViewsWithIds.put(R.id.msgTV, 7);
    sViewsWithIds.put(R.id.sellerInfoStrip, 8);
    sViewsWithIds.put(R.id.minOrderValueTV, 9);
    sViewsWithIds.put(R.id.ratingSection, 10);
    sViewsWithIds.put(R.id.sellerRatingTV, 11);
    sViewsWithIds.put(R.id.priceRangeTV, 12);
    sViewsWithIds.put(R.id.catSubCatContainer, 13);
    sViewsWithIds.put(R.id.mainCategoryTV, 14);
    sViewsWithIds.put(R.id.categorySpinner, 15);
    sViewsWithIds.put(R.id.openSpinnerIV, 16);
    sViewsWithIds.put(R.id.recyclerView_progress, 17);
    sViewsWithIds.put(R.id.shimmerFilter, 18);
    sViewsWithIds.put(R.id.mainLayout, 19);
    sViewsWithIds.put(R.id.filterLLayout, 20);
    sViewsWithIds.put(R.id.filter_tablet, 21);
    sViewsWithIds.put(R.id.filter_label, 22);
    sViewsWithIds.put(R.id.filterAppliedView, 23);
    sViewsWithIds.put(R.id.filtersRv, 24);
    sViewsWithIds.put(R.id.composeView, 25);
    sViewsWithIds.put(R.id.noDataContainer, 26);
    sViewsWithIds.put(R.id.imageview_no_search, 27);
    sViewsWithIds.put(R.id.searchNoDataTitleTV, 28);
    sViewsWithIds.put(R.id.scrollToTopLl, 29);
    sViewsWithIds.put(R.id.guideline1, 30);
    sViewsWithIds.put(R.id.blockingView, 31);
  }

  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Starts with all bits set (-1), so the binding reports pending work until executeBindings() clears it.
   */
  private long mDirtyFlags = -1L;

  public FragmentProductListComposeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 32 slots are the root plus the 31 IDs in sViewsWithIds. mapBindings walks the tree and
    // stores each view at the slot its ID maps to.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
  }

  private FragmentProductListComposeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each argument reads a fixed slot. For example, R.id.blockingView maps to 31, so bindings[31]
    // fills blockingView, the second view parameter of the parent constructor. The 0 means no
    // observed fields.
    super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (View) bindings[31], (LinearLayout) bindings[13], (Spinner) bindings[15], (CollapsingToolbarLayout) bindings[2], (ComposeView) bindings[25], (View) bindings[23], (LinearLayout) bindings[20], (TextView) bindings[22], (LinearLayout) bindings[21], (RecyclerView) bindings[24], (View) bindings[30], (ImageView) bindings[27], (TextView) bindings[14], (RelativeLayout) bindings[19], (TextView) bindings[9], (TextView) bindings[7], (LinearLayout) bindings[26], (CardView) bindings[3], (ImageView) bindings[16], (ImageView) bindings[4], (TextView) bindings[12], (LinearLayout) bindings[10], (LinearProgressIndicator) bindings[17], (ImageView) bindings[29], (TextView) bindings[28], (TextView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[8], (TextView) bindings[11], (ShimmerFrameLayout) bindings[18]);
    // The root has no entry in sViewsWithIds and always lands in slot 0.
    this.rootView = (CoordinatorLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then attaches this binding to the root view.
    this.rootView.setTag(null);
    setRootTag(root);
    // The field already starts at -1, but this call also schedules the first rebind, so
    // executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending. Bit 1 is the only flag used, since there is nothing
        // else to track.
        mDirtyFlags = 1;
    }
    // Called outside the lock. requestRebind schedules executeBindings instead of running it
    // inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll() and executeBindings() use to write it.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // The layout declares no variables, so every id is accepted and the value is ignored.
    // Returning true reports success to the caller.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so the views keep what the layout gave them. Clearing
    // the flag makes hasPendingBindings return false until invalidateAll runs again.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
