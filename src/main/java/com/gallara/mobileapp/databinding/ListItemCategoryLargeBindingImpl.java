/*
 * Fills the large category tile from a CategoryModel, setting the icon resource, the title text
 * and the root's selected state. Dirty bits record that a refresh is needed. setCategory and
 * invalidateAll only set bits and ask for a rebind. executeBindings later swaps the bits out under
 * the lock, reads the model once and writes all three views whenever either bit is set, so a
 * change always rewrites the whole tile.
 */
package com.gallara.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belroria.dominion.outage.presentation.model.CategoryModel;

/**
 * Fills the row from one CategoryModel. No observable fields are tracked, so only setCategory or
 * invalidateAll cause a rebind.
 */
public class ListItemCategoryLargeBindingImpl extends ListItemCategoryLargeBinding {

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

  public ListItemCategoryLargeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 3-slot array by tag: slot 0 is the root LinearLayout, 1 the icon and 2
    // the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ListItemCategoryLargeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.ivCategoryIcon.setTag(null);
    this.tvCategoryTitle.setTag(null);
    // The match tags are cleared first, and setRootTag then records this binding on the root so it
    // can be found from the view.
    setRootTag(root);
    // Queues an initial bind, so the tile shows icon 0, no title and no selection until a category
    // is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning 0x2 still matches the 0x3 mask in executeBindings, which makes every view be
        // rewritten.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True at once after construction, because mDirtyFlags starts with all bits set and
      // invalidateAll leaves 0x2.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the binding id of the "category" variable
    if (2 == variableId) {
      // A non-CategoryModel value throws ClassCastException here instead of returning false.
      setCategory((CategoryModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCategory(@Nullable CategoryModel Category) {
    this.mCategory = Category;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Fires property callbacks for id 2 before the rebind is scheduled.
    notifyPropertyChanged(2);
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
      // Zeroing the bits inside the lock means a concurrent setCategory sets a new bit and is
      // bound on the next pass instead of being dropped.
      mDirtyFlags = 0;
    }
    int categoryIcon = 0;
    java.lang.String categoryTitle = null;
    boolean categorySelected = false;
    com.belroria.dominion.outage.presentation.model.CategoryModel category = mCategory;

    if ((dirtyFlags & 0x3L) != 0) {


        // With a null category the defaults stand: icon 0, title null and selected false.
        if (category != null) {
          // read category.icon
          categoryIcon = category.getIcon();
          // read category.title
          categoryTitle = category.getTitle();
          // read category.selected
          categorySelected = category.getSelected();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A ViewGroup passes its selected state on to its children, so selectors on the icon or
      // title follow the model's selected flag.
      this.mboundView0.setSelected(categorySelected);
      com.belroria.dominion.outage.presentation.ui.BindingExtensionKt.setDrawableRes(this.ivCategoryIcon, categoryIcon);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryTitle, categoryTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): category
      flag 1 (0x2L): null
    flag mapping end*/
}
