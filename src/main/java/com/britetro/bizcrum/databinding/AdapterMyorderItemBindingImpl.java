package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

/**
 * Holds direct references to the views of one order item layout. The layout declares no variables,
 * so there is nothing to bind and the class only exposes views.
 */
public class AdapterMyorderItemBindingImpl extends AdapterMyorderItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its index in the bindings array. Slot 0 is the root, and ids use 1 to
        // 44. Every slot must be unique and below the 45 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myOrderCard, 1);
        sViewsWithIds.put(R.id.upperContainer, 2);
        sViewsWithIds.put(R.id.skOrderId, 3);
        sViewsWithIds.put(R.id.orderDateTV, 4);
        sViewsWithIds.put(R.id.highLightingContainer, 5);
        sViewsWithIds.put(R.id.statusContainer, 6);
        sViewsWithIds.put(R.id.statusDotIV, 7);
        sViewsWithIds.put(R.id.skOrderStatus, 8);
        sViewsWithIds.put(R.id.statusDateTV, 9);
        sViewsWithIds.put(R.id.statusDescTV, 10);
        sViewsWithIds.put(R.id.ndrFeedbackBT, 11);
        sViewsWithIds.put(R.id.sellerNameTV, 12);
        sViewsWithIds.put(R.id.skOrderValue, 13);
        sViewsWithIds.put(R.id.skOrderPairs, 14);
        sViewsWithIds.put(R.id.partialCancellationContainer, 15);
        sViewsWithIds.put(R.id.pairsTV, 16);
        sViewsWithIds.put(R.id.cancelledAmountTV, 17);
        sViewsWithIds.put(R.id.newOrderAmountContainer, 18);
        sViewsWithIds.put(R.id.payAmountTV, 19);
        sViewsWithIds.put(R.id.expectedDeliveryTV, 20);
        sViewsWithIds.put(R.id.deliveryMoreInfoIV, 21);
        sViewsWithIds.put(R.id.recyclerView, 22);
        sViewsWithIds.put(R.id.brandContainer, 23);
        sViewsWithIds.put(R.id.brandTitle, 24);
        sViewsWithIds.put(R.id.brandIcon, 25);
        sViewsWithIds.put(R.id.brandRecyclerView, 26);
        sViewsWithIds.put(R.id.nonBrandContainer, 27);
        sViewsWithIds.put(R.id.nonBrandTitle, 28);
        sViewsWithIds.put(R.id.nonBrandIcon, 29);
        sViewsWithIds.put(R.id.nonBrandRecyclerView, 30);
        sViewsWithIds.put(R.id.refundInfoRecyclerView, 31);
        sViewsWithIds.put(R.id.skViewItems, 32);
        sViewsWithIds.put(R.id.trackOrderBT, 33);
        sViewsWithIds.put(R.id.confirmationRequiredLl, 34);
        sViewsWithIds.put(R.id.confirmationRequiredTv, 35);
        sViewsWithIds.put(R.id.confirmationRequiredBtn, 36);
        sViewsWithIds.put(R.id.returnStatusLayout, 37);
        sViewsWithIds.put(R.id.returnStatusLl, 38);
        sViewsWithIds.put(R.id.returnStatusTV, 39);
        sViewsWithIds.put(R.id.returnStatusBT, 40);
        sViewsWithIds.put(R.id.ratingContainer, 41);
        sViewsWithIds.put(R.id.orderRatingTV, 42);
        sViewsWithIds.put(R.id.orderRatingBar, 43);
        sViewsWithIds.put(R.id.oldOrdersBT, 44);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterMyorderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings: maps the 45 views of the layout
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private AdapterMyorderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which agrees with onFieldChange always returning false. Each
        // bindings[n] must be the slot given to that view's id above. For example, brandContainer
        // is slot 23 and is passed first. A wrong slot or a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[36]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatButton) bindings[11]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.Button) bindings[44]
            , (android.widget.TextView) bindings[4]
            , (com.dranevik.starratingbar.StarRatingBar) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.appcompat.widget.AppCompatButton) bindings[40]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatButton) bindings[32]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[33]
            , (android.widget.LinearLayout) bindings[2]
            );
        // The root is the LinearLayout at slot 0, which is why no id in the table uses 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag: tags the root view with this binding
        setRootTag(root);
        // Leaves one dirty bit set, so hasPendingBindings reports true until executeBindings clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use when writing them.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variable or field can change independently.
                mDirtyFlags = 0x1L;
        }
        // requestRebind: schedules a rebind
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted, although nothing is stored or used.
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
}
