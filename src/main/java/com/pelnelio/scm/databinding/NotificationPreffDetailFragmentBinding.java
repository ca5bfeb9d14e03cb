package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import views.ViewFinder;

/**
 * Typed view references for notification_preff_detail_fragment, rooted at a CoordinatorLayout.
 * Every field is non-null after bind returns.
 */
public final class NotificationPreffDetailFragmentBinding {
  private final CoordinatorLayout rootView;

  /**
   * This is a nested binding for the included bottom layout, not a view. Its root is the view
   * found under the bottomCTA ID.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final ExSCMEditText eltHighUsageAlertValue;

  /**
   * Kept as a plain View, so any view type under this ID is accepted without a cast.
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

  public static NotificationPreffDetailFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootView();
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it. The
   * inflater itself never attaches.
   */
  public static NotificationPreffDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds.layout.notification_preff_detail_fragment, parent, false);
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
    // Each step stores the ID before looking it up, so breaking out leaves id naming the missing
    // view. Moving an assignment after its lookup would report the wrong name.
    missingId: {
      id = ResourceIds.id.bottomCTA;
      View bottomCTA = ViewFinder.findChildViewById(id, rootView);
      if (bottomCTA == null) {
        break missingId;
      }
      // Bound right after the include is found, so its own binding runs before the remaining
      // lookups here.
      BottomLayoutWithCancelContinueButtonBinding binding_bottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);
      id = ResourceIds.id.eltHighUsageAlertValue;
      // If a view exists under this ID but has another type, this cast fails with
      // ClassCastException instead of the missing-view error.
      ExSCMEditText eltHighUsageAlertValue = (ExSCMEditText) ViewFinder.findChildViewById(id, rootView);
      if (eltHighUsageAlertValue == null) {
        break missingId;
      }
      id = ResourceIds.id.ivDropShadow;
      View ivDropShadow = ViewFinder.findChildViewById(id, rootView);
      if (ivDropShadow == null) {
        break missingId;
      }
      id = ResourceIds.id.llEmailPreference;
      LinearLayout llEmailPreference = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llEmailPreference == null) {
        break missingId;
      }
      id = ResourceIds.id.llTextPreference;
      LinearLayout llTextPreference = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (llTextPreference == null) {
        break missingId;
      }
      id = ResourceIds.id.rcvEmail;
      RecyclerView rcvEmail = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rcvEmail == null) {
        break missingId;
      }
      id = ResourceIds.id.rcvText;
      RecyclerView rcvText = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (rcvText == null) {
        break missingId;
      }
      id = ResourceIds.id.switchPushNotification;
      SCMSwitchButton switchPushNotification = (SCMSwitchButton) ViewFinder.findChildViewById(id, rootView);
      if (switchPushNotification == null) {
        break missingId;
      }
      id = ResourceIds.id.tvPreferenceAlert;
      SCMTextView tvPreferenceAlert = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPreferenceAlert == null) {
        break missingId;
      }
      id = ResourceIds.id.tvPreferenceCaution;
      SCMTextView tvPreferenceCaution = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPreferenceCaution == null) {
        break missingId;
      }
      id = ResourceIds.id.tvPreferenceSubCaution;
      SCMTextView tvPreferenceSubCaution = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPreferenceSubCaution == null) {
        break missingId;
      }
      // Casting the root throws if the layout's root is not a CoordinatorLayout. The cast happens
      // only after all children were found.
      return new NotificationPreffDetailFragmentBinding((CoordinatorLayout) rootView, binding_bottomCTA, eltHighUsageAlertValue, ivDropShadow, llEmailPreference, llTextPreference, rcvEmail, rcvText, switchPushNotification, tvPreferenceAlert, tvPreferenceCaution, tvPreferenceSubCaution);
    }
    // Only the first absent view is named; later ones are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
