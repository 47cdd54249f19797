/*
 * Binds the views of the activity_coddetails layout and keeps an included toolbar binding in step
 * with it. The static tables tell mapBindings which view fills which of the nine slots in the
 * bindings array, and the private constructor casts those slots into the parent's fields, links
 * the toolbar and invalidates everything. mDirtyFlags is shared under the instance lock:
 * invalidateAll and onChangeToolbar set bits, hasPendingBindings reads them along with the
 * toolbar's state, and executeBindings clears them before running the toolbar's pending bindings.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

@SuppressWarnings("unchecked")
public class ActivityCoddetailsBindingImpl extends ActivityCoddetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine slots, 0 to 8. The include rule says the view in slot 1 holds a normal_toolbar
        // include, and that include's binding is stored in slot 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {"normal_toolbar"},
            new int[] {2},
            new int[] {com.britetro.bizcrum.R.layout.normal_toolbar});
        // Views found by id fill slots 3 to 8, after the root (0), mboundView1 (1) and the toolbar
        // (2).
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.topContainer, 3);
        sViewsWithIds.put(R.id.iconIV, 4);
        sViewsWithIds.put(R.id.centerSplitter, 5);
        sViewsWithIds.put(R.id.bottomContainer, 6);
        sViewsWithIds.put(R.id.limitCardView, 7);
        sViewsWithIds.put(R.id.codLimitTV, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityCoddetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 has to be the highest slot index plus one, since the private constructor
        // reads bindings[8].
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityCoddetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the toolbar binding, which is the only
        // case handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.britetro.bizcrum.databinding.NormalToolbarBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.masterView.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending bit 0 is folded into the full refresh
                // marked by bit 1.
                mDirtyFlags = 0x2L;
        }
        // The toolbar keeps its own flags, so it has to be invalidated separately for its views to
        // refresh.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar alone makes this return true, even when this binding's own
        // flags are zero.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.britetro.bizcrum.databinding.NormalToolbarBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.britetro.bizcrum.databinding.NormalToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 sets bit 0. Any other id returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are held, so any id and value are accepted and ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the toolbar runs, so a change raised during that run sets
            // them again instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
