/*
 * Declares the binding type for the list_item_nearby_places row: it exposes five views that have
 * ids as public final fields, holds the bindable PlaceModel, and offers static factories. The
 * inflate overloads that take no component pass the default component on to the deprecated
 * overloads, which inflate the layout through inflateInternal. The bind overloads attach a binding
 * to an already inflated row. The concrete subclass supplies setPlace and writes the model's
 * values into the views.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallara.mobileapp.R;
import com.belroria.dominion.outage.presentation.model.PlaceModel;

public abstract class ListItemNearbyPlacesBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton ivCall;

  @NonNull
  public final ImageButton ivMore;

  @NonNull
  public final TextView tvPlaceAddress;

  @NonNull
  public final TextView tvPlaceName;

  @NonNull
  public final LinearLayout vgPlaceInfo;

  /**
   * Written only by the subclass's setPlace; getPlace returns it unchanged, and it stays null
   * until a place is set.
   */
  @Bindable
  protected PlaceModel mPlace;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The view arguments
   * are stored exactly as the subclass resolved them.
   */
  protected ListItemNearbyPlacesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton ivCall, ImageButton ivMore, TextView tvPlaceAddress, TextView tvPlaceName,
      LinearLayout vgPlaceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCall = ivCall;
    this.ivMore = ivMore;
    this.tvPlaceAddress = tvPlaceAddress;
    this.tvPlaceName = tvPlaceName;
    this.vgPlaceInfo = vgPlaceInfo;
  }

  public abstract void setPlace(@Nullable PlaceModel Place);

  @Nullable
  public PlaceModel getPlace() {
    return mPlace;
  }

  @NonNull
  public static ListItemNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The inflated row is added to root only when attachToRoot is true; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<ListItemNearbyPlacesBinding>inflateInternal(inflater, R.layout.list_item_nearby_places, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemNearbyPlacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the row is inflated with no parent, so it gets no layout
    // parameters from a container.
    return ViewDataBinding.<ListItemNearbyPlacesBinding>inflateInternal(inflater, R.layout.list_item_nearby_places, null, false, component);
  }

  public static ListItemNearbyPlacesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemNearbyPlacesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from list_item_nearby_places.
    return (ListItemNearbyPlacesBinding)bind(component, view, R.layout.list_item_nearby_places);
  }
}
