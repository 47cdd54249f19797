/*
 * Supplies the concrete binding for the same layout. A static table gives each of 29 view ids a
 * slot from 1 to 29, mapBindings walks the root and fills a 30-slot array with slot 0 holding the
 * root LinearLayout, and the private constructor passes each slot to the parent constructor in the
 * parent's parameter order. invalidateAll sets one dirty bit and requests a rebind, and
 * executeBindings only clears that bit because no view property is written. hasPendingBindings is
 * therefore true from construction until the first binding pass runs.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Declares no variables and watches no fields, since the local field count is 0, so setVariable
 * and onFieldChange have nothing to act on.
 */
public class LayoutProductDetailImageAndPriceBindingImpl extends LayoutProductDetailImageAndPriceBinding {
  /**
   * Null means no included layouts are resolved, so mapBindings fills only the root and the views
   * listed in sViewsWithIds.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each slot number here must match the index cast in the private constructor; for example
   * R.id.arrowGrade maps to 16, and bindings[16] is cast to ImageView and passed as arrowGrade.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.titleTV, 1);
    sViewsWithIds.put(R.id.tvMoqAndSoldBy, 2);
    sViewsWithIds.put(R.id.skPriceTV, 3);
    sViewsWithIds.put(R.id.skStrikePriceTV, 4);
    sViewsWithIds.put(R.id.skDiscountTV, 5);
    sViewsWithIds.put(R.id.mainCategoryTV, 6);
    sViewsWithIds.put(R.id.ivSurgeIcon, 7);
    sViewsWithIds.put(R.id.priceInfoTV, 8);
    sViewsWithIds.put(R.id.tvPriceBreakup, 9);
    sViewsWithIds.put(R.id.moqContainer, 10);
    sViewsWithIds.put(R.id.tvMoqTitle, 11);
    sViewsWithIds.put(R.id.tvMoq, 12);
    sViewsWithIds.put(R.id.tvMoqUnit, 13);
    sViewsWithIds.put(R.id.tvGradeContainer, 14);
    sViewsWithIds.put(R.id.tvGrade, 15);
    sViewsWithIds.put(R.id.arrowGrade, 16);
    sViewsWithIds.put(R.id.mrpTV, 17);
    sViewsWithIds.put(R.id.gradeLayout, 18);
    sViewsWithIds.put(R.id.soldByContainer, 19);
    sViewsWithIds.put(R.id.ivSoldBy, 20);
    sViewsWithIds.put(R.id.tvSoldByTitle, 21);
    sViewsWithIds.put(R.id.tvSoldBy, 22);
    sViewsWithIds.put(R.id.btShare, 23);
    sViewsWithIds.put(R.id.priceFeedbackContainer, 24);
    sViewsWithIds.put(R.id.priceFeedbackTitle, 25);
    sViewsWithIds.put(R.id.priceFeedbackThumbsUp, 26);
    sViewsWithIds.put(R.id.priceFeedbackThumbsDown, 27);
    sViewsWithIds.put(R.id.variantColorContainer, 28);
    sViewsWithIds.put(R.id.variantColorRV, 29);
  }
  /**
   * The layout's root LinearLayout, taken from slot 0 of the bindings array.
   */
  @NonNull
  private final LinearLayout mboundView0;

  public LayoutProductDetailImageAndPriceBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 30 is the 29 slots in sViewsWithIds plus slot 0 for the root; a smaller count would leave
    // the higher slots, such as 29 for variantColorRV, outside the array.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
  }
  private LayoutProductDetailImageAndPriceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Local field count 0 tells ViewDataBinding there are no observable fields to track; the slot
    // arguments follow the parent's parameter order, which differs from slot order.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[16]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.TextView) bindings[17]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.ImageButton) bindings[27]
        , (android.widget.ImageButton) bindings[26]
        , (android.widget.TextView) bindings[25]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[19]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[15]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[21]
        , (android.widget.LinearLayout) bindings[28]
        , (androidx.recyclerview.widget.RecyclerView) bindings[29]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag before setRootTag records this binding against root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets the dirty bit and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single bit is enough because there are no variables to track separately.
        mDirtyFlags = 0x1L;
    }
    // Called after the lock is released so scheduling does not run while holding this object's
    // monitor.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Non-zero from the field's all-bits-set start value and after invalidateAll, until
        // executeBindings resets it to 0.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports any variableId as accepted and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting the flags under the same lock as invalidateAll keeps hasPendingBindings consistent
    // across threads.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
