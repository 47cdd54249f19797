/*
 * Builds the activity_old_order_details binding by mapping the inflated tree into the 28 views and
 * the toolbar binding declared by its parent. All rebind work goes to the included toolbar
 * binding. mapBindings fills a 29-slot array from the static include table and id table. The
 * private constructor casts each slot to its declared type, registers the toolbar as a contained
 * binding and invalidates everything to schedule a first pass. mDirtyFlags, guarded by
 * synchronized(this), holds 0x2 after a full invalidation and 0x1 after a toolbar change.
 * executeBindings clears it and runs the toolbar's bindings, since no view of this layout has an
 * expression of its own.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.britetro.bizcrum.R;

public class ActivityOldOrderDetailsBindingImpl extends ActivityOldOrderDetailsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 29 slots: slot 0 is the root, and the normal_toolbar include inside the root is bound
        // into slot 1. Slots 2 to 28 come from the id table below.
        sIncludes = new IncludedLayouts(29);
        sIncludes.setIncludes(0, 
            new String[] {"normal_toolbar"},
            new int[] {1},
            new int[] {R.layout.normal_toolbar});
        // Maps view ids to slots. For example R.id.shippingTV maps to 28, so bindings[28] is cast
        // to TextView and becomes shippingTV. R.id.transactionIDET maps to 23 and becomes the
        // EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 2);
        sViewsWithIds.put(R.id.backPressIV, 3);
        sViewsWithIds.put(R.id.orderDateTV, 4);
        sViewsWithIds.put(R.id.orderIdTV, 5);
        sViewsWithIds.put(R.id.nestedscroll, 6);
        sViewsWithIds.put(R.id.productLL, 7);
        sViewsWithIds.put(R.id.productRL, 8);
        sViewsWithIds.put(R.id.productCountTV, 9);
        sViewsWithIds.put(R.id.productIV, 10);
        sViewsWithIds.put(R.id.productListRV, 11);
        sViewsWithIds.put(R.id.billLL, 12);
        sViewsWithIds.put(R.id.billRL, 13);
        sViewsWithIds.put(R.id.billIV, 14);
        sViewsWithIds.put(R.id.billContainerLL, 15);
        sViewsWithIds.put(R.id.totalLL, 16);
        sViewsWithIds.put(R.id.grandtotalTV, 17);
        sViewsWithIds.put(R.id.paymentLL, 18);
        sViewsWithIds.put(R.id.paymentRL, 19);
        sViewsWithIds.put(R.id.paymentIV, 20);
        sViewsWithIds.put(R.id.paymentListRV, 21);
        sViewsWithIds.put(R.id.transactionIDLL, 22);
        sViewsWithIds.put(R.id.transactionIDET, 23);
        sViewsWithIds.put(R.id.submitIDRL, 24);
        sViewsWithIds.put(R.id.shippingLL, 25);
        sViewsWithIds.put(R.id.shippingRL, 26);
        sViewsWithIds.put(R.id.shippingIV, 27);
        sViewsWithIds.put(R.id.shippingTV, 28);
    }
    /**
     * Starts with every bit set, so pending work is reported until the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityOldOrderDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityOldOrderDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single watched local field, the toolbar at local id 0. The casts follow
        // the parent's alphabetical parameter order, not slot order. So a new view needs an
        // id-table entry and a cast at the matching position, or a cast fails or the wrong view
        // lands in a field.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[24]
            , (com.britetro.bizcrum.databinding.NormalToolbarBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.EditText) bindings[23]
            , (android.widget.LinearLayout) bindings[22]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tag on the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child of this binding so its rebind requests go through this
        // one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits with the full-invalidation bit alone.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        // Queues executeBindings for a later frame; calling it repeatedly before then still leaves
        // one pending pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks the toolbar, whose own lock
            // guards its state.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id and keeps no value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so both bindings follow one lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the toolbar; other ids return false and request nothing.
                return onChangeToolbar((com.britetro.bizcrum.databinding.NormalToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(NormalToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other id leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags before running the toolbar, so changes made during that pass set
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
