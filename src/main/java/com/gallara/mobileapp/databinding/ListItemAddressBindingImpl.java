/*
 * Maps the three tagged views of the address row and keeps dirty bits for the bound AddressModel.
 * On each rebind it copies the model's beginning and end texts into the two TextViews and its
 * selected flag onto the root LinearLayout. setAddress and invalidateAll only set bits and ask for
 * a rebind. executeBindings, run later by the base class, takes and clears the bits under the lock
 * and only then touches the views.
 */
package com.gallara.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroria.dominion.outage.presentation.model.AddressModel;

/**
 * Fills the row from one AddressModel. No observable fields are tracked, so only setAddress or
 * invalidateAll cause a rebind.
 */
public class ListItemAddressBindingImpl extends ListItemAddressBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Every view is tagged (slots 0 to 2), so none is looked up by id.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ListItemAddressBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the view tree and fills a 3-slot array by tag: slot 0 is the root
    // LinearLayout, 1 the beginning text and 2 the end text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ListItemAddressBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags mapBindings matched on, leaving them free for other uses. setRootTag then
    // marks the root so the binding can be found from the view.
    this.mboundView0.setTag(null);
    this.tvAddressBeginning.setTag(null);
    this.tvAddressEnd.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the row is filled, with empty texts and not selected, even if
    // setAddress is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than OR-ing. Bit 0x2 alone still falls inside the 0x3 mask tested in
        // executeBindings, so every view is rebound.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True right after construction too: mDirtyFlags starts with every bit set, and
      // invalidateAll then leaves 0x2.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 1 is the binding id of the "address" variable
    if (1 == variableId) {
      // A value that is not an AddressModel throws ClassCastException here instead of returning
      // false.
      setAddress((AddressModel) variable);
    }
    else {
      // Unknown ids return false, so a caller that sets variables by id can tell this layout has
      // no such variable.
      variableSet = false;
    }
    return variableSet;
  }

  public void setAddress(@Nullable AddressModel Address) {
    this.mAddress = Address;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property callbacks registered on this binding that id 1 changed, before the rebind
    // is queued.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock means a setAddress that arrives during this bind sets a fresh bit
      // and gets its own rebind instead of being lost.
      mDirtyFlags = 0;
    }
    java.lang.String addressAddressBeginning = null;
    java.lang.String addressAddressEnd = null;
    boolean addressSelected = false;
    // Read once into a local, so all three values come from the same model even if setAddress runs
    // meanwhile.
    com.belroria.dominion.outage.presentation.model.AddressModel address = mAddress;

    if ((dirtyFlags & 0x3L) != 0) {


        // With a null model the defaults above stay: setAddress(null) followed by a rebind sets
        // both texts to null and unselects the row.
        if (address != null) {
          // read address.addressBeginning
          addressAddressBeginning = address.getAddressBeginning();
          // read address.addressEnd
          addressAddressEnd = address.getAddressEnd();
          // read address.selected
          addressSelected = address.getSelected();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A ViewGroup passes its selected state on to its children, so state_selected drawables or
      // colors anywhere in the row follow this flag.
      this.mboundView0.setSelected(addressSelected);
      // TextViewBindingAdapter.setText returns early when the new text matches the current one,
      // which avoids needless relayouts on repeated binds.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressBeginning, addressAddressBeginning);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressEnd, addressAddressEnd);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): address
      flag 1 (0x2L): null
    flag mapping end*/
}
