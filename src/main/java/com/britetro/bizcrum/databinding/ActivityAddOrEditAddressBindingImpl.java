/*
 * Concrete binding that finds the layout's views by id and passes them to the abstract base's
 * constructor. A static SparseIntArray maps each view id to a slot from 1 to 34. mapBindings walks
 * the inflated root and fills a 35-slot array, with slot 0 holding the root CoordinatorLayout.
 * Dirty state is one long guarded by synchronized(this): invalidateAll sets it and requests a
 * rebind, executeBindings clears it, and hasPendingBindings reads it.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

/**
 * Concrete binding with no variables: setVariable ignores its input, and onFieldChange always returns false.
 * Only view references are provided.
 */
public class ActivityAddOrEditAddressBindingImpl extends ActivityAddOrEditAddressBinding  {

    /**
     * Null because this layout has no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot numbers here index the Object[] that mapBindings returns. The private constructor reads
     * those same indices, so any change here must be made there as well.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: R.id.toolbar maps to slot 1, and the constructor casts bindings[1] to Toolbar
        // for the toolbar field.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.locIcon, 2);
        sViewsWithIds.put(R.id.companyNameTV, 3);
        sViewsWithIds.put(R.id.representativeNameTV, 4);
        sViewsWithIds.put(R.id.mobileNumberLabel, 5);
        sViewsWithIds.put(R.id.mobileNumberTV, 6);
        // Ids such as delivery_address_tv reach camelCase fields (deliveryAddressTv) only through
        // the slot number, here 7, and not through the name.
        sViewsWithIds.put(R.id.delivery_address_tv, 7);
        sViewsWithIds.put(R.id.representativeNameContainer, 8);
        sViewsWithIds.put(R.id.representativeNameTIL, 9);
        sViewsWithIds.put(R.id.representativeNameET, 10);
        sViewsWithIds.put(R.id.zipCodeTIL, 11);
        sViewsWithIds.put(R.id.zipCodeET, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
        sViewsWithIds.put(R.id.stateTIL, 14);
        sViewsWithIds.put(R.id.stateET, 15);
        sViewsWithIds.put(R.id.cityTIL, 16);
        sViewsWithIds.put(R.id.cityET, 17);
        sViewsWithIds.put(R.id.addressLine1TIL, 18);
        sViewsWithIds.put(R.id.addressLine1ET, 19);
        sViewsWithIds.put(R.id.addressLine2TIL, 20);
        sViewsWithIds.put(R.id.addressLine2ET, 21);
        sViewsWithIds.put(R.id.landmarkTIL, 22);
        sViewsWithIds.put(R.id.landmarkET, 23);
        sViewsWithIds.put(R.id.altPhoneTIL, 24);
        sViewsWithIds.put(R.id.altPhoneET, 25);
        sViewsWithIds.put(R.id.map_location_tv, 26);
        sViewsWithIds.put(R.id.revGeoAddressET, 27);
        sViewsWithIds.put(R.id.mapContainer, 28);
        sViewsWithIds.put(R.id.mapIV, 29);
        sViewsWithIds.put(R.id.mapMarkerIV, 30);
        sViewsWithIds.put(R.id.setOnMapBT, 31);
        sViewsWithIds.put(R.id.continueBT, 32);
        sViewsWithIds.put(R.id.progressContainer, 33);
        sViewsWithIds.put(R.id.spin_kit, 34);
    }

    public ActivityAddOrEditAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 sizes the array to cover slot 0 for the root plus the highest id slot, 34.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private ActivityAddOrEditAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable variables exist. Each argument casts one
        // slot to the type the base expects, so a layout view of a different type at that id
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[19]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[20]
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[24]
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[32]
            , (android.widget.TextView) bindings[7]
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[22]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[30]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.FrameLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[8]
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[27]
            , (android.widget.Button) bindings[31]
            , (com.dranevik.cprogressbar.SpinKitView) bindings[34]
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (com.britetro.bizcrum.customwidgets.SkEditText) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            );
        // Clears the root's plain tag, then setRootTag records this binding on the root so it can
        // later be looked up from that view.
        this.masterView.setTag(null);
        setRootTag(root);
        // Leaves mDirtyFlags non-zero, so hasPendingBindings reports true until executeBindings() resets the
        // flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The write is synchronized so it cannot interleave with executeBindings clearing the
        // flags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind runs outside the lock, so scheduling the rebind does not hold this
        // binding's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same monitor as the writers, so it sees their latest value.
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
            // Returns true for every variableId, so callers are told the variable was accepted
            // even though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to push to views, so the only work is resetting the
        // flags, which makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Field initializers run after the superclass constructor and before this class's constructor
     * body, so invalidateAll then replaces this all-ones value with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
