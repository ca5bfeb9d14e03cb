/*
 * Binds the fragment_lira_care_review_details layout to typed fields, including a nested binding
 * for an included bottom layout. inflate creates the tree and passes it to bind, which finds each
 * required child ID in turn. For bottomCTA, bind finds the included view and delegates to
 * BottomLayoutWithCancelContinueButtonBinding.bind, which does its own lookups. The root also
 * serves as the container field. The first missing ID in this class stops the chain and is
 * reported in a NullPointerException; a complete set yields a new instance.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentLiraCareReviewDetailsBinding {
  private final NestedScrollView rootView;

  /**
   * Holds a binding over the included bottom layout rather than a view. Its inner views are
   * reached through that binding's own fields.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final SCMCheckBox cbAgreement;

  public final NestedScrollView container;

  /**
   * Typed as plain View, so bind does no cast for it and accepts any view type carrying this ID.
   */
  public final View ivDropShadow;

  public final SCMTextView lblAccountInfo;

  public final SCMTextView lblHouseholdInfo;

  public final LinearLayout llAgreement;

  public final RecyclerView rcvAccountHolderReviewItems;

  public final RecyclerView rcvHouseholdReviewItems;

  public final SCMTextView tvAgreement;

  public final SCMTextView tvTnCError;

  private FragmentLiraCareReviewDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox cbAgreement, @NonNull NestedScrollView container,
      @NonNull View ivDropShadow, @NonNull SCMTextView lblAccountInfo,
      @NonNull SCMTextView lblHouseholdInfo, @NonNull LinearLayout llAgreement,
      @NonNull RecyclerView rcvAccountHolderReviewItems,
      @NonNull RecyclerView rcvHouseholdReviewItems, @NonNull SCMTextView tvAgreement,
      @NonNull SCMTextView tvTnCError) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cbAgreement = cbAgreement;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.lblAccountInfo = lblAccountInfo;
    this.lblHouseholdInfo = lblHouseholdInfo;
    this.llAgreement = llAgreement;
    this.rcvAccountHolderReviewItems = rcvAccountHolderReviewItems;
    this.rcvHouseholdReviewItems = rcvHouseholdReviewItems;
    this.tvAgreement = tvAgreement;
    this.tvTnCError = tvTnCError;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiraCareReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiraCareReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. The tree stays detached until the explicit addView
    // below.
    final View view = inflater.inflate(R.layout.fragment_lira_care_review_details, parent, false);
    // A null parent with attachToParent true makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(view);
    }

    return FragmentLiraCareReviewDetailsBinding.bind(view);
  }

  @NonNull
  public static FragmentLiraCareReviewDetailsBinding bind(@NonNull final View view) {
    int id;
    id = R.id.bottomCTA;
    // Finds the included layout's root by the bottomCTA ID, so that ID must be present on the
    // included view.
    final View bottomCTAView = ViewBindings.findChildViewById(view, id);
    if (bottomCTAView != null) {
      // Any exception thrown by the nested bind propagates out of this method before the remaining
      // lookups run, so the error message below never covers it.
      final BottomLayoutWithCancelContinueButtonBinding bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTAView);
      id = R.id.cbAgreement;
      SCMCheckBox cbAgreement = (SCMCheckBox) ViewBindings.findChildViewById(view, id);
      if (cbAgreement != null) {
        // The root is exposed as container without a lookup. The cast throws ClassCastException if
        // the layout root is not a NestedScrollView.
        NestedScrollView container = (NestedScrollView) view;
        id = R.id.ivDropShadow;
        // No cast here, matching the View field type.
        View ivDropShadow = ViewBindings.findChildViewById(view, id);
        if (ivDropShadow != null) {
          id = R.id.lblAccountInfo;
          SCMTextView lblAccountInfo = (SCMTextView) ViewBindings.findChildViewById(view, id);
          if (lblAccountInfo != null) {
            id = R.id.lblHouseholdInfo;
            SCMTextView lblHouseholdInfo = (SCMTextView) ViewBindings.findChildViewById(view, id);
            if (lblHouseholdInfo != null) {
              id = R.id.llAgreement;
              LinearLayout llAgreement = (LinearLayout) ViewBindings.findChildViewById(view, id);
              if (llAgreement != null) {
                id = R.id.rcvAccountHolderReviewItems;
                RecyclerView rcvAccountHolderReviewItems = (RecyclerView) ViewBindings.findChildViewById(view, id);
                if (rcvAccountHolderReviewItems != null) {
                  id = R.id.rcvHouseholdReviewItems;
                  RecyclerView rcvHouseholdReviewItems = (RecyclerView) ViewBindings.findChildViewById(view, id);
                  if (rcvHouseholdReviewItems != null) {
                    id = R.id.tvAgreement;
                    SCMTextView tvAgreement = (SCMTextView) ViewBindings.findChildViewById(view, id);
                    if (tvAgreement != null) {
                      id = R.id.tvTnCError;
                      SCMTextView tvTnCError = (SCMTextView) ViewBindings.findChildViewById(view, id);
                      if (tvTnCError != null) {
                        // Every lookup succeeded. The root appears twice, as rootView and as
                        // container.
                        return new FragmentLiraCareReviewDetailsBinding((NestedScrollView) view, bottomCTA, cbAgreement, container, ivDropShadow, lblAccountInfo, lblHouseholdInfo, llAgreement, rcvAccountHolderReviewItems, rcvHouseholdReviewItems, tvAgreement, tvTnCError);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // id holds the ID of the first failed lookup in this method. For example, if the checkbox is
    // missing, the message names R.id.cbAgreement.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
