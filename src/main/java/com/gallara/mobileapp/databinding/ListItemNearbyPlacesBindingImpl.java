/*
 * Fills a nearby-place row from a PlaceModel. The constructor maps twelve views from the row: it
 * hands five to the base class, keeps seven in private fields, and then marks everything dirty.
 * setPlace sets dirty bit 0x1 and invalidateAll sets bit 0x2. Each call to requestRebind schedules
 * executeBindings, which takes and clears the bits under a lock, reads the model's getters and
 * writes text, a drawable and two visibility flags. There is one variable, place, with binding id
 * 4. No observable fields are tracked.
 */
package com.gallara.mobileapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gallara.mobileapp.R;
import com.belroria.dominion.outage.presentation.model.PlaceModel;

public class ListItemNearbyPlacesBindingImpl extends ListItemNearbyPlacesBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps the view ids to slots in the bindings array: 9, 10 and 11. mapBindings fills the
    // remaining slots from the layout's tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.vg_place_info, 9);
    sViewsWithIds.put(com.gallara.oneapp.R.id.iv_call, 10);
    sViewsWithIds.put(com.gallara.oneapp.R.id.iv_more, 11);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  @NonNull
  private final FrameLayout mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final View mboundView3;
  @NonNull
  private final TextView mboundView6;
  @NonNull
  private final ImageView mboundView7;
  @NonNull
  private final TextView mboundView8;

  public ListItemNearbyPlacesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the size of the bindings array, slots 0 through 11, so it must exceed the largest slot
    // index, 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ListItemNearbyPlacesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means nothing is observed, which matches onFieldChange. Slot 4 is
    // the name and slot 5 the address.
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[10]
        , (android.widget.ImageButton) bindings[11]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Each mapped view's tag is cleared once the view has been found.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.FrameLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.view.View) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.ImageView) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.tvPlaceAddress.setTag(null);
    this.tvPlaceName.setTag(null);
    // Stores this binding on the root view so that a later bind of the same view can return it.
    setRootTag(root);
    // Sets bit 0x2 so the first executeBindings writes every view, even before any place is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is plain assignment, not OR, so a pending 0x1 bit is dropped. That is harmless
        // because 0x2 alone passes the 0x3 mask and triggers a full rebind.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit counts as pending, including the initial all-ones value of the field.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any id other than 4 returns false and leaves the variable unset. For id 4, a value that is
    // not a PlaceModel throws ClassCastException at the cast.
    boolean variableSet = true;
    // 4 is the binding id of the "place" variable
    if (4 == variableId) {
      setPlace((PlaceModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setPlace(@Nullable PlaceModel Place) {
    // The field is written before the flag is raised, so the next executeBindings reads the new
    // place. notifyPropertyChanged(4) informs property listeners, and requestRebind schedules the
    // write.
    this.mPlace = Place;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Bits are read and reset under the same lock the setters use. A setPlace that runs during a
    // binding pass therefore raises a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String placeAddress = null;
    java.lang.String placeSection = null;
    java.lang.String powerText = null;
    java.lang.String placeCategory = null;
    java.lang.String placeName = null;
    int powerImage = 0;
    com.belroria.dominion.outage.presentation.model.PlaceModel place = mPlace;
    java.lang.String placeDistance = null;
    boolean placeSectionGone = false;
    java.lang.String stringPlaceDistance = null;

    // The mask accepts either bit. For example, after setPlace alone, 0x1 & 0x3 = 1, so the values
    // are computed.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null place, every string stays null, powerImage stays 0 and placeSectionGone
        // stays false.
        if (place != null) {
          // read place.address
          placeAddress = place.getAddress();
          // read place.sectionTitle
          placeSection = place.getSectionTitle();
          // read place.powerText
          powerText = place.getPowerText();
          // read place.distanceStr()
          placeDistance = place.distanceStr();
          // read place.powerDrawable
          powerImage = place.getPowerDrawable();
          // read place.category
          placeCategory = place.getCategory();
          // read place.name
          placeName = place.getName();
        }


        // read place.sectionTitle != null
        placeSectionGone = placeSection != null;
        // format category and distance
        stringPlaceDistance = java.lang.String.format("%s \u2022 %s mi", placeCategory, placeDistance);
    }
    // The secondary line is formatted as category, a bullet and the distance followed by mi;
    // category Pharmacy and distance 1.2 give "Pharmacy • 1.2 mi". With a null place,
    // String.format writes both parts as "null".
    if ((dirtyFlags & 0x3L) != 0) {

      // Both section views, mboundView1 and mboundView3, get the same flag, which is true exactly
      // when sectionTitle is non-null. mboundView2 gets the title text itself.
      com.belroria.dominion.outage.presentation.ui.BindingExtensionKt.setVisibleOrGone(this.mboundView1, placeSectionGone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, placeSection);
      com.belroria.dominion.outage.presentation.ui.BindingExtensionKt.setVisibleOrGone(this.mboundView3, placeSectionGone);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringPlaceDistance);
      // When the place is null, powerImage is passed through as 0.
      com.belroria.dominion.outage.presentation.ui.BindingExtensionKt.setDrawableRes(this.mboundView7, powerImage);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, powerText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlaceAddress, placeAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlaceName, placeName);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): place
      flag 1 (0x2L): null
    flag mapping end*/
}
