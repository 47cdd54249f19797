/*
 * Fills the activity_ds_intro binding's fields from the inflated view tree and tracks only whether
 * a full rebind is pending. mapBindings puts the root ConstraintLayout in slot 0 and the nine
 * views listed in sViewsWithIds in slots 1 to 9. The constructor casts those slots into the
 * parent's fields and calls invalidateAll. With no variables or observables, mDirtyFlags only
 * moves between 0x1 after invalidateAll and 0 after executeBindings.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

@SuppressWarnings("unchecked")
public class ActivityDsIntroBindingImpl extends ActivityDsIntroBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings creates no nested bindings.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topSection, 1);
        sViewsWithIds.put(R.id.tv_greeting, 2);
        sViewsWithIds.put(R.id.tv_shop_name, 3);
        sViewsWithIds.put(R.id.tv_greeting_seller, 4);
        sViewsWithIds.put(R.id.tv_seller_description, 5);
        sViewsWithIds.put(R.id.slider, 6);
        sViewsWithIds.put(R.id.customPagerIndicator, 7);
        sViewsWithIds.put(R.id.bottomSection, 8);
        sViewsWithIds.put(R.id.gotItBt, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDsIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: index 0 for the root, plus the nine views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityDsIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[8]
            , (com.daimajia.slider.library.indicators.CustomPagerIndicator) bindings[7]
            , (android.widget.Button) bindings[9]
            , (com.daimajia.slider.library.SliderLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept in a private field because the parent class declares no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0 is the only bit, and setting it keeps hasPendingBindings true until
                // executeBindings runs.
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
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always returns true; the value is neither stored nor checked.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because no view here takes a bound value.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
