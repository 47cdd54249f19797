/*
 * Concrete binding for the verification layout: mapBindings fills a 5-slot array, the private
 * constructor hands slots 1 to 4 to the superclass, and the root LinearLayout from slot 0 is kept
 * privately. The first pass is scheduled at the end of construction. With no variables, a pass
 * just clears mDirtyFlags and runs the included docVerLayout binding. A change reported by that
 * include sets bit 0x1 and asks for another pass.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentVerificationBindingImpl extends FragmentVerificationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 5 must match the count given to mapBindings in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 0 is the root, so the include sits directly in the root view. Its binding goes to
        // slot 1, the only slot other than the root that sViewsWithIds below does not list.
        sIncludes.setIncludes(0, 
            new String[] {"doc_verification_layout"},
            new int[] {1},
            new int[] {R.layout.doc_verification_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bottomLayout, 2);
        sViewsWithIds.put(R.id.submitBT, 3);
        sViewsWithIds.put(R.id.messageTV, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the docVerLayout include, which onFieldChange watches as local field 0. The
        // cast order follows the superclass constructor's parameter order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (com.britetro.bizcrum.databinding.DocVerificationLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[3]
            );
        setContainedBinding(this.docVerLayout);
        // The root is kept in a private field rather than a superclass field, and its tag is
        // cleared once it has been mapped.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only 0x2, the bit tied to no field, then invalidates docVerLayout so the include also
     * rebinds fully, and requests the pass last.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        docVerLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding's flags are nonzero or docVerLayout reports pending work;
     * only the flag check holds the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (docVerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        docVerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDocVerLayout((com.britetro.bizcrum.databinding.DocVerificationLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * With fieldId 0 the flags gain 0x1 (for example 0x2 becomes 0x3) and true is returned; any
     * other fieldId is ignored.
     */
    private boolean onChangeDocVerLayout(com.britetro.bizcrum.databinding.DocVerificationLayoutBinding DocVerLayout, int fieldId) {
        // field id 0 means every field of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(docVerLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): docVerLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
