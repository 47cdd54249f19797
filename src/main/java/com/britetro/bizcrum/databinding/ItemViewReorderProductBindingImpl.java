/*
 * Wraps an inflated reorder-product item view. A static table maps twenty-five view ids to array
 * slots, and ViewDataBinding.mapBindings fills a twenty-six-slot array with slot 0 kept for the
 * root. The constructor casts those slots into the superclass's typed fields and keeps the root
 * privately, since the superclass declares no field for it. The dirty-flag long, guarded by the
 * object's lock, is set by invalidateAll, cleared by executeBindings and reported by
 * hasPendingBindings.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ItemViewReorderProductBindingImpl extends ItemViewReorderProductBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids run from slot 1 to slot 25 in the order listed. The three black_border ids fill the
        // blackBorder fields through slots 17, 15 and 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txtDailyStock, 1);
        sViewsWithIds.put(R.id.txtOutOfStock, 2);
        sViewsWithIds.put(R.id.txtLastPurchased, 3);
        sViewsWithIds.put(R.id.imgProduct, 4);
        sViewsWithIds.put(R.id.txtProductName, 5);
        sViewsWithIds.put(R.id.txtSizeLabel, 6);
        sViewsWithIds.put(R.id.txtSizeSet, 7);
        sViewsWithIds.put(R.id.txtLotsOrdered, 8);
        sViewsWithIds.put(R.id.txtLotsOrderedNo, 9);
        sViewsWithIds.put(R.id.txtMRP, 10);
        sViewsWithIds.put(R.id.availableColorContainer, 11);
        sViewsWithIds.put(R.id.thirdVariantColor, 12);
        sViewsWithIds.put(R.id.black_border_third, 13);
        sViewsWithIds.put(R.id.secondVariantColor, 14);
        sViewsWithIds.put(R.id.black_border_second, 15);
        sViewsWithIds.put(R.id.firstVariantColor, 16);
        sViewsWithIds.put(R.id.black_border_first, 17);
        sViewsWithIds.put(R.id.totalVariantCountTv, 18);
        sViewsWithIds.put(R.id.btnReorder, 19);
        sViewsWithIds.put(R.id.btnNotifyMe, 20);
        sViewsWithIds.put(R.id.notifyMessageContainer, 21);
        sViewsWithIds.put(R.id.imgCheck, 22);
        sViewsWithIds.put(R.id.txtNotifyMessage, 23);
        sViewsWithIds.put(R.id.txtAdditionalInfo, 24);
        sViewsWithIds.put(R.id.similarProdsLl, 25);
    }
    /**
     * Root of the layout, held here because no superclass field takes slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemViewReorderProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the root slot plus the twenty-five mapped ids; a new id with slot 26 would need
        // this count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ItemViewReorderProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // availableColorContainer comes first but from slot 11, and txtDailyStock comes from slot
        // 1. A local field count of 0 means no observable fields are watched.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[13]
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // The cast assumes the layout's root is a ConstraintLayout.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first pass after the views and the root tag are set up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag bit. It replaces the all-ones start value during construction,
                // so hasPendingBindings is true until executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending; with one flag bit, this is true from construction
            // or invalidateAll until executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each variable id is reported as set, and nothing is kept, because executeBindings reads
        // no variables.
        boolean variableSet = true;
        return variableSet;
    }

    // No bound expressions; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, no change is reported as needing a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
