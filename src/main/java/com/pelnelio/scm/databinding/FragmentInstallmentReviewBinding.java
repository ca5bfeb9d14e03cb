/*
 * Gives typed access to the child views of the installment review layout, including a checkbox,
 * two disclaimer texts and several amount and count texts. The inflate methods create the tree and
 * pass its root to bind. bind resolves each required child by id, wraps the bottom button area in
 * a nested binding and builds the instance only if every lookup succeeds. If a lookup fails, it
 * throws an exception that names the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentInstallmentReviewBinding {
  /**
   * Root of the tree. bind casts the received view to NestedScrollView, so the layout's root must
   * be that class.
   */
  private final NestedScrollView rootView;

  /**
   * Nested binding built by bind from the view that carries the bottomCTA id.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final SCMCheckBox chTermCondition;

  /**
   * The same object as rootView, taken from the cast root rather than found by id.
   */
  public final NestedScrollView container;

  public final View ivDropShadow;

  public final RecyclerView rcvReviewItems;

  public final SCMTextView scmtextViewIdDisclaimer;

  /**
   * Has its own id, separate from scmtextViewIdDisclaimer. Both are looked up, and both are
   * required.
   */
  public final SCMTextView scmtextViewIdDisclaimer1;

  public final SCMTextView tvAmount;

  public final SCMTextView tvDownPaymentId;

  public final SCMTextView tvEstimatedPayments;

  public final SCMTextView tvNoInstallments;

  public final SCMTextView tvPaidOverId;

  private FragmentInstallmentReviewBinding(NestedScrollView rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA, SCMCheckBox chTermCondition,
      NestedScrollView container, View ivDropShadow, RecyclerView rcvReviewItems,
      SCMTextView scmtextViewIdDisclaimer, SCMTextView scmtextViewIdDisclaimer1,
      SCMTextView tvAmount, SCMTextView tvDownPaymentId, SCMTextView tvEstimatedPayments,
      SCMTextView tvNoInstallments, SCMTextView tvPaidOverId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.chTermCondition = chTermCondition;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.rcvReviewItems = rcvReviewItems;
    this.scmtextViewIdDisclaimer = scmtextViewIdDisclaimer;
    this.scmtextViewIdDisclaimer1 = scmtextViewIdDisclaimer1;
    this.tvAmount = tvAmount;
    this.tvDownPaymentId = tvDownPaymentId;
    this.tvEstimatedPayments = tvEstimatedPayments;
    this.tvNoInstallments = tvNoInstallments;
    this.tvPaidOverId = tvPaidOverId;
  }

  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is unattached until the caller adds it
   * somewhere.
   */
  public static FragmentInstallmentReviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentInstallmentReviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so the root passed to bind is the layout's root and not the
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_installment_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentInstallmentReviewBinding bind(View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it naming the view that was not
    // found. Lookups stop at the first failure.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so it already exists when a
      // later required view turns out missing and the whole bind throws.
      BottomLayoutWithCancelContinueButtonBinding bindingBottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.chTermCondition;
      // The cast expects an SCMCheckBox. A view with this id but of another class raises
      // ClassCastException instead of the missing-id exception.
      SCMCheckBox chTermCondition = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chTermCondition == null) {
        break missingId;
      }

      // No lookup is needed here because the container is the root itself. This step cannot fail
      // except through the cast.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcvReviewItems;
      RecyclerView rcvReviewItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvReviewItems == null) {
        break missingId;
      }

      id = R.id.scmtextViewIdDisclaimer;
      SCMTextView scmtextViewIdDisclaimer = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (scmtextViewIdDisclaimer == null) {
        break missingId;
      }

      id = R.id.scmtextViewIdDisclaimer1;
      SCMTextView scmtextViewIdDisclaimer1 = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (scmtextViewIdDisclaimer1 == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      SCMTextView tvAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvDownPaymentId;
      SCMTextView tvDownPaymentId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDownPaymentId == null) {
        break missingId;
      }

      id = R.id.tvEstimatedPayments;
      SCMTextView tvEstimatedPayments = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEstimatedPayments == null) {
        break missingId;
      }

      id = R.id.tvNoInstallments;
      SCMTextView tvNoInstallments = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoInstallments == null) {
        break missingId;
      }

      id = R.id.tvPaidOverId;
      SCMTextView tvPaidOverId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidOverId == null) {
        break missingId;
      }

      return new FragmentInstallmentReviewBinding((NestedScrollView) rootView, bindingBottomCTA,
          chTermCondition, container, ivDropShadow, rcvReviewItems, scmtextViewIdDisclaimer,
          scmtextViewIdDisclaimer1, tvAmount, tvDownPaymentId, tvEstimatedPayments,
          tvNoInstallments, tvPaidOverId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if the views up to tvAmount exist but tvDownPaymentId does not, id is
    // R.id.tvDownPaymentId, and its resource name becomes the message suffix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
