/*
 * Concrete binding for layout_product_detail_and_spec. A static table assigns each view id a slot
 * in a 22-entry array and places the included shimmer layout, which sits inside the root view at
 * slot 0, in slot 1. The public constructor lets mapBindings fill that array from the inflated
 * tree, then hands the slots to the superclass constructor in its parameter order. No variables or
 * expressions are bound. The dirty flags only record changes to the nested progress binding, and
 * executeBindings clears them and forwards execution to progress.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LayoutProductDetailAndSpecBindingImpl extends LayoutProductDetailAndSpecBinding  {

    /**
     * Built with 22 slots, the same count passed to mapBindings. Index 0 is the root FrameLayout,
     * index 1 the include, and indices 2 to 21 the views with ids.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // The view at slot 0 holds one include of layout_shimmer_effect_type_1, whose binding is
        // stored at slot 1. That slot becomes the progress field.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {com.britetro.bizcrum.R.layout.layout_shimmer_effect_type_1});
        // Each slot number here must match the bindings index cast in the private constructor. For
        // example, btReload maps to 21, and bindings[21] is the first view argument, which becomes
        // the btReload field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.britetro.bizcrum.R.id.mainLayout, 2);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.dividerView, 3);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productDescLayout, 4);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.specLayout, 5);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.specFeatureTitleTV, 6);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.openCostingTV, 7);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productSpecsFeatureRv, 8);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productDescriptionContainer, 9);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productDescriptionTitleTV, 10);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.productDescriptionTV, 11);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.llSpecification, 12);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.descriptionTitleTV2, 13);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.primaryData, 14);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.secondaryDataLL, 15);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.secondaryDataTitle, 16);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.divider, 17);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.secondaryData, 18);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.reloadView, 19);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.noSamplingFilterData, 20);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.btReload, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks root, using sIncludes and sViewsWithIds, and fills an array of 22 slots.
     * Slot 0 is the root FrameLayout.
     */
    public LayoutProductDetailAndSpecBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailAndSpecBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the single observed field, progress, which has local
        // field id 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[21]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            );
        // The root FrameLayout gets no public field. It is kept only here, and its plain tag is
        // cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers progress as contained in this binding, so the nested binding is tied to this
        // one rather than standing alone.
        setContainedBinding(this.progress);
        setRootTag(root);
        // Invalidating at construction schedules a first executeBindings, which also executes
        // progress.
        invalidateAll();
    }

    /**
     * Assigns 0x2, the flag the mapping below labels null, which replaces any bits set earlier. It
     * then invalidates the nested binding and schedules a rebind. For example, flags of 0x1 become
     * 0x2, not 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2;
        }
        progress.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags first, then the nested binding, and returns as soon as either is
     * pending. The flag field starts as all ones, so this returns true until the first
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts any variable id and ignores the value. Nothing is stored, and the call returns true
     * every time.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Passes the same owner to the included binding, so both bindings use the same lifecycle
     * owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field id 0 is progress. Any other id returns false, so no rebind is requested for it.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which means all properties, sets bit 0x1 and returns true to ask for a
     * rebind. Changes to a specific field id return false and leave the flags as they are.
     */
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        // 0 is the "all properties" field id
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared under the lock before any work. This binding has no expressions of its
     * own, so the only step is executing the nested progress binding.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(progress);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): progress
        flag 1 (0x2L): null
    flag mapping end*/
}
