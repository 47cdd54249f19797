/*
 * Builds the concrete homepage header binding. The public constructor walks the inflated tree once
 * with ViewDataBinding.mapBindings, collecting the root and sixteen views looked up by id into an
 * array. The private constructor then casts each slot to the type the parent expects. The layout
 * has no variables or observed fields, so the dirty flag only records that a first pass is
 * pending, and a rebind does nothing but clear it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderHomepageHeaderBindingImpl extends ViewholderHomepageHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerLottie, 1);
        sViewsWithIds.put(R.id.darkStoreLayout, 2);
        sViewsWithIds.put(R.id.darkStoreLogo, 3);
        sViewsWithIds.put(R.id.pincodeAddressSelectorLl, 4);
        sViewsWithIds.put(R.id.darkStoreTitle, 5);
        sViewsWithIds.put(R.id.darkStoreSubtitle, 6);
        sViewsWithIds.put(R.id.ic_support_iv, 7);
        sViewsWithIds.put(R.id.ic_truck_iv, 8);
        sViewsWithIds.put(R.id.fragTruckCountTv, 9);
        sViewsWithIds.put(R.id.searchLl, 10);
        sViewsWithIds.put(R.id.searchContainer, 11);
        sViewsWithIds.put(R.id.iconIV, 12);
        sViewsWithIds.put(R.id.textSwitcher, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.searchVoiceBT, 15);
        sViewsWithIds.put(R.id.superCategoriesRv, 16);
    }

    public ViewholderHomepageHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 17 is the root's slot 0 plus slots 1 to 16 from sViewsWithIds. It must
        // stay one more than the highest slot number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewholderHomepageHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's name-sorted order, so slots jump around. headerLottie
        // comes from slot 1 but is the eighth view argument, and colorContainer is the root in
        // slot 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[14]
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextSwitcher) bindings[13]
            );
        // Clears the plain tag on the root now that mapping is done. setRootTag then attaches this
        // binding to root so it can be found from the view later.
        this.colorContainer.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag used because there are no variables that would need their
                // own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id and value and reports success without storing anything; nothing in this
        // class reads variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change notification never requests a rebind.
        return false;
    }

    // No bound expressions: executing bindings only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * The initializer runs after super() returns but before the rest of the constructor.
     * invalidateAll in the constructor therefore replaces all-ones with 1, and the value stays
     * nonzero until executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
