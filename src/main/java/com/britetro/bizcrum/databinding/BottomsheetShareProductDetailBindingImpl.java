/*
 * Concrete binding for the share-product bottom sheet: the public constructor scans the inflated
 * tree once, gathers the twenty-two views named in sViewsWithIds plus the root into an array, and
 * passes them, cast to their types, to the base class. The root FrameLayout has no base-class
 * field, so this class keeps it privately in mboundView0. No values are bound to views, so the
 * dirty flag is only set at creation and cleared in executeBindings.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class BottomsheetShareProductDetailBindingImpl extends BottomsheetShareProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to an array slot from 1 to 22; slot 0 is the root, which is why
     * mapBindings is given size 23.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIv, 1);
        sViewsWithIds.put(R.id.progressBs, 2);
        sViewsWithIds.put(R.id.downloadTv, 3);
        sViewsWithIds.put(R.id.titleTv, 4);
        sViewsWithIds.put(R.id.shareDataBs, 5);
        sViewsWithIds.put(R.id.productTitleTv, 6);
        sViewsWithIds.put(R.id.shareProductLl, 7);
        sViewsWithIds.put(R.id.productImageIv, 8);
        sViewsWithIds.put(R.id.productNameTv, 9);
        sViewsWithIds.put(R.id.variantCountTv, 10);
        sViewsWithIds.put(R.id.shareLinkLl, 11);
        sViewsWithIds.put(R.id.shareLinkTv, 12);
        sViewsWithIds.put(R.id.sellingPriceLl, 13);
        sViewsWithIds.put(R.id.buyerPriceTv, 14);
        sViewsWithIds.put(R.id.addBtn, 15);
        sViewsWithIds.put(R.id.clearBtn, 16);
        sViewsWithIds.put(R.id.whatsappIv, 17);
        sViewsWithIds.put(R.id.whatsappBuzIv, 18);
        sViewsWithIds.put(R.id.facebookIv, 19);
        sViewsWithIds.put(R.id.gmailIv, 20);
        sViewsWithIds.put(R.id.instagramIv, 21);
        sViewsWithIds.put(R.id.progressLl, 22);
    }

    /**
     * The root view from slot 0; the base class declares no field for it, so it is held here only
     * to clear its tag.
     */
    @NonNull
    private final FrameLayout mboundView0;

    public BottomsheetShareProductDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                    @NonNull View root) {
        // Example: the view with id addBtn is stored in bindings[15], which the private
        // constructor casts to Button for addBtn.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private BottomsheetShareProductDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                                     Object[] bindings) {
        // The array slots are listed in the base constructor's parameter order, not slot order;
        // bindings[17] goes last because whatsappIv is the last parameter.
        super(bindingComponent, root, 0, (android.widget.Button) bindings[15]
                , (android.widget.EditText) bindings[14]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.ImageView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[10]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[17]
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's lookup tag, and setRootTag then records this binding on root so a
        // later bind on the same view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the single dirty bit used here, replacing the all-ones starting value, so
            // hasPendingBindings reports true until executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings through the library rather than running it now.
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
        // Nothing is stored; any id and value give true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the base class was told to track 0 observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only resets the flag, since no view gets a bound value; after this hasPendingBindings
        // returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
