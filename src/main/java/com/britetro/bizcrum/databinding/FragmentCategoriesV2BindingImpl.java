/*
 * Concrete binding for fragment_categories_v2 that finds each id-bearing view once, at
 * construction, and hands the views to the parent's typed fields. The public constructor calls
 * mapBindings to walk the root view into a 14-slot array placed by the sViewsWithIds table, then
 * the private constructor casts each slot to its field's type. The layout has no variables or
 * observed fields, so the dirty-flag cycle only records a pending rebind and clears it.
 */
package com.britetro.bizcrum.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.britetro.bizcrum.R;

public class FragmentCategoriesV2BindingImpl extends FragmentCategoriesV2Binding  {

    /**
     * The layout has no included layouts, so mapBindings receives null for this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so the ids fill slots 1 to 13, which makes an array of 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.productFilterCategoryRv, 2);
        sViewsWithIds.put(R.id.no_data_layout, 3);
        sViewsWithIds.put(R.id.noint_img, 4);
        sViewsWithIds.put(R.id.noint_text, 5);
        sViewsWithIds.put(R.id.noint_subtext, 6);
        sViewsWithIds.put(R.id.no_int_btn, 7);
        sViewsWithIds.put(R.id.no_sub_cat_layout, 8);
        sViewsWithIds.put(R.id.no_sub_cat_img, 9);
        sViewsWithIds.put(R.id.no_sub_cat_text, 10);
        sViewsWithIds.put(R.id.no_sub_cat_subtext, 11);
        sViewsWithIds.put(R.id.no_sub_cat_btn, 12);
        sViewsWithIds.put(R.id.progressBar, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCategoriesV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 14 here must equal the 13 mapped ids plus the root; a smaller size would leave no
        // slot for the highest index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentCategoriesV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must follow the parent constructor's parameter order. For example, no_int_btn was
        // put in slot 7, and bindings[7] is the third view argument, so it lands in noIntBtn. The
        // 0 is the local field count, because nothing is observed.
        super(bindingComponent, root, 0
            , (com.britetro.bizcrum.customwidgets.TouchEventInterceptorLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root view's tag. setRootTag then stores this binding on the root so it can be
        // found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x1 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are changed under the instance lock. requestRebind() is called after the lock is released.
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores both arguments, stores nothing and reports true for any variable id.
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
