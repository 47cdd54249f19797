/*
 * Turns an inflated bank details view tree into a FragmentBankDetailsBinding. The static table
 * gives each id-bearing view a slot from 1 to 18, and mapBindings collects them with the root
 * ScrollView in slot 0. The private constructor then casts every slot to its declared type before
 * passing it up. There are no variables or observable fields, so mDirtyFlags, guarded by
 * synchronized(this), is the only state that changes after construction.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentBankDetailsBindingImpl extends FragmentBankDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots follow this table, not field order. Adding a view needs a new slot here, a larger
        // array size below and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bank_details_title_tv, 1);
        sViewsWithIds.put(R.id.bd_acc_no, 2);
        sViewsWithIds.put(R.id.accountET, 3);
        sViewsWithIds.put(R.id.bd_ben_name, 4);
        sViewsWithIds.put(R.id.beneficiaryET, 5);
        sViewsWithIds.put(R.id.bd_bank_name, 6);
        sViewsWithIds.put(R.id.bankNameET, 7);
        sViewsWithIds.put(R.id.ifsc_code, 8);
        sViewsWithIds.put(R.id.ifscCodeET, 9);
        sViewsWithIds.put(R.id.imageContainer, 10);
        sViewsWithIds.put(R.id.docImageIV, 11);
        sViewsWithIds.put(R.id.uploadImageBT, 12);
        sViewsWithIds.put(R.id.upload_doc_title_tv, 13);
        sViewsWithIds.put(R.id.cancelled_cq_tv, 14);
        sViewsWithIds.put(R.id.passbook_tv, 15);
        sViewsWithIds.put(R.id.bottomLayout, 16);
        sViewsWithIds.put(R.id.messageTV, 17);
        sViewsWithIds.put(R.id.submitBT, 18);
    }

    /**
     * -1 marks everything as pending when the binding is created. invalidateAll sets it to 1 and
     * executeBindings() sets it to 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final ScrollView rootScroll;

    public FragmentBankDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the 18 id slots plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentBankDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view class in the layout, or construction throws
        // ClassCastException. For example, slot 3 must be an EditText because it becomes
        // accountET.
        super(bindingComponent, root, 0
                , (EditText) bindings[3]
                , (TextView) bindings[1]
                , (EditText) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[4]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[16]
                , (TextView) bindings[14]
                , (ImageView) bindings[11]
                , (TextView) bindings[8]
                , (EditText) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[17]
                , (TextView) bindings[15]
                , (Button) bindings[18]
                , (TextView) bindings[13]
                , (Button) bindings[12]
        );
        // The root ScrollView is not a superclass field, so it is kept privately here.
        this.rootScroll = (ScrollView) bindings[0];
        // Clears the root's tag after mapping, before setRootTag links this binding to root.
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Starts with pending work so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locked so this read of a non-volatile long does not race with invalidateAll or
        // executeBindings writing it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so executeBindings only clears the flag.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were registered (count 0), so there is never a change to report.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {

        // Returns true for every id and keeps nothing.
        return true;
    }
}
