/*
 * Inflates the fragment_pay_bill_verify_account layout, whose root is a ScrollView, and binds five
 * views found under it. These are three ExSCMEditText fields, a plain view and an included bottom
 * layout wrapped in BottomLayoutWithCancelContinueButtonBinding. Both inflate overloads end in
 * bind, which reaches the private constructor only after every lookup has succeeded.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentPayBillVerifyAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final ScrollView container;

  /**
   * bind casts each of the three edit fields on lookup, so a view with the matching id but another
   * type throws ClassCastException.
   */
  @NonNull
  public final ExSCMEditText eltEmailAddress;

  @NonNull
  public final ExSCMEditText eltServiceAccountNumber;

  @NonNull
  public final ExSCMEditText eltZipCode;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public static FragmentPayBillVerifyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBillVerifyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, since inflate would then return the parent while bind needs
    // the new root. Attaching by hand below requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pay_bill_verify_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBillVerifyAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates unchanged and ends binding before container
      // and the edit fields are reached.
      BottomLayoutWithCancelContinueButtonBinding _bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // The root itself, cast without a lookup; a root that is not a ScrollView throws
      // ClassCastException here.
      ScrollView container = (ScrollView) rootView;

      id = R.id.eltEmailAddress;
      ExSCMEditText eltEmailAddress = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltEmailAddress == null) {
        break missingId;
      }

      id = R.id.eltServiceAccountNumber;
      ExSCMEditText eltServiceAccountNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAccountNumber == null) {
        break missingId;
      }

      id = R.id.eltZipCode;
      ExSCMEditText eltZipCode = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltZipCode == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      return new FragmentPayBillVerifyAccountBinding((ScrollView) rootView, _bottomCTA, container,
          eltEmailAddress, eltServiceAccountNumber, eltZipCode, ivDropShadow);
    }
    // Reached only by a break, so id is the first missing lookup in order. If the first three
    // edit-field lookups succeed and eltZipCode is missing, the message ends in id/eltZipCode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentPayBillVerifyAccountBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ScrollView container, @NonNull ExSCMEditText eltEmailAddress,
      @NonNull ExSCMEditText eltServiceAccountNumber, @NonNull ExSCMEditText eltZipCode,
      @NonNull View ivDropShadow) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.eltEmailAddress = eltEmailAddress;
    this.eltServiceAccountNumber = eltServiceAccountNumber;
    this.eltZipCode = eltZipCode;
    this.ivDropShadow = ivDropShadow;
  }

  /**
   * Returns the same ScrollView object that container holds.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
