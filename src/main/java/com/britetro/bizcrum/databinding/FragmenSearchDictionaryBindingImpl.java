/*
 * Supplies the concrete binding for the search dictionary layout. Its views are located once by
 * mapBindings and passed up to the abstract parent. The layout has no variables or observable
 * fields, so binding reduces to dirty-flag bookkeeping under this object's lock. invalidateAll
 * marks the binding pending and requests a rebind, and executeBindings clears the mark without
 * changing any view.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

public class FragmenSearchDictionaryBindingImpl extends FragmenSearchDictionaryBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;
	static {
		// Assigns each of the 27 view ids a slot from 1 to 27, leaving slot 0 for the root
		// LinearLayout. A slot written here must equal the index cast for that view in the private
		// constructor.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.toolbarCl, 1);
		sViewsWithIds.put(R.id.backBtn, 2);
		sViewsWithIds.put(R.id.toolbarTitle, 3);
		sViewsWithIds.put(R.id.searchBarContainer, 4);
		sViewsWithIds.put(R.id.searchRl, 5);
		sViewsWithIds.put(R.id.searchIcon, 6);
		sViewsWithIds.put(R.id.searchPhraseET, 7);
		sViewsWithIds.put(R.id.searchProgressBar, 8);
		sViewsWithIds.put(R.id.clearSearchBT, 9);
		sViewsWithIds.put(R.id.guideline, 10);
		sViewsWithIds.put(R.id.searchVoiceBT, 11);
		sViewsWithIds.put(R.id.nestedScrollView, 12);
		sViewsWithIds.put(R.id.recentSearchContainer, 13);
		sViewsWithIds.put(R.id.searchRsIv, 14);
		sViewsWithIds.put(R.id.headingTV, 15);
		sViewsWithIds.put(R.id.recentSearchRV, 16);
		sViewsWithIds.put(R.id.mostSearchContainer, 17);
		sViewsWithIds.put(R.id.mostPopIv, 18);
		sViewsWithIds.put(R.id.mostSearchRV, 19);
		sViewsWithIds.put(R.id.searchContainer, 20);
		sViewsWithIds.put(R.id.searchContainerRV, 21);
		sViewsWithIds.put(R.id.searchRV, 22);
		sViewsWithIds.put(R.id.noSearchLayout, 23);
		sViewsWithIds.put(R.id.tvNoResultFoundIn, 24);
		sViewsWithIds.put(R.id.detailsContainer, 25);
		sViewsWithIds.put(R.id.tvSearchIn, 26);
		sViewsWithIds.put(R.id.btSwitchContext, 27);
	}
	// views
	@NonNull
	private final android.widget.LinearLayout rootLayout;

	/**
	 * 28 entries cover slot 0 plus the highest id slot, 27. Any new id needs a slot number and a
	 * larger count.
	 */
	public FragmenSearchDictionaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
	}
	private FragmenSearchDictionaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The arguments follow the parent's field order, not slot order. For example,
		// btSwitchContext is second but comes from bindings[27], and searchPhraseET is read from
		// bindings[7] as an EditText. The 0 first tells the parent there are no observable local
		// fields.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[2]
			, (android.widget.Button) bindings[27]
			, (android.widget.ImageView) bindings[9]
			, (android.widget.LinearLayout) bindings[25]
			, (android.view.View) bindings[10]
			, (android.widget.TextView) bindings[15]
			, (android.widget.ImageView) bindings[18]
			, (android.widget.LinearLayout) bindings[17]
			, (androidx.recyclerview.widget.RecyclerView) bindings[19]
			, (androidx.core.widget.NestedScrollView) bindings[12]
			, (android.widget.LinearLayout) bindings[23]
			, (android.widget.LinearLayout) bindings[13]
			, (androidx.recyclerview.widget.RecyclerView) bindings[16]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
			, (android.widget.LinearLayout) bindings[20]
			, (androidx.recyclerview.widget.RecyclerView) bindings[21]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.EditText) bindings[7]
			, (android.widget.ProgressBar) bindings[8]
			, (androidx.recyclerview.widget.RecyclerView) bindings[22]
			, (android.widget.RelativeLayout) bindings[5]
			, (android.widget.ImageView) bindings[14]
			, (android.widget.ImageView) bindings[11]
			, (android.widget.FrameLayout) bindings[1]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[24]
			, (android.widget.TextView) bindings[26]
		);
		// The root is cleared of its tag after mapping. setRootTag then stores this binding on the
		// root view so it can be found from that view.
		this.rootLayout = (android.widget.LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// Leaves only bit 0 dirty, so hasPendingBindings reports true until executeBindings() runs.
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
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// No variables exist for this layout: any id and value are ignored, yet true is returned.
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
