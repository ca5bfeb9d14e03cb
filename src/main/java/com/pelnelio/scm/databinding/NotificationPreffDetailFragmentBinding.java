/*
 * Binds the notification preference detail layout, whose root must be a CoordinatorLayout, to
 * typed fields for its edit field, switch, two lists and labels. inflate creates the view tree and
 * passes it to bind. bind finds each child by id in a fixed order and stops at the first one
 * missing with a NullPointerException naming that id. The bottomCTA area is not stored as a raw
 * view but wrapped by BottomLayoutWithCancelContinueButtonBinding.bind, so this binding also
 * depends on that nested binding succeeding. All fields are final and set once by the private
 * constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class NotificationPreffDetailFragmentBinding {
  private final CoordinatorLayout rootView;

  /**
   * Nested binding over the bottom button area, built from the view found under id bottomCTA.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final ExSCMEditText eltHighUsageAlertValue;

  /**
   * Kept as a plain View, since bind casts it to nothing narrower.
   */
  public final View ivDropShadow;

  public final LinearLayout llEmailPreference;

  public final LinearLayout llTextPreference;

  public final RecyclerView rcvEmail;

  public final RecyclerView rcvText;

  public final SCMSwitchButton switchPushNotification;

  public final SCMTextView tvPreferenceAlert;

  public final SCMTextView tvPreferenceCaution;

  public final SCMTextView tvPreferenceSubCaution;

  /**
   * Shorthand for inflating with no parent and no attachment.
   */
  public static NotificationPreffDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  public static NotificationPreffDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the layout's root comes back rather than the parent,
    // while the parent's layout params still apply during inflation. Attaching is done by addView
    // below, and a true flag with a null parent fails there.
    View root = inflater.inflate(R.layout.notification_preff_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public CoordinatorLayout getRootView() {
    return this.rootView;
  }

  private NotificationPreffDetailFragmentBinding(CoordinatorLayout rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      ExSCMEditText eltHighUsageAlertValue, View ivDropShadow, LinearLayout llEmailPreference,
      LinearLayout llTextPreference, RecyclerView rcvEmail, RecyclerView rcvText,
      SCMSwitchButton switchPushNotification, SCMTextView tvPreferenceAlert,
      SCMTextView tvPreferenceCaution, SCMTextView tvPreferenceSubCaution) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.eltHighUsageAlertValue = eltHighUsageAlertValue;
    this.ivDropShadow = ivDropShadow;
    this.llEmailPreference = llEmailPreference;
    this.llTextPreference = llTextPreference;
    this.rcvEmail = rcvEmail;
    this.rcvText = rcvText;
    this.switchPushNotification = switchPushNotification;
    this.tvPreferenceAlert = tvPreferenceAlert;
    this.tvPreferenceCaution = tvPreferenceCaution;
    this.tvPreferenceSubCaution = tvPreferenceSubCaution;
  }

  public static NotificationPreffDetailFragmentBinding bind(View rootView) {
    int id;
    // When a child is missing, the block is left with id holding that child's id; reaching the end
    // returns the binding instead.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested layout is bound right after it is found, so a child missing inside the bottom
      // area fails here, before any later view of this layout is checked.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);
      id = R.id.eltHighUsageAlertValue;
      ExSCMEditText eltHighUsageAlertValue = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltHighUsageAlertValue == null) {
        break missingId;
      }
      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }
      id = R.id.llEmailPreference;
      LinearLayout llEmailPreference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEmailPreference == null) {
        break missingId;
      }
      id = R.id.llTextPreference;
      LinearLayout llTextPreference = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTextPreference == null) {
        break missingId;
      }
      id = R.id.rcvEmail;
      RecyclerView rcvEmail = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvEmail == null) {
        break missingId;
      }
      id = R.id.rcvText;
      RecyclerView rcvText = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvText == null) {
        break missingId;
      }
      id = R.id.switchPushNotification;
      SCMSwitchButton switchPushNotification = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchPushNotification == null) {
        break missingId;
      }
      id = R.id.tvPreferenceAlert;
      SCMTextView tvPreferenceAlert = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceAlert == null) {
        break missingId;
      }
      id = R.id.tvPreferenceCaution;
      SCMTextView tvPreferenceCaution = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceCaution == null) {
        break missingId;
      }
      id = R.id.tvPreferenceSubCaution;
      SCMTextView tvPreferenceSubCaution = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPreferenceSubCaution == null) {
        break missingId;
      }
      // The root is cast last, so a root that is not a CoordinatorLayout passes every lookup and
      // then fails with ClassCastException.
      return new NotificationPreffDetailFragmentBinding((CoordinatorLayout) rootView, binding_bottomCTA, eltHighUsageAlertValue, ivDropShadow, llEmailPreference, llTextPreference, rcvEmail, rcvText, switchPushNotification, tvPreferenceAlert, tvPreferenceCaution, tvPreferenceSubCaution);
    }
    // Turns the numeric id left by the break into its resource name for the message; for example,
    // a missing tvPreferenceAlert is reported by its full resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
