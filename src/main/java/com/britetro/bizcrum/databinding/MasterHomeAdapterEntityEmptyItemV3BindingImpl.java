/*
 * Binds a FrameLayout-rooted view tree to sixteen typed child views, which it hands to its
 * superclass through the androidx data binding library. The constructor maps the tree into a
 * seventeen-slot array, passes slots 1 to 16 upward and keeps slot 0 as the root. There are no
 * variables or observables. The dirty flags are the only state: invalidateAll sets them,
 * executeBindings clears them and hasPendingBindings reads them, each under the object's lock.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class MasterHomeAdapterEntityEmptyItemV3BindingImpl extends MasterHomeAdapterEntityEmptyItemV3Binding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Each entry assigns a view id to the array slot that mapBindings fills. The number must equal
    // the index cast in the private constructor. For example, R.id.titleTV goes to slot 15, so
    // bindings[15] becomes the fifteenth view argument, cast to TextView.
    sViewsWithIds.put(R.id.availableColorContainer, 1);
    sViewsWithIds.put(R.id.blackBorderFirst, 2);
    sViewsWithIds.put(R.id.blackBorderSecond, 3);
    sViewsWithIds.put(R.id.blackBorderThird, 4);
    sViewsWithIds.put(R.id.discountsTV, 5);
    sViewsWithIds.put(R.id.displayTagTV, 6);
    sViewsWithIds.put(R.id.firstVariantColor, 7);
    sViewsWithIds.put(R.id.imageView, 8);
    sViewsWithIds.put(R.id.isFavouriteIV, 9);
    sViewsWithIds.put(R.id.mainView, 10);
    sViewsWithIds.put(R.id.secondVariantColor, 11);
    sViewsWithIds.put(R.id.skPriceTV, 12);
    sViewsWithIds.put(R.id.strikePriceTV, 13);
    sViewsWithIds.put(R.id.thirdVariantColor, 14);
    sViewsWithIds.put(R.id.titleTV, 15);
    sViewsWithIds.put(R.id.totalVariantCountTv, 16);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public MasterHomeAdapterEntityEmptyItemV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 17 sizes the array: one slot for the root plus sixteen id slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private MasterHomeAdapterEntityEmptyItemV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Every cast must match the widget type in the layout at that id, or construction throws
    // ClassCastException. The local field count of 0 means no observables are tracked.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.view.View) bindings[2]
        , (android.view.View) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (androidx.cardview.widget.CardView) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.LinearLayout) bindings[10]
        , (androidx.cardview.widget.CardView) bindings[11]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.TextView) bindings[16]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flag value with bit 0 alone and schedules a first pass. Until
    // executeBindings runs, a new binding reports pending work.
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
