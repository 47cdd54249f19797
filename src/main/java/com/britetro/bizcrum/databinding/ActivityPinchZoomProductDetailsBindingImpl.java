/*
 * Binds the pinch-zoom layout. mapBindings fills a five-slot array from the view tree, with slot 0
 * holding the root FrameLayout and slots 1 to 4 holding the id-bearing views that go to the
 * superclass fields. With no variables or observed fields, the only state is a dirty flag, which
 * invalidateAll sets and executeBindings clears.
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

public class ActivityPinchZoomProductDetailsBindingImpl extends ActivityPinchZoomProductDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots start at 1 because slot 0 holds the root; the constructor reads backPressIV from slot
    // 4 and viewpagerLayout from slot 1, so any change here must be matched there.
    sViewsWithIds.put(R.id.viewpagerLayout, 1);
    sViewsWithIds.put(R.id.pager, 2);
    sViewsWithIds.put(R.id.circlePageIndicator, 3);
    sViewsWithIds.put(R.id.backPressIV, 4);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * All bits are set until invalidateAll narrows the flag to 0x1; it is guarded by
   * synchronized(this) because rebinds may be requested from any thread.
   */
  private long mDirtyFlags = -1L;

  public ActivityPinchZoomProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityPinchZoomProductDetailsBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (com.britetro.bizcrum.pagerindicator.LinePageIndicator) bindings[3]
        , (com.britetro.bizcrum.customwidgets.ZoomInViewPager) bindings[2]
        , (android.widget.RelativeLayout) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // With the root's layout tag cleared, setRootTag can store this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment is enough because 0x1 is the only flag bit this binding uses.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Nonzero means executeBindings has not yet run since the last invalidation.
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
    // no bound expressions; only clear the dirty state
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

}
