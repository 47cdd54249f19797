/*
 * Holds the views of the price breakup sheet and runs a binding lifecycle that has no variables
 * and no observed fields. A static table maps ten view ids to slots 1 to 10. The public
 * constructor has mapBindings walk the root view and fill an 11-slot array. The private
 * constructor then casts each slot to its view type and hands it to the base class. invalidateAll
 * and executeBindings only set and clear a single dirty flag, so a rebind writes nothing to any
 * view.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class FragmentPriceBreakupSheetBindingImpl extends FragmentPriceBreakupSheetBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must stay below the array size of 11 passed to mapBindings, because slot 0
        // is kept for the root view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_rl, 1);
        sViewsWithIds.put(R.id.bottom_sheet_title, 2);
        sViewsWithIds.put(R.id.close_img, 3);
        sViewsWithIds.put(R.id.price_breakups_ll, 4);
        sViewsWithIds.put(R.id.retry_lang_btn, 5);
        sViewsWithIds.put(R.id.price_breakups_rv, 6);
        sViewsWithIds.put(R.id.itemLayout, 7);
        sViewsWithIds.put(R.id.key, 8);
        sViewsWithIds.put(R.id.value, 9);
        sViewsWithIds.put(R.id.llStaticPriceBreakUp, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FragmentPriceBreakupSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentPriceBreakupSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        // Arguments are positional, so their order must match the base constructor. For example,
        // close_img is put in slot 3, so bindings[3] is cast to ImageView and passed as the second
        // view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        this.orderRatingBottomSheet.setTag(null);
        setRootTag(root);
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
            return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
