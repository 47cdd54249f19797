/*
 * Creates the concrete binding for the empty-state layout from a 7-slot array filled by
 * mapBindings. Slot 0 is the root RelativeLayout, which is kept in a private field because the
 * parent declares no field for it. Three slots come from platform ids in android.R.id, and the
 * others come from app ids. No variables are bound, so a dirty flag guarded by the instance lock
 * is the only state that changes after construction.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class NoDataSingleItemTruckBindingImpl extends NoDataSingleItemTruckBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The text1, text2 and button1 slots use android.R.id platform ids, so the layout must
        // give those views the platform ids, not app ids, or their slots stay null.
        sViewsWithIds.put(R.id.imageView, 1);
        sViewsWithIds.put(R.id.contentContainer, 2);
        sViewsWithIds.put(android.R.id.text1, 3);
        sViewsWithIds.put(android.R.id.text2, 4);
        sViewsWithIds.put(android.R.id.button1, 5);
        sViewsWithIds.put(R.id.verifyUserBt, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NoDataSingleItemTruckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NoDataSingleItemTruckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields; the casts follow the parent's parameter order, so slot 5, the
        // button, is passed first.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Slot 0 is the root; it is kept here only so its plain tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1, replacing its all-ones starting value, and schedules
        // executeBindings.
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag without touching any view; afterwards, hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
