/*
 * Binds the views of the report_outage_other_service_address_cell layout to typed final fields, so
 * callers can reach the three edit fields, the radio button, the text views and the containers
 * without their own lookups. Either inflate overload creates the layout and hands its root to
 * bind, or bind can be called directly on a view that is already inflated. In both paths bind
 * locates and checks every child. It throws before any instance exists if one of the nine ids is
 * absent, so a constructed binding has every field filled. The root must be a LinearLayout.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class ReportOutageOtherServiceAddressCellBinding {
  /**
   * Holds the same view that was passed to bind, cast to LinearLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExSCMEditText eltBuildingNumber;

  @NonNull
  public final ExSCMEditText eltStreetAddress;

  @NonNull
  public final ExSCMEditText eltZipCode;

  @NonNull
  public final CardView itemContainer;

  @NonNull
  public final LinearLayout llOtherAddress;

  @NonNull
  public final SCMRadioButton rbOption;

  @NonNull
  public final SCMTextView tvEltBuildingOptional;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public final SCMTextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ReportOutageOtherServiceAddressCellBinding(@NonNull LinearLayout rootView,
      @NonNull ExSCMEditText eltBuildingNumber, @NonNull ExSCMEditText eltStreetAddress,
      @NonNull ExSCMEditText eltZipCode, @NonNull CardView itemContainer,
      @NonNull LinearLayout llOtherAddress, @NonNull SCMRadioButton rbOption,
      @NonNull SCMTextView tvEltBuildingOptional, @NonNull SCMTextView tvSubTitle,
      @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.eltBuildingNumber = eltBuildingNumber;
    this.eltStreetAddress = eltStreetAddress;
    this.eltZipCode = eltZipCode;
    this.itemContainer = itemContainer;
    this.llOtherAddress = llOtherAddress;
    this.rbOption = rbOption;
    this.tvEltBuildingOptional = tvEltBuildingOptional;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOutageOtherServiceAddressCellBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOutageOtherServiceAddressCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attachToParent is true, so the returned view is
    // the layout's own root rather than the parent; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.report_outage_other_service_address_cell, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    // bind runs after addView, so if a child is missing the exception is thrown after the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ReportOutageOtherServiceAddressCellBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failing lookup breaks out with this still set, and
    // the code after the block turns it into the error message.
    int id;
    // Each break jumps past the return to the throw below, so the constructor is reached only when
    // all nine lookups succeed.
    missingId: {
      id = R.id.eltBuildingNumber;
      // findChildViewById searches rootView's children, not rootView itself, and returns null when
      // no descendant has the id; its result is assigned straight to ExSCMEditText, so a view of
      // another type under this id throws ClassCastException.
      ExSCMEditText eltBuildingNumber = ViewBindings.findChildViewById(rootView, id);
      if (eltBuildingNumber == null) {
        break missingId;
      }

      id = R.id.eltStreetAddress;
      ExSCMEditText eltStreetAddress = ViewBindings.findChildViewById(rootView, id);
      if (eltStreetAddress == null) {
        break missingId;
      }

      id = R.id.eltZipCode;
      ExSCMEditText eltZipCode = ViewBindings.findChildViewById(rootView, id);
      if (eltZipCode == null) {
        break missingId;
      }

      id = R.id.itemContainer;
      CardView itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.llOtherAddress;
      LinearLayout llOtherAddress = ViewBindings.findChildViewById(rootView, id);
      if (llOtherAddress == null) {
        break missingId;
      }

      id = R.id.rbOption;
      SCMRadioButton rbOption = ViewBindings.findChildViewById(rootView, id);
      if (rbOption == null) {
        break missingId;
      }

      id = R.id.tvEltBuildingOptional;
      SCMTextView tvEltBuildingOptional = ViewBindings.findChildViewById(rootView, id);
      if (tvEltBuildingOptional == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after every lookup has passed.
      return new ReportOutageOtherServiceAddressCellBinding((LinearLayout) rootView, eltBuildingNumber,
          eltStreetAddress, eltZipCode, itemContainer, llOtherAddress, rbOption, tvEltBuildingOptional,
          tvSubTitle, tvTitle);
    }
    // Example: if eltZipCode is absent, the first two lookups pass, id is left as R.id.eltZipCode,
    // and the message ends with that id's full resource name; the remaining six lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
