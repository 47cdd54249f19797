/*
 * Fills the view fields of AddToTruckComboSingleItemBinding from one inflated view tree and keeps
 * track of whether a rebind is pending. The public constructor has mapBindings collect the root
 * and each id-bearing view into a 16-slot array, and the private constructor casts each slot to
 * the type the parent constructor expects. No variables are stored and no fields are observed, so
 * mDirtyFlags is the only state. invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it, each under the instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class AddToTruckComboSingleItemBindingImpl extends AddToTruckComboSingleItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Keyed by view id, and each value is the array index where mapBindings stores that view,
     * which the private constructor then reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids fill slots 1 to 15, and the LinearLayout root is slot 0. This is why mapBindings receives 16.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slots must match the indexes read in the private constructor, for example imageIV
        // in slot 1 is cast to ImageView from bindings[1].
        sViewsWithIds.put(R.id.imageIV, 1);
        sViewsWithIds.put(R.id.l1, 2);
        sViewsWithIds.put(R.id.pairSpinner, 3);
        sViewsWithIds.put(R.id.priceTV, 4);
        sViewsWithIds.put(R.id.pairsTV, 5);
        sViewsWithIds.put(R.id.subtotalTV, 6);
        sViewsWithIds.put(R.id.descriptionTV, 7);
        sViewsWithIds.put(R.id.extraPriceTV, 8);
        sViewsWithIds.put(R.id.colorSelectionPanel, 9);
        sViewsWithIds.put(R.id.colorNameTV, 10);
        sViewsWithIds.put(R.id.changeColorBT, 11);
        sViewsWithIds.put(R.id.removeBT, 12);
        sViewsWithIds.put(R.id.recyclerViewContainer, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.totalUnitsTV, 15);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AddToTruckComboSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings: maps the 16 views of the layout
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AddToTruckComboSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order. The first argument,
        // changeColorBT, comes from bindings[11], and the last, totalUnitsTV, comes from
        // bindings[15].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[15]
            );
        // If the layout root is not a LinearLayout, this cast throws ClassCastException.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag: tags the root view with this binding
        setRootTag(root);
        // Marks the binding dirty, so it counts as pending until executeBindings clears the flag.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, which includes the initial -1 as well as the
            // 0x1 set by invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed in, because 0x1 is the only flag bit this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        // requestRebind: schedules a rebind
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every variableId returns true.
        boolean variableSet = true;
        return variableSet;
    }

    // field change callback; this layout observes no fields
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // executes bindings; there is nothing to bind, so only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
