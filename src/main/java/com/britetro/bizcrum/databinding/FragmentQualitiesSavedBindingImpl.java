/*
 * Creates the saved qualities binding from an inflated tree. mapBindings fills a 9-slot array with
 * the RelativeLayout root at slot 0 and the eight ids from sViewsWithIds at slots 1 to 8. The
 * constructor then passes those views to the parent in the parent's parameter order. With no
 * variables or observable fields, the dirty flag only records whether the first binding pass is
 * still due.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentQualitiesSavedBindingImpl extends FragmentQualitiesSavedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow this order; progressBar is slot 1 yet the seventh view argument to
        // the parent.
        sViewsWithIds.put(R.id.progressBar, 1);
        sViewsWithIds.put(R.id.filterCategoryFl, 2);
        sViewsWithIds.put(R.id.filterTitleTv, 3);
        sViewsWithIds.put(R.id.noDataCl, 4);
        sViewsWithIds.put(R.id.noDataIv, 5);
        sViewsWithIds.put(R.id.noDataTitleTv, 6);
        sViewsWithIds.put(R.id.noDataSubtitleTv, 7);
        sViewsWithIds.put(R.id.qualitiesRv, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentQualitiesSavedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentQualitiesSavedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // noDataSubtitleTv is read from bindings[7] and noDataTitleTv from bindings[6], matching
        // the parent's sorted parameters rather than slot order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[1]
            , (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so a later bind on
        // the same view finds this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only one dirty bit, 0x1, is used. It is set under the lock, and requestRebind() runs after the lock is
     * released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from construction until executeBindings runs.
     */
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id is accepted and the value dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all this pass does; no view is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
