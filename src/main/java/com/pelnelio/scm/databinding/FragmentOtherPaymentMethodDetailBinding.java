/*
 * Inflates the fragment_other_payment_method_detail layout and resolves ten child views by id into
 * typed final fields, plus the CoordinatorLayout root. Both inflate overloads end in bind. bind
 * can also be called alone on a view that is already inflated, and it hands everything to the
 * private constructor, the only way to build an instance. Two children are included layouts
 * wrapped in their own binding classes. Binding is all or nothing: either every lookup succeeds,
 * or bind throws and no instance exists.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentOtherPaymentMethodDetailBinding implements ViewBinding {
  /**
   * Same object as container; it stays private and is reached through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Holds a nested binding rather than a view, and its children are read through this object. bind
   * built it from the view found under billingAddressLayout.
   */
  @NonNull
  public final LayoutPaymentBillingAddressBinding billingAddressLayout;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMCheckBox cbConfirmation;

  @NonNull
  public final SCMCheckBox cbMakeDefaultMethod;

  @NonNull
  public final SCMCheckBox cbSaveForFuture;

  /**
   * Not looked up by id: bind casts the root view itself, so this is never missing. A layout whose
   * root is not a CoordinatorLayout fails with ClassCastException instead.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeLayout disclaimer;

  @NonNull
  public final IconTextView icInfo;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final SCMTextView tvDisclaimer;

  @NonNull
  public final ExSCMEditText tvEmail;

  @NonNull
  public static FragmentOtherPaymentMethodDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOtherPaymentMethodDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, even when attaching, because with true LayoutInflater would return the
    // parent instead of the new root that bind needs. The parent still supplies fitting layout
    // params.
    View root = inflater.inflate(R.layout.fragment_other_payment_method_detail, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, so callers that
    // attach must supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs one lookup per id in a fixed order and stops at the first null, so the error names only
   * that id. For example, with both cbConfirmation and tvEmail absent, the message names
   * cbConfirmation.
   */
  @NonNull
  public static FragmentOtherPaymentMethodDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.billingAddressLayout;
      View billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // The nested bind runs straight after its lookup, so anything it throws surfaces before any
      // later id here is checked.
      LayoutPaymentBillingAddressBinding _billingAddressLayout = LayoutPaymentBillingAddressBinding.bind(billingAddressLayout);

      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding _bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cbConfirmation;
      // The cast is checked only at run time: a view with this id but another type throws
      // ClassCastException, not the missing-view message.
      SCMCheckBox cbConfirmation = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbConfirmation == null) {
        break missingId;
      }

      id = R.id.cbMakeDefaultMethod;
      SCMCheckBox cbMakeDefaultMethod = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbMakeDefaultMethod == null) {
        break missingId;
      }

      id = R.id.cbSaveForFuture;
      SCMCheckBox cbSaveForFuture = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbSaveForFuture == null) {
        break missingId;
      }

      // The root cast sits between lookups but needs no id, so it can never be the id reported as
      // missing.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.disclaimer;
      RelativeLayout disclaimer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.icInfo;
      IconTextView icInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.tvDisclaimer;
      SCMTextView tvDisclaimer = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      ExSCMEditText tvEmail = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      return new FragmentOtherPaymentMethodDetailBinding((CoordinatorLayout) rootView,
          _billingAddressLayout, _bottomCTA, cbConfirmation, cbMakeDefaultMethod, cbSaveForFuture,
          container, disclaimer, icInfo, ivDropShadow, tvDisclaimer, tvEmail);
    }
    // Reached only through a break, so id holds the failed lookup. getResourceName turns it into a
    // full resource name, so a missing tvEmail gives a message ending in id/tvEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentOtherPaymentMethodDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutPaymentBillingAddressBinding billingAddressLayout,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox cbConfirmation, @NonNull SCMCheckBox cbMakeDefaultMethod,
      @NonNull SCMCheckBox cbSaveForFuture, @NonNull CoordinatorLayout container,
      @NonNull RelativeLayout disclaimer, @NonNull IconTextView icInfo, @NonNull View ivDropShadow,
      @NonNull SCMTextView tvDisclaimer, @NonNull ExSCMEditText tvEmail) {
    this.rootView = rootView;
    this.billingAddressLayout = billingAddressLayout;
    this.bottomCTA = bottomCTA;
    this.cbConfirmation = cbConfirmation;
    this.cbMakeDefaultMethod = cbMakeDefaultMethod;
    this.cbSaveForFuture = cbSaveForFuture;
    this.container = container;
    this.disclaimer = disclaimer;
    this.icInfo = icInfo;
    this.ivDropShadow = ivDropShadow;
    this.tvDisclaimer = tvDisclaimer;
    this.tvEmail = tvEmail;
  }

  /**
   * Returns the same CoordinatorLayout that container holds.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
