/*
 * Holds typed references to the views of a layout whose root is a ScrollView: five buttons, an
 * info icon, three linear sections, a paperless-billing switch and eleven text views. Either
 * inflate overload creates the layout and passes its root to bind. bind finds each child by id,
 * checks it is non-null and hands them all to the private constructor. bind also accepts a view
 * tree that was inflated elsewhere. An instance is only ever built with every field set, because
 * any missing view makes bind throw before construction.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollAutoPayStepOneDeBinding {
  /**
   * The inflated root, the same object as container; both getters return it.
   */
  private final ScrollView rootView;

  public final SCMButton btnCancelAutoPay;

  public final SCMButton btnEnrollAutoPay;

  public final IconTextView btnInfo;

  public final SCMButton btnMakePayment;

  public final SCMButton btnReauthorizeId;

  /**
   * Same instance as rootView. bind takes it by casting the root, not by an id lookup, so it can
   * never be reported missing.
   */
  public final ScrollView container;

  public final LinearLayout llEnrolled;

  public final LinearLayout llPaperlessBilling;

  public final LinearLayout llPureEnrolledId;

  public final SCMSwitchButton switchPaperlessBilling;

  public final SCMTextView tVAccountNumberId;

  public final SCMTextView tVAddressId;

  public final SCMTextView tvDeatilId;

  public final SCMTextView tvEnrolledAutoPayHeading;

  public final SCMTextView tvPaperlessBillingEnrollStatus;

  public final SCMTextView txtBalanceAmount;

  public final SCMTextView txtBalanceDue;

  public final SCMTextView txtVDisclaimerId;

  public final SCMTextView txtVPaymentFromId;

  public final SCMTextView txtVPaymentFromIdLabel;

  public final SCMTextView txtYourBalance;

  /**
   * Only bind calls this, and only after every view argument has passed its null check.
   */
  private FragmentEnrollAutoPayStepOneDeBinding(ScrollView rootView,
      SCMButton btnCancelAutoPay, SCMButton btnEnrollAutoPay,
      IconTextView btnInfo, SCMButton btnMakePayment,
      SCMButton btnReauthorizeId, ScrollView container,
      LinearLayout llEnrolled, LinearLayout llPaperlessBilling,
      LinearLayout llPureEnrolledId, SCMSwitchButton switchPaperlessBilling,
      SCMTextView tVAccountNumberId, SCMTextView tVAddressId,
      SCMTextView tvDeatilId, SCMTextView tvEnrolledAutoPayHeading,
      SCMTextView tvPaperlessBillingEnrollStatus, SCMTextView txtBalanceAmount,
      SCMTextView txtBalanceDue, SCMTextView txtVDisclaimerId,
      SCMTextView txtVPaymentFromId, SCMTextView txtVPaymentFromIdLabel,
      SCMTextView txtYourBalance) {
    this.rootView = rootView;
    this.btnCancelAutoPay = btnCancelAutoPay;
    this.btnEnrollAutoPay = btnEnrollAutoPay;
    this.btnInfo = btnInfo;
    this.btnMakePayment = btnMakePayment;
    this.btnReauthorizeId = btnReauthorizeId;
    this.container = container;
    this.llEnrolled = llEnrolled;
    this.llPaperlessBilling = llPaperlessBilling;
    this.llPureEnrolledId = llPureEnrolledId;
    this.switchPaperlessBilling = switchPaperlessBilling;
    this.tVAccountNumberId = tVAccountNumberId;
    this.tVAddressId = tVAddressId;
    this.tvDeatilId = tvDeatilId;
    this.tvEnrolledAutoPayHeading = tvEnrolledAutoPayHeading;
    this.tvPaperlessBillingEnrollStatus = tvPaperlessBillingEnrollStatus;
    this.txtBalanceAmount = txtBalanceAmount;
    this.txtBalanceDue = txtBalanceDue;
    this.txtVDisclaimerId = txtVDisclaimerId;
    this.txtVPaymentFromId = txtVPaymentFromId;
    this.txtVPaymentFromIdLabel = txtVPaymentFromIdLabel;
    this.txtYourBalance = txtYourBalance;
  }

  /**
   * Returns the root typed as View; getRootLayout returns the same object typed as ScrollView.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the layout's root layout attributes have no
   * parent from which to build layout params.
   */
  public static FragmentEnrollAutoPayStepOneDeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEnrollAutoPayStepOneDeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are built from it, while attachToRoot stays
    // false. Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enroll_auto_pay_step_one_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  /**
   * Looks up each child in a fixed order, and the first null result breaks out of the labelled
   * block. Example: btnCancelAutoPay and btnEnrollAutoPay are found but btnInfo is not, so id
   * still holds R.id.btnInfo and the message ends with a name like "pkg:id/btnInfo". If a found
   * view is of a different class than expected, the cast fails with ClassCastException instead of
   * this message.
   */
  public static FragmentEnrollAutoPayStepOneDeBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, the code below the block knows which
      // view was missing.
      id = R.id.btnCancelAutoPay;
      SCMButton btnCancelAutoPay = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAutoPay == null) {
        break missingId;
      }

      id = R.id.btnEnrollAutoPay;
      SCMButton btnEnrollAutoPay = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEnrollAutoPay == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      IconTextView btnInfo = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnMakePayment;
      SCMButton btnMakePayment = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnMakePayment == null) {
        break missingId;
      }

      id = R.id.btnReauthorizeId;
      SCMButton btnReauthorizeId = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnReauthorizeId == null) {
        break missingId;
      }

      // The root itself, obtained by a cast. A root that is not a ScrollView throws
      // ClassCastException here, after the first five lookups have already succeeded.
      ScrollView container = (ScrollView) rootView;

      id = R.id.llEnrolled;
      LinearLayout llEnrolled = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnrolled == null) {
        break missingId;
      }

      id = R.id.llPaperlessBilling;
      LinearLayout llPaperlessBilling = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaperlessBilling == null) {
        break missingId;
      }

      id = R.id.llPureEnrolledId;
      LinearLayout llPureEnrolledId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPureEnrolledId == null) {
        break missingId;
      }

      id = R.id.switchPaperlessBilling;
      SCMSwitchButton switchPaperlessBilling = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchPaperlessBilling == null) {
        break missingId;
      }

      id = R.id.tVAccountNumberId;
      SCMTextView tVAccountNumberId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tVAccountNumberId == null) {
        break missingId;
      }

      id = R.id.tVAddressId;
      SCMTextView tVAddressId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tVAddressId == null) {
        break missingId;
      }

      id = R.id.tvDeatilId;
      SCMTextView tvDeatilId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDeatilId == null) {
        break missingId;
      }

      id = R.id.tvEnrolledAutoPayHeading;
      SCMTextView tvEnrolledAutoPayHeading = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEnrolledAutoPayHeading == null) {
        break missingId;
      }

      id = R.id.tvPaperlessBillingEnrollStatus;
      SCMTextView tvPaperlessBillingEnrollStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessBillingEnrollStatus == null) {
        break missingId;
      }

      id = R.id.txtBalanceAmount;
      SCMTextView txtBalanceAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = R.id.txtBalanceDue;
      SCMTextView txtBalanceDue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBalanceDue == null) {
        break missingId;
      }

      id = R.id.txtVDisclaimerId;
      SCMTextView txtVDisclaimerId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVDisclaimerId == null) {
        break missingId;
      }

      id = R.id.txtVPaymentFromId;
      SCMTextView txtVPaymentFromId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVPaymentFromId == null) {
        break missingId;
      }

      id = R.id.txtVPaymentFromIdLabel;
      SCMTextView txtVPaymentFromIdLabel = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVPaymentFromIdLabel == null) {
        break missingId;
      }

      id = R.id.txtYourBalance;
      SCMTextView txtYourBalance = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtYourBalance == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new FragmentEnrollAutoPayStepOneDeBinding((ScrollView) rootView, btnCancelAutoPay,
          btnEnrollAutoPay, btnInfo, btnMakePayment, btnReauthorizeId, container, llEnrolled,
          llPaperlessBilling, llPureEnrolledId, switchPaperlessBilling, tVAccountNumberId, tVAddressId,
          tvDeatilId, tvEnrolledAutoPayHeading, tvPaperlessBillingEnrollStatus, txtBalanceAmount,
          txtBalanceDue, txtVDisclaimerId, txtVPaymentFromId, txtVPaymentFromIdLabel,
          txtYourBalance);
    }
    // Reached only through a break. Turns the numeric id into its readable package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
