package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import views.ViewFinder;

/**
 * Binding for report_outage_service_address_cell, where the root CardView itself serves as
 * itemContainer.
 */
public final class ReportOutageServiceAddressCellBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView itemContainer;

  @NonNull
  public final SCMRadioButton rbOption;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public final SCMTextView tvTitle;

  private ReportOutageServiceAddressCellBinding(@NonNull CardView rootView,
      @NonNull CardView itemContainer, @NonNull SCMRadioButton rbOption,
      @NonNull SCMTextView tvSubTitle, @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.rbOption = rbOption;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOutageServiceAddressCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOutageServiceAddressCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.report_outage_service_address_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOutageServiceAddressCellBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a CardView fails with
    // ClassCastException rather than a missing-id error. itemContainer and rootView are the same
    // object.
    CardView itemContainer = (CardView) rootView;

    int id;
    // Only three views are looked up. The first null result ends the block and is reported by its
    // id name.
    missingId: {
      id = ResourceIds.id.rbOption;
      SCMRadioButton rbOption = ViewFinder.findViewById(id, rootView);
      if (rbOption == null) {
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

      return new ReportOutageServiceAddressCellBinding((CardView) rootView, itemContainer, rbOption,
          tvSubTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
