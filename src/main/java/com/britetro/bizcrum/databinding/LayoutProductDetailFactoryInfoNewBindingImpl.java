/*
 * Concrete binding for the newer factory info layout, built the same way as the delivery binding.
 * One include and nineteen views with ids fill a 21-slot array through mapBindings, and the
 * constructor casts those slots into the parent's fields. The included shimmer binding is the
 * single observed child, so invalidation, pending checks, the lifecycle owner and execution are
 * all forwarded to it. Dirty flags sit in one long guarded by this object's monitor.
 * executeBindings clears them and then binds the child immediately, because no values are set on
 * this layout's own views.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class LayoutProductDetailFactoryInfoNewBindingImpl extends LayoutProductDetailFactoryInfoNewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one slots: the root at 0, the include at 1 and ids at 2 to 20. The size must
        // equal the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        // Index 0 is the root that contains the include, and the include's binding goes into slot
        // 1.
        sIncludes.setIncludes(0, 
            new String[] {"layout_shimmer_effect_type_1"},
            new int[] {1},
            new int[] {R.layout.layout_shimmer_effect_type_1});
        // The include takes slot 1, so every shared view sits one slot higher than in the plain
        // factory info layout: sellerTopPanel is 2 here instead of 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sellerTopPanel, 2);
        sViewsWithIds.put(R.id.topPanel, 3);
        sViewsWithIds.put(R.id.headingContainer, 4);
        sViewsWithIds.put(R.id.headingTV, 5);
        sViewsWithIds.put(R.id.sellerShopNameTV, 6);
        sViewsWithIds.put(R.id.sellerRatingTV, 7);
        sViewsWithIds.put(R.id.sellerProductsContainer, 8);
        sViewsWithIds.put(R.id.sellerProductsRV, 9);
        sViewsWithIds.put(R.id.factoryView, 10);
        sViewsWithIds.put(R.id.factorySubTitleTV, 11);
        sViewsWithIds.put(R.id.factoryImageIV, 12);
        sViewsWithIds.put(R.id.factoryTitleTV, 13);
        sViewsWithIds.put(R.id.subCategoryView, 14);
        sViewsWithIds.put(R.id.subCategorySubTitleTV, 15);
        sViewsWithIds.put(R.id.subCategoryImageIV, 16);
        sViewsWithIds.put(R.id.subCategoryTitleTV, 17);
        sViewsWithIds.put(R.id.reloadView, 18);
        sViewsWithIds.put(R.id.noSamplingFilterData, 19);
        sViewsWithIds.put(R.id.btReload, 20);
    }
    // flag 0x1: included progress layout changed, flag 0x2: everything invalidated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutProductDetailFactoryInfoNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single tree walk fills the array, which the private constructor then consumes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Casts slots in the parent's argument order: btReload comes first from slot 20, and progress
     * comes tenth from slot 1.
     */
    private LayoutProductDetailFactoryInfoNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, progress, handled as local field 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) bindings[1]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // The root's tag is cleared once its slot has been read.
        this.mainLayout.setTag(null);
        // Registers progress as the child that local field 0 in onFieldChange refers to.
        setContainedBinding(this.progress);
        // Links the root view to this binding, so a lookup of the binding from that view finds
        // this instance.
        setRootTag(root);
        // Replaces the all-ones start value with 0x2 and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 outright, overwriting any 0x1 left by the child. Nothing is lost,
                // because execution clears every bit and always binds the child.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated together with this binding, so its shimmer views are refreshed
        // on the next pass.
        progress.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any local bit counts as pending work. The child is checked after this lock has been
            // released.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Because this call happens outside the synchronized block, this binding's monitor is not
        // held while the child is queried.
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
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included layout the same lifecycle owner as this binding.
        this.progress.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the progress child, is observed. Other ids return false and trigger
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgress((com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeProgress(com.britetro.bizcrum.databinding.LayoutShimmerEffectType1Binding ProgressObj, int fieldId) {
        // For example, fieldId 0 sets bit 0x1 and returns true to request a rebind, while any
        // nonzero fieldId returns false.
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
            // Cleared before the child runs, so a change raised during that run leaves a fresh
            // flag.
            mDirtyFlags = 0;
        }
        // Binds the child synchronously as part of this pass.
        ViewDataBinding.executeBindingsOn(progress);
    }
}
