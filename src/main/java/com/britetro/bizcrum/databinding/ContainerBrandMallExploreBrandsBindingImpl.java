/*
 * Connects the explore-brands layout's views to ContainerBrandMallExploreBrandsBinding's fields
 * and binds no data. mapBindings collects the views into a 10-slot array, and the private
 * constructor casts each slot to its superclass field. A dirty flag then marks when a rebind is
 * pending, and executeBindings clears it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ContainerBrandMallExploreBrandsBindingImpl extends ContainerBrandMallExploreBrandsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 come from these ids and slot 0 holds the root, giving the 10 slots mapped
        // below.
        sViewsWithIds.put(R.id.explore_all_bt, 1);
        sViewsWithIds.put(R.id.backgroundImage, 2);
        sViewsWithIds.put(R.id.exploreHeaderContainer, 3);
        sViewsWithIds.put(R.id.exploreHeaderTitle, 4);
        sViewsWithIds.put(R.id.brandCountContainer, 5);
        sViewsWithIds.put(R.id.exploreHeaderHighLight, 6);
        sViewsWithIds.put(R.id.shimmerLayout, 7);
        sViewsWithIds.put(R.id.shimmerTitle, 8);
        sViewsWithIds.put(R.id.shimmerSubtitle, 9);
    }

    public ContainerBrandMallExploreBrandsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 must stay one greater than the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ContainerBrandMallExploreBrandsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the other layouts, the root at slot 0 is itself a named field, mainLayout, so
        // this class needs no separate rootView field. Each cast must match both the parameter
        // order and the view's real type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[8]
            );
        // mainLayout is the root, so clearing its tag clears the layout tag that mapping used
        // before setRootTag records this binding.
        this.mainLayout.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings is true until the requested rebind runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the only bind work, since this layout has no expressions.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
