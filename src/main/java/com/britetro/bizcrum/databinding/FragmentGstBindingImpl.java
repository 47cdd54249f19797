/*
 * Connects the views of the GST screen layout to the typed fields declared in FragmentGstBinding.
 * The public constructor lets mapBindings walk the inflated root and drop each view whose id is
 * listed in sViewsWithIds into a fixed slot of a 15-entry array. The private constructor then
 * casts those slots into the superclass fields. The layout binds no variables or observable
 * fields, so the remaining overrides only set, test or clear mDirtyFlags.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class FragmentGstBindingImpl extends FragmentGstBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so
        // numbering starts at 1 and runs to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gst_no_tv, 1);
        sViewsWithIds.put(R.id.gstNumberCl, 2);
        sViewsWithIds.put(R.id.gstNumberET, 3);
        sViewsWithIds.put(R.id.gstVerifiedLL, 4);
        sViewsWithIds.put(R.id.gstVerifiedTV, 5);
        sViewsWithIds.put(R.id.gst_info_tv, 6);
        sViewsWithIds.put(R.id.bottomLayout, 7);
        sViewsWithIds.put(R.id.submitBT, 8);
        sViewsWithIds.put(R.id.updateBT, 9);
        sViewsWithIds.put(R.id.verificationErrorContainer, 10);
        sViewsWithIds.put(R.id.ivGstSuspended, 11);
        sViewsWithIds.put(R.id.tvGstSuspendedTitle, 12);
        sViewsWithIds.put(R.id.verificationErrorTV, 13);
        sViewsWithIds.put(R.id.messageTV, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentGstBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: the root plus the 14 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentGstBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order; for example
        // bindings[7] comes first. The 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.Button) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root LinearLayout; its layout tag is cleared and setRootTag then stores
        // this binding on the root view instead.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and reported as set, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole binding pass, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
