/*
 * Binds the views of the notif_preff_alert_notification_cell layout, whose root is a CardView,
 * into one object of final fields. The inflate overloads inflate the layout, optionally add it to
 * a parent, and hand the root to bind. bind resolves eleven children by id in a fixed order and
 * wraps the divider view in its own LineDividerLayoutBinding. Only then does it construct the
 * object, casting the root to CardView. The first child that cannot be found ends the lookups and
 * surfaces as a NullPointerException naming that id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class NotifPreffAlertNotificationCellBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SCMSwitchButton btnDailySwitch;

  /**
   * Holds a nested binding rather than a bare View, so the divider's own views are reached through
   * this object.
   */
  @NonNull
  public final LineDividerLayoutBinding dividerLayout;

  @NonNull
  public final IconTextView infoIcon;

  @NonNull
  public final LinearLayout llDaily;

  @NonNull
  public final LinearLayout llDailyContainer;

  @NonNull
  public final RelativeLayout rlNotificationTitle;

  @NonNull
  public final RelativeLayout rlSetAmount;

  @NonNull
  public final SCMTextView txtDailyAlertTitle;

  @NonNull
  public final SCMTextView txtDailyAlertValue;

  @NonNull
  public final SCMTextView txtNotifTitle;

  @NonNull
  public final SCMTextView txtSetAmount;

  @NonNull
  public static NotifPreffAlertNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * The layout is always inflated detached, with the parent used only for layout params, and the
   * root is added afterwards when attachToParent is true. That case needs a non-null parent, or
   * addView fails.
   */
  @NonNull
  public static NotifPreffAlertNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notif_preff_alert_notification_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the CardView root. getRoot hands back this same object typed as View.
   */
  @NonNull
  public CardView getRootView() {
    return this.rootView;
  }

  private NotifPreffAlertNotificationCellBinding(@NonNull CardView rootView,
      @NonNull SCMSwitchButton btnDailySwitch, @NonNull LineDividerLayoutBinding dividerLayout,
      @NonNull IconTextView infoIcon, @NonNull LinearLayout llDaily,
      @NonNull LinearLayout llDailyContainer, @NonNull RelativeLayout rlNotificationTitle,
      @NonNull RelativeLayout rlSetAmount, @NonNull SCMTextView txtDailyAlertTitle,
      @NonNull SCMTextView txtDailyAlertValue, @NonNull SCMTextView txtNotifTitle,
      @NonNull SCMTextView txtSetAmount) {
    this.rootView = rootView;
    this.btnDailySwitch = btnDailySwitch;
    this.dividerLayout = dividerLayout;
    this.infoIcon = infoIcon;
    this.llDaily = llDaily;
    this.llDailyContainer = llDailyContainer;
    this.rlNotificationTitle = rlNotificationTitle;
    this.rlSetAmount = rlSetAmount;
    this.txtDailyAlertTitle = txtDailyAlertTitle;
    this.txtDailyAlertValue = txtDailyAlertValue;
    this.txtNotifTitle = txtNotifTitle;
    this.txtSetAmount = txtSetAmount;
  }

  @NonNull
  public static NotifPreffAlertNotificationCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup jumps to the throw after this block. Because id is reassigned before
    // every lookup, it names the child that was not found.
    missingId: {
      // Lookups run alphabetically by id name, so only the first of several missing children is
      // reported. For example, with both infoIcon and txtSetAmount absent, the message names
      // infoIcon.
      id = R.id.btnDailySwitch;
      SCMSwitchButton btnDailySwitch = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDailySwitch == null) {
        break missingId;
      }

      id = R.id.dividerLayout;
      // Fetched as a plain View, because LineDividerLayoutBinding.bind takes the view and builds
      // the typed wrapper stored in dividerLayout.
      View dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }
      LineDividerLayoutBinding binddividerLayout = LineDividerLayoutBinding.bind(dividerLayout);

      id = R.id.infoIcon;
      IconTextView infoIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.llDaily;
      LinearLayout llDaily = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDaily == null) {
        break missingId;
      }

      id = R.id.llDailyContainer;
      LinearLayout llDailyContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDailyContainer == null) {
        break missingId;
      }

      id = R.id.rlNotificationTitle;
      RelativeLayout rlNotificationTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationTitle == null) {
        break missingId;
      }

      id = R.id.rlSetAmount;
      RelativeLayout rlSetAmount = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSetAmount == null) {
        break missingId;
      }

      id = R.id.txtDailyAlertTitle;
      SCMTextView txtDailyAlertTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDailyAlertTitle == null) {
        break missingId;
      }

      id = R.id.txtDailyAlertValue;
      SCMTextView txtDailyAlertValue = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDailyAlertValue == null) {
        break missingId;
      }

      id = R.id.txtNotifTitle;
      SCMTextView txtNotifTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNotifTitle == null) {
        break missingId;
      }

      id = R.id.txtSetAmount;
      SCMTextView txtSetAmount = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSetAmount == null) {
        break missingId;
      }

      // The CardView cast happens only after every lookup has succeeded. A root of another type
      // with all children present therefore throws ClassCastException rather than the missing-view
      // error.
      return new NotifPreffAlertNotificationCellBinding((CardView) rootView, btnDailySwitch,
          binddividerLayout, infoIcon, llDaily, llDailyContainer, rlNotificationTitle, rlSetAmount,
          txtDailyAlertTitle, txtDailyAlertValue, txtNotifTitle, txtSetAmount);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
