/*
 * Builds the concrete binding for fragment_create_favourite_collection. mapBindings fills a 7-slot
 * array from sViewsWithIds, with the root in slot 0. The private constructor then passes slots 1
 * to 6 to the superclass and keeps slot 0 as a ConstraintLayout. The lock-guarded mDirtyFlags is
 * set by invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentCreateFavouriteCollectionBindingImpl extends FragmentCreateFavouriteCollectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 go to the named views and slot 0 to the root, which gives the count of 7
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.addToCollectionRv, 1);
        sViewsWithIds.put(R.id.favProgressBar, 2);
        sViewsWithIds.put(R.id.selectionLl, 3);
        sViewsWithIds.put(R.id.selectionCountTv, 4);
        sViewsWithIds.put(R.id.ccCloseBtn, 5);
        sViewsWithIds.put(R.id.ccAtcBtn, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public FragmentCreateFavouriteCollectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, R.id.selectionCountTv is placed in bindings[4], which the private
        // constructor casts to TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentCreateFavouriteCollectionBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order. ccAtcBtn takes bindings[6] and
        // ccCloseBtn takes bindings[5], and both are Buttons, so the pairing depends only on these
        // indices.
        super(bindingComponent, root, 0, (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[1], (android.widget.Button) bindings[6], (android.widget.Button) bindings[5], (android.widget.ProgressBar) bindings[2], (android.widget.TextView) bindings[4], (android.widget.LinearLayout) bindings[3]);
        // A value of -1 marks every bit dirty until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The root's tag was cleared just above, so after this call it holds this binding, where
        // DataBindingUtil.getBinding finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true for any nonzero flags, including the -1 set during construction.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Written under the lock on this, with requestRebind() called only after it is released.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false for every change. The superclass was given 0 local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments and returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flags and touches no views.
            mDirtyFlags = 0;
        }
    }
}
