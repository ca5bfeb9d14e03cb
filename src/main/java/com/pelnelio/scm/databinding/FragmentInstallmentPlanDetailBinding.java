/*
 * Gives typed access to the child views of the installment plan detail layout through public final
 * fields. The inflate methods build the view tree from the layout resource and pass its root to
 * bind. bind looks up each required child by id and wraps the bottom button area in its own nested
 * binding. It returns an instance only when every lookup succeeds, and otherwise throws an
 * exception that names the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentInstallmentPlanDetailBinding {
  /**
   * Root of the inflated tree. bind casts whatever view it receives to NestedScrollView, so a
   * layout with a different root class fails at that cast.
   */
  private final NestedScrollView rootView;

  /**
   * Nested binding for the included bottom layout. bind builds it from the view found under the
   * bottomCTA id.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  /**
   * The same object as rootView, exposed publicly. bind takes it from the cast root instead of
   * looking it up, so it can never be reported missing.
   */
  public final NestedScrollView container;

  public final ExSCMEditText edAmountId;

  public final ExSCMTextView edNumberOfPaymnet;

  public final View ivDropShadow;

  public final RecyclerView rcvInstallments;

  public final SCMTextView tvInstallmentPlans;

  public final SCMTextView txtTotalBalanceId;

  private FragmentInstallmentPlanDetailBinding(NestedScrollView rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA, NestedScrollView container,
      ExSCMEditText edAmountId, ExSCMTextView edNumberOfPaymnet, View ivDropShadow,
      RecyclerView rcvInstallments, SCMTextView tvInstallmentPlans, SCMTextView txtTotalBalanceId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.edAmountId = edAmountId;
    this.edNumberOfPaymnet = edNumberOfPaymnet;
    this.ivDropShadow = ivDropShadow;
    this.rcvInstallments = rcvInstallments;
    this.tvInstallmentPlans = tvInstallmentPlans;
    this.txtTotalBalanceId = txtTotalBalanceId;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the caller must place getRoot() into a container
   * itself.
   */
  public static FragmentInstallmentPlanDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInstallmentPlanDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root afterwards, so bind always receives the
    // layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_installment_plan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInstallmentPlanDetailBinding bind(View rootView) {
    int id;
    // Each step stores its id before searching. Breaking out of this block therefore leaves id
    // holding the first required view that was not found, in lookup order; views after it are
    // never searched.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding bindingBottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.edAmountId;
      // The cast expects an ExSCMEditText. A view with this id but of another class raises
      // ClassCastException instead of the missing-id exception below.
      ExSCMEditText edAmountId = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (edAmountId == null) {
        break missingId;
      }

      id = R.id.edNumberOfPaymnet;
      ExSCMTextView edNumberOfPaymnet = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (edNumberOfPaymnet == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcvInstallments;
      RecyclerView rcvInstallments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvInstallments == null) {
        break missingId;
      }

      id = R.id.tvInstallmentPlans;
      SCMTextView tvInstallmentPlans = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInstallmentPlans == null) {
        break missingId;
      }

      id = R.id.txtTotalBalanceId;
      SCMTextView txtTotalBalanceId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTotalBalanceId == null) {
        break missingId;
      }

      return new FragmentInstallmentPlanDetailBinding((NestedScrollView) rootView,
          bindingBottomCTA, container, edAmountId, edNumberOfPaymnet, ivDropShadow, rcvInstallments,
          tvInstallmentPlans, txtTotalBalanceId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only rcvInstallments is absent, id is R.id.rcvInstallments, and the message
    // ends with that id's package:type/entry name from getResourceName.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
