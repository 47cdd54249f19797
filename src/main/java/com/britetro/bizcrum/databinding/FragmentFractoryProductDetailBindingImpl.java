/*
 * Concrete binding for fragment_fractory_product_detail that resolves the views by id, passes them
 * to the parent constructor and tracks pending bindings with one dirty flag. The root view in slot
 * 0 is the ConstraintLayout also exposed as mainLayout, so no separate root field is kept.
 * invalidateAll sets the flag and requests a rebind, and executeBindings clears it again.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * The layout declares no binding variables or observed fields, so setVariable ignores its
 * arguments and onFieldChange never asks for a rebind.
 */
public class FragmentFractoryProductDetailBindingImpl extends FragmentFractoryProductDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 belongs to the root, so the mapped ids use slots 1 to 12; for example, R.id.buyBT is
    // read back as bindings[11].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.nestedScrollView, 1);
    sViewsWithIds.put(R.id.frame, 2);
    sViewsWithIds.put(R.id.viewPager, 3);
    sViewsWithIds.put(R.id.circlePageIndicator, 4);
    sViewsWithIds.put(R.id.dividerView, 5);
    sViewsWithIds.put(R.id.llProductDetail, 6);
    sViewsWithIds.put(R.id.displayTagRL, 7);
    sViewsWithIds.put(R.id.displayTagTV, 8);
    sViewsWithIds.put(R.id.bottomView, 9);
    sViewsWithIds.put(R.id.isFavouriteIV, 10);
    sViewsWithIds.put(R.id.buyBT, 11);
    sViewsWithIds.put(R.id.progress, 12);
  }

  /**
   * -1L sets every bit, so bindings count as pending until executeBindings() clears them.
   */
  private long mDirtyFlags = -1L;

  public FragmentFractoryProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 13 slots: the root plus the 12 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private FragmentFractoryProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slot numbers must match the id map, and bindings[0], the root, is passed in as
    // mainLayout.
    super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[9], (android.widget.Button) bindings[11], (com.britetro.bizcrum.pagerindicator.LinePageIndicator) bindings[4], (android.widget.LinearLayout) bindings[7], (android.widget.TextView) bindings[8], (android.view.View) bindings[5], (android.widget.FrameLayout) bindings[2], (android.widget.ImageButton) bindings[10], (android.widget.LinearLayout) bindings[6], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.core.widget.NestedScrollView) bindings[1], (android.widget.ProgressBar) bindings[12], (com.britetro.bizcrum.customwidgets.HorizontalViewPager) bindings[3]);
    // Clears the root's tag; setRootTag then ties this binding to the root view.
    this.mainLayout.setTag(null);
    setRootTag(root);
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
        mDirtyFlags = 0;
    }
  }
}
