/*
 * Binds the payment billing-address form layout, exposing six ExSCMEditText fields and one
 * ExSCMTextView under a LinearLayout root. inflate creates the view and defers to bind, and bind
 * alone can also wrap an already inflated view. Unlike the marker bindings that have an
 * llMainLayout field, no field here aliases the root, so the root is reached only through getRoot.
 * All seven views must be present, or construction stops with a NullPointerException.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class LayoutPaymentBillingAddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExSCMEditText eltAddress;

  @NonNull
  public final ExSCMEditText eltCity;

  @NonNull
  public final ExSCMEditText eltFirstName;

  /**
   * Typed as ExSCMTextView rather than ExSCMEditText, so bind casts it differently. Changing the
   * widget class in the layout without changing this type throws ClassCastException in bind.
   */
  @NonNull
  public final ExSCMTextView eltGoogleAddress;

  @NonNull
  public final ExSCMEditText eltLastName;

  @NonNull
  public final ExSCMEditText eltState;

  @NonNull
  public final ExSCMEditText eltZipCode;

  private LayoutPaymentBillingAddressBinding(@NonNull LinearLayout rootView,
      @NonNull ExSCMEditText eltAddress, @NonNull ExSCMEditText eltCity,
      @NonNull ExSCMEditText eltFirstName, @NonNull ExSCMTextView eltGoogleAddress,
      @NonNull ExSCMEditText eltLastName, @NonNull ExSCMEditText eltState,
      @NonNull ExSCMEditText eltZipCode) {
    this.rootView = rootView;
    this.eltAddress = eltAddress;
    this.eltCity = eltCity;
    this.eltFirstName = eltFirstName;
    this.eltGoogleAddress = eltGoogleAddress;
    this.eltLastName = eltLastName;
    this.eltState = eltState;
    this.eltZipCode = eltZipCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentBillingAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaymentBillingAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, attaching is left to the caller. With true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_payment_billing_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaymentBillingAddressBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order address, city, first name, Google address, last name, state, zip
    // code, and id is overwritten before each one. So a layout missing both eltCity and eltState
    // reports only eltCity.
    missingId: {
      id = R.id.eltAddress;
      ExSCMEditText eltAddress = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAddress == null) {
        break missingId;
      }

      id = R.id.eltCity;
      ExSCMEditText eltCity = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltCity == null) {
        break missingId;
      }

      id = R.id.eltFirstName;
      ExSCMEditText eltFirstName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFirstName == null) {
        break missingId;
      }

      id = R.id.eltGoogleAddress;
      ExSCMTextView eltGoogleAddress = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltGoogleAddress == null) {
        break missingId;
      }

      id = R.id.eltLastName;
      ExSCMEditText eltLastName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltLastName == null) {
        break missingId;
      }

      id = R.id.eltState;
      ExSCMEditText eltState = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltState == null) {
        break missingId;
      }

      id = R.id.eltZipCode;
      ExSCMEditText eltZipCode = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltZipCode == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all seven children are found, so a wrong
      // root type shows up only once the lookups succeed.
      return new LayoutPaymentBillingAddressBinding((LinearLayout) rootView, eltAddress, eltCity,
          eltFirstName, eltGoogleAddress, eltLastName, eltState, eltZipCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
