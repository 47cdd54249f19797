/*
 * Concrete binding for the factory info layout. A static id-to-slot table lets mapBindings collect
 * the root and sixteen views with ids into a 17-slot array, and the constructor casts those slots
 * into the parent's fields. The layout has no includes, no variables and no observed fields, so
 * its only state is a dirty-flag long guarded by this object's monitor. invalidateAll sets the
 * flag and schedules a rebind, hasPendingBindings reads it, and executeBindings just clears it,
 * because no view values are bound here.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class LayoutProductDetailFactoryInfoBindingImpl extends LayoutProductDetailFactoryInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings works from the id table alone.
        sIncludes = null;
        // This table fills slots 1 to 16 and the root takes slot 0, which gives the 17 passed to
        // mapBindings. Renumbering an entry means changing the matching cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sellerTopPanel, 1);
        sViewsWithIds.put(R.id.topPanel, 2);
        sViewsWithIds.put(R.id.headingContainer, 3);
        sViewsWithIds.put(R.id.headingTV, 4);
        sViewsWithIds.put(R.id.sellerShopNameTV, 5);
        sViewsWithIds.put(R.id.sellerRatingTV, 6);
        sViewsWithIds.put(R.id.sellerProductsContainer, 7);
        sViewsWithIds.put(R.id.sellerProductsRV, 8);
        sViewsWithIds.put(R.id.factoryView, 9);
        sViewsWithIds.put(R.id.factorySubTitleTV, 10);
        sViewsWithIds.put(R.id.factoryImageIV, 11);
        sViewsWithIds.put(R.id.factoryTitleTV, 12);
        sViewsWithIds.put(R.id.subCategoryView, 13);
        sViewsWithIds.put(R.id.subCategorySubTitleTV, 14);
        sViewsWithIds.put(R.id.subCategoryImageIV, 15);
        sViewsWithIds.put(R.id.subCategoryTitleTV, 16);
    }
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutProductDetailFactoryInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the tree once and forwards the filled array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Casts slots in the parent's alphabetical argument order: factoryImageIV comes first from
     * slot 11, and topPanel comes last from slot 2.
     */
    private LayoutProductDetailFactoryInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            );
        // The root's tag is cleared once its slot has been read.
        this.mainLayout.setTag(null);
        // Ties the root view to this binding, so a lookup of the binding from that view returns
        // this instance.
        setRootTag(root);
        // Runs last and replaces the all-ones start value with 0x1, so bindings stay pending until
        // executeBindings clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This layout uses a single flag bit, so any pending state collapses to 0x1.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later instead of running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero after construction or invalidateAll, and zero once
            // executeBindings has run.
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
        synchronized(this) {
            // Clearing the flag is the only work. The lock keeps it consistent with an
            // invalidateAll called from another thread.
            mDirtyFlags = 0;
        }
    }
}
