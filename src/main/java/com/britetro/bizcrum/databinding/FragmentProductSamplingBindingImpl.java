/*
 * Concrete binding for fragment_product_sampling. It sorts the layout's identified views into
 * array slots, passes them up as typed fields, and keeps the root ConstraintLayout. Since the
 * layout has no variables, rebinding only sets and clears a dirty flag, and that flag is guarded
 * by the instance lock.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;
import com.britetro.bizcrum.customwidgets.AutoLoadRecyclerView;
import com.yuyakaido.android.cardstackview.CardStackView;

public class FragmentProductSamplingBindingImpl extends FragmentProductSamplingBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No included layouts exist, so this stays null.
    sIncludes = null;
    // Each view ID gets a slot from 1 to 22. Slot 0 belongs to the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.progressBar, 1);
    sViewsWithIds.put(R.id.no_data_rl, 2);
    sViewsWithIds.put(R.id.nd_title, 3);
    sViewsWithIds.put(R.id.nd_subtitle, 4);
    sViewsWithIds.put(R.id.selected_filter_ll, 5);
    sViewsWithIds.put(R.id.sampling_selected_filter_tv, 6);
    sViewsWithIds.put(R.id.likedFilterLl, 7);
    sViewsWithIds.put(R.id.sampling_listview_iv, 8);
    sViewsWithIds.put(R.id.samplingCardViewIv, 9);
    sViewsWithIds.put(R.id.listViewRv, 10);
    sViewsWithIds.put(R.id.cardViewConsLayout, 11);
    sViewsWithIds.put(R.id.cardStackView, 12);
    sViewsWithIds.put(R.id.card_sq_bg, 13);
    sViewsWithIds.put(R.id.all_done_rl, 14);
    sViewsWithIds.put(R.id.pt_img, 15);
    sViewsWithIds.put(R.id.pt_title, 16);
    sViewsWithIds.put(R.id.sampling_liked_iv, 17);
    sViewsWithIds.put(R.id.sampling_disliked_iv, 18);
    sViewsWithIds.put(R.id.sampling_details_iv, 19);
    sViewsWithIds.put(R.id.textView8, 20);
    sViewsWithIds.put(R.id.textView9, 21);
    sViewsWithIds.put(R.id.textView10, 22);
  }

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * All bits set means pending until executeBindings() clears the flag.
   */
  private long mDirtyFlags = -1L;

  public FragmentProductSamplingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The 23 slots are the root plus the 22 mapped IDs.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private FragmentProductSamplingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // For example, R.id.all_done_rl maps to 14, so bindings[14] becomes allDoneRl. textView10
    // reads slot 22 even though it is passed before textView8 (slot 20) and textView9 (slot 21).
    super(bindingComponent, root, 0, (CardView) bindings[14], (ImageView) bindings[13], (CardStackView) bindings[12], (ConstraintLayout) bindings[11], (LinearLayout) bindings[7], (AutoLoadRecyclerView) bindings[10], (TextView) bindings[4], (TextView) bindings[3], (RelativeLayout) bindings[2], (ProgressBar) bindings[1], (ImageView) bindings[15], (TextView) bindings[16], (ImageView) bindings[9], (ImageView) bindings[19], (ImageView) bindings[18], (ImageView) bindings[17], (ImageView) bindings[8], (TextView) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[22], (TextView) bindings[20], (TextView) bindings[21]);
    // The root is always in slot 0, because it has no entry in sViewsWithIds.
    this.rootView = (ConstraintLayout) bindings[0];
    // Clears the plain tag, then setRootTag attaches this binding to the root view.
    this.rootView.setTag(null);
    setRootTag(root);
    // Schedules the first rebind, so executeBindings runs once after construction.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 1 is the only flag, since nothing else needs tracking.
        mDirtyFlags = 1;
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
    // No variables exist, so any id is accepted and the value is dropped while success is
    // reported.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No field is observed, so no change can request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Only resets the flag, which makes hasPendingBindings false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
