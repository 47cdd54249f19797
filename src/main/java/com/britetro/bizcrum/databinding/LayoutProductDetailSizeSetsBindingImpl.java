/*
 * Concrete binding for the size-sets layout: it resolves all twenty-six slots in one pass over the
 * inflated tree and keeps a dirty-flag word that decides when the nested shimmer binding must run
 * again. Construction maps views to slots through the static sIncludes and sViewsWithIds tables,
 * hands the slots to the abstract parent, registers the included binding and calls invalidateAll
 * to schedule a first pass. Change notices from the nested binding arrive through onFieldChange
 * and set a flag, and executeBindings clears the flags and runs the nested binding. Apart from its
 * initial value, mDirtyFlags is only read or written inside synchronized(this).
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.BR;
import com.britetro.bizcrum.R;

public class LayoutProductDetailSizeSetsBindingImpl extends LayoutProductDetailSizeSetsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 26 is the length of the slot array. Slot 0, the root, holds one include of
        // layout_shimmer_effect_type_1, whose binding lands in slot 1 and becomes the progress
        // field.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {R.layout.layout_shimmer_effect_type_1});
        // Maps each id-bearing view to its slot, 2 through 25; the slot number fixes which
        // constructor argument the view becomes. For example, R.id.btReload goes to slot 25, which
        // is cast to Button and passed as the first view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dividerView, 2);
        sViewsWithIds.put(R.id.colorInfoContainer, 3);
        sViewsWithIds.put(R.id.lbl1, 4);
        sViewsWithIds.put(R.id.colorImage, 5);
        sViewsWithIds.put(R.id.colorTitle, 6);
        sViewsWithIds.put(R.id.colorSetCount, 7);
        sViewsWithIds.put(R.id.colorList, 8);
        sViewsWithIds.put(R.id.dividerView2, 9);
        sViewsWithIds.put(R.id.sizeSetLayout, 10);
        sViewsWithIds.put(R.id.setSizeTitleTV, 11);
        sViewsWithIds.put(R.id.colorNameTV, 12);
        sViewsWithIds.put(R.id.setSizeDescriptionTV, 13);
        sViewsWithIds.put(R.id.sizeChartLl, 14);
        sViewsWithIds.put(R.id.sizeChartIv, 15);
        sViewsWithIds.put(R.id.sizeChartTV, 16);
        sViewsWithIds.put(R.id.setSizeRecyclerView, 17);
        sViewsWithIds.put(R.id.viewMoreSetSizesContainer, 18);
        sViewsWithIds.put(R.id.viewMoreSetSizesTV, 19);
        sViewsWithIds.put(R.id.request_size_rl, 20);
        sViewsWithIds.put(R.id.image_color, 21);
        sViewsWithIds.put(R.id.colorNotAvailable, 22);
        sViewsWithIds.put(R.id.reloadView, 23);
        sViewsWithIds.put(R.id.noSamplingFilterData, 24);
        sViewsWithIds.put(R.id.btReload, 25);
    }

    /**
     * mapBindings walks root's view tree and uses both tables to fill a 26-element array, which
     * the private constructor then receives; the 26 must match the size given to IncludedLayouts.
     */
    public LayoutProductDetailSizeSetsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailSizeSetsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 1 is the number of observed local fields, which is just the nested progress
        // binding watched as local field 0. Each later argument is a slot cast to the type the
        // parent expects, in the parent's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[24]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the root view's tag once slot mapping is done.
        this.mainLayout.setTag(null);
        // Links the nested binding to this one, so its rebinding runs as part of this binding's
        // pass.
        setContainedBinding(this.progress);
        // Stores this binding on the root view so a later bind call on that view can find it.
        setRootTag(root);
        // Replaces the all-bits-set initial value of mDirtyFlags with 0x2 and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Overwrites any earlier bits with just flag 1 (0x2), then invalidates the nested binding and
     * requests a rebind. hasPendingBindings reports true from here until executeBindings runs.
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
     * Reports pending work when this binding's own flags are non-zero or the nested binding still
     * has work. The lock is released before the nested binding is asked.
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

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the nested binding observes the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Only local field 0, the progress binding, is observed; any other id returns false, meaning
     * no rebind is needed.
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
     * Only a BR._all notice, meaning the nested binding changed as a whole, sets flag 0 (0x1) and
     * returns true. A notice for a specific field id returns false.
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
     * Flags are cleared before the work, so a change that arrives during the pass sets them again
     * and is not lost. The only work is executing the nested binding.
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
