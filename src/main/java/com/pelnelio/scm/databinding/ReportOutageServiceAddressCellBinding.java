/*
 * Binds the report_outage_service_address_cell layout, whose root is a CardView, to typed fields
 * for a radio button and two text views. inflate creates the layout and passes its root to bind.
 * bind looks up the three children in order and throws NullPointerException naming the first one
 * missing. itemContainer is not looked up at all: it is the root itself.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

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
    // itemContainer and rootView refer to the same CardView object, so a change made through
    // either one affects that single view.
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
    // attachToRoot is false so that inflate returns the card itself. parent only supplies layout
    // params, and it must be non-null when attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.report_outage_service_address_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOutageServiceAddressCellBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root that is not a CardView fails with
    // ClassCastException even when all children exist.
    CardView itemContainer = (CardView) rootView;

    int id;
    missingId: {
      id = R.id.rbOption;
      SCMRadioButton rbOption = ViewBindings.findChildViewById(rootView, id);
      if (rbOption == null) {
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

      return new ReportOutageServiceAddressCellBinding((CardView) rootView, itemContainer, rbOption,
          tvSubTitle, tvTitle);
    }
    // Example: if tvSubTitle is absent, the rbOption lookup passes and id is left as
    // R.id.tvSubTitle, whose resource name ends the message; tvTitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
