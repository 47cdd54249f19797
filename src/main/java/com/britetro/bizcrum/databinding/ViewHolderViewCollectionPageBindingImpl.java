/*
 * Concrete binding for the collection page layout. A single walk of the view tree fills
 * twenty-five slots, the constructor casts each slot and passes it to the parent in alphabetical
 * field order, and a dirty flag guarded by the instance lock tracks pending work. There are no
 * variables or observed fields, so executeBindings never touches a view and only clears the flag.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class ViewHolderViewCollectionPageBindingImpl extends ViewHolderViewCollectionPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 24 are assigned in put order, so each image slot is numbered just after its
        // card: slot 4 is the double-image card, then 5 and 6 are its two images. Slot 0 is left
        // for the root container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.noImageCardView, 1);
        sViewsWithIds.put(R.id.singleImageCardView, 2);
        sViewsWithIds.put(R.id.image1o1Iv, 3);
        sViewsWithIds.put(R.id.doubleImageCardView, 4);
        sViewsWithIds.put(R.id.image1o2Iv, 5);
        sViewsWithIds.put(R.id.image2o2Iv, 6);
        sViewsWithIds.put(R.id.tripleImageCardView, 7);
        sViewsWithIds.put(R.id.image1o3Iv, 8);
        sViewsWithIds.put(R.id.image2o3Iv, 9);
        sViewsWithIds.put(R.id.image3o3Iv, 10);
        sViewsWithIds.put(R.id.quadrupleImageCardView, 11);
        sViewsWithIds.put(R.id.image1o4Iv, 12);
        sViewsWithIds.put(R.id.image2o4Iv, 13);
        sViewsWithIds.put(R.id.image3o4Iv, 14);
        sViewsWithIds.put(R.id.image4o4Iv, 15);
        sViewsWithIds.put(R.id.multipleImageCardView, 16);
        sViewsWithIds.put(R.id.image1omIv, 17);
        sViewsWithIds.put(R.id.image2omIv, 18);
        sViewsWithIds.put(R.id.image3omIv, 19);
        sViewsWithIds.put(R.id.text4omTv, 20);
        sViewsWithIds.put(R.id.viewCollectionTitleTv, 21);
        sViewsWithIds.put(R.id.viewCollectionSubTitleTv, 22);
        sViewsWithIds.put(R.id.shareCollectionBtn, 23);
        sViewsWithIds.put(R.id.viewCollectionBtn, 24);
    }
    /**
     * -1 sets every bit, so a new binding reports pending work until executeBindings() runs.
     */
    private long mDirtyFlags = -1L;

    public ViewHolderViewCollectionPageBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is root slot 0 plus the twenty-four ids above. If the layout gains a view with an id
        // that the code must reach, both this count and the map must grow.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ViewHolderViewCollectionPageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot numbers jump around because the arguments follow the parent's field order. For
        // example, R.id.image2o3Iv maps to slot 9, and bindings[9] is the eighth view argument,
        // which the parent stores in image2o3Iv. Each cast must match the widget type in the
        // layout, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
        );
        // Drops the mapping tag from the root container, then records this binding on the root
        // view so it can be retrieved from that view later.
        this.mainContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Uses the same lock as invalidateAll and executeBindings().
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks the binding as pending. requestRebind then schedules
                // executeBindings rather than running it inline.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object variable, int variableId) {
        // Returns false for every field id, since zero local fields were passed to the parent and
        // none are observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores the value and reports true for every id, so setting a variable here has no
        // visible effect.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resets the flag under the same lock used by the writers, which ends the pending
            // state that the constructor started.
            mDirtyFlags = 0L;
        }
    }

}
