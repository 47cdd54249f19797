/*
 * Maps a LinearLayout-rooted bottom-sheet tree onto twelve typed child references held by its
 * superclass. The id table gives each child a slot, and the constructor casts slots 1 to 12 into
 * the superclass constructor. It then keeps the root and queues a first bind. With no variables or
 * observed fields, binding work is limited to setting and clearing one dirty bit under the
 * object's lock.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class PdpBestPriceBottomSheetBindingImpl extends PdpBestPriceBottomSheetBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    // Slots run from 1 to 12. Changing a number here means changing the matching cast below; for
    // example, closeIV at slot 3 must stay an ImageView.
    sViewsWithIds.put(R.id.bestPriceMarginTv, 1);
    sViewsWithIds.put(R.id.bottomNoteTv, 2);
    sViewsWithIds.put(R.id.closeIV, 3);
    sViewsWithIds.put(R.id.discountAmountTv, 4);
    sViewsWithIds.put(R.id.discountDescriptionTv, 5);
    sViewsWithIds.put(R.id.discountedPriceTv, 6);
    sViewsWithIds.put(R.id.ivIcon, 7);
    sViewsWithIds.put(R.id.promoTextTv, 8);
    sViewsWithIds.put(R.id.subTitleTV, 9);
    sViewsWithIds.put(R.id.titleTV, 10);
    sViewsWithIds.put(R.id.titleTv2, 11);
    sViewsWithIds.put(R.id.tvOffer, 12);
  }

  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public PdpBestPriceBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 slots: the root plus twelve ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private PdpBestPriceBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow slot order. A view whose real type differs from its cast, such as a
    // TextView at slot 7, throws ClassCastException here.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[12]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    // requestRebind has the base class schedule executeBindings; until that runs,
    // hasPendingBindings returns true.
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
