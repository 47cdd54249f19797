/*
 * Builds the concrete binding for fragment_connection_request. The public constructor walks the
 * inflated tree once with ViewDataBinding.mapBindings, which fills a 12-slot array, using
 * sViewsWithIds to place each view that has an id and keeping slot 0 for the root. The private
 * constructor hands slots 1 to 11 to the superclass fields and keeps slot 0 as a
 * CoordinatorLayout. mDirtyFlags, guarded by the lock on this, is the only binding state:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentConnectionRequestBindingImpl extends FragmentConnectionRequestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. Slots run from 1 to 11 and 0 is the root, which gives the
        // count of 12 passed to mapBindings. A new view needs an entry here, a larger count and a
        // new constructor argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppBarLayout, 1);
        sViewsWithIds.put(R.id.collapsingToolbarNoSearch, 2);
        sViewsWithIds.put(R.id.tv_greeting_seller, 3);
        sViewsWithIds.put(R.id.tv_seller_description, 4);
        sViewsWithIds.put(R.id.mainLayout, 5);
        sViewsWithIds.put(R.id.filterLLayout, 6);
        sViewsWithIds.put(R.id.filtersRv, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.noDataContainer, 9);
        sViewsWithIds.put(R.id.imageview_no_search, 10);
        sViewsWithIds.put(R.id.searchNoDataTitleTV, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private long mDirtyFlags;

    public FragmentConnectionRequestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, the view with id R.id.filtersRv lands in bindings[7], which the private
        // constructor casts to RecyclerView and passes as filtersRv.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentConnectionRequestBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. filterLLayout takes
        // bindings[6], and the last three text views take 11, 3 and 4. A wrong slot throws
        // ClassCastException only when the types differ.
        super(bindingComponent, root, 0, (com.google.android.material.appbar.AppBarLayout) bindings[1], (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2], (android.widget.LinearLayout) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[7], (android.widget.ImageView) bindings[10], (android.widget.RelativeLayout) bindings[5], (android.widget.LinearLayout) bindings[9], (androidx.recyclerview.widget.RecyclerView) bindings[8], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
        // A value of -1 sets every bit, so the binding counts as dirty until invalidateAll narrows
        // the flags to 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's tag first lets setRootTag store this binding on the root, so
        // DataBindingUtil.getBinding on the root returns this object.
        setRootTag(root);
        // Requests the first rebind. Its executeBindings pass only resets the flags.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the -1 set during construction, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is written under the lock on this, and requestRebind() is called after the lock is
                // released.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Returns false for every field, so no field change requests a rebind. The constructor
        // registered 0 local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variableId, so a caller setting a variable
        // always sees success.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings return false afterwards. No view is
            // written here.
            mDirtyFlags = 0;
        }
    }
}
