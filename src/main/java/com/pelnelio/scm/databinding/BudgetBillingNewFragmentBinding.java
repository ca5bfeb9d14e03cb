/*
 * Binds the budget_billing_new_fragment layout so callers reach its views through final fields
 * instead of repeated id lookups. inflate builds the view tree and passes it to bind. bind looks
 * up twelve required children in a fixed order and builds the binding only when every one is
 * found. The first child that is absent stops binding with a NullPointerException that names it.
 * The stepper child is wrapped in its own CellStepperBinding rather than kept as a plain View.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the root LinearLayout and one field per bound child. Every field is set once in the
 * private constructor and is non-null, because bind constructs the object only after all lookups
 * have succeeded.
 */
public final class BudgetBillingNewFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnNext;

  @NonNull
  public final SCMButton btnPrevious;

  @NonNull
  public final SCMButton btnSkip;

  @NonNull
  public final SCMCheckBox chboxTncId;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout laySkip;

  /**
   * Stores a nested binding instead of a View, so the stepper's own views are reached through this
   * object.
   */
  @NonNull
  public final CellStepperBinding stepperContainer;

  @NonNull
  public final SCMTextView txtAmountId;

  @NonNull
  public final SCMTextView txtDateId;

  @NonNull
  public final SCMTextView txtDetailTab;

  @NonNull
  public final SCMTextView txtDetailsId;

  @NonNull
  public final SCMTextView txtvRemonder;

  private BudgetBillingNewFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SCMButton btnNext, @NonNull SCMButton btnPrevious, @NonNull SCMButton btnSkip,
      @NonNull SCMCheckBox chboxTncId, @NonNull View ivDropShadow,
      @NonNull LinearLayout laySkip, @NonNull CellStepperBinding stepperContainer,
      @NonNull SCMTextView txtAmountId, @NonNull SCMTextView txtDateId,
      @NonNull SCMTextView txtDetailTab, @NonNull SCMTextView txtDetailsId,
      @NonNull SCMTextView txtvRemonder) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSkip = btnSkip;
    this.chboxTncId = chboxTncId;
    this.ivDropShadow = ivDropShadow;
    this.laySkip = laySkip;
    this.stepperContainer = stepperContainer;
    this.txtAmountId = txtAmountId;
    this.txtDateId = txtDateId;
    this.txtDetailTab = txtDetailTab;
    this.txtDetailsId = txtDetailsId;
    this.txtvRemonder = txtvRemonder;
  }

  /**
   * Returns the object that bind received as rootView, cast to LinearLayout.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static BudgetBillingNewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static BudgetBillingNewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching stays
    // false here and is done by addView below, so bind always receives the inflated layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.budget_billing_new_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout, or if a found view's type differs
   * from its field. The id lookups search beneath rootView.
   */
  @NonNull
  public static BudgetBillingNewFragmentBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so after a break it still names the view that was not
    // found. For example, if btnNext and btnPrevious are found but btnSkip is not, id equals
    // R.id.btnSkip.
    missingId: {
      id = R.id.btnNext;
      SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      SCMButton btnPrevious = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnSkip;
      SCMButton btnSkip = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.chboxTncId;
      SCMCheckBox chboxTncId = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chboxTncId == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.laySkip;
      LinearLayout laySkip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (laySkip == null) {
        break missingId;
      }

      id = R.id.stepperContainer;
      View stepperContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainer == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so a missing stepperContainer is reported by
      // its own id instead of reaching the nested bind.
      CellStepperBinding bindingStepperContainer = CellStepperBinding.bind(stepperContainer);

      id = R.id.txtAmountId;
      SCMTextView txtAmountId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAmountId == null) {
        break missingId;
      }

      id = R.id.txtDateId;
      SCMTextView txtDateId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDateId == null) {
        break missingId;
      }

      id = R.id.txtDetailTab;
      SCMTextView txtDetailTab = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDetailTab == null) {
        break missingId;
      }

      id = R.id.txtDetailsId;
      SCMTextView txtDetailsId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDetailsId == null) {
        break missingId;
      }

      id = R.id.txtvRemonder;
      SCMTextView txtvRemonder = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtvRemonder == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so every argument passed here is non-null.
      return new BudgetBillingNewFragmentBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnSkip, chboxTncId, ivDropShadow, laySkip, bindingStepperContainer, txtAmountId,
          txtDateId, txtDetailTab, txtDetailsId, txtvRemonder);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
