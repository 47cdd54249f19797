/*
 * Builds the concrete binding for the product list layout, which has no variables or expressions.
 * Its static table assigns each view id a slot from 1 to 45. The public constructor has
 * mapBindings fill a 46-slot array from the root view. The private constructor then passes those
 * views to the abstract parent in its parameter order and keeps slot 0 as the root LinearLayout.
 * After that, a dirty flag read and written only under the binding's lock tracks whether a pass is
 * pending, and executeBindings does nothing but clear it.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentProductListBindingImpl extends FragmentProductListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    // There are no included layouts, so mapBindings has no nested bindings to create.
    sIncludes = null;
    // Slot numbers must stay unique and below the array size given to mapBindings, because the
    // private constructor reads views back by these indexes.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.toolbarCl, 1);
    sViewsWithIds.put(R.id.backBtn, 2);
    sViewsWithIds.put(R.id.toolbarTitle, 3);
    sViewsWithIds.put(R.id.searchIv, 4);
    sViewsWithIds.put(R.id.favouritesIv, 5);
    sViewsWithIds.put(R.id.shareIv, 6);
    sViewsWithIds.put(R.id.truckFl, 7);
    sViewsWithIds.put(R.id.truckIv, 8);
    sViewsWithIds.put(R.id.fragTruckCountTv, 9);
    sViewsWithIds.put(R.id.AppBarLayout, 10);
    sViewsWithIds.put(R.id.collapsingToolbarNoSearch, 11);
    sViewsWithIds.put(R.id.noDataFoundCV, 12);
    sViewsWithIds.put(R.id.parallax_header_imageview, 13);
    sViewsWithIds.put(R.id.searchTitleTV, 14);
    sViewsWithIds.put(R.id.searchSubTitleTV, 15);
    sViewsWithIds.put(R.id.msgTV, 16);
    sViewsWithIds.put(R.id.sellerInfoStrip, 17);
    sViewsWithIds.put(R.id.minOrderValueTV, 18);
    sViewsWithIds.put(R.id.ratingSection, 19);
    sViewsWithIds.put(R.id.sellerRatingTV, 20);
    sViewsWithIds.put(R.id.priceRangeTV, 21);
    sViewsWithIds.put(R.id.catSubCatContainer, 22);
    sViewsWithIds.put(R.id.mainCategoryTV, 23);
    sViewsWithIds.put(R.id.categorySpinner, 24);
    sViewsWithIds.put(R.id.openSpinnerIV, 25);
    sViewsWithIds.put(R.id.recyclerView_progress, 26);
    sViewsWithIds.put(R.id.shimmerFilter, 27);
    sViewsWithIds.put(R.id.mainLayout, 28);
    sViewsWithIds.put(R.id.filterLLayout, 29);
    sViewsWithIds.put(R.id.filter_tablet, 30);
    sViewsWithIds.put(R.id.filter_label, 31);
    sViewsWithIds.put(R.id.filterAppliedView, 32);
    sViewsWithIds.put(R.id.filtersRv, 33);
    sViewsWithIds.put(R.id.recyclerView, 34);
    sViewsWithIds.put(R.id.noDataContainer, 35);
    sViewsWithIds.put(R.id.imageview_no_search, 36);
    sViewsWithIds.put(R.id.searchNoDataTitleTV, 37);
    sViewsWithIds.put(R.id.scrollToTopLl, 38);
    sViewsWithIds.put(R.id.guideline1, 39);
    sViewsWithIds.put(R.id.verify_cl, 40);
    sViewsWithIds.put(R.id.verify_icon, 41);
    sViewsWithIds.put(R.id.verify_title, 42);
    sViewsWithIds.put(R.id.verify_subtitle, 43);
    sViewsWithIds.put(R.id.verify_bt, 44);
    sViewsWithIds.put(R.id.blockingView, 45);
  }
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public FragmentProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 46 is the root at slot 0 plus the 45 mapped ids; adding an id to the layout means raising
    // this count.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
  }
  private FragmentProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent's parameter order, not slot order: first bindings[10] for
    // AppBarLayout, then bindings[2] for backBtn, and so on. Each cast must match the view's type
    // in the layout, or a ClassCastException is thrown here.
    super(bindingComponent, root, 0
        , (com.google.android.material.appbar.AppBarLayout) bindings[10]
        , (android.widget.ImageView) bindings[2]
        , (android.view.View) bindings[45]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.Spinner) bindings[24]
        , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
        , (android.widget.ImageView) bindings[5]
        , (android.view.View) bindings[32]
        , (android.widget.LinearLayout) bindings[29]
        , (android.widget.TextView) bindings[31]
        , (android.widget.LinearLayout) bindings[30]
        , (androidx.recyclerview.widget.RecyclerView) bindings[33]
        , (android.widget.TextView) bindings[9]
        , (android.view.View) bindings[39]
        , (android.widget.ImageView) bindings[36]
        , (android.widget.TextView) bindings[23]
        , (android.widget.RelativeLayout) bindings[28]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[16]
        , (android.widget.LinearLayout) bindings[35]
        , (androidx.cardview.widget.CardView) bindings[12]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.TextView) bindings[21]
        , (android.widget.LinearLayout) bindings[19]
        , (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[34]
        , (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[26]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[14]
        , (android.widget.LinearLayout) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.ImageView) bindings[6]
        , (com.facebook.shimmer.ShimmerFrameLayout) bindings[27]
        , (android.widget.FrameLayout) bindings[1]
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.Button) bindings[44]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
        , (android.widget.ImageView) bindings[41]
        , (android.widget.TextView) bindings[43]
        , (android.widget.TextView) bindings[42]
        );
    // The root is read as a LinearLayout, so the layout's top element must stay one.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root so the library can find it from the view later.
    setRootTag(root);
    // mDirtyFlags already holds its initial value here, because field initializers run after
    // super() returns but before the rest of this body.
    invalidateAll();
  }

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
    // No variables are declared, so nothing is stored and any id yields true.
    boolean variableSet = true;
        return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero local fields nothing is observed, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole binding pass; afterwards hasPendingBindings returns false
      // until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set. The constructor's invalidateAll narrows it to 0x1, and executeBindings then sets
   * it to 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
