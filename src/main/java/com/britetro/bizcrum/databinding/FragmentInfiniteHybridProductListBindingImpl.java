/*
 * Builds the binding for the infinite hybrid product list fragment layout. Twenty-four view ids
 * map to slots 1 to 24 of a 25-element array, with the FrameLayout root at slot 0. The private
 * constructor casts each slot to its view type and passes them to the superclass in slot order,
 * then keeps the root and marks the binding dirty. No variables or observed fields exist, so
 * mDirtyFlags only tracks whether a rebind is pending, and every method that touches it locks on
 * the binding.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class FragmentInfiniteHybridProductListBindingImpl extends FragmentInfiniteHybridProductListBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.actionBtnsLl, 1);
    sViewsWithIds.put(R.id.backBtn, 2);
    sViewsWithIds.put(R.id.backgroundImg, 3);
    sViewsWithIds.put(R.id.backgroundView, 4);
    sViewsWithIds.put(R.id.badgeBackground, 5);
    sViewsWithIds.put(R.id.dailyStockLl, 6);
    sViewsWithIds.put(R.id.emptyScreenPb, 7);
    sViewsWithIds.put(R.id.favouritesIv, 8);
    sViewsWithIds.put(R.id.fragTruckCountTv, 9);
    sViewsWithIds.put(R.id.frameLl, 10);
    sViewsWithIds.put(R.id.iconSpeechBubble, 11);
    sViewsWithIds.put(R.id.infiniteRv, 12);
    sViewsWithIds.put(R.id.lockedIv, 13);
    sViewsWithIds.put(R.id.motionLl, 14);
    sViewsWithIds.put(R.id.productCountTv, 15);
    sViewsWithIds.put(R.id.profileImage, 16);
    sViewsWithIds.put(R.id.rmButtsCounterTv, 17);
    sViewsWithIds.put(R.id.rmConnectLl, 18);
    sViewsWithIds.put(R.id.scrollToTopLl, 19);
    sViewsWithIds.put(R.id.searchIv, 20);
    sViewsWithIds.put(R.id.subtitleTv, 21);
    sViewsWithIds.put(R.id.textExpert, 22);
    sViewsWithIds.put(R.id.titleTv, 23);
    sViewsWithIds.put(R.id.truckIv, 24);
  }

  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public FragmentInfiniteHybridProductListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 25 is the root plus twenty-four mapped ids, one more than the highest slot, 24.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
  }

  private FragmentInfiniteHybridProductListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The cast list runs in slot order and must match both the static block and the superclass
    // parameters. For example, R.id.infiniteRv is put at 12, so bindings[12] is cast to
    // RecyclerView, and R.id.motionLl at 14 becomes a MotionLayout. Mixed types sit side by side:
    // slot 4 is a plain View, slot 18 a RelativeLayout. Shifting one index without updating this
    // list would pass the wrong view to a parameter or throw ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[4]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.LinearLayout) bindings[6]
        , (android.widget.ProgressBar) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (androidx.recyclerview.widget.RecyclerView) bindings[12]
        , (android.widget.ImageView) bindings[13]
        , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[14]
        , (android.widget.TextView) bindings[15]
        , (android.widget.ImageView) bindings[16]
        , (android.widget.TextView) bindings[17]
        , (android.widget.RelativeLayout) bindings[18]
        , (android.widget.ImageView) bindings[19]
        , (android.widget.ImageView) bindings[20]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[23]
        , (android.widget.ImageView) bindings[24]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clears the root's tag before setRootTag stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overrides the all-ones field initializer with 0x1 and requests the first rebind.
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
