/*
 * Inflates the fragment_pay_bill_make_payment_de layout, whose root is a ScrollView, and binds
 * eight views found under it. These are two radio buttons, four text views, a plain view and an
 * included bottom layout wrapped in BottomLayoutWithCancelContinueButtonBinding. The inflate
 * overloads feed bind, which walks the ids in a fixed order and builds the instance through the
 * private constructor only when none is missing. Otherwise no binding is returned, and an
 * exception names the first absent id.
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
import com.pelnelio.scm.application.widget.SCMRadioButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentPayBillMakePaymentDeBinding implements ViewBinding {
  /**
   * A ScrollView root, so getRoot is typed ScrollView rather than a plain View, and container
   * refers to this same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final ScrollView container;

  /**
   * Held as a plain View: bind applies no cast to it, so a view of any type with this id is
   * accepted.
   */
  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final SCMRadioButton rbBank;

  @NonNull
  public final SCMRadioButton rbCard;

  @NonNull
  public final SCMTextView tvAuthorizePAyId;

  @NonNull
  public final SCMTextView tvSetupAutoPayId;

  @NonNull
  public final SCMTextView txtVBankId;

  @NonNull
  public final SCMTextView txtVDNCTextId;

  @NonNull
  public static FragmentPayBillMakePaymentDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayBillMakePaymentDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root comes back to bind. With attachToParent true the root is
    // added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.fragment_pay_bill_make_payment_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayBillMakePaymentDeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Bound before the root cast and the other lookups, so anything the nested bind throws stops
      // binding before ivDropShadow is checked.
      BottomLayoutWithCancelContinueButtonBinding _bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // Needs no lookup and cannot be missing, though a root that is not a ScrollView throws
      // ClassCastException here.
      ScrollView container = (ScrollView) rootView;

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      // Each radio button and text view below is cast on lookup. A view with the right id but
      // another type fails with ClassCastException instead of the missing-view message.
      id = R.id.rbBank;
      SCMRadioButton rbBank = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBank == null) {
        break missingId;
      }

      id = R.id.rbCard;
      SCMRadioButton rbCard = (SCMRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCard == null) {
        break missingId;
      }

      id = R.id.tvAuthorizePAyId;
      SCMTextView tvAuthorizePAyId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorizePAyId == null) {
        break missingId;
      }

      id = R.id.tvSetupAutoPayId;
      SCMTextView tvSetupAutoPayId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetupAutoPayId == null) {
        break missingId;
      }

      id = R.id.txtVBankId;
      SCMTextView txtVBankId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVBankId == null) {
        break missingId;
      }

      id = R.id.txtVDNCTextId;
      SCMTextView txtVDNCTextId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVDNCTextId == null) {
        break missingId;
      }

      return new FragmentPayBillMakePaymentDeBinding((ScrollView) rootView, _bottomCTA, container,
          ivDropShadow, rbBank, rbCard, tvAuthorizePAyId, tvSetupAutoPayId, txtVBankId,
          txtVDNCTextId);
    }
    // id is the first lookup that came back null. If rbBank and txtVBankId were both absent, the
    // check on rbBank breaks out first, and its name, ending in id/rbBank, is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentPayBillMakePaymentDeBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull ScrollView container, @NonNull View ivDropShadow, @NonNull SCMRadioButton rbBank,
      @NonNull SCMRadioButton rbCard, @NonNull SCMTextView tvAuthorizePAyId,
      @NonNull SCMTextView tvSetupAutoPayId, @NonNull SCMTextView txtVBankId,
      @NonNull SCMTextView txtVDNCTextId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
    this.rbBank = rbBank;
    this.rbCard = rbCard;
    this.tvAuthorizePAyId = tvAuthorizePAyId;
    this.tvSetupAutoPayId = tvSetupAutoPayId;
    this.txtVBankId = txtVBankId;
    this.txtVDNCTextId = txtVDNCTextId;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
