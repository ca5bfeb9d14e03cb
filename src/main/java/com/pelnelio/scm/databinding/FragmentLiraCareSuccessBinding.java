/*
 * Binds the fragment_lira_care_success layout's views to typed fields. inflate builds the tree and
 * hands it to bind, which looks up seven required child IDs in order and returns a new instance
 * only when all are present. The first null lookup ends the chain, and the ID still held in id is
 * named in a thrown NullPointerException. The fields are final, set once by the private
 * constructor, and the root is exposed through getRoot as a ConstraintLayout.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentLiraCareSuccessBinding {
  /**
   * Set from the view passed to bind, cast to ConstraintLayout. A root of another type throws
   * ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final SCMButton btnDone;

  public final IconTextView icStatus;

  public final RecyclerView rcvAccountHolderReviewItems;

  public final RecyclerView rcvHouseholdReviewItems;

  public final SCMTextView tvMessage;

  public final SCMTextView tvStatus;

  public final SCMTextView tvTransactionID;

  /**
   * Private, so only bind creates instances, and only after all seven views have been found.
   */
  private FragmentLiraCareSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMButton btnDone, @NonNull IconTextView icStatus,
      @NonNull RecyclerView rcvAccountHolderReviewItems,
      @NonNull RecyclerView rcvHouseholdReviewItems, @NonNull SCMTextView tvMessage,
      @NonNull SCMTextView tvStatus, @NonNull SCMTextView tvTransactionID) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.icStatus = icStatus;
    this.rcvAccountHolderReviewItems = rcvAccountHolderReviewItems;
    this.rcvHouseholdReviewItems = rcvHouseholdReviewItems;
    this.tvMessage = tvMessage;
    this.tvStatus = tvStatus;
    this.tvTransactionID = tvTransactionID;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiraCareSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiraCareSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the returned view is the layout root, which bind needs.
    final View view = inflater.inflate(R.layout.fragment_lira_care_success, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(view);
    }

    return FragmentLiraCareSuccessBinding.bind(view);
  }

  @NonNull
  public static FragmentLiraCareSuccessBinding bind(@NonNull final View view) {
    // Reassigned before each lookup, so it records which ID was being searched when a lookup
    // fails.
    int id;
    id = R.id.btnDone;
    SCMButton btnDone = (SCMButton) ViewBindings.findChildViewById(view, id);
    if (btnDone != null) {
      id = R.id.icStatus;
      // The cast assumes the layout declares icStatus as IconTextView; any other type throws
      // ClassCastException.
      IconTextView icStatus = (IconTextView) ViewBindings.findChildViewById(view, id);
      if (icStatus != null) {
        id = R.id.rcvAccountHolderReviewItems;
        RecyclerView rcvAccountHolderReviewItems = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rcvAccountHolderReviewItems != null) {
          id = R.id.rcvHouseholdReviewItems;
          RecyclerView rcvHouseholdReviewItems = (RecyclerView) ViewBindings.findChildViewById(view, id);
          if (rcvHouseholdReviewItems != null) {
            id = R.id.tvMessage;
            SCMTextView tvMessage = (SCMTextView) ViewBindings.findChildViewById(view, id);
            if (tvMessage != null) {
              id = R.id.tvStatus;
              SCMTextView tvStatus = (SCMTextView) ViewBindings.findChildViewById(view, id);
              if (tvStatus != null) {
                id = R.id.tvTransactionID;
                SCMTextView tvTransactionID = (SCMTextView) ViewBindings.findChildViewById(view, id);
                if (tvTransactionID != null) {
                  // All seven lookups returned non-null views.
                  return new FragmentLiraCareSuccessBinding((ConstraintLayout) view, btnDone,
                      icStatus, rcvAccountHolderReviewItems, rcvHouseholdReviewItems, tvMessage,
                      tvStatus, tvTransactionID);
                }
              }
            }
          }
        }
      }
    }
    // For example, if tvTransactionID is missing, the six earlier lookups pass, id equals
    // R.id.tvTransactionID, and the message names it.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
