/*
 * Concrete binding for fragment_favourite_list: it finds each view by id in the inflated tree,
 * passes the views to the parent constructor, and tracks pending work with a single dirty flag.
 * Construction maps the 22 view slots, tags the root, and calls invalidateAll, which sets the flag
 * and asks for a rebind. executeBindings later clears the flag, and hasPendingBindings reports
 * whether that has happened yet. Every read and write of the flag happens under the instance lock.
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
 * The layout declares no binding variables, so setVariable and onFieldChange only return fixed values.
 */
public class FragmentFavouriteListBindingImpl extends FragmentFavouriteListBinding {

  /**
   * Null, so mapBindings is told that this layout includes no other layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the root
   * view, so ids start at 1; for example, R.id.backBtn lands in bindings[2].
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbarCl, 1);
    sViewsWithIds.put(R.id.backBtn, 2);
    sViewsWithIds.put(R.id.toolbarTitle, 3);
    sViewsWithIds.put(R.id.searchIv, 4);
    sViewsWithIds.put(R.id.favouritesIv, 5);
    sViewsWithIds.put(R.id.shareIv, 6);
    sViewsWithIds.put(R.id.truckFl, 7);
    sViewsWithIds.put(R.id.truckIv, 8);
    sViewsWithIds.put(R.id.fragTruckCountTv, 9);
    sViewsWithIds.put(R.id.favProgressBar, 10);
    sViewsWithIds.put(R.id.collectionsLl, 11);
    sViewsWithIds.put(R.id.collectionTitleTv, 12);
    sViewsWithIds.put(R.id.noCollectionMsg, 13);
    sViewsWithIds.put(R.id.imageView13, 14);
    sViewsWithIds.put(R.id.collectionsViewMore, 15);
    sViewsWithIds.put(R.id.recyclerView, 16);
    sViewsWithIds.put(R.id.verify_cl, 17);
    sViewsWithIds.put(R.id.verify_icon, 18);
    sViewsWithIds.put(R.id.verify_title, 19);
    sViewsWithIds.put(R.id.verify_subtitle, 20);
    sViewsWithIds.put(R.id.verify_bt, 21);
  }

  @NonNull
  private final LinearLayout mboundView0;

  /**
   * -1L sets every bit, so hasPendingBindings reports true until executeBindings() clears the flags.
   */
  private long mDirtyFlags = -1L;

  public FragmentFavouriteListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 22 is the slot count: the root in slot 0 plus the 21 ids mapped above, in slots 1 through
    // 21.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private FragmentFavouriteListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each slot is cast to the type the parent constructor expects at that position, so every slot
    // number here must agree with the id map above.
    super(bindingComponent, root, 0, (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[12], (androidx.constraintlayout.widget.ConstraintLayout) bindings[11], (android.widget.TextView) bindings[15], (android.widget.ProgressBar) bindings[10], (android.widget.ImageView) bindings[5], (android.widget.TextView) bindings[9], (com.airbnb.lottie.LottieAnimationView) bindings[14], (android.widget.TextView) bindings[13], (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[16], (android.widget.ImageView) bindings[4], (android.widget.ImageView) bindings[6], (android.widget.FrameLayout) bindings[1], (android.widget.TextView) bindings[3], (android.widget.FrameLayout) bindings[7], (android.widget.ImageView) bindings[8], (android.widget.Button) bindings[21], (androidx.constraintlayout.widget.ConstraintLayout) bindings[17], (android.widget.ImageView) bindings[18], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[19]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's plain tag; setRootTag then associates this binding with the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves the flag set, so hasPendingBindings returns true until the first executeBindings
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The lock keeps this write from interleaving with the clear in executeBindings on another
    // thread.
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
    // The local field count passed to the parent is 0, so no observed object exists whose change
    // could call for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // No expressions exist to evaluate, so the pass only clears the flag, after which
        // hasPendingBindings returns false.
        mDirtyFlags = 0;
    }
  }
}
