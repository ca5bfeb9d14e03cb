/*
 * Holds typed references for one verified_address_selection_item row: a use-this-address button, a
 * street-number edit field and a radio button under a LinearLayout root. inflate builds the row
 * and passes its root to bind, which looks up the three children in order. It throws a
 * NullPointerException naming the first id not found; otherwise it returns a holder whose fields
 * are all set.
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
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class VerifiedAddressSelectionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnUseThisAddress;

  /**
   * ExSCMEditText comes from the text_input_layout widget package; the cast in bind needs the view
   * with this id to be that class.
   */
  @NonNull
  public final ExSCMEditText eltStreetNumber;

  @NonNull
  public final SCMRadioButton rbAddress;

  private VerifiedAddressSelectionItemBinding(@NonNull LinearLayout rootView,
      @NonNull SCMButton btnUseThisAddress, @NonNull ExSCMEditText eltStreetNumber,
      @NonNull SCMRadioButton rbAddress) {
    this.rootView = rootView;
    this.btnUseThisAddress = btnUseThisAddress;
    this.eltStreetNumber = eltStreetNumber;
    this.rbAddress = rbAddress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedAddressSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifiedAddressSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the row's own root is returned; when requested, the row is
    // attached by the addView call that follows.
    View root = inflater.inflate(R.layout.verified_address_selection_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedAddressSelectionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so if it is absent the other two views are not looked up.
      id = R.id.btnUseThisAddress;
      SCMButton btnUseThisAddress = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUseThisAddress == null) {
        break missingId;
      }

      id = R.id.eltStreetNumber;
      ExSCMEditText eltStreetNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltStreetNumber == null) {
        break missingId;
      }

      id = R.id.rbAddress;
      SCMRadioButton rbAddress = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbAddress == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three children are found; a root of
      // another type throws ClassCastException here.
      return new VerifiedAddressSelectionItemBinding((LinearLayout) rootView, btnUseThisAddress,
          eltStreetNumber, rbAddress);
    }
    // id still holds the failed lookup's id, so a missing rbAddress, for example, gives a message
    // ending in that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
