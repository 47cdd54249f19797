/*
 * Binds the order success layout by mapping the inflated tree into an array once, handing each
 * slot to the superclass fields, and tracking a dirty flag for rebinding. The layout declares no
 * variables or observed fields, so the only state is that flag. The constructor calls
 * invalidateAll, which sets the flag and schedules a pass through requestRebind. executeBindings
 * later resets it to zero, after which hasPendingBindings reports false until the next
 * invalidateAll.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ActivityOrderSuccessBindingImpl extends ActivityOrderSuccessBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.worldTwoFl, 1);
    sViewsWithIds.put(R.id.toolbarv2, 2);
    sViewsWithIds.put(R.id.dsOrderIdTv, 3);
    sViewsWithIds.put(R.id.dsSellerNameTv, 4);
    sViewsWithIds.put(R.id.dsUnitsTv, 5);
    sViewsWithIds.put(R.id.dsAmountTv, 6);
    sViewsWithIds.put(R.id.dsTrackOrderBtn, 7);
    sViewsWithIds.put(R.id.dsAskHelpBtn, 8);
    sViewsWithIds.put(R.id.worldOneFl, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
    sViewsWithIds.put(R.id.topLayout, 11);
    sViewsWithIds.put(R.id.messageTV, 12);
    sViewsWithIds.put(R.id.grandTotalTV, 13);
    sViewsWithIds.put(R.id.ordersRV, 14);
    sViewsWithIds.put(R.id.advancePayContainer, 15);
    sViewsWithIds.put(R.id.advancePayRV, 16);
    sViewsWithIds.put(R.id.verificationContainer, 17);
    sViewsWithIds.put(R.id.sec1, 18);
    sViewsWithIds.put(R.id.messageTitleTV, 19);
    sViewsWithIds.put(R.id.verificationMsgTV, 20);
    sViewsWithIds.put(R.id.verifyNow, 21);
    sViewsWithIds.put(R.id.bottomLayout, 22);
    sViewsWithIds.put(R.id.homeTV, 23);
    sViewsWithIds.put(R.id.callUsTV, 24);
    sViewsWithIds.put(R.id.myOrdersTV, 25);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Starts with all bits set and is narrowed to 0x1 by invalidateAll; 0 means nothing is pending.
   * Reads and writes sit inside synchronized(this) because rebind requests and executeBindings can
   * run on different threads.
   */
  private long mDirtyFlags = -1L;

  public ActivityOrderSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks root once and fills a 26-slot array: slot 0 for the root plus the 25 id
    // entries above; an id not found in the tree leaves its slot null.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
  }

  private ActivityOrderSuccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Argument order follows the superclass constructor, not slot order, so each index must match
    // the slot its id was given in sViewsWithIds.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[15]
        , (androidx.recyclerview.widget.RecyclerView) bindings[16]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.TextView) bindings[24]
        , (android.widget.TextView) bindings[6]
        , (android.widget.Button) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.Button) bindings[7]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[25]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.appcompat.widget.Toolbar) bindings[10]
        , (androidx.appcompat.widget.Toolbar) bindings[2]
        , (android.widget.FrameLayout) bindings[11]
        , (android.widget.RelativeLayout) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.RelativeLayout) bindings[21]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Clearing the root's layout tag and then calling setRootTag leaves the binding itself
    // reachable from the root view, so later bind calls on it can find this object.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind defers executeBindings to a later frame instead of running it now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero value, including the initial all-ones value, means a pass is still owed.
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
    // With no observed local fields there are no change notifications to react to, so nothing is
    // ever marked dirty here.
    return false;
  }

  @Override
  protected void executeBindings() {
    // no bound expressions; only clear the dirty state
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
