/*
 * Fills a search-suggestion row from a SearchListModel. The constructor maps five views, hands the
 * title and content views to the base class, keeps the root, icon and value text in private
 * fields, and marks everything dirty. setSuggestion sets bit 0x1 and invalidateAll sets bit 0x2.
 * executeBindings clears the bits under a lock and writes the icon, the value text and the title,
 * then shows or hides the title depending on whether a title value exists. There is one variable,
 * suggestion, with binding id 5.
 */
package com.gallara.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallara.mobileapp.R;
import com.belroria.dominion.outage.presentation.model.SearchListModel;

public class ListItemSearchBindingImpl extends ListItemSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only vg_content is found by id, into slot 4; mapBindings fills slots 0 to 3 from the
    // layout's tags.
    sViewsWithIds.put(R.id.vg_content, 4);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final ImageView mboundView2;
  @NonNull
  private final TextView mboundView3;

  public ListItemSearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 5 is the size of the bindings array, slots 0 through 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ListItemSearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 1 is the title text view and slot 4 is the content container. A local field count of 0
    // means no observed fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.LinearLayout) bindings[4]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.ImageView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.tvTitle.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops a pending 0x1 bit, but 0x2 alone still passes the 0x3 mask, so
        // every view is rewritten.
        mDirtyFlags = 0x2L;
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
    // Any other id returns false. For id 5, a value that is not a SearchListModel throws
    // ClassCastException at the cast.
    boolean variableSet = true;
    // 5 is the binding id of the "suggestion" variable
    if (5 == variableId) {
      setSuggestion((SearchListModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSuggestion(@Nullable SearchListModel Suggestion) {
    // The field is written before the flag is raised, so the next binding pass reads the new
    // suggestion. notifyPropertyChanged(5) informs listeners.
    this.mSuggestion = Suggestion;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because nothing observable is registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are taken and cleared under the setters' lock, so a set during a pass raises a fresh
    // bit instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int suggestionDrawableRes = 0;
    boolean textViewVisibility = false;
    com.belroria.dominion.outage.presentation.model.SearchListModel suggestion = mSuggestion;
    android.text.SpannableString suggestionTitleValue = null;
    java.lang.String suggestionValue = null;

    // Either bit triggers the reads. For example, 0x2 & 0x3 = 2 after invalidateAll.
    if ((dirtyFlags & 0x3L) != 0) {



        // A null suggestion leaves the drawable at 0, both texts null and the visibility flag
        // false.
        if (suggestion != null) {
          // read suggestion.getDrawableRes()
          suggestionDrawableRes = suggestion.getDrawableRes();
          // read suggestion.getTitleValue()
          suggestionTitleValue = suggestion.getTitleValue();
          // read suggestion.getValue()
          suggestionValue = suggestion.getValue();
        }


        // read suggestion.getTitleValue() != null
        textViewVisibility = suggestionTitleValue != null;
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The drawable resource is passed through even when it is 0.
      com.belroria.dominion.outage.presentation.ui.BindingExtensionKt.setDrawableRes(this.mboundView2, suggestionDrawableRes);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, suggestionValue);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, suggestionTitleValue);
      // The title gets its text first and then a flag that is true exactly when titleValue is
      // non-null. The SpannableString is passed as a CharSequence.
      com.belroria.dominion.outage.presentation.ui.BindingExtensionKt.setVisibleOrGone(this.tvTitle, textViewVisibility);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): suggestion
      flag 1 (0x2L): null
    flag mapping end*/
}
