/*
 * Locates all views of the truck card layout in one pass and hands them to the parent class, after
 * which it keeps only a dirty flag, because it writes no values into the views. mapBindings walks
 * the root and fills a 33-slot array: slot 0 receives the root CardView and each id in
 * sViewsWithIds lands in its listed slot. The constructor casts each slot into the parent's
 * parameter order, stores the root separately, tags the root, marks the binding dirty and requests
 * a rebind, which executeBindings answers by clearing the flag.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class TruckAdapterSingleItemBindingImpl extends TruckAdapterSingleItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id owns one slot in bindings. Slot numbers must stay unique and below the count of
        // 33 passed to mapBindings.
        sViewsWithIds.put(R.id.contentView, 1);
        sViewsWithIds.put(R.id.sec1, 2);
        sViewsWithIds.put(R.id.titleContainer, 3);
        sViewsWithIds.put(R.id.checkBox, 4);
        sViewsWithIds.put(R.id.titleTV, 5);
        sViewsWithIds.put(R.id.moqTV, 6);
        sViewsWithIds.put(R.id.visitShopBT, 7);
        sViewsWithIds.put(R.id.editOrderBT, 8);
        sViewsWithIds.put(R.id.removeSellerBT, 9);
        sViewsWithIds.put(R.id.subSubRecyclerView, 10);
        sViewsWithIds.put(R.id.btSubSubRecyclerView, 11);
        sViewsWithIds.put(R.id.sellerDiscountInfoLl, 12);
        sViewsWithIds.put(R.id.freeShippingLayout, 13);
        sViewsWithIds.put(R.id.freeShippingTruckImage, 14);
        sViewsWithIds.put(R.id.freeShippingTv, 15);
        sViewsWithIds.put(R.id.sellerDiscountInfoView, 16);
        sViewsWithIds.put(R.id.discountContainer, 17);
        sViewsWithIds.put(R.id.discountsMessage, 18);
        sViewsWithIds.put(R.id.checkoutErrorLayout, 19);
        sViewsWithIds.put(R.id.checkoutErrorTV, 20);
        sViewsWithIds.put(R.id.subtotalTV, 21);
        sViewsWithIds.put(R.id.pairsTV, 22);
        sViewsWithIds.put(R.id.amountDetailsTV, 23);
        sViewsWithIds.put(R.id.sellerCheckoutBT, 24);
        sViewsWithIds.put(R.id.genericErrorMessageTV, 25);
        sViewsWithIds.put(R.id.sec3, 26);
        sViewsWithIds.put(R.id.pmtLockContainer, 27);
        sViewsWithIds.put(R.id.iconView, 28);
        sViewsWithIds.put(R.id.lockingTitleTV, 29);
        sViewsWithIds.put(R.id.lockingSubtitleTV, 30);
        sViewsWithIds.put(R.id.lockingDescriptionTV, 31);
        // contact_us_tv is the only id here not spelled like its field; slot 32 is read back as
        // the sixth constructor argument, contactUsTv.
        sViewsWithIds.put(R.id.contact_us_tv, 32);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public TruckAdapterSingleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 33 covers slot 0 for the root plus slots 1 through 32 for the listed ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private TruckAdapterSingleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order; for example bindings[23]
        // comes first as amountDetailsTV and bindings[1] seventh as contentView. A view of the
        // wrong class in any slot makes its cast throw ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.appcompat.widget.AppCompatButton) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.dranevik.skbuttons.SkButton) bindings[7]
            );
        // The root is kept only in this subclass, as the parent has no field for it.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 alone replaces the all-ones starting value, leaving one pending rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing; every id and value, including null, is reported as set.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, matching the local field count of 0, so no change can trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole effect; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
