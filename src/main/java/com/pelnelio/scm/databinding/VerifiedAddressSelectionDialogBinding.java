/*
 * Binds the verified_address_selection_dialog layout: cancel and save buttons and an address
 * suggestion RecyclerView under a CoordinatorLayout root, which is also exposed as container.
 * inflate builds the tree and hands it to bind. bind resolves the children in field order, takes
 * container from the root without a lookup, and throws a NullPointerException naming the first
 * missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class VerifiedAddressSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Both buttons are SCMButton; the casts in bind require the layout's views with these ids to be
   * that class.
   */
  @NonNull
  public final SCMButton btnCancel;

  @NonNull
  public final SCMButton btnSave;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView rcvAddressSuggestion;

  private VerifiedAddressSelectionDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnCancel, @NonNull SCMButton btnSave,
      @NonNull CoordinatorLayout container, @NonNull RecyclerView rcvAddressSuggestion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.container = container;
    this.rcvAddressSuggestion = rcvAddressSuggestion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifiedAddressSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifiedAddressSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.verified_address_selection_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifiedAddressSelectionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCancel;
      SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSave;
      SCMButton btnSave = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // container is the root cast in place, between the button and list lookups; it cannot be
      // missing, and a wrong root type throws ClassCastException here before rcvAddressSuggestion
      // is checked.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      // id is set again before this lookup, so a missing list is reported under its own id and not
      // under btnSave's.
      id = R.id.rcvAddressSuggestion;
      RecyclerView rcvAddressSuggestion = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvAddressSuggestion == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as container, so getRoot and container return
      // the same CoordinatorLayout.
      return new VerifiedAddressSelectionDialogBinding((CoordinatorLayout) rootView, btnCancel,
          btnSave, container, rcvAddressSuggestion);
    }
    // For example, if btnSave is absent, rcvAddressSuggestion is never looked up and the message
    // names btnSave's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
