/*
 * Maps the two tagged views of a home menu row and, on each rebind, writes the item's title into
 * tvMenuTitle and its selected flag onto the root LinearLayout. setItem and invalidateAll only
 * record dirty bits and queue a rebind. executeBindings later takes and clears the bits under the
 * lock and updates both views whenever either bit is set. A null item clears the title and
 * unselects the row.
 */
package com.gallara.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroria.dominion.outage.presentation.model.HomeMenuItemModel;

/**
 * Fills the row from one HomeMenuItemModel. No observable fields are tracked, so only setItem or
 * invalidateAll cause a rebind.
 */
public class ListItemHomeMenuBindingImpl extends ListItemHomeMenuBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Every view is tagged (slots 0 to 1), so none is looked up by id.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public ListItemHomeMenuBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 2-slot array by tag: slot 0 is the root LinearLayout and slot 1 the
    // title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ListItemHomeMenuBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvMenuTitle.setTag(null);
    // The match tags are cleared, then setRootTag records this binding on the root for later
    // lookup from the view.
    setRootTag(root);
    // Queues the first bind, so the row starts with no title and unselected even if setItem is
    // never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 falls inside the 0x3 mask used in executeBindings, so both views are rewritten.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Also true just after construction, since mDirtyFlags starts all ones and invalidateAll
      // leaves 0x2.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 3 is the binding id of the "item" variable
    if (3 == variableId) {
      // Any object that is not a HomeMenuItemModel throws ClassCastException here.
      setItem((HomeMenuItemModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItem(@Nullable HomeMenuItemModel Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Property callbacks registered on this binding hear that id 3 changed before the rebind is
    // queued.
    notifyPropertyChanged(3);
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
      // Taking and zeroing the bits in one locked step keeps a setItem made during this bind from
      // being lost.
      mDirtyFlags = 0;
    }
    java.lang.String itemTitle = null;
    boolean itemSelected = false;
    com.belroria.dominion.outage.presentation.model.HomeMenuItemModel item = mItem;

    if ((dirtyFlags & 0x3L) != 0) {


        // A null item leaves itemTitle null and itemSelected false.
        if (item != null) {
          // read item.title
          itemTitle = item.getTitle();
          // read item.selected
          itemSelected = item.getSelected();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A ViewGroup passes its selected state on to its children, so a selected-state color on the
      // title follows the item.
      this.mboundView0.setSelected(itemSelected);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMenuTitle, itemTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): null
    flag mapping end*/
}
