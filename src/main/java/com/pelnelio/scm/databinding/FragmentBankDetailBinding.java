/*
 * Wraps the view tree inflated from R.layout.fragment_bank_detail in an object whose final fields
 * point at its named child views, so callers use typed references instead of repeated findViewById
 * calls. Either inflate overload builds the tree and passes it to bind. bind finds each required
 * child by id, binds the two included sub-layouts through their own binding classes, and returns a
 * fully populated instance or throws naming the first id it could not find. Instances only hold
 * references: they set no text, state or listeners.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private, so instances come only from bind. Every field is final and set once,
 * so a binding always refers to the single tree it was built from.
 */
public final class FragmentBankDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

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

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RelativeLayout disclaimer;

  @NonNull
  public final ExSCMEditText eltAccountHolderName;

  @NonNull
  public final ExSCMTextView eltAccountType;

  @NonNull
  public final ExSCMEditText eltBankAccountNumber;

  @NonNull
  public final ExSCMEditText eltBankName;

  @NonNull
  public final ExSCMEditText eltBankNickname;

  @NonNull
  public final ExSCMEditText eltConfirmBAN;

  @NonNull
  public final ExSCMEditText eltConfirmRoutingNumber;

  @NonNull
  public final ExSCMEditText eltRoutingNumber;

  @NonNull
  public final IconTextView icInfo;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final SCMTextView tvDisclaimer;

  /**
   * Stores the arguments as given and checks none of them; bind has already confirmed that each
   * one was found.
   */
  private FragmentBankDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LayoutPaymentBillingAddressBinding billingAddressLayout,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox cbConfirmation, @NonNull SCMCheckBox cbMakeDefaultMethod,
      @NonNull SCMCheckBox cbSaveForFuture, @NonNull CoordinatorLayout container,
      @NonNull RelativeLayout disclaimer, @NonNull ExSCMEditText eltAccountHolderName,
      @NonNull ExSCMTextView eltAccountType, @NonNull ExSCMEditText eltBankAccountNumber,
      @NonNull ExSCMEditText eltBankName, @NonNull ExSCMEditText eltBankNickname,
      @NonNull ExSCMEditText eltConfirmBAN, @NonNull ExSCMEditText eltConfirmRoutingNumber,
      @NonNull ExSCMEditText eltRoutingNumber, @NonNull IconTextView icInfo,
      @NonNull View ivDropShadow, @NonNull SCMTextView tvDisclaimer) {
    this.rootView = rootView;
    this.billingAddressLayout = billingAddressLayout;
    this.bottomCTA = bottomCTA;
    this.cbConfirmation = cbConfirmation;
    this.cbMakeDefaultMethod = cbMakeDefaultMethod;
    this.cbSaveForFuture = cbSaveForFuture;
    this.container = container;
    this.disclaimer = disclaimer;
    this.eltAccountHolderName = eltAccountHolderName;
    this.eltAccountType = eltAccountType;
    this.eltBankAccountNumber = eltBankAccountNumber;
    this.eltBankName = eltBankName;
    this.eltBankNickname = eltBankNickname;
    this.eltConfirmBAN = eltConfirmBAN;
    this.eltConfirmRoutingNumber = eltConfirmRoutingNumber;
    this.eltRoutingNumber = eltRoutingNumber;
    this.icInfo = icInfo;
    this.ivDropShadow = ivDropShadow;
    this.tvDisclaimer = tvDisclaimer;
  }

  /**
   * Returns the view a host should display or attach. It is the same object as container.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentBankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches manually below. The value handed to bind is
    // therefore the layout's own CoordinatorLayout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_bank_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of fragment_bank_detail. It is cast to CoordinatorLayout, so any
   * other root type throws ClassCastException. A view found under an id but of the wrong class
   * also fails with a cast error rather than the missing-view message.
   */
  @NonNull
  public static FragmentBankDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends in the exception below.
    int id;
    // Any break jumps past the return to the throw, and id still holds the id that failed. Lookup
    // order decides which id is reported: if both cbConfirmation and eltBankName are absent, only
    // cbConfirmation is named.
    missingId: {
      id = R.id.billingAddressLayout;
      View billingAddressLayout = ViewBindings.findChildViewById(rootView, id);
      if (billingAddressLayout == null) {
        break missingId;
      }
      // The include's own bind runs here and may throw for its own missing children before the
      // later ids in this method are checked.
      LayoutPaymentBillingAddressBinding binding_billingAddressLayout = LayoutPaymentBillingAddressBinding.bind(billingAddressLayout);

      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cbConfirmation;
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

      // The root itself fills container, with no lookup, so this step can never take the
      // missing-view path.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.disclaimer;
      RelativeLayout disclaimer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.eltAccountHolderName;
      ExSCMEditText eltAccountHolderName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAccountHolderName == null) {
        break missingId;
      }

      id = R.id.eltAccountType;
      ExSCMTextView eltAccountType = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltAccountType == null) {
        break missingId;
      }

      id = R.id.eltBankAccountNumber;
      ExSCMEditText eltBankAccountNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltBankAccountNumber == null) {
        break missingId;
      }

      id = R.id.eltBankName;
      ExSCMEditText eltBankName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltBankName == null) {
        break missingId;
      }

      id = R.id.eltBankNickname;
      ExSCMEditText eltBankNickname = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltBankNickname == null) {
        break missingId;
      }

      id = R.id.eltConfirmBAN;
      ExSCMEditText eltConfirmBAN = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltConfirmBAN == null) {
        break missingId;
      }

      id = R.id.eltConfirmRoutingNumber;
      ExSCMEditText eltConfirmRoutingNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltConfirmRoutingNumber == null) {
        break missingId;
      }

      id = R.id.eltRoutingNumber;
      ExSCMEditText eltRoutingNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltRoutingNumber == null) {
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

      // Reached only after every lookup succeeded, so none of the @NonNull fields receives null.
      return new FragmentBankDetailBinding((CoordinatorLayout) rootView, binding_billingAddressLayout,
          binding_bottomCTA, cbConfirmation, cbMakeDefaultMethod, cbSaveForFuture, container,
          disclaimer, eltAccountHolderName, eltAccountType, eltBankAccountNumber, eltBankName,
          eltBankNickname, eltConfirmBAN, eltConfirmRoutingNumber, eltRoutingNumber, icInfo,
          ivDropShadow, tvDisclaimer);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
