/*
 * Resolves the views of the darkstore product-variant card for the abstract binding. One
 * mapBindings pass over the inflated tree fills a nineteen-slot array. The root FrameLayout in
 * slot 0 is kept here, and the other eighteen slots are cast and passed up to the superclass. The
 * layout declares no variables and no observed fields, so rebinding only moves a dirty flag: the
 * constructor calls invalidateAll, which sets it and requests a rebind, and executeBindings later
 * clears it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderDarkstoreProductVariantCardBindingImpl extends ViewholderDarkstoreProductVariantCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow layout order from 1 to 18, and slot 0 is the root, hence the count
        // of 19 given to mapBindings.
        sViewsWithIds.put(R.id.colorsLl, 1);
        sViewsWithIds.put(R.id.colorsChipRV, 2);
        sViewsWithIds.put(R.id.singleColorLl, 3);
        sViewsWithIds.put(R.id.colorView, 4);
        sViewsWithIds.put(R.id.colorNameTv, 5);
        sViewsWithIds.put(R.id.linearLayout5, 6);
        sViewsWithIds.put(R.id.pairsTv, 7);
        sViewsWithIds.put(R.id.subTotalTv, 8);
        sViewsWithIds.put(R.id.variantIv, 9);
        sViewsWithIds.put(R.id.isCombo, 10);
        sViewsWithIds.put(R.id.notifyMeBt, 11);
        sViewsWithIds.put(R.id.variantSizeSetRv, 12);
        sViewsWithIds.put(R.id.pmtLockContainer, 13);
        sViewsWithIds.put(R.id.iconView, 14);
        sViewsWithIds.put(R.id.lockingTitleTV, 15);
        sViewsWithIds.put(R.id.lockingSubtitleTV, 16);
        sViewsWithIds.put(R.id.lockingDescriptionTV, 17);
        // The contactUsTv field is filled from this contact_us_tv ID through slot 18.
        sViewsWithIds.put(R.id.contact_us_tv, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ViewholderDarkstoreProductVariantCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ViewholderDarkstoreProductVariantCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's field-name order, not slot order. For example,
        // colorNameTv is slot 5 and comes first, and variantSizeSetRv is slot 12 and comes last. A
        // cast to the wrong type throws ClassCastException when the card is built.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.Button) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending binding so that the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the all-ones initial value, so after the constructor the flags are
                // 0x1 until executeBindings() sets them to 0.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings instead of running it in place.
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the count of 0 passed to the base class means no observable field
        // is registered to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing bound from data, executing only marks the binding clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
