/*
 * Concrete binding that finds fifteen views by id in one mapBindings pass and passes them to the
 * base class. The static table gives each id a slot from 1 to 15 in the bindings array, slot 0 is
 * the root LinearLayout, and the constructor casts each slot to the type the base expects. With no
 * variables, a single dirty flag records whether a rebind is pending.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class BottomsheetDarkstoreOrderArrivingBindingImpl extends BottomsheetDarkstoreOrderArrivingBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slot order matches the base constructor's parameters, e.g. slot 10 is orderImagesRv and slot
    // 12 is orderSummaryRv, both RecyclerViews.
    sViewsWithIds.put(R.id.arrivingCardCv, 1);
    sViewsWithIds.put(R.id.arrivingInTv, 2);
    sViewsWithIds.put(R.id.closeIv, 3);
    sViewsWithIds.put(R.id.dataLl, 4);
    sViewsWithIds.put(R.id.deliveryAddressTv, 5);
    sViewsWithIds.put(R.id.deliveryIv, 6);
    sViewsWithIds.put(R.id.deliveryLateMsgTv, 7);
    sViewsWithIds.put(R.id.deliveryPb, 8);
    sViewsWithIds.put(R.id.mainProgressBar, 9);
    sViewsWithIds.put(R.id.orderImagesRv, 10);
    sViewsWithIds.put(R.id.orderSubtitleTv, 11);
    sViewsWithIds.put(R.id.orderSummaryRv, 12);
    sViewsWithIds.put(R.id.orderTitleTv, 13);
    sViewsWithIds.put(R.id.tomorrowCardCv, 14);
    sViewsWithIds.put(R.id.viewOrderSummaryTv, 15);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public BottomsheetDarkstoreOrderArrivingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 slots: the root plus fifteen ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  private BottomsheetDarkstoreOrderArrivingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.ProgressBar) bindings[8]
        , (android.widget.ProgressBar) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (androidx.cardview.widget.CardView) bindings[14]
        , (android.widget.TextView) bindings[15]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once mapping is done, then records this binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks the one flag as dirty; requestRebind then schedules executeBindings.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Non-zero also covers the all-ones starting value, so a new binding reports pending work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id; nothing is stored.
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
      // There are no expressions to evaluate, so binding only clears the flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
  flag mapping end*/
}
