/*
 * Fills the onboarding-verification binding's view fields: mapBindings gathers the root
 * LinearLayout and fourteen id'd views into a 15-slot array. The private constructor casts each
 * slot for the superclass and keeps the root in its own field. The binding then marks itself dirty
 * and requests a rebind. With no variables or observed fields, executing a rebind only clears the
 * dirty flag.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentOnboardingVerificationBindingImpl extends FragmentOnboardingVerificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 14 belong to these ids; slot 0 is the root LinearLayout, which gets no id
        // entry and becomes mboundView0.
        sViewsWithIds.put(R.id.verification_title_tv, 1);
        sViewsWithIds.put(R.id.imageView9, 2);
        sViewsWithIds.put(R.id.textView16, 3);
        sViewsWithIds.put(R.id.gstNumberET, 4);
        sViewsWithIds.put(R.id.gstVerifiedLL, 5);
        sViewsWithIds.put(R.id.gstVerifiedTV, 6);
        sViewsWithIds.put(R.id.gst_info_tv, 7);
        sViewsWithIds.put(R.id.docSpinner, 8);
        sViewsWithIds.put(R.id.imageContainer, 9);
        sViewsWithIds.put(R.id.cameraIV, 10);
        sViewsWithIds.put(R.id.docImageIV, 11);
        sViewsWithIds.put(R.id.uploadImageBT, 12);
        sViewsWithIds.put(R.id.skipBT, 13);
        sViewsWithIds.put(R.id.continueBT, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentOnboardingVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentOnboardingVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index refers back to the id table, e.g. bindings[10] is the view with R.id.cameraIV
        // and bindings[1] the one with R.id.verification_title_tv. A cast that does not match the
        // real view type throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[10]
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[12]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root tag and then calling setRootTag leaves this binding attached to the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 stands for the whole layout; it replaces the all-ones start
                // value set by the field initializer.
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
        // Any variable id is accepted and reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
