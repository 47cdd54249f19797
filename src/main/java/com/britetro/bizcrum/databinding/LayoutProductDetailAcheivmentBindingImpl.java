/*
 * Concrete binding for the product achievement layout. The constructor unpacks one 8-slot
 * mapBindings result into the base fields, links the shimmer child binding to this parent, and
 * invalidates both. Bit 0 of mDirtyFlags records a whole-child change and bit 1 a full
 * invalidation. hasPendingBindings and executeBindings each check or flush the child as well as
 * this binding, and setLifecycleOwner hands the owner down to the child.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public class LayoutProductDetailAcheivmentBindingImpl extends LayoutProductDetailAcheivmentBinding {
  @Nullable
  private static final IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Array size 8: the root, the included binding and six id-bearing views.
    sIncludes = new IncludedLayouts(8);
    // The include sits under slot 0, the root, and its binding is placed in slot 1.
    sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {R.layout.layout_shimmer_effect_type_1});
    sViewsWithIds = new SparseIntArray();
    // These ids occupy slots 2 to 7, after the root and the include.
    sViewsWithIds.put(R.id.demoview, 2);
    sViewsWithIds.put(R.id.tvAchievementTitle, 3);
    sViewsWithIds.put(R.id.achievementRecyclerView, 4);
    sViewsWithIds.put(R.id.reloadView, 5);
    sViewsWithIds.put(R.id.noSamplingFilterData, 6);
    sViewsWithIds.put(R.id.btReload, 7);
  }

  private long mDirtyFlags = -1L;

  public LayoutProductDetailAcheivmentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private LayoutProductDetailAcheivmentBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The local field count is 1 because progress is local field 0, the only case onFieldChange() handles.
    super(bindingComponent, root, 1, (RecyclerView) bindings[4],
        (Button) bindings[7], (View) bindings[2], (FrameLayout) bindings[0],
        (TextView) bindings[6], (LayoutShimmerEffectType1Binding) bindings[1],
        (LinearLayout) bindings[5], (TextView) bindings[3]);
    this.mainLayout.setTag(null);
    // Makes this the child's parent, so the child's rebind requests are routed here.
    setContainedBinding(this.progress);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Only checked once this binding's own flags are 0; a child with work still waiting keeps the
    // pair pending.
    if (progress.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A full invalidation sets bit 1 alone (value 2); bit 0 is set later only by
        // onChangeProgress.
        mDirtyFlags = 2;
    }
    // The child is invalidated as well, so it rebinds in the same pass.
    progress.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeProgress((LayoutShimmerEffectType1Binding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeProgress(LayoutShimmerEffectType1Binding ProgressObj, int fieldId) {
    // Only the all-fields id (0) marks the child dirty; a change to any single field of the child
    // is ignored here.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included layout's LiveData observers tied to the same lifecycle as this binding.
    this.progress.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      return true;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // The child's bindings run after this binding's flags are reset, and they are skipped if the
    // child has nothing pending.
    executeBindingsOn(progress);
  }
}
