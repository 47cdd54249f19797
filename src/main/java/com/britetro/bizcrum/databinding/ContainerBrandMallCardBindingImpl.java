/*
 * Maps a card layout's views into the typed view fields of ContainerBrandMallCardBinding and has
 * no data variables to bind. The public constructor calls mapBindings to collect the views into a
 * 27-slot array, using the id-to-slot table built in the static block. The private constructor
 * then casts each slot and passes it up to the superclass. After that, mDirtyFlags drives the
 * rebind cycle: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is set.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ContainerBrandMallCardBindingImpl extends ContainerBrandMallCardBinding {

    /**
     * Null because the layout has no included sub-layouts that need bindings of their own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each layout id maps to its slot in the mapped array. Slot 0 is missing from the table
        // because mapping puts the root there, so the 26 ids plus the root fill exactly the 27
        // slots passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 1);
        sViewsWithIds.put(R.id.topBar, 2);
        sViewsWithIds.put(R.id.marginHeaderContainer, 3);
        sViewsWithIds.put(R.id.marginHeaderTitle, 4);
        sViewsWithIds.put(R.id.marginHeaderHighLight, 5);
        sViewsWithIds.put(R.id.header, 6);
        sViewsWithIds.put(R.id.leftSection, 7);
        sViewsWithIds.put(R.id.brandName, 8);
        sViewsWithIds.put(R.id.mallImage, 9);
        sViewsWithIds.put(R.id.logoContainer, 10);
        sViewsWithIds.put(R.id.brandImageContainer, 11);
        sViewsWithIds.put(R.id.brandDescription, 12);
        sViewsWithIds.put(R.id.categoryList, 13);
        sViewsWithIds.put(R.id.bestSellingProductsTitle, 14);
        sViewsWithIds.put(R.id.productsListLayout, 15);
        sViewsWithIds.put(R.id.productsList, 16);
        sViewsWithIds.put(R.id.productsListInnerShimmer, 17);
        sViewsWithIds.put(R.id.exploreButton, 18);
        sViewsWithIds.put(R.id.shimmerLayout, 19);
        sViewsWithIds.put(R.id.marginHeaderContainerShimmer, 20);
        sViewsWithIds.put(R.id.headerShimmer, 21);
        sViewsWithIds.put(R.id.brandDescriptionShimmer, 22);
        sViewsWithIds.put(R.id.categoryListShimmer, 23);
        sViewsWithIds.put(R.id.bestSellingProductsTitleShimmer, 24);
        sViewsWithIds.put(R.id.productsListShimmer, 25);
        sViewsWithIds.put(R.id.exploreButtonShimmer, 26);
    }
    /**
     * The outer ConstraintLayout taken from slot 0, kept here so its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    public ContainerBrandMallCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 27 must cover the highest slot in sViewsWithIds plus one. Adding a view id
        // without raising it would leave that view outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ContainerBrandMallCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of the casts must follow the superclass constructor's parameters, and each
        // slot's type must match its view. For example, bindings[14] holds the view with
        // R.id.bestSellingProductsTitle, so it is cast to TextView. A mismatched type fails with
        // ClassCastException. The 0 means no observable local fields, which agrees with
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[22]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatButton) bindings[18]
            , (android.view.View) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[25]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag that mapping read, then setRootTag records this binding on
        // the root so code that later looks up the binding from the view gets this instance.
        this.rootView.setTag(null);
        setRootTag(root);
        // Done last so every field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this class sets, so any nonzero value means a rebind is
                // pending.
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
    /**
     * No variable is stored for any id, yet the result is true whatever id or value is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no observed fields, so a field change never triggers a rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the entire bind step, because no expressions are bound.
        // hasPendingBindings stays false until invalidateAll is called again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
