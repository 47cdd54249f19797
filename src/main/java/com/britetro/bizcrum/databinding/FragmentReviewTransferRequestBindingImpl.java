/*
 * Binds the review-transfer-request layout to its views. A static map gives each view id a slot,
 * the constructor collects the views into those slots and hands them to the superclass, and a
 * dirty-flag word tracks pending rebinds. The layout declares no variables, so setVariable and
 * onFieldChange do nothing and executeBindings only clears the flags. The steps run in a fixed
 * order: the constructor maps views, tags the root, then calls invalidateAll, which sets the flag
 * and requests a rebind that later reaches executeBindings.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentReviewTransferRequestBindingImpl extends FragmentReviewTransferRequestBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so ids
        // use 1 to 25. Adding a view means a new slot here, a larger array count in the
        // constructor and a matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amount_to_transfer_container, 1);
        sViewsWithIds.put(R.id.amount_to_transfer, 2);
        sViewsWithIds.put(R.id.details_container, 3);
        sViewsWithIds.put(R.id.detailsTitle, 4);
        sViewsWithIds.put(R.id.bankDetailsContainer, 5);
        sViewsWithIds.put(R.id.acc_title, 6);
        sViewsWithIds.put(R.id.acc_number, 7);
        sViewsWithIds.put(R.id.name_title, 8);
        sViewsWithIds.put(R.id.name, 9);
        sViewsWithIds.put(R.id.bank_title, 10);
        sViewsWithIds.put(R.id.bank, 11);
        sViewsWithIds.put(R.id.ifsc_title, 12);
        sViewsWithIds.put(R.id.ifsc, 13);
        sViewsWithIds.put(R.id.upiDetailsContainer, 14);
        sViewsWithIds.put(R.id.upi_name_title, 15);
        sViewsWithIds.put(R.id.upi_name, 16);
        sViewsWithIds.put(R.id.upi_title, 17);
        sViewsWithIds.put(R.id.upi, 18);
        sViewsWithIds.put(R.id.note_icon, 19);
        sViewsWithIds.put(R.id.textView6, 20);
        sViewsWithIds.put(R.id.en_note, 21);
        sViewsWithIds.put(R.id.hindi_note, 22);
        sViewsWithIds.put(R.id.submit_area, 23);
        sViewsWithIds.put(R.id.cancel_bt, 24);
        sViewsWithIds.put(R.id.submit_bt, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public FragmentReviewTransferRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 26 is the array length: the largest slot, 25, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentReviewTransferRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's real class in the layout, or construction throws
        // ClassCastException. The argument order follows the superclass constructor, not the slot
        // numbers; slot 7 goes first.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.Button) bindings[25]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            );
        // The root FrameLayout has no id entry and is not passed to the superclass, so it is kept
        // here from slot 0. Its layout tag is cleared once mapping is done.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with bit 0 alone; one flag is enough
                // because nothing is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending. The initial -1 also counts until executeBindings() resets it
            // to 0.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
