/*
 * Binds a bottom-sheet view tree to typed fields and keeps three nested layout bindings refreshed
 * along with it. The constructor walks the inflated root once, through mapBindings, filling 40
 * slots with views and nested bindings, and passes them to the superclass fields. Each nested
 * binding is registered as an observed child, so a change in one sets a bit in mDirtyFlags and
 * schedules a rebind of this binding. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings all forward to the three children, so the tree refreshes and reports as one
 * unit. No variables are bound; a bind pass clears the flags and runs the children's pending work.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemSelectionBottomSheetLayoutBindingImpl extends ItemSelectionBottomSheetLayoutBinding  {

    /**
     * Tells mapBindings which slots hold nested layouts: each setIncludes call names the parent
     * slot, the include tags, the slots the child bindings land in and their layout resources.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the slot mapBindings stores that view in.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 40 to match the slot count passed to mapBindings: three tagged views in slots 0–2,
        // three nested bindings in slots 3–5 and 34 views found by id in slots 6–39.
        sIncludes = new ViewDataBinding.IncludedLayouts(40);
        // Slot 1 contains one nested binding of the type2 layout, which is stored in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"set_size_single_item_type2_v2"},
            new int[] {3},
            new int[] {com.britetro.bizcrum.R.layout.set_size_single_item_type2_v2});
        // Slot 2 contains two nested bindings, a header in slot 4 and an item in slot 5; the three
        // arrays are read in parallel, so their order and lengths must stay matched.
        sIncludes.setIncludes(2, 
            new String[] {"set_size_header_single_item_type3_v2", "set_size_single_item_type3_v2"},
            new int[] {4, 5},
            new int[] {com.britetro.bizcrum.R.layout.set_size_header_single_item_type3_v2,
                com.britetro.bizcrum.R.layout.set_size_single_item_type3_v2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.britetro.bizcrum.R.id.btn_close, 6);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.singleItem, 7);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.mainTitle, 8);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.nonComboLayout, 9);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.product_image, 10);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sec3, 11);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.colorLayout, 12);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.colorCodeViewRL, 13);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.colorCodeView, 14);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.colorNameTV, 15);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.colorSetLayout, 16);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.colorSetCount, 17);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.colorsChipRV, 18);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sizeTextTitle, 19);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.sizeText, 20);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.priceSec, 21);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.skPriceTV, 22);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.priceDescription, 23);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.marginAndMrpContainer, 24);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.mrpTV, 25);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.margin, 26);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.comboLayout, 27);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.comboTitle, 28);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.comboInfoLayout, 29);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.comboInfoTitle, 30);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.itemSelectorRv, 31);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.assortmentMessage, 32);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.priceDetailLayout, 33);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.calculationTv, 34);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.basePriceLayout, 35);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.basePrice, 36);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.messageTV, 37);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.attButton, 38);
        sViewsWithIds.put(com.britetro.bizcrum.R.id.loader, 39);
    }

    /**
     * mapBindings walks the root once and returns the 40-entry slot array that the private
     * constructor unpacks.
     */
    public ItemSelectionBottomSheetLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ItemSelectionBottomSheetLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 3 as the local field count, one per nested binding observed in onFieldChange;
        // each cast must match the real view type in that slot or the constructor throws
        // ClassCastException.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[32]
            , (android.widget.Button) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.TextView) bindings[34]
            , (android.view.View) bindings[14]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (com.britetro.bizcrum.databinding.SetSizeHeaderSingleItemType3V2Binding) bindings[4]
            , (com.britetro.bizcrum.databinding.SetSizeSingleItemType3V2Binding) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.britetro.bizcrum.databinding.SetSizeSingleItemType2V2Binding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Registering a nested binding makes its changes come back to this binding as a local
        // field, which onFieldChange turns into a dirty bit.
        setContainedBinding(this.colorSetComboHeaderLayout);
        setContainedBinding(this.colorSetComboLayout);
        // Clears the tag mapBindings used to find these views, so no stale binding tag is left on
        // them; setRootTag then ties this binding to the root.
        this.colorSetComboMainLayout.setTag(null);
        setContainedBinding(this.sizeSetComboLayout);
        this.sizeSetComboMainLayout.setTag(null);
        this.topDetailsPanel.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled bind sees all views and
        // children in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8, the full-refresh bit, is set; with no variables, executeBindings
                // treats it like any other bit.
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so a full refresh also redraws the nested layouts.
        sizeSetComboLayout.invalidateAll();
        colorSetComboHeaderLayout.invalidateAll();
        colorSetComboLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each child in turn; for example, flags
        // of 0 with a pending header child still return true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (sizeSetComboLayout.hasPendingBindings()) {
            return true;
        }
        if (colorSetComboHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (colorSetComboLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored: any id and value return true and change no state.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each child gets the same owner, so observed data in the nested layouts follows the same
        // lifecycle as this binding.
        sizeSetComboLayout.setLifecycleOwner(lifecycleOwner);
        colorSetComboHeaderLayout.setLifecycleOwner(lifecycleOwner);
        colorSetComboLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId follows the order of the nested bindings: 0 size combo, 1 color header, 2
        // color combo; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSizeSetComboLayout((com.britetro.bizcrum.databinding.SetSizeSingleItemType2V2Binding) object, fieldId);
            case 1 :
                return onChangeColorSetComboHeaderLayout((com.britetro.bizcrum.databinding.SetSizeHeaderSingleItemType3V2Binding) object, fieldId);
            case 2 :
                return onChangeColorSetComboLayout((com.britetro.bizcrum.databinding.SetSizeSingleItemType3V2Binding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSizeSetComboLayout(com.britetro.bizcrum.databinding.SetSizeSingleItemType2V2Binding SizeSetComboLayout, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true to ask for a rebind; any other field id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorSetComboHeaderLayout(com.britetro.bizcrum.databinding.SetSizeHeaderSingleItemType3V2Binding ColorSetComboHeaderLayout, int fieldId) {
        // Same rule as the size combo, but for bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColorSetComboLayout(com.britetro.bizcrum.databinding.SetSizeSingleItemType3V2Binding ColorSetComboLayout, int fieldId) {
        // Same rule, for bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the work, so a change that arrives during the pass sets a
            // new bit and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // Runs the children's pending bindings in a fixed order: size combo, color header, color
        // combo.
        executeBindingsOn(sizeSetComboLayout);
        executeBindingsOn(colorSetComboHeaderLayout);
        executeBindingsOn(colorSetComboLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sizeSetComboLayout
        flag 1 (0x2L): colorSetComboHeaderLayout
        flag 2 (0x4L): colorSetComboLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
