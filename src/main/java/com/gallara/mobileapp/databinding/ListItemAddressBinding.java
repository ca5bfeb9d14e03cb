/*
 * Gives typed access to the address row layout. The static inflate and bind methods build a
 * binding for R.layout.list_item_address or attach one to a view already inflated from it. Callers
 * then hand an AddressModel to setAddress, and the concrete subclass turns it into view updates.
 * The two TextView fields are fixed when the binding is built, while mAddress changes with each
 * setAddress call and is read back through getAddress.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gallara.mobileapp.R;
import com.belroria.dominion.outage.presentation.model.AddressModel;

/**
 * Binding for R.layout.list_item_address. It exposes tvAddressBeginning, tvAddressEnd and holds the bindable variable "address".
 */
public abstract class ListItemAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAddressBeginning;

  @NonNull
  public final TextView tvAddressEnd;

  @Bindable
  protected AddressModel mAddress;

  /**
   * Receives views already found in the inflated layout. _localFieldCount tells the base class how
   * many observable fields the subclass watches, and the subclass passes 0 here.
   */
  protected ListItemAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvAddressBeginning, TextView tvAddressEnd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAddressBeginning = tvAddressBeginning;
    this.tvAddressEnd = tvAddressEnd;
  }

  public abstract void setAddress(@Nullable AddressModel Address);

  @Nullable
  public AddressModel getAddress() {
    // Returns the last value given to setAddress, or null before the first call or after
    // setAddress(null).
    return mAddress;
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemAddressBinding>inflateInternal(inflater, R.layout.list_item_address, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the row is not added anywhere and its root layout
    // params are not resolved against a parent.
    return ViewDataBinding.<ListItemAddressBinding>inflateInternal(inflater, R.layout.list_item_address, null, false, component);
  }

  public static ListItemAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from list_item_address, because the layout id decides which binding class
    // is built for it.
    return (ListItemAddressBinding)bind(component, view, R.layout.list_item_address);
  }
}
