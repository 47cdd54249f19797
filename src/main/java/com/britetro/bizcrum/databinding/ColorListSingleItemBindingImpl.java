/*
 * Concrete binding for the color list item. mapBindings fills a five-slot array, and the root
 * LinearLayout in slot 0 becomes the parent's rootView field, so no separate root field is kept.
 * The four id'd views take slots 1 to 4. With no variables, executeBindings only clears the dirty
 * flag that invalidateAll sets.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ColorListSingleItemBindingImpl extends ColorListSingleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers fix where mapBindings puts each view. Slot 0 is the root and needs no
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.colorTag, 1);
        sViewsWithIds.put(R.id.titleTV, 2);
        sViewsWithIds.put(R.id.unitsTV, 3);
        sViewsWithIds.put(R.id.splitterView, 4);
    }

    public ColorListSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 5 is four id'd views plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ColorListSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the parent's parameter order: bindings[0], the root, lands in rootView, and
        // bindings[4] (splitterView) comes before bindings[2] (titleTV).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // rootView is bindings[0], the root itself, so this clears the root's tag before
        // setRootTag stores this binding there.
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero flag makes hasPendingBindings return true until executeBindings zeroes
                // it.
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
        // Accepts any id and value, ignores them, and reports true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
