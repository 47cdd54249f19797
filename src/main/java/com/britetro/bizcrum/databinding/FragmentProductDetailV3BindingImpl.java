/*
 * Finds the views of the product detail layout and hands them to FragmentProductDetailV3Binding,
 * then runs a binding lifecycle with no variables or observed fields. A static table maps 57 view
 * ids to slots 1 to 57. The public constructor has mapBindings walk the root view and fill a
 * 58-slot array, with slot 0 left for the root. The private constructor casts each slot to the
 * type that its base parameter expects and passes them in that parameter order. The dirty flag is
 * the only state, and executeBindings clears it without touching any view.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class FragmentProductDetailV3BindingImpl extends FragmentProductDetailV3Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each slot number is unique and must be below 58. Adding a view needs a new id here, a
        // larger array size and a new argument in the matching place of the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbarCl, 1);
        sViewsWithIds.put(R.id.backBtn, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.searchIv, 4);
        sViewsWithIds.put(R.id.favouritesIv, 5);
        sViewsWithIds.put(R.id.shareIv, 6);
        sViewsWithIds.put(R.id.truckFl, 7);
        sViewsWithIds.put(R.id.truckIv, 8);
        sViewsWithIds.put(R.id.fragTruckCountTv, 9);
        sViewsWithIds.put(R.id.productDetailRv, 10);
        sViewsWithIds.put(R.id.bottomViewMain, 11);
        sViewsWithIds.put(R.id.bottomView, 12);
        sViewsWithIds.put(R.id.attInfoLayout, 13);
        sViewsWithIds.put(R.id.titleTv, 14);
        sViewsWithIds.put(R.id.pairCount, 15);
        sViewsWithIds.put(R.id.splitter, 16);
        sViewsWithIds.put(R.id.totalAmount, 17);
        sViewsWithIds.put(R.id.addMoreItems, 18);
        sViewsWithIds.put(R.id.isFavouriteIV, 19);
        sViewsWithIds.put(R.id.buyBT, 20);
        sViewsWithIds.put(R.id.verifyUserBt, 21);
        sViewsWithIds.put(R.id.notifyMeBT, 22);
        sViewsWithIds.put(R.id.notifyMeICon, 23);
        sViewsWithIds.put(R.id.notifyMeText, 24);
        sViewsWithIds.put(R.id.notifyMeDone, 25);
        sViewsWithIds.put(R.id.notifyMeIConDone, 26);
        sViewsWithIds.put(R.id.notifyMeTextDone, 27);
        sViewsWithIds.put(R.id.notifyMeProgress, 28);
        sViewsWithIds.put(R.id.shimmerBackground, 29);
        sViewsWithIds.put(R.id.progress, 30);
        sViewsWithIds.put(R.id.frame, 31);
        sViewsWithIds.put(R.id.dividerView, 32);
        sViewsWithIds.put(R.id.titleTV, 33);
        sViewsWithIds.put(R.id.mainCategoryLayout, 34);
        sViewsWithIds.put(R.id.GenderTV, 35);
        sViewsWithIds.put(R.id.divider_gender_moq, 36);
        sViewsWithIds.put(R.id.tvMoqAndSoldBy, 37);
        sViewsWithIds.put(R.id.quality_tag, 38);
        sViewsWithIds.put(R.id.quality_tag_icon, 39);
        sViewsWithIds.put(R.id.quality_tag_name, 40);
        sViewsWithIds.put(R.id.skPriceTV, 41);
        sViewsWithIds.put(R.id.skStrikePriceTV, 42);
        sViewsWithIds.put(R.id.skDiscountTV, 43);
        sViewsWithIds.put(R.id.ivSurgeIcon, 44);
        sViewsWithIds.put(R.id.priceInfoTV, 45);
        sViewsWithIds.put(R.id.tvPriceBreakup, 46);
        sViewsWithIds.put(R.id.tvGradeContainer, 47);
        sViewsWithIds.put(R.id.tvGrade, 48);
        sViewsWithIds.put(R.id.arrowGrade, 49);
        sViewsWithIds.put(R.id.mrpTV, 50);
        sViewsWithIds.put(R.id.gradeLayout, 51);
        sViewsWithIds.put(R.id.soldByContainer, 52);
        sViewsWithIds.put(R.id.ivSoldBy, 53);
        sViewsWithIds.put(R.id.tvSoldByTitle, 54);
        sViewsWithIds.put(R.id.tvSoldBy, 55);
        sViewsWithIds.put(R.id.btShare, 56);
        sViewsWithIds.put(R.id.priceFeedbackContainer, 57);
    }

    /**
     * All bits are set at construction, and invalidateAll narrows the value to bit 0x1.
     * executeBindings resets it to 0, and any non-zero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public FragmentProductDetailV3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 58 is one more than the highest slot, 57 for priceFeedbackContainer, so every id in the
        // table fits.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    private FragmentProductDetailV3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root
            , Object[] bindings
            ) {
        // Zero observed fields are declared, and the casts follow the table. GenderTV sits in slot
        // 35, so bindings[35] is the first view argument, and slot 0, the root, goes to
        // mainLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[35]
            , (android.widget.Button) bindings[18]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.view.View) bindings[56]
            , (android.widget.Button) bindings[20]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[32]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[31]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[53]
            , (android.view.View) bindings[44]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[57]
            , (android.widget.TextView) bindings[45]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[38]
            , (android.view.View) bindings[39]
            , (android.view.View) bindings[40]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[41]
            , (android.view.View) bindings[42]
            , (android.widget.LinearLayout) bindings[52]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[48]
            , (android.widget.LinearLayout) bindings[47]
            , (android.view.View) bindings[37]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[54]
            , (android.widget.LinearLayout) bindings[21]
            );
        // Clears the tag on the root layout after mapping, leaving it null.
        this.mainLayout.setTag(null);
        // Links the root view to this binding so the binding can later be found from that view.
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also writes under the same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, and requestRebind schedules executeBindings rather than running
        // it at once.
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
            // Stores nothing and reports true for any variable id, so the result does not show
            // whether the id belongs to this layout.
            return true;
    }

    @Override
    protected boolean onFieldChange(
        int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change notification can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag and gives no view a value, so a rebind leaves every view as other
        // code last set it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
