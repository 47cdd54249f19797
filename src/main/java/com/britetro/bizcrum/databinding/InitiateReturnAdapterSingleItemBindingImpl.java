/*
 * Maps the views of a return-item card into typed fields and runs a rebind cycle that sets no
 * values on them. The static id table drives mapBindings, and the private constructor casts the
 * resulting array into the parent class's fields. The constructor then marks the binding dirty,
 * and executeBindings later clears that mark. mDirtyFlags is the only state that invalidateAll,
 * hasPendingBindings and executeBindings share, and each of them locks on this before touching it.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class InitiateReturnAdapterSingleItemBindingImpl extends InitiateReturnAdapterSingleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array. Slot 0 is the root card, so slots 1
        // to 13 are taken here and mapBindings is asked for 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.imageIV, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.variantColor, 3);
        sViewsWithIds.put(R.id.setSizeTV, 4);
        sViewsWithIds.put(R.id.orderedPairsTV, 5);
        sViewsWithIds.put(R.id.totalTV, 6);
        sViewsWithIds.put(R.id.colorSelectionPanel, 7);
        sViewsWithIds.put(R.id.selectPairSpinner, 8);
        sViewsWithIds.put(R.id.uploadImageBT, 9);
        sViewsWithIds.put(R.id.removeBT, 10);
        sViewsWithIds.put(R.id.editBT, 11);
        sViewsWithIds.put(R.id.returnImagesRecyclerView, 12);
        sViewsWithIds.put(R.id.reasonsTV, 13);
    }
    /**
     * Every bit starts set, so hasPendingBindings is already true before the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public InitiateReturnAdapterSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private InitiateReturnAdapterSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order; for example, slot 7
        // (colorSelectionPanel) is passed first, as the LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root card's tag, and setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as accepted and stores nothing.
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
            // A rebind writes no values and only clears the flags, so hasPendingBindings returns
            // false until invalidateAll sets them again.
            mDirtyFlags = 0;
        }
    }
}
