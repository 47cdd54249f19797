/*
 * Binds the quality-detail card layout to typed view fields without binding any data variables.
 * The public constructor has mapBindings walk the root view and fill an eight-slot array. Slot 0
 * is the root card and slots 1 to 7 are the views keyed in sViewsWithIds. The private constructor
 * then casts those slots and hands them to the parent constructor. The only state is a dirty flag:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.britetro.bizcrum.R;

public class ViewholderQualityDetailBindingImpl extends ViewholderQualityDetailBinding {

    /**
     * Null means the layout includes no other bound layouts, so mapBindings fills slots only from
     * sViewsWithIds and the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each view ID maps to its slot in the bindings array, so qualityIv lands in slot 1 and
        // viewProductsBtn in slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.qualityIv, 1);
        sViewsWithIds.put(R.id.groupNameRv, 2);
        sViewsWithIds.put(R.id.groupDescTv, 3);
        sViewsWithIds.put(R.id.shareBtn, 4);
        sViewsWithIds.put(R.id.qualitiesInfoRv, 5);
        sViewsWithIds.put(R.id.savedIb, 6);
        sViewsWithIds.put(R.id.viewProductsBtn, 7);
    }

    /**
     * Starting at -1 makes the binding read as dirty even before the constructor's invalidateAll
     * runs; only zero versus nonzero is ever tested.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final CardView mboundView0;

    public ViewholderQualityDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the array size, one root slot plus seven ID-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewholderQualityDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing observable is watched, which is why onFieldChange
        // returns false. The slot order passed here follows the parent's parameter order, not the
        // ID map order.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageButton) bindings[6]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.Button) bindings[7]
        );
        mboundView0 = (CardView) bindings[0];
        // Drops any tag the layout gave the root card before setRootTag attaches this binding to
        // the root.
        mboundView0.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read or written under this object's lock, so a set here cannot
        // interleave with the clear in executeBindings.
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and stores nothing, because the layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so a pass only clears the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
