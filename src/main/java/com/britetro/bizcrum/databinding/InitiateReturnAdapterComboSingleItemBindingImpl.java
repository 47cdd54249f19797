/*
 * Concrete binding for initiate_return_adapter_combo_single_item. A static table maps sixteen view
 * ids to slots 1 to 16. mapBindings fills an array of seventeen slots with the CardView root at 0,
 * and the private constructor casts the slots into the parent's fields. invalidateAll sets the
 * dirty flag and schedules a rebind, and executeBindings only clears that flag because there are
 * no variables or expressions.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.bizcrum.R;

public class InitiateReturnAdapterComboSingleItemBindingImpl extends InitiateReturnAdapterComboSingleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each number is the array index the private constructor reads; with the root at 0, the
        // size passed to mapBindings is 17.
        sViewsWithIds.put(R.id.imageIV, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.variantColor, 3);
        sViewsWithIds.put(R.id.setSizeTV, 4);
        sViewsWithIds.put(R.id.orderedPairsTV, 5);
        sViewsWithIds.put(R.id.totalTV, 6);
        sViewsWithIds.put(R.id.descriptionTV, 7);
        sViewsWithIds.put(R.id.sizeRecyclerView, 8);
        sViewsWithIds.put(R.id.totalUnitsTV, 9);
        sViewsWithIds.put(R.id.colorSelectionPanel, 10);
        sViewsWithIds.put(R.id.selectPairSpinner, 11);
        sViewsWithIds.put(R.id.uploadImageBT, 12);
        sViewsWithIds.put(R.id.removeBT, 13);
        sViewsWithIds.put(R.id.editBT, 14);
        sViewsWithIds.put(R.id.returnImagesRecyclerView, 15);
        sViewsWithIds.put(R.id.reasonsTV, 16);
    }
    /**
     * The CardView root is kept here only so its tag can be cleared; it is not exposed as a public
     * field.
     */
    @NonNull
    private final CardView mboundView0;

    private long mDirtyFlags = -1L;

    public InitiateReturnAdapterComboSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private InitiateReturnAdapterComboSingleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the parent's alphabetical parameters: slot 10,
        // colorSelectionPanel, comes first, slot 7, descriptionTV, second, and slot 16, reasonsTV,
        // sixth.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[10]
            , (TextView) bindings[7]
            , (Button) bindings[14]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[16]
            , (Button) bindings[13]
            , (RecyclerView) bindings[15]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[9]
            , (Button) bindings[12]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (CardView) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x1 under the lock; requestRebind is called after releasing it to
                // schedule executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from the constructor onward until executeBindings sets the flags to
            // zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding declares no variables, so every id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no observable ever reports here, so the result is always false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags under the lock; there are no values to push into the views.
            mDirtyFlags = 0;
        }
    }
}
