/*
 * Maps the collection row's root and its three id-bearing children into the parent's fields and
 * keeps a one-word dirty flag. mapBindings fills a four-slot array, with the root LinearLayout in
 * slot 0 and the ids in slots 1 to 3. The constructor casts each slot in the parent's parameter
 * order. With no variables, invalidateAll, executeBindings and hasPendingBindings only raise,
 * clear and test that flag.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderFavouritesCollectionBindingImpl extends ViewholderFavouritesCollectionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // collectionTitleTv takes slot 1, viewAllTv slot 2 and collectionRv slot 3, which the
        // constructor reads back as bindings[1], [2] and [3].
        sViewsWithIds.put(R.id.collectionTitleTv, 1);
        sViewsWithIds.put(R.id.viewAllTv, 2);
        sViewsWithIds.put(R.id.collectionRv, 3);
    }
    /**
     * Starts as all ones, is set to 1 by the constructor's invalidateAll, and is set to 0 once
     * executeBindings runs.
     */
    private long mDirtyFlags = -1L;

    public ViewholderFavouritesCollectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewholderFavouritesCollectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list comes first here even though its slot is 3, because the order follows the
        // parent's parameters and not the slot numbers.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the root's plain tag once mapBindings has used it, then records this binding on
        // the root view.
        this.collectionsCl.setTag(null);
        setRootTag(root);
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

    /**
     * Returns true for every id without storing anything, because this binding has no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * No observable fields are registered, so no change ever triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
