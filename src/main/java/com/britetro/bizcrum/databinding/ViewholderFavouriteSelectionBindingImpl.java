/*
 * Binds an item layout whose root is a card with 37 id-bearing child views to the fields its
 * abstract parent declares. The static table gives each view id a slot in an array, which
 * ViewDataBinding.mapBindings fills by walking the inflated tree. The private constructor then
 * casts those slots into the parent's fields, in the parent's parameter order. The layout has no
 * variables or observable fields, so the only state is a dirty-flag word: invalidateAll raises it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings tests it.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewholderFavouriteSelectionBindingImpl extends ViewholderFavouriteSelectionBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings resolves only the ids
     * listed below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slot 0 of the bindings array is kept for the root card, so the ids here take slots 1 through
     * 37, and each number must stay unique and below the array size.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLl, 1);
        sViewsWithIds.put(R.id.sec1, 2);
        sViewsWithIds.put(R.id.categoryTV, 3);
        sViewsWithIds.put(R.id.imageView, 4);
        sViewsWithIds.put(R.id.displayTagTV, 5);
        sViewsWithIds.put(R.id.availableColorContainer, 6);
        sViewsWithIds.put(R.id.totalVariantCountTv, 7);
        sViewsWithIds.put(R.id.thirdVariantColor, 8);
        sViewsWithIds.put(R.id.thirdVariantBlackSupport, 9);
        sViewsWithIds.put(R.id.secondVariantColor, 10);
        sViewsWithIds.put(R.id.secondVariantBlackSupport, 11);
        sViewsWithIds.put(R.id.firstVariantColor, 12);
        sViewsWithIds.put(R.id.firstVariantBlackSupport, 13);
        sViewsWithIds.put(R.id.overlayView, 14);
        sViewsWithIds.put(R.id.overlayMessageTV, 15);
        sViewsWithIds.put(R.id.sec3, 16);
        sViewsWithIds.put(R.id.titleTV, 17);
        sViewsWithIds.put(R.id.descriptionTV, 18);
        // GenderTV lands in slot 19, which the private constructor casts to TextView and passes as
        // the parent's first view argument, so renumbering an entry here means changing the
        // matching bindings index there too.
        sViewsWithIds.put(R.id.GenderTV, 19);
        sViewsWithIds.put(R.id.divider_gender_moq, 20);
        sViewsWithIds.put(R.id.MOQTV, 21);
        sViewsWithIds.put(R.id.priceSec, 22);
        sViewsWithIds.put(R.id.skPriceTV, 23);
        sViewsWithIds.put(R.id.strikePriceTV, 24);
        sViewsWithIds.put(R.id.discountsTV, 25);
        sViewsWithIds.put(R.id.isSurgeIv, 26);
        sViewsWithIds.put(R.id.tagAndMrpContainer, 27);
        sViewsWithIds.put(R.id.variantTag, 28);
        sViewsWithIds.put(R.id.mrpTV, 29);
        sViewsWithIds.put(R.id.isCutSizeIv, 30);
        sViewsWithIds.put(R.id.tag_container, 31);
        sViewsWithIds.put(R.id.quality_tag, 32);
        sViewsWithIds.put(R.id.quality_tag_icon, 33);
        sViewsWithIds.put(R.id.quality_tag_name, 34);
        sViewsWithIds.put(R.id.quality_count, 35);
        sViewsWithIds.put(R.id.selectionView, 36);
        sViewsWithIds.put(R.id.isNotTickedIv, 37);
    }

    /**
     * The array size 38 passed to mapBindings is the 37 mapped ids plus slot 0 for the root.
     */
    public ViewholderFavouriteSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ViewholderFavouriteSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. Slot 0, the root card,
        // becomes mainView. The argument order must match the parent constructor exactly, or a
        // cast fails or a field receives the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[15]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.view.View) bindings[36]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[31]
            , (android.view.View) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[28]
            );
        // Clears the plain view tag that the layout set on the root card so mapBindings could
        // recognise it.
        this.mainView.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding for that view
        // returns this object rather than mapping the tree again.
        setRootTag(root);
        // Java runs the field initializer for mDirtyFlags before this body, even though the field
        // is declared at the end of the class. So the all-ones value is replaced by 1 here and a
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only under this object's monitor, here, in
        // hasPendingBindings and in executeBindings, so the three stay consistent across threads.
        synchronized(this) {
                // One bit is enough because no variables need separate tracking; any nonzero value
                // means a rebind is due.
                mDirtyFlags = 0x1L;
        }
        // Asks the base class to schedule executeBindings, which is the step that sets the flag
        // back to 0.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from construction or invalidateAll until executeBindings runs,
            // so a call made right after the constructor returns true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and reports it as handled while storing nothing, since the class
     * holds no variable fields to assign.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * There are no expressions to evaluate, so binding consists only of clearing the flag, after
     * which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * With zero local fields registered, nothing observable is attached, and returning false means
     * no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
