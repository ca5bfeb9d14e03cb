/*
 * Maps the notification preference options layout to typed fields. The CoordinatorLayout root
 * holds a quiet-hours row with its icons and labels, a series of LinearLayout rows and their text
 * labels. Callers create it through inflate, which builds the view tree, or through bind, which
 * wraps an existing tree. Both end in the same lookup of twenty-three children in a fixed order.
 * The first child not found stops the lookup and raises a NullPointerException carrying that
 * child's resource name, so a partly filled binding is never returned. Fields are final and filled
 * once by the private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class NotificationPreffOptionFragmentBinding {
  /**
   * Root of the inflated or bound tree; getRoot and getRootView both return it, the former typed
   * as a plain View.
   */
  private final CoordinatorLayout rootView;

  /**
   * Container of the quiet-hours row, found by id like every other field; unlike the popup
   * binding, no field here reuses the root.
   */
  public final ConstraintLayout clQuietHours;

  public final IconTextView icMoreQuietHours;

  public final IconTextView icQuietHours;

  public final SCMTextView lblQuietHours;

  public final LinearLayout llAboutMyAccount;

  public final LinearLayout llBillingOffPeakPlan;

  public final LinearLayout llBillingPDC;

  public final LinearLayout llBillingPaymentReminder;

  public final LinearLayout llBillingPayments;

  public final LinearLayout llEnergyPreference;

  public final LinearLayout llHighUsageAlert;

  public final LinearLayout llHighUsageDailyAlert;

  public final LinearLayout llHighUsageMonthlyAlert;

  public final LinearLayout llOutageAlert;

  public final LinearLayout llOutageNotifications;

  public final LinearLayout llSystemNotification;

  public final SCMTextView tvPreferenceCaution;

  public final SCMTextView tvQuietHours;

  public final SCMTextView txtVBillingPayments;

  public final SCMTextView txtVEnergyPreference;

  public final SCMTextView txtVHighUsageAlert;

  public final SCMTextView txtVNotification;

  public final SCMTextView txtVOutageNotifications;

  /**
   * Inflates without a parent, so no container layout params apply and the result is left
   * unattached.
   */
  public static NotificationPreffOptionFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Plain View accessor over getRootView for callers that need nothing specific to
   * CoordinatorLayout.
   */
  public View getRoot() {
    return getRootView();
  }

  public static NotificationPreffOptionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the CoordinatorLayout root itself. When
    // attachToParent is true, the addView below attaches it, and a null parent then throws.
    View root = inflater.inflate(R.layout.notification_preff_option_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root typed as CoordinatorLayout, unlike getRoot.
   */
  public CoordinatorLayout getRootView() {
    return this.rootView;
  }

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private NotificationPreffOptionFragmentBinding(CoordinatorLayout rootView,
      ConstraintLayout clQuietHours, IconTextView icMoreQuietHours, IconTextView icQuietHours,
      SCMTextView lblQuietHours, LinearLayout llAboutMyAccount, LinearLayout llBillingOffPeakPlan,
      LinearLayout llBillingPDC, LinearLayout llBillingPaymentReminder,
      LinearLayout llBillingPayments, LinearLayout llEnergyPreference,
      LinearLayout llHighUsageAlert, LinearLayout llHighUsageDailyAlert,
      LinearLayout llHighUsageMonthlyAlert, LinearLayout llOutageAlert,
      LinearLayout llOutageNotifications, LinearLayout llSystemNotification,
      SCMTextView tvPreferenceCaution, SCMTextView tvQuietHours,
      SCMTextView txtVBillingPayments, SCMTextView txtVEnergyPreference,
      SCMTextView txtVHighUsageAlert, SCMTextView txtVNotification,
      SCMTextView txtVOutageNotifications) {
    this.rootView = rootView;
    this.clQuietHours = clQuietHours;
    this.icMoreQuietHours = icMoreQuietHours;
    this.icQuietHours = icQuietHours;
    this.lblQuietHours = lblQuietHours;
    this.llAboutMyAccount = llAboutMyAccount;
    this.llBillingOffPeakPlan = llBillingOffPeakPlan;
    this.llBillingPDC = llBillingPDC;
    this.llBillingPaymentReminder = llBillingPaymentReminder;
    this.llBillingPayments = llBillingPayments;
    this.llEnergyPreference = llEnergyPreference;
    this.llHighUsageAlert = llHighUsageAlert;
    this.llHighUsageDailyAlert = llHighUsageDailyAlert;
    this.llHighUsageMonthlyAlert = llHighUsageMonthlyAlert;
    this.llOutageAlert = llOutageAlert;
    this.llOutageNotifications = llOutageNotifications;
    this.llSystemNotification = llSystemNotification;
    this.tvPreferenceCaution = tvPreferenceCaution;
    this.tvQuietHours = tvQuietHours;
    this.txtVBillingPayments = txtVBillingPayments;
    this.txtVEnergyPreference = txtVEnergyPreference;
    this.txtVHighUsageAlert = txtVHighUsageAlert;
    this.txtVNotification = txtVNotification;
    this.txtVOutageNotifications = txtVOutageNotifications;
  }

  /**
   * Accepts an existing view tree of this layout. The argument must be the layout's root, because
   * children are searched under it and it is cast to CoordinatorLayout.
   */
  public static NotificationPreffOptionFragmentBinding bind(View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when a break leaves this block, id still
    // holds the id that came back null.
    missingId: {
      id = R.id.clQuietHours;
      // findChildViewById searches below the given root and returns null when no view has the id.
      // The cast fails only if a view with that id has another type.
      ConstraintLayout clQuietHours = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clQuietHours == null) {
        break missingId;
      }
      id = R.id.icMoreQuietHours;
      IconTextView icMoreQuietHours = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icMoreQuietHours == null) {
        break missingId;
      }
      id = R.id.icQuietHours;
      IconTextView icQuietHours = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icQuietHours == null) {
        break missingId;
      }
      id = R.id.lblQuietHours;
      SCMTextView lblQuietHours = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblQuietHours == null) {
        break missingId;
      }
      id = R.id.llAboutMyAccount;
      LinearLayout llAboutMyAccount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAboutMyAccount == null) {
        break missingId;
      }
      id = R.id.llBillingOffPeakPlan;
      LinearLayout llBillingOffPeakPlan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillingOffPeakPlan == null) {
        break missingId;
      }
      id = R.id.llBillingPDC;
      LinearLayout llBillingPDC = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillingPDC == null) {
        break missingId;
      }
      id = R.id.llBillingPaymentReminder;
      LinearLayout llBillingPaymentReminder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillingPaymentReminder == null) {
        break missingId;
      }
      id = R.id.llBillingPayments;
      LinearLayout llBillingPayments = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBillingPayments == null) {
        break missingId;
      }
      id = R.id.llEnergyPreference;
      LinearLayout llEnergyPreference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnergyPreference == null) {
        break missingId;
      }
      id = R.id.llHighUsageAlert;
      LinearLayout llHighUsageAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHighUsageAlert == null) {
        break missingId;
      }
      id = R.id.llHighUsageDailyAlert;
      LinearLayout llHighUsageDailyAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHighUsageDailyAlert == null) {
        break missingId;
      }
      id = R.id.llHighUsageMonthlyAlert;
      LinearLayout llHighUsageMonthlyAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llHighUsageMonthlyAlert == null) {
        break missingId;
      }
      id = R.id.llOutageAlert;
      LinearLayout llOutageAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOutageAlert == null) {
        break missingId;
      }
      id = R.id.llOutageNotifications;
      LinearLayout llOutageNotifications = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOutageNotifications == null) {
        break missingId;
      }
      id = R.id.llSystemNotification;
      LinearLayout llSystemNotification = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSystemNotification == null) {
        break missingId;
      }
      // Order matters for reporting: if tvPreferenceCaution and tvQuietHours were both absent, the
      // exception names tvPreferenceCaution because it is checked first.
      id = R.id.tvPreferenceCaution;
      SCMTextView tvPreferenceCaution = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceCaution == null) {
        break missingId;
      }
      id = R.id.tvQuietHours;
      SCMTextView tvQuietHours = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuietHours == null) {
        break missingId;
      }
      id = R.id.txtVBillingPayments;
      SCMTextView txtVBillingPayments = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVBillingPayments == null) {
        break missingId;
      }
      id = R.id.txtVEnergyPreference;
      SCMTextView txtVEnergyPreference = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVEnergyPreference == null) {
        break missingId;
      }
      id = R.id.txtVHighUsageAlert;
      SCMTextView txtVHighUsageAlert = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVHighUsageAlert == null) {
        break missingId;
      }
      id = R.id.txtVNotification;
      SCMTextView txtVNotification = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVNotification == null) {
        break missingId;
      }
      id = R.id.txtVOutageNotifications;
      SCMTextView txtVOutageNotifications = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVOutageNotifications == null) {
        break missingId;
      }
      // Reached only when all twenty-three lookups succeeded. The root cast here throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      return new NotificationPreffOptionFragmentBinding((CoordinatorLayout) rootView, clQuietHours, icMoreQuietHours, icQuietHours, lblQuietHours, llAboutMyAccount, llBillingOffPeakPlan, llBillingPDC, llBillingPaymentReminder, llBillingPayments, llEnergyPreference, llHighUsageAlert, llHighUsageDailyAlert, llHighUsageMonthlyAlert, llOutageAlert, llOutageNotifications, llSystemNotification, tvPreferenceCaution, tvQuietHours, txtVBillingPayments, txtVEnergyPreference, txtVHighUsageAlert, txtVNotification, txtVOutageNotifications);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and it
    // throws itself if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
