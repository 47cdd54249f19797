/*
 * Concrete binding for the truck product card layout. mapBindings walks the inflated tree once and
 * fills an array whose slot 0 is the root FrameLayout and whose slots 1 to 20 hold the ids listed
 * in sViewsWithIds; the private constructor casts each slot and passes it to the abstract parent.
 * A single long DIRTY_FLAG, guarded by synchronized(this), records a pending rebind: invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports it. The
 * binding pass updates no views.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dranevik.skbuttons.SkButton;
import com.britetro.bizcrum.R;

public class ViewholderDarkstoreTruckProductCardBindingImpl extends ViewholderDarkstoreTruckProductCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final FrameLayout rootLayout;
    private long DIRTY_FLAG;

    public ViewholderDarkstoreTruckProductCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 21 slots: slot 0 for the root and slots 1 to 20 from sViewsWithIds. This
        // count must stay one above the highest index in that table, or the last view would have
        // no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ViewholderDarkstoreTruckProductCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast pairs a slot with the parent's parameter order. For example,
        // R.id.checkoutErrorLayout maps to 11 in the table, so bindings[11] goes first as
        // checkoutErrorLayout; a slot and its cast type must agree, or the cast fails when the
        // card is created.
        super(bindingComponent, root, 0, (LinearLayout) bindings[11], (TextView) bindings[12], (TextView) bindings[20], (LinearLayout) bindings[1], (ImageView) bindings[8], (TextView) bindings[13], (ImageView) bindings[16], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[17], (AppCompatTextView) bindings[5], (LinearLayout) bindings[15], (ImageView) bindings[9], (LinearLayout) bindings[2], (RelativeLayout) bindings[14], (RecyclerView) bindings[10], (AppCompatTextView) bindings[6], (LinearLayout) bindings[3], (AppCompatTextView) bindings[4], (SkButton) bindings[7]);
        // Starts dirty, since -1 has every bit set; invalidateAll below overwrites it with 1, and
        // either value makes hasPendingBindings return true.
        this.DIRTY_FLAG = -1L;

        this.rootLayout = (FrameLayout) bindings[0];
        // The root comes from slot 0, and its tag is cleared only after mapBindings has finished
        // reading the tree; setRootTag then links this binding to the root view.
        this.rootLayout.setTag((Object) null);

        setRootTag(root);
        // Marks the binding dirty and schedules its first binding pass.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.DIRTY_FLAG != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Always false: with a local field count of 0 nothing is observed, so no field change can mark
     * this binding dirty.
     */
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, and hasPendingBindings stays false until
            // invalidateAll runs again.
            this.DIRTY_FLAG = 0;

        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public void invalidateAll() {
        synchronized (this) {
            // The flag is set under the same lock that hasPendingBindings and executeBindings() use to read and
            // clear it.
            this.DIRTY_FLAG = 1;
        }
        // Called after the lock is released, so the rebind request is not made while holding this
        // object's monitor.
        requestRebind();
    }
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is kept for the
        // root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.sec1, 2);
        sViewsWithIds.put(R.id.titleContainer, 3);
        sViewsWithIds.put(R.id.titleTV, 4);
        sViewsWithIds.put(R.id.pairsTV, 5);
        sViewsWithIds.put(R.id.subtotalTV, 6);
        sViewsWithIds.put(R.id.visitShopBT, 7);
        sViewsWithIds.put(R.id.editOrderBT, 8);
        sViewsWithIds.put(R.id.removeSellerBT, 9);
        sViewsWithIds.put(R.id.subSubRecyclerView, 10);
        sViewsWithIds.put(R.id.checkoutErrorLayout, 11);
        sViewsWithIds.put(R.id.checkoutErrorTV, 12);
        sViewsWithIds.put(R.id.genericErrorMessageTV, 13);
        sViewsWithIds.put(R.id.sec3, 14);
        sViewsWithIds.put(R.id.pmtLockContainer, 15);
        sViewsWithIds.put(R.id.iconView, 16);
        sViewsWithIds.put(R.id.lockingTitleTV, 17);
        sViewsWithIds.put(R.id.lockingSubtitleTV, 18);
        sViewsWithIds.put(R.id.lockingDescriptionTV, 19);
        // The id contact_us_tv is spelled differently from the field, yet slot 20 still reaches
        // the parent as contactUsTv.
        sViewsWithIds.put(R.id.contact_us_tv, 20);
    }
}
