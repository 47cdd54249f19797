/*
 * Builds the binding for activity_onboarding_v3 with no variables or expressions. mapBindings
 * fills a 23-slot array: slot 0 is the root FrameLayout, which becomes mainParentContainer, and
 * slots 1 to 22 follow sViewsWithIds. The private constructor casts each slot and passes it to the
 * parent in the parent's alphabetical parameter order. invalidateAll, hasPendingBindings and
 * executeBindings share one dirty bit in mDirtyFlags under the instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class ActivityOnboardingV3BindingImpl extends ActivityOnboardingV3Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps 22 view ids to slots 1 through 22. Each slot must match the index the private
        // constructor reads. For example, R.id.headerContainer maps to slot 2, which is cast to
        // ConstraintLayout and passed as headerContainer, the tenth argument after the field
        // count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.nestedScroll, 1);
        sViewsWithIds.put(R.id.headerContainer, 2);
        sViewsWithIds.put(R.id.bijnisIv, 3);
        sViewsWithIds.put(R.id.topTv, 4);
        sViewsWithIds.put(R.id.bottomTv, 5);
        sViewsWithIds.put(R.id.accountProgressLl, 6);
        sViewsWithIds.put(R.id.userInputLl, 7);
        sViewsWithIds.put(R.id.companyNameET, 8);
        sViewsWithIds.put(R.id.categoriesShimmer, 9);
        sViewsWithIds.put(R.id.categoriesRv, 10);
        sViewsWithIds.put(R.id.shopAddressEt, 11);
        sViewsWithIds.put(R.id.pinCodeEt, 12);
        sViewsWithIds.put(R.id.detectTv, 13);
        sViewsWithIds.put(R.id.spinKit, 14);
        sViewsWithIds.put(R.id.cityStateTv, 15);
        sViewsWithIds.put(R.id.pincodeNotServiceableTv, 16);
        sViewsWithIds.put(R.id.submitBtn, 17);
        sViewsWithIds.put(R.id.waConsentLl, 18);
        sViewsWithIds.put(R.id.waConsentCB, 19);
        sViewsWithIds.put(R.id.verifyDialog, 20);
        sViewsWithIds.put(R.id.doItLaterBt, 21);
        sViewsWithIds.put(R.id.verifyBt, 22);
    }

    public ActivityOnboardingV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the root slot plus the 22 id entries, so indexes 0 to 22 all exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityOnboardingV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are listed in the parent's parameter order, so the slot indexes jump around.
        // For example, accountProgressLl comes first but reads slot 6, and mainParentContainer
        // reads slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.Button) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[11]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.Button) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.Button) bindings[22]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            );
        // mainParentContainer is the root; its tag is cleared before setRootTag records this
        // binding on it.
        this.mainParentContainer.setTag(null);
        setRootTag(root);
        // Moves the flags from all ones to 0x1; bindings stay pending until executeBindings() sets them to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x1 is used, and any nonzero value makes hasPendingBindings return
                // true.
                mDirtyFlags = 0x1L;
        }
        // Lets ViewDataBinding run executeBindings later instead of right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock used by the methods that write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change triggers a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so executing only clears the flag. It stays 0 until
            // invalidateAll sets it again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
