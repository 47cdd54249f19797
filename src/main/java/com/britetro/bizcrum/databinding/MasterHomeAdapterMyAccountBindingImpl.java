/*
 * Concrete binding for the my-account layout: it finds its twelve views by id, hands them to the
 * abstract parent, and tags the root so the binding can be looked up from the view later. It
 * declares no variables and observes no fields. Its dirty-flag cycle is therefore only
 * bookkeeping: invalidateAll sets a bit and requests a rebind, and executeBindings clears the bit
 * without touching any view.
 */
package com.britetro.bizcrum.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.britetro.bizcrum.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MasterHomeAdapterMyAccountBindingImpl extends MasterHomeAdapterMyAccountBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor's
   * invalidateAll narrows it to a single bit.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    // Each id maps to a slot in the bindings array, and slot 0 holds the root. So 11 ids plus the
    // root give the 12 passed to mapBindings below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.editProfile, 2);
    sViewsWithIds.put(R.id.userProfileImageLayout, 3);
    sViewsWithIds.put(R.id.companyLogoIV, 4);
    sViewsWithIds.put(R.id.verifiedBadgeIV, 5);
    sViewsWithIds.put(R.id.companyNameTV, 6);
    sViewsWithIds.put(R.id.contactNameTV, 7);
    sViewsWithIds.put(R.id.companyPhoneTV, 8);
    sViewsWithIds.put(R.id.codLimitContainer, 9);
    sViewsWithIds.put(R.id.codLimitTV, 10);
    sViewsWithIds.put(R.id.ic_chev, 11);
  }

  public MasterHomeAdapterMyAccountBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the inflated tree and fills an array of 12 views, indexed by the slots in
    // sViewsWithIds, with the root in slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private MasterHomeAdapterMyAccountBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Each cast must match the view type declared for that slot. For example, slot 9 is
    // codLimitContainer and must be a RelativeLayout, and slot 0, the root, must be a
    // ConstraintLayout that becomes mainLayout.
    super(bindingComponent, root, 0, (RelativeLayout) bindings[9], (TextView) bindings[10], (CircleImageView) bindings[4], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[7], (TextView) bindings[2], (ImageView) bindings[11], (ConstraintLayout) bindings[0], (TextView) bindings[1], (RelativeLayout) bindings[3], (ImageView) bindings[5]);
    // Clears the tag the layout put on the root, so that setRootTag can store this binding there
    // instead.
    this.mainLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass of executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Written under the instance lock, the same lock hasPendingBindings and executeBindings use.
        mDirtyFlags = 0x1L;
    }
    // Called outside the lock, so scheduling a rebind does not hold this instance's monitor.
    requestRebind();
  }

  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variable is stored, yet every id is reported as set.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With no observed fields, no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no expressions to apply, so finishing a pass means only clearing the flag that
      // hasPendingBindings checks.
      mDirtyFlags = 0;
    }
    // batch finished
  }
}
