/*
 * Binds the product-qualities layout. It turns the inflated view tree into the typed view fields
 * of its parent class and keeps one included shimmer binding, progress, in step with itself. The
 * static tables drive mapBindings, which fills an eleven-slot array that the private constructor
 * passes to super in parameter order. Dirty state is a bit mask guarded by this object's lock:
 * invalidateAll and field changes set bits, hasPendingBindings reads them along with the child's
 * state, and executeBindings clears them and then flushes progress. No variable or expression is
 * bound, so a rebind only forwards work to the included layout.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductSameQualitiesBindingImpl extends LayoutProductSameQualitiesBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The count 11 matches the array size passed to mapBindings: slot 0 is the root
        // FrameLayout, slot 1 the included shimmer layout, and slots 2 to 10 the id-bearing views
        // below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        // The include is registered on slot 0, the root, so the layout_shimmer_effect_type_1 child
        // found inside it lands in slot 1 as a binding object rather than a plain view.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        // Each id maps to a fixed slot, and the private constructor reads the same slot numbers,
        // for example btReload from 10 and dividerView from 3; changing one side without the other
        // hands super the wrong view or fails a cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.britetro.bizcrum.R.id.mainLayout, 2);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.dividerView, 3);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productDescLayout, 4);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productDescriptionContainer, 5);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.qualityDesignTitleTV, 6);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productAttributeRv, 7);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.reloadView, 8);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.noSamplingFilterData, 9);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.btReload, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public LayoutProductSameQualitiesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutProductSameQualitiesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for progress, the only observed object. The
        // arguments follow the parent's parameter order, not slot order, which is why slot 10
        // comes first.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers progress as local field 0, so its change notices arrive in onFieldChange with
        // that id.
        setContainedBinding(this.progress);
        setRootTag(root);
        // Sets the first dirty state and schedules the initial bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bit with flag 1 from the mapping below.
                // executeBindings tests no single bit, so any non-zero value leads to the same
                // work.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so a full rebind also refreshes the shimmer layout.
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked after this object's lock is released, so the two locks are never
        // held together.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding observes with the same owner as this one.
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and any other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        // Only field id 0 counts as a change. It sets flag 0, and the true result tells the base
        // class to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before progress is passed to executeBindingsOn.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings during this pass, so the parent and the included
        // layout update together.
        androidx.databinding.ViewDataBinding.executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Progress
        flag 1 (0x2L): null
    flag mapping end*/
}
