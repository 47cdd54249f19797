/*
 * Binds the product list screen's view tree to typed view references. It has no data variables to
 * push. The public constructor walks the root once with mapBindings. The private constructor then
 * hands the found views to the parent as casts, clears the root's tag and registers this binding
 * on the root. Dirty state is one long guarded by this object's lock: invalidateAll sets it,
 * hasPendingBindings reads it, and executeBindings clears it without touching any view.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class EntityFragmentProductListBindingImpl extends EntityFragmentProductListBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Maps each view id to its slot in the bindings array. Slot 0 is kept for the root layout,
		// so the 31 ids here take slots 1 to 31. Each number must match the index cast for that
		// view in the private constructor; moving an id to another slot without changing that cast
		// hands the parent the wrong view.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbarCl, 1);
		sViewsWithIds.put(R.id.backBtn, 2);
		sViewsWithIds.put(R.id.toolbarTitle, 3);
		sViewsWithIds.put(R.id.searchIv, 4);
		sViewsWithIds.put(R.id.favouritesIv, 5);
		sViewsWithIds.put(R.id.shareIv, 6);
		sViewsWithIds.put(R.id.truckFl, 7);
		sViewsWithIds.put(R.id.truckIv, 8);
		sViewsWithIds.put(R.id.fragTruckCountTv, 9);
		sViewsWithIds.put(R.id.mainAppbar, 10);
		sViewsWithIds.put(R.id.collapsingToolbar, 11);
		sViewsWithIds.put(R.id.entityRecyclerView, 12);
		sViewsWithIds.put(R.id.filterLl, 13);
		sViewsWithIds.put(R.id.filter_tablet, 14);
		sViewsWithIds.put(R.id.filter_label, 15);
		sViewsWithIds.put(R.id.filterAppliedView, 16);
		sViewsWithIds.put(R.id.filterTabBar, 17);
		sViewsWithIds.put(R.id.filtersRv, 18);
		sViewsWithIds.put(R.id.shimmerFilter, 19);
		sViewsWithIds.put(R.id.rvContainer, 20);
		sViewsWithIds.put(R.id.scrollToTopLl, 21);
		sViewsWithIds.put(R.id.recyclerView, 22);
		sViewsWithIds.put(R.id.recyclerView_progress, 23);
		sViewsWithIds.put(R.id.noDataFoundCV, 24);
		sViewsWithIds.put(R.id.parallax_header_imageview, 25);
		sViewsWithIds.put(R.id.searchTitleTV, 26);
		sViewsWithIds.put(R.id.verify_cl, 27);
		sViewsWithIds.put(R.id.verify_icon, 28);
		sViewsWithIds.put(R.id.verify_title, 29);
		sViewsWithIds.put(R.id.verify_subtitle, 30);
		sViewsWithIds.put(R.id.verify_bt, 31);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout rootLayout;

	/**
	 * The array size of 32 is the highest slot, 31, plus one for the root in slot 0. Adding an id
	 * at slot 32 requires raising this count to 33.
	 */
	public EntityFragmentProductListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
	}
	private EntityFragmentProductListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the parent constructor's parameter order, not slot order. For example,
		// backBtn comes first but is read from bindings[2] because R.id.backBtn was put at 2. The
		// leading 0 is the count of observable local fields, so onFieldChange has none to report.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[11]
			, (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[12]
			, (android.widget.ImageView) bindings[5]
			, (android.view.View) bindings[16]
			, (android.widget.TextView) bindings[15]
			, (android.widget.LinearLayout) bindings[13]
			, (android.view.View) bindings[17]
			, (android.widget.LinearLayout) bindings[14]
			, (androidx.recyclerview.widget.RecyclerView) bindings[18]
			, (android.widget.TextView) bindings[9]
			, (com.google.android.material.appbar.AppBarLayout) bindings[10]
			, (androidx.cardview.widget.CardView) bindings[24]
			, (android.widget.ImageView) bindings[25]
			, (com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView) bindings[22]
			, (com.google.android.material.progressindicator.LinearProgressIndicator) bindings[23]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
			, (android.widget.ImageView) bindings[21]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.TextView) bindings[26]
			, (android.widget.ImageView) bindings[6]
			, (com.facebook.shimmer.ShimmerFrameLayout) bindings[19]
			, (android.widget.FrameLayout) bindings[1]
			, (android.widget.TextView) bindings[3]
			, (android.widget.FrameLayout) bindings[7]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.Button) bindings[31]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
			, (android.widget.ImageView) bindings[28]
			, (android.widget.TextView) bindings[30]
			, (android.widget.TextView) bindings[29]
		);
		// Slot 0 is the root LinearLayout. Its tag is set to null once mapping is done, then
		// setRootTag stores this binding on the root view so it can be looked up from that view.
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Resets the flags to just bit 0, so hasPendingBindings stays true until executeBindings() clears them.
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
			// Any set bit counts as pending, including the all-ones value the field starts with.
			// Only executeBindings writes 0.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Declares no variables: any id and value are ignored and the method still returns true.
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
