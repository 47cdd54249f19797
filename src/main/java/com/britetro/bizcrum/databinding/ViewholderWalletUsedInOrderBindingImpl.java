/*
 * Concrete binding for the wallet-used-in-order row. The constructor scans the inflated layout
 * once, collects the root and fourteen views that carry ids into an array, and passes them to the
 * parent constructor in that constructor's parameter order. The layout has no variables, so
 * setting data and rebinding do no view work, and the dirty flag only records whether a rebind is
 * still pending.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class ViewholderWalletUsedInOrderBindingImpl extends ViewholderWalletUsedInOrderBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a slot in the array from mapBindings. Slot 0 is the root, so the array has
     * 15 slots for 14 ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.uio_orderId, 1);
        sViewsWithIds.put(R.id.guideline, 2);
        sViewsWithIds.put(R.id.uio_seller_name, 3);
        sViewsWithIds.put(R.id.uio_order_amt, 4);
        sViewsWithIds.put(R.id.uio_itemdetails, 5);
        sViewsWithIds.put(R.id.uio_orderDetails_btn, 6);
        sViewsWithIds.put(R.id.bijnis_cash_rl, 7);
        sViewsWithIds.put(R.id.iconView, 8);
        sViewsWithIds.put(R.id.walletTitleTV, 9);
        sViewsWithIds.put(R.id.walletAmountTV, 10);
        sViewsWithIds.put(R.id.bijnis_coin_rl, 11);
        sViewsWithIds.put(R.id.bizcoinIv, 12);
        sViewsWithIds.put(R.id.bijcoinTitleTV, 13);
        sViewsWithIds.put(R.id.bijcoinAmountTV, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewholderWalletUsedInOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewholderWalletUsedInOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, slot 14
        // (bijcoinAmountTV) comes first and slot 1 (uioOrderId) comes eleventh. A wrong index here
        // puts the wrong view into a field or makes the cast fail.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and asks for a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
