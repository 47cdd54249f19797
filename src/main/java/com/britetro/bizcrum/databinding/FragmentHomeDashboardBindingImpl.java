/*
 * Fills FragmentHomeDashboardBinding's view fields from an inflated home dashboard layout and
 * tracks its binding state. mapBindings places the CoordinatorLayout root at slot 0 and each id
 * listed in sViewsWithIds at its slot of a 16-entry array. The private constructor hands those
 * slots to the superclass, then registers the binding on the root and invalidates it. With no
 * variables or observable fields, later calls only set and clear mDirtyFlags.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class FragmentHomeDashboardBindingImpl extends FragmentHomeDashboardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot here must match the index cast in the private constructor; for example
        // R.id.iconIV at 10 is read back as bindings[10] and passed as iconIV.
        sViewsWithIds.put(R.id.AppBarLayout, 1);
        sViewsWithIds.put(R.id.darkStoreLayout, 2);
        sViewsWithIds.put(R.id.pincodeAddressSelectorLl, 3);
        sViewsWithIds.put(R.id.darkStoreTitle, 4);
        sViewsWithIds.put(R.id.ic_support_iv, 5);
        sViewsWithIds.put(R.id.ic_truck_iv, 6);
        sViewsWithIds.put(R.id.fragTruckCountTv, 7);
        sViewsWithIds.put(R.id.searchLl, 8);
        sViewsWithIds.put(R.id.searchContainer, 9);
        sViewsWithIds.put(R.id.iconIV, 10);
        sViewsWithIds.put(R.id.search_tv, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.searchVoiceBT, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
        sViewsWithIds.put(R.id.progressBar, 15);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public FragmentHomeDashboardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the 15 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentHomeDashboardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in the superclass parameter order, so slots appear out of sequence:
        // bindings[4] is the third argument and bindings[3] the ninth. If a view's class in the
        // layout differs from its cast, construction fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[15]
            , (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            );
        // The root must be a CoordinatorLayout for this cast to succeed.
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and asks for a rebind, so executeBindings runs after
        // construction.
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
            // Only nonzero flags count as pending; executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
