/*
 * Concrete binding for the sampling detail layout. A static table gives each view id a slot, and
 * ViewDataBinding.mapBindings walks the root to fill a 29-slot array. The private constructor then
 * casts those slots into the parent's fields. No variables or observed fields are handled here, so
 * the rebind cycle only tracks mDirtyFlags: invalidateAll() sets it and requests a rebind,
 * hasPendingBindings() reports it, and executeBindings() clears it, each under the instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmentProductSamplingDetailBindingImpl extends FragmentProductSamplingDetailBinding {

    /**
     * Null means no included layouts need bindings created along with this one.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array; slot 0 is kept for the root, so the ids
        // start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_internet_layout, 1);
        sViewsWithIds.put(R.id.noint_img, 2);
        sViewsWithIds.put(R.id.noint_text, 3);
        sViewsWithIds.put(R.id.no_int_btn, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.nestedScrollView, 6);
        sViewsWithIds.put(R.id.main_appbar, 7);
        sViewsWithIds.put(R.id.backImg, 8);
        sViewsWithIds.put(R.id.centerLayout, 9);
        sViewsWithIds.put(R.id.viewpagerLayout, 10);
        // This is separate from R.id.backImg at slot 8: the constructor passes slot 8 to backImg
        // and slot 11 to backImg1.
        sViewsWithIds.put(R.id.back_img, 11);
        sViewsWithIds.put(R.id.frame, 12);
        sViewsWithIds.put(R.id.viewPager, 13);
        sViewsWithIds.put(R.id.shareContainer, 14);
        sViewsWithIds.put(R.id.imageDisclaimerTV, 15);
        sViewsWithIds.put(R.id.circlePageIndicator, 16);
        sViewsWithIds.put(R.id.productDescLayout, 17);
        sViewsWithIds.put(R.id.productSpecsRv, 18);
        sViewsWithIds.put(R.id.variantColorContainer, 19);
        sViewsWithIds.put(R.id.variantColorRV, 20);
        sViewsWithIds.put(R.id.titleContainer, 21);
        sViewsWithIds.put(R.id.titleTV, 22);
        sViewsWithIds.put(R.id.subTitleTV, 23);
        sViewsWithIds.put(R.id.greenTextLayout, 24);
        sViewsWithIds.put(R.id.greenLeftTV, 25);
        sViewsWithIds.put(R.id.greenRightTV, 26);
        sViewsWithIds.put(R.id.descriptionTitleTV, 27);
        sViewsWithIds.put(R.id.descriptionRecyclerView, 28);
    }

    public FragmentProductSamplingDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is one root slot plus the 28 id slots above, so the highest index, 28, fits.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentProductSamplingDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange() ignoring every field change. Each
        // index below must match the slot given to that id in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (com.britetro.bizcrum.pagerindicator.LinePageIndicator) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.britetro.bizcrum.customwidgets.HorizontalViewPager) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            );
        // Clears the layout tag the runtime used to recognise the root view.
        this.mainContentView.setTag(null);
        // Stores this binding on the root view, so the runtime can find the binding again from
        // that view.
        setRootTag(root);
        // Leaves mDirtyFlags at 1, so hasPendingBindings() reports true until executeBindings() clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock is shared with hasPendingBindings() and executeBindings(), so a flag write on
        // one thread is seen by the others.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a later pass that ends in executeBindings().
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts, so both the initial all-ones value and the 1 from
            // invalidateAll() report pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; the call reports success for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the base class that no observed field change needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag and writes no view property, so views keep their inflated values or
        // whatever callers set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Every bit is set, so the binding counts as dirty from the moment the field is initialised.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
