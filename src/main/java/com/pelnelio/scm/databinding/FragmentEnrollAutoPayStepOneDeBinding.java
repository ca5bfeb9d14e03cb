package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import m2.ViewFinder;

/**
 * Holds direct references to every view of the fragment_enroll_auto_pay_step_one_de layout.
 * Instances come only from bind, which builds one only after every lookup returned non-null, so no
 * public field is ever null.
 */
public final class FragmentEnrollAutoPayStepOneDeBinding {
  private final ScrollView rootView;

  public final SCMButton btnCancelAutoPay;

  public final SCMButton btnEnrollAutoPay;

  public final IconTextView btnInfo;

  public final SCMButton btnMakePayment;

  public final SCMButton btnReauthorizeId;

  /**
   * Same object as rootView. The layout root serves as container, so it is never looked up by id.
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
   * Same object as getRootLayout, typed as View for callers that need no ScrollView methods.
   */
  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * parent.
   */
  public static FragmentEnrollAutoPayStepOneDeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws NullPointerException.
   */
  public static FragmentEnrollAutoPayStepOneDeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and attaches by hand below. Passing parent still lets the root's
    // layout params be generated for that parent type.
    View root = inflater.inflate(ResourceIds.layout.fragment_enroll_auto_pay_step_one_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view in turn. The first null result breaks out of the labeled block,
   * leaving id set to that view's resource id for the error below. Each cast throws
   * ClassCastException if the layout puts a view of another type under that id.
   */
  public static FragmentEnrollAutoPayStepOneDeBinding bind(View rootView) {
    int id;
    missingId: {
      // id must be assigned before each lookup, or the failure message would name the previous
      // view instead of the missing one.
      id = ResourceIds.id.btnCancelAutoPay;
      SCMButton btnCancelAutoPay = (SCMButton) ViewFinder.find(id, rootView);
      if (btnCancelAutoPay == null) {
        break missingId;
      }

      id = ResourceIds.id.btnEnrollAutoPay;
      SCMButton btnEnrollAutoPay = (SCMButton) ViewFinder.find(id, rootView);
      if (btnEnrollAutoPay == null) {
        break missingId;
      }

      id = ResourceIds.id.btnInfo;
      IconTextView btnInfo = (IconTextView) ViewFinder.find(id, rootView);
      if (btnInfo == null) {
        break missingId;
      }

      id = ResourceIds.id.btnMakePayment;
      SCMButton btnMakePayment = (SCMButton) ViewFinder.find(id, rootView);
      if (btnMakePayment == null) {
        break missingId;
      }

      id = ResourceIds.id.btnReauthorizeId;
      SCMButton btnReauthorizeId = (SCMButton) ViewFinder.find(id, rootView);
      if (btnReauthorizeId == null) {
        break missingId;
      }

      // The root itself is the container, so there is no lookup and no null check. This cast
      // throws ClassCastException if the layout root is not a ScrollView.
      ScrollView container = (ScrollView) rootView;

      id = ResourceIds.id.llEnrolled;
      LinearLayout llEnrolled = (LinearLayout) ViewFinder.find(id, rootView);
      if (llEnrolled == null) {
        break missingId;
      }

      id = ResourceIds.id.llPaperlessBilling;
      LinearLayout llPaperlessBilling = (LinearLayout) ViewFinder.find(id, rootView);
      if (llPaperlessBilling == null) {
        break missingId;
      }

      id = ResourceIds.id.llPureEnrolledId;
      LinearLayout llPureEnrolledId = (LinearLayout) ViewFinder.find(id, rootView);
      if (llPureEnrolledId == null) {
        break missingId;
      }

      id = ResourceIds.id.switchPaperlessBilling;
      SCMSwitchButton switchPaperlessBilling = (SCMSwitchButton) ViewFinder.find(id, rootView);
      if (switchPaperlessBilling == null) {
        break missingId;
      }

      id = ResourceIds.id.tVAccountNumberId;
      SCMTextView tVAccountNumberId = (SCMTextView) ViewFinder.find(id, rootView);
      if (tVAccountNumberId == null) {
        break missingId;
      }

      id = ResourceIds.id.tVAddressId;
      SCMTextView tVAddressId = (SCMTextView) ViewFinder.find(id, rootView);
      if (tVAddressId == null) {
        break missingId;
      }

      id = ResourceIds.id.tvDeatilId;
      SCMTextView tvDeatilId = (SCMTextView) ViewFinder.find(id, rootView);
      if (tvDeatilId == null) {
        break missingId;
      }

      id = ResourceIds.id.tvEnrolledAutoPayHeading;
      SCMTextView tvEnrolledAutoPayHeading = (SCMTextView) ViewFinder.find(id, rootView);
      if (tvEnrolledAutoPayHeading == null) {
        break missingId;
      }

      id = ResourceIds.id.tvPaperlessBillingEnrollStatus;
      SCMTextView tvPaperlessBillingEnrollStatus = (SCMTextView) ViewFinder.find(id, rootView);
      if (tvPaperlessBillingEnrollStatus == null) {
        break missingId;
      }

      id = ResourceIds.id.txtBalanceAmount;
      SCMTextView txtBalanceAmount = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtBalanceAmount == null) {
        break missingId;
      }

      id = ResourceIds.id.txtBalanceDue;
      SCMTextView txtBalanceDue = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtBalanceDue == null) {
        break missingId;
      }

      id = ResourceIds.id.txtVDisclaimerId;
      SCMTextView txtVDisclaimerId = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtVDisclaimerId == null) {
        break missingId;
      }

      id = ResourceIds.id.txtVPaymentFromId;
      SCMTextView txtVPaymentFromId = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtVPaymentFromId == null) {
        break missingId;
      }

      id = ResourceIds.id.txtVPaymentFromIdLabel;
      SCMTextView txtVPaymentFromIdLabel = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtVPaymentFromIdLabel == null) {
        break missingId;
      }

      id = ResourceIds.id.txtYourBalance;
      SCMTextView txtYourBalance = (SCMTextView) ViewFinder.find(id, rootView);
      if (txtYourBalance == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded.
      return new FragmentEnrollAutoPayStepOneDeBinding((ScrollView) rootView, btnCancelAutoPay,
          btnEnrollAutoPay, btnInfo, btnMakePayment, btnReauthorizeId, container, llEnrolled,
          llPaperlessBilling, llPureEnrolledId, switchPaperlessBilling, tVAccountNumberId, tVAddressId,
          tvDeatilId, tvEnrolledAutoPayHeading, tvPaperlessBillingEnrollStatus, txtBalanceAmount,
          txtBalanceDue, txtVDisclaimerId, txtVPaymentFromId, txtVPaymentFromIdLabel,
          txtYourBalance);
    }
    // Reached only through a break, so id names the first missing view. getResourceName throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
