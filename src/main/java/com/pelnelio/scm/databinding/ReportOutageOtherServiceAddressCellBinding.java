package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import views.ViewFinder;

/**
 * Holds typed references to the views of the report_outage_other_service_address_cell layout. The
 * root of that layout must be a LinearLayout.
 */
public final class ReportOutageOtherServiceAddressCellBinding {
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOutageOtherServiceAddressCellBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params and attaching happens
    // below. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIds.layout.report_outage_other_service_address_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOutageOtherServiceAddressCellBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first view found
    // missing.
    int id;
    // Lookups run in field order and stop at the first null result. Every view is required, so
    // none can be dropped from the layout without also dropping it here.
    missingId: {
      id = ResourceIds.id.eltBuildingNumber;
      ExSCMEditText eltBuildingNumber = ViewFinder.findViewById(id, rootView);
      if (eltBuildingNumber == null) {
        break missingId;
      }

      id = ResourceIds.id.eltStreetAddress;
      ExSCMEditText eltStreetAddress = ViewFinder.findViewById(id, rootView);
      if (eltStreetAddress == null) {
        break missingId;
      }

      id = ResourceIds.id.eltZipCode;
      ExSCMEditText eltZipCode = ViewFinder.findViewById(id, rootView);
      if (eltZipCode == null) {
        break missingId;
      }

      id = ResourceIds.id.itemContainer;
      CardView itemContainer = ViewFinder.findViewById(id, rootView);
      if (itemContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.llOtherAddress;
      LinearLayout llOtherAddress = ViewFinder.findViewById(id, rootView);
      if (llOtherAddress == null) {
        break missingId;
      }

      id = ResourceIds.id.rbOption;
      SCMRadioButton rbOption = ViewFinder.findViewById(id, rootView);
      if (rbOption == null) {
        break missingId;
      }

      id = ResourceIds.id.tvEltBuildingOptional;
      SCMTextView tvEltBuildingOptional = ViewFinder.findViewById(id, rootView);
      if (tvEltBuildingOptional == null) {
        break missingId;
      }

      id = ResourceIds.id.tvSubTitle;
      SCMTextView tvSubTitle = ViewFinder.findViewById(id, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTitle;
      SCMTextView tvTitle = ViewFinder.findViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ReportOutageOtherServiceAddressCellBinding((LinearLayout) rootView, eltBuildingNumber,
          eltStreetAddress, eltZipCode, itemContainer, llOtherAddress, rbOption, tvEltBuildingOptional,
          tvSubTitle, tvTitle);
    }
    // getResourceName returns the "package:type/entry" form. It throws Resources.NotFoundException
    // if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
