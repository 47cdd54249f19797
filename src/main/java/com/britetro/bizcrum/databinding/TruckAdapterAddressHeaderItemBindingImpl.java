/*
 * Finds the ten views of truck_adapter_address_header_item, the root LinearLayout and nine
 * id-mapped children, and feeds the children to TruckAdapterAddressHeaderItemBinding in its
 * alphabetical parameter order. It binds no expressions. Construction tags the root with this
 * binding and requests a rebind. executeBindings later only clears the dirty flag that
 * hasPendingBindings reports on.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranevik.skbuttons.SkButton;
import com.britetro.bizcrum.R;

public class TruckAdapterAddressHeaderItemBindingImpl extends TruckAdapterAddressHeaderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 9 run from iconIV to genericErrorMessageTV, and slot 0 is the root, so
        // mapBindings gets 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconIV, 1);
        sViewsWithIds.put(R.id.addressContainer, 2);
        sViewsWithIds.put(R.id.delivery_address_tv, 3);
        sViewsWithIds.put(R.id.addressTV, 4);
        sViewsWithIds.put(R.id.changeAddressBT, 5);
        sViewsWithIds.put(R.id.addressErrorTV, 6);
        sViewsWithIds.put(R.id.addNewAddressContainer, 7);
        sViewsWithIds.put(R.id.addNewAddressBT, 8);
        sViewsWithIds.put(R.id.genericErrorMessageTV, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public TruckAdapterAddressHeaderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private TruckAdapterAddressHeaderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot goes to the parameter of its field. bindings[8] (addNewAddressBT) is first
        // because that field sorts first, and bindings[1] (iconIV) is last. Renumbering the ids
        // above means renumbering these casts to match.
        super(bindingComponent, root, 0
            , (SkButton) bindings[8]
            , (RelativeLayout) bindings[7]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[6]
            , (TextView) bindings[4]
            , (SkButton) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only mapped flag. It is set under the lock shared with
                // hasPendingBindings and executeBindings().
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This stays nonzero from construction until executeBindings zeroes it, because the
            // field starts as all ones and invalidateAll sets 0x1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields, no observable is ever registered, so there is never a change to
        // react to.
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
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
