/*
 * Binds the views of the notif_preff_notification_cell layout, a CardView root holding two
 * parallel rows with a switch, title, editable value and containers each, plus an add-more row.
 * The inflate overloads inflate the layout and pass the root to bind. bind looks up seventeen
 * children by id, wrapping each of the two divider views in a LineDividerLayoutBinding, and then
 * builds the object through the private constructor. Lookup stops at the first missing child,
 * whose resource name goes into a NullPointerException. Nothing is written back to the views, so
 * the object only caches references for callers.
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
import com.pelnelio.scm.application.widget.SCMEditText;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class NotifPreffNotificationCellBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final SCMSwitchButton btnEmailSwitch;

  @NonNull
  public final SCMSwitchButton btnTextSwitch;

  /**
   * First of two nested divider bindings, found under the id dividerLayout.
   */
  @NonNull
  public final LineDividerLayoutBinding dividerLayout;

  /**
   * Second divider, bound separately from dividerLayout under the id dividerLayout1. Each field
   * wraps its own view, so changing one divider does not touch the other.
   */
  @NonNull
  public final LineDividerLayoutBinding dividerLayout1;

  @NonNull
  public final IconTextView infoIcon;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llEmailContainer;

  @NonNull
  public final LinearLayout llText;

  @NonNull
  public final LinearLayout llTextContainer;

  @NonNull
  public final RelativeLayout rlAddMore;

  @NonNull
  public final RelativeLayout rlNotificationTitle;

  @NonNull
  public final SCMTextView txtAddMore;

  @NonNull
  public final SCMTextView txtEmailTitle;

  /**
   * An SCMEditText rather than the SCMTextView used for the title fields, so this value field can
   * take input.
   */
  @NonNull
  public final SCMEditText txtEmailValue;

  @NonNull
  public final SCMTextView txtNotifTitle;

  @NonNull
  public final SCMTextView txtTextTitle;

  /**
   * Also an SCMEditText, matching txtEmailValue in the other row.
   */
  @NonNull
  public final SCMEditText txtTextValue;

  @NonNull
  public static NotifPreffNotificationCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  /**
   * The root is inflated detached and attached by hand only when attachToParent is true. In that
   * case parent must be non-null, or addView fails.
   */
  @NonNull
  public static NotifPreffNotificationCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notif_preff_notification_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the same CardView that getRoot returns as a View.
   */
  @NonNull
  public CardView getRootView() {
    return this.rootView;
  }

  private NotifPreffNotificationCellBinding(@NonNull CardView rootView,
      @NonNull SCMSwitchButton btnEmailSwitch, @NonNull SCMSwitchButton btnTextSwitch,
      @NonNull LineDividerLayoutBinding dividerLayout,
      @NonNull LineDividerLayoutBinding dividerLayout1, @NonNull IconTextView infoIcon,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llEmailContainer,
      @NonNull LinearLayout llText, @NonNull LinearLayout llTextContainer,
      @NonNull RelativeLayout rlAddMore, @NonNull RelativeLayout rlNotificationTitle,
      @NonNull SCMTextView txtAddMore, @NonNull SCMTextView txtEmailTitle,
      @NonNull SCMEditText txtEmailValue, @NonNull SCMTextView txtNotifTitle,
      @NonNull SCMTextView txtTextTitle, @NonNull SCMEditText txtTextValue) {
    this.rootView = rootView;
    this.btnEmailSwitch = btnEmailSwitch;
    this.btnTextSwitch = btnTextSwitch;
    this.dividerLayout = dividerLayout;
    this.dividerLayout1 = dividerLayout1;
    this.infoIcon = infoIcon;
    this.llEmail = llEmail;
    this.llEmailContainer = llEmailContainer;
    this.llText = llText;
    this.llTextContainer = llTextContainer;
    this.rlAddMore = rlAddMore;
    this.rlNotificationTitle = rlNotificationTitle;
    this.txtAddMore = txtAddMore;
    this.txtEmailTitle = txtEmailTitle;
    this.txtEmailValue = txtEmailValue;
    this.txtNotifTitle = txtNotifTitle;
    this.txtTextTitle = txtTextTitle;
    this.txtTextValue = txtTextValue;
  }

  @NonNull
  public static NotifPreffNotificationCellBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A null result breaks out of this labeled block straight to the throw. Because id is set just
    // before each lookup, it holds the identifier that failed.
    missingId: {
      // Lookups follow alphabetical id order, which decides which child is reported when several
      // are missing. For example, if btnEmailSwitch and btnTextSwitch are both absent, only
      // btnEmailSwitch is named.
      id = R.id.btnEmailSwitch;
      SCMSwitchButton btnEmailSwitch = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (btnEmailSwitch == null) {
        break missingId;
      }

      id = R.id.btnTextSwitch;
      SCMSwitchButton btnTextSwitch = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (btnTextSwitch == null) {
        break missingId;
      }

      id = R.id.dividerLayout;
      // Fetched as a plain View, because LineDividerLayoutBinding.bind builds the typed wrapper
      // stored in the field.
      View dividerLayout = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout == null) {
        break missingId;
      }
      LineDividerLayoutBinding binddividerLayout = LineDividerLayoutBinding.bind(dividerLayout);

      id = R.id.dividerLayout1;
      // The second divider goes through the same two steps under its own id. A missing second
      // divider is reported as dividerLayout1 even when the first one was found.
      View dividerLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLayout1 == null) {
        break missingId;
      }
      LineDividerLayoutBinding binddividerLayout1 = LineDividerLayoutBinding.bind(dividerLayout1);

      id = R.id.infoIcon;
      IconTextView infoIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llEmailContainer;
      LinearLayout llEmailContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmailContainer == null) {
        break missingId;
      }

      id = R.id.llText;
      LinearLayout llText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llText == null) {
        break missingId;
      }

      id = R.id.llTextContainer;
      LinearLayout llTextContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTextContainer == null) {
        break missingId;
      }

      id = R.id.rlAddMore;
      RelativeLayout rlAddMore = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAddMore == null) {
        break missingId;
      }

      id = R.id.rlNotificationTitle;
      RelativeLayout rlNotificationTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlNotificationTitle == null) {
        break missingId;
      }

      id = R.id.txtAddMore;
      SCMTextView txtAddMore = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAddMore == null) {
        break missingId;
      }

      id = R.id.txtEmailTitle;
      SCMTextView txtEmailTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEmailTitle == null) {
        break missingId;
      }

      id = R.id.txtEmailValue;
      SCMEditText txtEmailValue = (SCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtEmailValue == null) {
        break missingId;
      }

      id = R.id.txtNotifTitle;
      SCMTextView txtNotifTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNotifTitle == null) {
        break missingId;
      }

      id = R.id.txtTextTitle;
      SCMTextView txtTextTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTextTitle == null) {
        break missingId;
      }

      id = R.id.txtTextValue;
      SCMEditText txtTextValue = (SCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (txtTextValue == null) {
        break missingId;
      }

      // Casting the root to CardView happens only after all seventeen lookups succeed. A
      // non-CardView root with every child present therefore throws ClassCastException instead of
      // the missing-view exception.
      return new NotifPreffNotificationCellBinding((CardView) rootView, btnEmailSwitch, btnTextSwitch,
          binddividerLayout, binddividerLayout1, infoIcon, llEmail, llEmailContainer, llText,
          llTextContainer, rlAddMore, rlNotificationTitle, txtAddMore, txtEmailTitle, txtEmailValue,
          txtNotifTitle, txtTextTitle, txtTextValue);
    }
    // Converts the numeric id into its package:type/entry resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
