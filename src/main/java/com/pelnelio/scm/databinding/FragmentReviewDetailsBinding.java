/*
 * Gives typed access to the review-details layout, whose root is a NestedScrollView. It exposes a
 * RecyclerView, several SCMTextView messages, a terms container and two nested bindings:
 * BottomLayoutWithCancelContinueButtonBinding for bottomCTA and LlTncBinding for layoutLLtncId.
 * inflate builds the layout and passes its root to bind. bind checks nine children by id in
 * alphabetical order, hands the two nested views to their own bind methods as it reaches them, and
 * throws at the first child that is missing.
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
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentReviewDetailsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * This field holds the nested binding built from the view under R.id.bottomCTA, not that view
   * itself.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  /**
   * container is the root NestedScrollView itself, the same object as rootView, and is not looked
   * up by id.
   */
  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final View ivDropShadow;

  /**
   * layoutLLtncId is an LlTncBinding, so the views inside that subtree are reached through this
   * object.
   */
  @NonNull
  public final LlTncBinding layoutLLtncId;

  @NonNull
  public final RecyclerView rcvReviewItems;

  @NonNull
  public final SCMTextView tncAgreement;

  @NonNull
  public final LinearLayout tncContainer;

  @NonNull
  public final SCMTextView tvTnC;

  @NonNull
  public final SCMTextView tvTransactionBankMessage;

  @NonNull
  public final SCMTextView tvTransactionFeeMessage;

  @NonNull
  public static FragmentReviewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false so that it returns the inflated root for bind;
    // attaching is done by addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_review_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private FragmentReviewDetailsBinding(@NonNull NestedScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull NestedScrollView container, @NonNull View ivDropShadow,
      @NonNull LlTncBinding layoutLLtncId, @NonNull RecyclerView rcvReviewItems,
      @NonNull SCMTextView tncAgreement, @NonNull LinearLayout tncContainer,
      @NonNull SCMTextView tvTnC, @NonNull SCMTextView tvTransactionBankMessage,
      @NonNull SCMTextView tvTransactionFeeMessage) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.layoutLLtncId = layoutLLtncId;
    this.rcvReviewItems = rcvReviewItems;
    this.tncAgreement = tncAgreement;
    this.tncContainer = tncContainer;
    this.tvTnC = tvTnC;
    this.tvTransactionBankMessage = tvTransactionBankMessage;
    this.tvTransactionFeeMessage = tvTransactionFeeMessage;
  }

  @NonNull
  public static FragmentReviewDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the remaining lookups
      // run.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // This cast sits between lookups because container falls between bottomCTA and ivDropShadow
      // in alphabetical order. A root that is not a NestedScrollView therefore throws
      // ClassCastException here, but only after bottomCTA has been found.
      NestedScrollView container = (NestedScrollView) rootView;

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.layoutLLtncId;
      // This lookup is left untyped because the view is passed straight to LlTncBinding.bind.
      View layoutLLtncId = ViewBindings.findChildViewById(rootView, id);
      if (layoutLLtncId == null) {
        break missingId;
      }
      LlTncBinding binding_layoutLLtncId = LlTncBinding.bind(layoutLLtncId);

      id = R.id.rcvReviewItems;
      // If the view under this id is not a RecyclerView, the cast throws ClassCastException rather
      // than the missing-view exception.
      RecyclerView rcvReviewItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvReviewItems == null) {
        break missingId;
      }

      id = R.id.tncAgreement;
      SCMTextView tncAgreement = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tncAgreement == null) {
        break missingId;
      }

      id = R.id.tncContainer;
      LinearLayout tncContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tncContainer == null) {
        break missingId;
      }

      id = R.id.tvTnC;
      SCMTextView tvTnC = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTnC == null) {
        break missingId;
      }

      id = R.id.tvTransactionBankMessage;
      SCMTextView tvTransactionBankMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionBankMessage == null) {
        break missingId;
      }

      id = R.id.tvTransactionFeeMessage;
      SCMTextView tvTransactionFeeMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionFeeMessage == null) {
        break missingId;
      }

      return new FragmentReviewDetailsBinding((NestedScrollView) rootView, binding_bottomCTA,
          container, ivDropShadow, binding_layoutLLtncId, rcvReviewItems, tncAgreement, tncContainer,
          tvTnC, tvTransactionBankMessage, tvTransactionFeeMessage);
    }
    // For example, if both tncAgreement and tvTnC are absent, the break happens at tncAgreement
    // and only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
