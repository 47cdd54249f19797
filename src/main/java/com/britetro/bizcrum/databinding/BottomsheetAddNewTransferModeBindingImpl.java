/*
 * Implements the transfer-mode bottom sheet binding by resolving all 21 views of the layout in one
 * pass through a static id-to-slot table. The views are cast into the superclass fields, with the
 * root LinearLayout stored as mainView. The layout has no variables or observed fields, so the
 * dirty flag only records whether a rebind is pending, and a rebind changes nothing on screen.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class BottomsheetAddNewTransferModeBindingImpl extends BottomsheetAddNewTransferModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 20 are numbered in the order the ids are listed here, and the constructor's
        // casts refer back to these numbers.
        sViewsWithIds.put(R.id.headerContainer, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.crossBT, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.addBankAccount, 5);
        sViewsWithIds.put(R.id.bd_acc_no, 6);
        sViewsWithIds.put(R.id.accountET, 7);
        sViewsWithIds.put(R.id.bd_ben_name, 8);
        sViewsWithIds.put(R.id.beneficiaryET, 9);
        sViewsWithIds.put(R.id.bd_bank_name, 10);
        sViewsWithIds.put(R.id.bankNameET, 11);
        sViewsWithIds.put(R.id.ifsc_code, 12);
        sViewsWithIds.put(R.id.ifscCodeET, 13);
        sViewsWithIds.put(R.id.addUPI, 14);
        sViewsWithIds.put(R.id.upi_bd_ben_name, 15);
        sViewsWithIds.put(R.id.upiBeneficiaryET, 16);
        sViewsWithIds.put(R.id.upiID, 17);
        sViewsWithIds.put(R.id.upiET, 18);
        sViewsWithIds.put(R.id.bottomView, 19);
        sViewsWithIds.put(R.id.submit_bt, 20);
    }

    public BottomsheetAddNewTransferModeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root in slot 0 plus the twenty ids in the table. The count has to grow
        // with the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BottomsheetAddNewTransferModeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's alphabetical parameter order, while indexes follow the
        // table. For example, accountET comes first but reads slot 7, where R.id.accountET was
        // placed, and mainView reads slot 0, the root.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.Button) bindings[20]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        // mainView is the root, so its layout tag is cleared before setRootTag records this
        // binding on it.
        this.mainView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0, the only flag this binding uses. requestRebind then leads to
                // executeBindings, which resets the flags to 0.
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
        boolean variableSet = true;

        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observed fields, so no field change can ever mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, executing bindings only clears the pending state that
        // hasPendingBindings checks.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
