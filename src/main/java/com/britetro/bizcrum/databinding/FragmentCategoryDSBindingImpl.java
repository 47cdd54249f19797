/*
 * Concrete binding for fragment_category_d_s. The public constructor has mapBindings walk the root
 * view once into a 26-slot array, using the sViewsWithIds table to decide each view's slot. The
 * private constructor then casts the slots into the parent's 25 typed fields and keeps the
 * FrameLayout root in slot 0. With no layout variables and no observed fields, the dirty-flag
 * methods only track whether a binding pass is pending.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class FragmentCategoryDSBindingImpl extends FragmentCategoryDSBinding  {

    /**
     * The layout has no included layouts, so mapBindings is given null for this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each view id a slot in the bindings array. Slot 0 is the root, so these 25 ids
        // occupy slots 1 to 25.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.noDataContainer, 1);
        sViewsWithIds.put(R.id.shimmerPlaceholder, 2);
        sViewsWithIds.put(R.id.imageview_no_search, 3);
        sViewsWithIds.put(R.id.noDataHeading, 4);
        sViewsWithIds.put(R.id.noDataSubheading, 5);
        sViewsWithIds.put(R.id.shimmerLayout, 6);
        sViewsWithIds.put(R.id.toolbarCl, 7);
        sViewsWithIds.put(R.id.tv_greeting_seller, 8);
        sViewsWithIds.put(R.id.tv_seller_description, 9);
        sViewsWithIds.put(R.id.btn_help, 10);
        sViewsWithIds.put(R.id.mainContent, 11);
        sViewsWithIds.put(R.id.linearText, 12);
        sViewsWithIds.put(R.id.rvSuperCategory, 13);
        sViewsWithIds.put(R.id.bottomSelector, 14);
        sViewsWithIds.put(R.id.unlockedCategoryLayout, 15);
        sViewsWithIds.put(R.id.unlockedCategoryTitle, 16);
        sViewsWithIds.put(R.id.rvUnlockedCategory, 17);
        sViewsWithIds.put(R.id.lockedCategoryLayout, 18);
        sViewsWithIds.put(R.id.lockedCatText, 19);
        sViewsWithIds.put(R.id.lockedCatSubText, 20);
        sViewsWithIds.put(R.id.rvLockedCategory, 21);
        sViewsWithIds.put(R.id.no_internet_layout, 22);
        sViewsWithIds.put(R.id.noint_img, 23);
        sViewsWithIds.put(R.id.noint_text, 24);
        sViewsWithIds.put(R.id.no_int_btn, 25);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCategoryDSBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the 25 mapped ids plus the root slot; each index put in sViewsWithIds must stay
        // below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryDSBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the id table, and argument order follows the parent constructor. For
        // example, bottomSelector was mapped to slot 14 and bindings[14] is the first view
        // argument; noDataContainer was mapped to slot 1 and bindings[1] is the ninth, matching
        // the parent's noDataContainer parameter. The 0 is the local field count.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        // The root of this layout must be a FrameLayout, or this cast throws ClassCastException.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's tag is cleared, this binding is stored on the root view so it can be
        // looked up from that view.
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Takes the instance lock for the write; requestRebind is called after the lock is
        // released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true whenever the flags are non-zero, that is, from construction or
        // invalidateAll until the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing the value or reading variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, a pass only zeroes the flags, which ends the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
