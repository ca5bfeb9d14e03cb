package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMEditText;
import com.pelnelio.scm.application.widget.SCMTextView;

import viewlookup.ViewFinder;

/**
 * Holds direct references to the views of fragment_payment_amount_de. Every field is non-null,
 * because bind is the only way to build an instance and it throws before construction if any
 * required view is absent.
 */
public final class FragmentPaymentAmountDeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final ConstraintLayout clOtherAmount;

  @NonNull
  public final ConstraintLayout clPaymentDue;

  @NonNull
  public final ConstraintLayout clTotalBalance;

  /**
   * Same object as rootView. bind takes it from the root itself rather than looking it up by id.
   */
  @NonNull
  public final ScrollView container;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final SCMTextView lblOtherAmount;

  @NonNull
  public final SCMTextView lblPaymentDue;

  @NonNull
  public final SCMTextView lblTotalBalance;

  @NonNull
  public final LinearLayout llPaymentAmountContainer;

  @NonNull
  public final LinearLayout llReconnectionNoticeId;

  @NonNull
  public final LinearLayout llUserTypeLimitMessageId;

  @NonNull
  public final AppCompatRadioButton rbOtherAmount;

  @NonNull
  public final AppCompatRadioButton rbPaymentDue;

  @NonNull
  public final AppCompatRadioButton rbTotalBalance;

  @NonNull
  public final SCMEditText tvOtherAmount;

  @NonNull
  public final SCMTextView tvPaymentDue;

  @NonNull
  public final SCMTextView tvReConnectFees;

  @NonNull
  public final SCMTextView tvTotalBalance;

  @NonNull
  public final SCMTextView txtVCardDisclaimerId;

  @NonNull
  public final SCMTextView txtVDisclaimerId;

  @NonNull
  public final SCMTextView txtVGuideLineId;

  /**
   * Private so that instances only come from bind, which has already checked every argument for
   * null.
   */
  private FragmentPaymentAmountDeBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ConstraintLayout clOtherAmount, @NonNull ConstraintLayout clPaymentDue,
      @NonNull ConstraintLayout clTotalBalance, @NonNull ScrollView container,
      @NonNull View ivDropShadow, @NonNull SCMTextView lblOtherAmount,
      @NonNull SCMTextView lblPaymentDue, @NonNull SCMTextView lblTotalBalance,
      @NonNull LinearLayout llPaymentAmountContainer, @NonNull LinearLayout llReconnectionNoticeId,
      @NonNull LinearLayout llUserTypeLimitMessageId, @NonNull AppCompatRadioButton rbOtherAmount,
      @NonNull AppCompatRadioButton rbPaymentDue, @NonNull AppCompatRadioButton rbTotalBalance,
      @NonNull SCMEditText tvOtherAmount, @NonNull SCMTextView tvPaymentDue,
      @NonNull SCMTextView tvReConnectFees, @NonNull SCMTextView tvTotalBalance,
      @NonNull SCMTextView txtVCardDisclaimerId, @NonNull SCMTextView txtVDisclaimerId,
      @NonNull SCMTextView txtVGuideLineId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.clOtherAmount = clOtherAmount;
    this.clPaymentDue = clPaymentDue;
    this.clTotalBalance = clTotalBalance;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.lblOtherAmount = lblOtherAmount;
    this.lblPaymentDue = lblPaymentDue;
    this.lblTotalBalance = lblTotalBalance;
    this.llPaymentAmountContainer = llPaymentAmountContainer;
    this.llReconnectionNoticeId = llReconnectionNoticeId;
    this.llUserTypeLimitMessageId = llUserTypeLimitMessageId;
    this.rbOtherAmount = rbOtherAmount;
    this.rbPaymentDue = rbPaymentDue;
    this.rbTotalBalance = rbTotalBalance;
    this.tvOtherAmount = tvOtherAmount;
    this.tvPaymentDue = tvPaymentDue;
    this.tvReConnectFees = tvReConnectFees;
    this.tvTotalBalance = tvTotalBalance;
    this.txtVCardDisclaimerId = txtVCardDisclaimerId;
    this.txtVDisclaimerId = txtVDisclaimerId;
    this.txtVGuideLineId = txtVGuideLineId;
  }

  /**
   * Returns the ScrollView the layout was inflated into, which is also the container field.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached.
   */
  @NonNull
  public static FragmentPaymentAmountDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is used only to build matching layout params. Attaching is a separate step
   * so that bind always receives the layout's own root. Passing attachToParent true with a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentPaymentAmountDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This is always false here. With true, inflate would return the parent instead of the
    // inflated root, and bind would search and cast the wrong view.
    View root = inflater.inflate(ResourceIds.layout.fragment_payment_amount_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view under rootView and wraps them. A missing view throws
   * NullPointerException naming the first missing id. A view found under an id but of a different
   * type throws ClassCastException from the cast instead. rootView must be a ScrollView.
   */
  @NonNull
  public static FragmentPaymentAmountDeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed.
      // When several views are missing, the lookup order decides which one the message names.
      id = ResourceIds.id.bottomCTA;
      View bottomCTA = ViewFinder.findChildViewById(id, rootView);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested binding checks the included layout's own children. It can throw for a view
      // missing there before any view below is checked.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = ResourceIds.id.clOtherAmount;
      ConstraintLayout clOtherAmount = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clOtherAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.clPaymentDue;
      ConstraintLayout clPaymentDue = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clPaymentDue == null) {
        break missingId;
      }

      id = ResourceIds.id.clTotalBalance;
      ConstraintLayout clTotalBalance = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
      if (clTotalBalance == null) {
        break missingId;
      }

      // A root that is not a ScrollView fails here with ClassCastException, but only after the
      // four lookups above have succeeded.
      ScrollView container = (ScrollView) rootView;

      id = ResourceIds.id.ivDropShadow;
      View ivDropShadow = ViewFinder.findChildViewById(id, rootView);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = ResourceIds.id.lblOtherAmount;
      SCMTextView lblOtherAmount = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (lblOtherAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.lblPaymentDue;
      SCMTextView lblPaymentDue = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (lblPaymentDue == null) {
        break missingId;
      }

      id = ResourceIds.id.lblTotalBalance;
      SCMTextView lblTotalBalance = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (lblTotalBalance == null) {
        break missingId;
      }

      id = ResourceIds.id.llPaymentAmountContainer;
      LinearLayout llPaymentAmountContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llPaymentAmountContainer == null) {
        break missingId;
      }

      id = ResourceIds.id.llReconnectionNoticeId;
      LinearLayout llReconnectionNoticeId = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llReconnectionNoticeId == null) {
        break missingId;
      }

      id = ResourceIds.id.llUserTypeLimitMessageId;
      LinearLayout llUserTypeLimitMessageId = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llUserTypeLimitMessageId == null) {
        break missingId;
      }

      id = ResourceIds.id.rbOtherAmount;
      AppCompatRadioButton rbOtherAmount = (AppCompatRadioButton) ViewFinder.findChildViewById(id, rootView);
      if (rbOtherAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.rbPaymentDue;
      AppCompatRadioButton rbPaymentDue = (AppCompatRadioButton) ViewFinder.findChildViewById(id, rootView);
      if (rbPaymentDue == null) {
        break missingId;
      }

      id = ResourceIds.id.rbTotalBalance;
      AppCompatRadioButton rbTotalBalance = (AppCompatRadioButton) ViewFinder.findChildViewById(id, rootView);
      if (rbTotalBalance == null) {
        break missingId;
      }

      id = ResourceIds.id.tvOtherAmount;
      SCMEditText tvOtherAmount = (SCMEditText) ViewFinder.findChildViewById(id, rootView);
      if (tvOtherAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.tvPaymentDue;
      SCMTextView tvPaymentDue = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPaymentDue == null) {
        break missingId;
      }

      id = ResourceIds.id.tvReConnectFees;
      SCMTextView tvReConnectFees = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvReConnectFees == null) {
        break missingId;
      }

      id = ResourceIds.id.tvTotalBalance;
      SCMTextView tvTotalBalance = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTotalBalance == null) {
        break missingId;
      }

      id = ResourceIds.id.txtVCardDisclaimerId;
      SCMTextView txtVCardDisclaimerId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtVCardDisclaimerId == null) {
        break missingId;
      }

      id = ResourceIds.id.txtVDisclaimerId;
      SCMTextView txtVDisclaimerId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtVDisclaimerId == null) {
        break missingId;
      }

      id = ResourceIds.id.txtVGuideLineId;
      SCMTextView txtVGuideLineId = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (txtVGuideLineId == null) {
        break missingId;
      }

      // rootView and container are the same object, passed twice.
      return new FragmentPaymentAmountDeBinding((ScrollView) rootView, binding_bottomCTA,
          clOtherAmount, clPaymentDue, clTotalBalance, container, ivDropShadow, lblOtherAmount,
          lblPaymentDue, lblTotalBalance, llPaymentAmountContainer, llReconnectionNoticeId,
          llUserTypeLimitMessageId, rbOtherAmount, rbPaymentDue, rbTotalBalance, tvOtherAmount,
          tvPaymentDue, tvReConnectFees, tvTotalBalance, txtVCardDisclaimerId, txtVDisclaimerId,
          txtVGuideLineId);
    }
    // Reached only through a break, so id is the first missing view. getResourceName gives the
    // full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
