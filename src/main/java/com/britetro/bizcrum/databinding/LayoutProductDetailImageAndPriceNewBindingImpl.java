/*
 * Binds the product-detail image-and-price layout. A static table gives each id-carrying view a
 * slot in a 33-entry array, and the constructor passes those slots to the parent class's fields.
 * The two included item layouts become child bindings. No variables are bound, so mDirtyFlags only
 * records whether a child or the whole layout needs a rebind, and every rebind forwards to the two
 * children. invalidateAll, onFieldChange and executeBindings share that flag word under the
 * instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.BR;
import com.britetro.bizcrum.R;

public class LayoutProductDetailImageAndPriceNewBindingImpl extends LayoutProductDetailImageAndPriceNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The capacity of 33 equals the number of slots in the bindings array (0 to 32), which
        // mapBindings is also told in the public constructor.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        // The view in slot 1 hosts two includes of the same item layout, and their child bindings
        // land in slots 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"similer_item_layout", "similer_item_layout"},
            new int[] {2, 3},
            new int[] {com.britetro.bizcrum.R.layout.similer_item_layout, com.britetro.bizcrum.R.layout.similer_item_layout});
        // Slot 0 is the root, slot 1 the include host and slots 2 and 3 the includes, so id
        // lookups start at slot 4 and run without gaps to 32.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.subcat_tag, 4);
        sViewsWithIds.put(R.id.titleTV, 5);
        sViewsWithIds.put(R.id.tvMoqAndSoldBy, 6);
        sViewsWithIds.put(R.id.quality_tag, 7);
        sViewsWithIds.put(R.id.quality_tag_icon, 8);
        sViewsWithIds.put(R.id.quality_tag_name, 9);
        sViewsWithIds.put(R.id.skPriceTV, 10);
        sViewsWithIds.put(R.id.skStrikePriceTV, 11);
        sViewsWithIds.put(R.id.skDiscountTV, 12);
        sViewsWithIds.put(R.id.ivSurgeIcon, 13);
        sViewsWithIds.put(R.id.priceInfoTV, 14);
        sViewsWithIds.put(R.id.tvPriceBreakup, 15);
        sViewsWithIds.put(R.id.moqContainer, 16);
        sViewsWithIds.put(R.id.tvMoqTitle, 17);
        sViewsWithIds.put(R.id.tvMoq, 18);
        sViewsWithIds.put(R.id.tvMoqUnit, 19);
        sViewsWithIds.put(R.id.tvGradeContainer, 20);
        sViewsWithIds.put(R.id.tvGrade, 21);
        sViewsWithIds.put(R.id.arrowGrade, 22);
        sViewsWithIds.put(R.id.gradeLayout, 23);
        sViewsWithIds.put(R.id.soldByContainer, 24);
        sViewsWithIds.put(R.id.ivSoldBy, 25);
        sViewsWithIds.put(R.id.tvSoldByTitle, 26);
        sViewsWithIds.put(R.id.tvSoldBy, 27);
        sViewsWithIds.put(R.id.btShare, 28);
        sViewsWithIds.put(R.id.priceFeedbackContainer, 29);
        sViewsWithIds.put(R.id.priceFeedbackTitle, 30);
        sViewsWithIds.put(R.id.priceFeedbackThumbsUp, 31);
        sViewsWithIds.put(R.id.priceFeedbackThumbsDown, 32);
    }
    /**
     * This is the root LinearLayout from slot 0, kept here because the parent class has no field
     * for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the inflated tree once, filling a 33-element array by tag, include and id,
     * and the private constructor consumes it.
     */
    public LayoutProductDetailImageAndPriceNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private LayoutProductDetailImageAndPriceNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: the two included bindings, observed as local field ids 0
        // and 1 in onFieldChange. Each cast must match the view type at that slot, and the
        // argument order must match the parent constructor's parameter order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.britetro.bizcrum.databinding.SimilerItemLayoutBinding) bindings[2]
            , (com.britetro.bizcrum.databinding.SimilerItemLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            );
        // Slots 0 and 1 are located by tag rather than by id, so their tags are cleared once the
        // views are captured.
        this.mainLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registering each include as a contained binding ties its change notifications and
        // rebinds to this parent.
        setContainedBinding(this.refrenceView);
        setContainedBinding(this.similarItem);
        setRootTag(root);
        // Schedules the first bind with flag 2 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flag word instead of OR-ing into it. Any earlier child bits are
                // dropped, which is harmless because executeBindings forwards to both children
                // whatever bits are set.
                mDirtyFlags = 0x4L;
        }
        refrenceView.invalidateAll();
        similarItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the children are queried after it is released and
        // answer for their own state.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (refrenceView.hasPendingBindings()) {
            return true;
        }
        if (similarItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is handed down so the included layouts observe under the same owner
        // as this one.
        super.setLifecycleOwner(lifecycleOwner);
        refrenceView.setLifecycleOwner(lifecycleOwner);
        similarItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any local field id other than 0 or 1 returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeRefrenceView((com.britetro.bizcrum.databinding.SimilerItemLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSimilarItem((com.britetro.bizcrum.databinding.SimilerItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRefrenceView(com.britetro.bizcrum.databinding.SimilerItemLayoutBinding RefrenceView, int fieldId) {
        switch (fieldId) {
            // Only a whole-binding change marks flag 0 dirty. Any other field id returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSimilarItem(com.britetro.bizcrum.databinding.SimilerItemLayoutBinding SimilarItem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before forwarding, so a change that arrives while the children execute
        // sets a fresh bit and leads to another pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(refrenceView);
        androidx.databinding.ViewDataBinding.executeBindingsOn(similarItem);
    }
    /**
     * Starts with every bit set. The constructor's call to invalidateAll then replaces it with
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): refrenceView
        flag 1 (0x2L): similarItem
        flag 2 (0x4L): null
    flag mapping end*/
}
