/*
 * Creates the more-products binding by mapping a 9-slot view array, with the shimmer include's
 * binding in slot 1, and passing the slots to the superclass in its constructor order. The only
 * bound object is the contained progress binding. Child changes set bit 0x1, invalidateAll sets
 * 0x2 and invalidates the child, and executeBindings clears the flags and then runs progress's
 * pending bindings. mDirtyFlags is always read and written under synchronized(this).
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class LayoutProductDetailMoreProductsBindingImpl extends LayoutProductDetailMoreProductsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 slots: 0 is the root FrameLayout, 1 the shimmer include, and 2 to 8 the id'd views;
        // this count must match the one passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include sits directly in the root, slot 0, so its binding lands in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {R.layout.layout_shimmer_effect_type_1});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recommendedProContainer, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.btViewMore, 4);
        sViewsWithIds.put(R.id.recommendedProductsRV, 5);
        sViewsWithIds.put(R.id.reloadView, 6);
        sViewsWithIds.put(R.id.noSamplingFilterData, 7);
        sViewsWithIds.put(R.id.btReload, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so pending work is reported until the constructor's invalidateAll
     * sets 0x2L.
     */
    private long mDirtyFlags = -1L;

    public LayoutProductDetailMoreProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailMoreProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 covers progress only. The casts follow the superclass parameter
        // order, so btReload comes from slot 8 and title from slot 3.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes progress a contained binding, observed as local field 0, so its changes mark this
        // binding dirty.
        setContainedBinding(this.progress);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the whole-layout bit 0x2, discarding a pending 0x1 child bit.
                mDirtyFlags = 0x2L;
        }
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
        // Also pending when the shimmer child has unexecuted bindings, even if this binding's own
        // flags are clear.
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This layout has no variables, so the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Keeps the shimmer child on the same lifecycle owner as this binding.
        progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is progress; any other id falls through to false.
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        // Only field id 0, a change of the whole child binding, sets bit 0x1 and asks for a
        // rebind.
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
            // Cleared before running the child, so a change made during execution is recorded
            // afresh.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(progress);
    }
    /* flag mapping
        flag 0 (0x1L): Progress
        flag 1 (0x2L): null
    flag mapping end*/
}
