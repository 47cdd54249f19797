/*
 * Concrete binding for the variant-image layout, built on eleven slots. Slot 0 is the FrameLayout
 * root and slot 1 the included shimmer binding. The static tables map views to slots, the
 * constructor casts those slots into the parent's fields and registers the nested binding, and
 * invalidateAll queues a first pass. A whole-object change in the nested binding sets bit 0x1
 * through onFieldChange, and executeBindings clears the flags and executes the nested binding.
 * After initialisation, mDirtyFlags is accessed only under synchronized(this).
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.BR;
import com.britetro.bizcrum.R;

public class LayoutProductDetailVariantImageBindingImpl extends LayoutProductDetailVariantImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 11 is the slot count: root slot 0 includes layout_shimmer_effect_type_1 into slot 1,
        // which becomes progress.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {R.layout.layout_shimmer_effect_type_1});
        // Slots 2 through 10 belong to id-bearing views; for example, R.id.btReload is slot 10 and
        // is passed to the parent as the Button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.variantColorContainer, 2);
        sViewsWithIds.put(R.id.viewOffersBT, 3);
        sViewsWithIds.put(R.id.variantColorCompose, 4);
        sViewsWithIds.put(R.id.request_color_rl, 5);
        sViewsWithIds.put(R.id.image_color, 6);
        sViewsWithIds.put(R.id.colorNotAvailable, 7);
        sViewsWithIds.put(R.id.reloadView, 8);
        sViewsWithIds.put(R.id.noSamplingFilterData, 9);
        sViewsWithIds.put(R.id.btReload, 10);
    }

    public LayoutProductDetailVariantImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-element array from root's view tree using both tables; this
        // count must agree with the IncludedLayouts size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailVariantImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which is only progress, observed as local
        // field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[9]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.compose.ui.platform.ComposeView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mainLayout.setTag(null);
        // Makes the nested binding's rebinding run under this binding instead of on its own.
        setContainedBinding(this.progress);
        // Records this binding on root so that bind on the same view returns it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 0x2, discarding the all-ones starting value, invalidates the nested binding
     * and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        progress.invalidateAll();
        requestRebind();
    }

    /**
     * True while this binding's flags are non-zero or the nested binding reports pending work.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Forwards the owner to the nested binding so both follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Any local field id other than 0 is ignored and yields no rebind.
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
     * Returns true and sets bit 0x1 only for BR._all; a specific fieldId is not tracked and
     * returns false.
     */
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding Progress, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Clearing before execution lets a change made during the pass mark the binding dirty again.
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
