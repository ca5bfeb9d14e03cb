/*
 * Binds the activity_settings layout, the largest holder here, with nineteen child views under a
 * FrameLayout root. They are a feedback Button, a FrameLayout and two ImageViews, a ScrollView, a
 * Switch and thirteen TextViews. inflate creates the views and passes the root to bind. bind looks
 * up every child by ID in declaration order and keeps the results in final public fields, so
 * callers reach views directly without findViewById. A single missing ID stops binding with a
 * NullPointerException naming it. No partial holder is ever returned.
 */
package com.gallara.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.gallara.mobileapp.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSubmitFeedback;

  /**
   * fabHome is typed as a plain FrameLayout, so code using it gets only FrameLayout methods and no
   * button-specific API.
   */
  @NonNull
  public final FrameLayout fabHome;

  @NonNull
  public final ImageView ivFeedback;

  @NonNull
  public final ImageView ivHome;

  @NonNull
  public final ScrollView scrollView;

  /**
   * switchLocation is the framework android.widget.Switch, not an AppCompat or Material switch.
   * Its checked state is read and set through the standard CompoundButton methods.
   */
  @NonNull
  public final Switch switchLocation;

  @NonNull
  public final TextView tvCaPrivacyNoticeLink;

  @NonNull
  public final TextView tvCaSellInfoLink;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvCustomerServiceLink;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvFeedbackBody;

  @NonNull
  public final TextView tvFeedbackTitle;

  @NonNull
  public final TextView tvLocationServices;

  @NonNull
  public final TextView tvPrivacyPolicyLink;

  @NonNull
  public final TextView tvScmLink;

  @NonNull
  public final TextView tvTermsLink;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVersion;

  /**
   * The constructor is private, so instances come only from bind or inflate, which guarantee that
   * no field is null.
   */
  private ActivitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnSubmitFeedback, @NonNull FrameLayout fabHome,
      @NonNull ImageView ivFeedback, @NonNull ImageView ivHome, @NonNull ScrollView scrollView,
      @NonNull Switch switchLocation, @NonNull TextView tvCaPrivacyNoticeLink,
      @NonNull TextView tvCaSellInfoLink, @NonNull TextView tvCopyright,
      @NonNull TextView tvCustomerServiceLink, @NonNull TextView tvDescription,
      @NonNull TextView tvFeedbackBody, @NonNull TextView tvFeedbackTitle,
      @NonNull TextView tvLocationServices, @NonNull TextView tvPrivacyPolicyLink,
      @NonNull TextView tvScmLink, @NonNull TextView tvTermsLink, @NonNull TextView tvTitle,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnSubmitFeedback = btnSubmitFeedback;
    this.fabHome = fabHome;
    this.ivFeedback = ivFeedback;
    this.ivHome = ivHome;
    this.scrollView = scrollView;
    this.switchLocation = switchLocation;
    this.tvCaPrivacyNoticeLink = tvCaPrivacyNoticeLink;
    this.tvCaSellInfoLink = tvCaSellInfoLink;
    this.tvCopyright = tvCopyright;
    this.tvCustomerServiceLink = tvCustomerServiceLink;
    this.tvDescription = tvDescription;
    this.tvFeedbackBody = tvFeedbackBody;
    this.tvFeedbackTitle = tvFeedbackTitle;
    this.tvLocationServices = tvLocationServices;
    this.tvPrivacyPolicyLink = tvPrivacyPolicyLink;
    this.tvScmLink = tvScmLink;
    this.tvTermsLink = tvTermsLink;
    this.tvTitle = tvTitle;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets default layout params, and it is not attached anywhere until
    // the caller does so.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. Attaching happens in the next step, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // All nineteen lookups follow one pattern: set id, search beneath the root, break on null. The
    // order of these blocks decides which missing view is reported first. For example, if
    // tv_copyright and tv_version are both absent, the error names tv_copyright because it is
    // searched earlier.
    missingId: {
      id = R.id.btn_submit_feedback;
      Button btnSubmitFeedback = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitFeedback == null) {
        break missingId;
      }

      id = R.id.fab_home;
      FrameLayout fabHome = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fabHome == null) {
        break missingId;
      }

      id = R.id.iv_feedback;
      ImageView ivFeedback = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFeedback == null) {
        break missingId;
      }

      id = R.id.iv_home;
      ImageView ivHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.switch_location;
      // The cast to Switch throws ClassCastException if the view with this ID is another widget
      // type, even though the ID was found.
      Switch switchLocation = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (switchLocation == null) {
        break missingId;
      }

      id = R.id.tv_ca_privacy_notice_link;
      TextView tvCaPrivacyNoticeLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaPrivacyNoticeLink == null) {
        break missingId;
      }

      id = R.id.tv_ca_sell_info_link;
      TextView tvCaSellInfoLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaSellInfoLink == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_customer_service_link;
      TextView tvCustomerServiceLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerServiceLink == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_feedback_body;
      TextView tvFeedbackBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackBody == null) {
        break missingId;
      }

      id = R.id.tv_feedback_title;
      TextView tvFeedbackTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.tv_location_services;
      TextView tvLocationServices = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationServices == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy_link;
      TextView tvPrivacyPolicyLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.tv_scm_link;
      TextView tvScmLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScmLink == null) {
        break missingId;
      }

      id = R.id.tv_terms_link;
      TextView tvTermsLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTermsLink == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Many parameters share
      // the TextView type, so swapping two would compile and bind the wrong views.
      return new ActivitySettingsBinding((FrameLayout) rootView, btnSubmitFeedback, fabHome,
          ivFeedback, ivHome, scrollView, switchLocation, tvCaPrivacyNoticeLink, tvCaSellInfoLink,
          tvCopyright, tvCustomerServiceLink, tvDescription, tvFeedbackBody, tvFeedbackTitle,
          tvLocationServices, tvPrivacyPolicyLink, tvScmLink, tvTermsLink, tvTitle, tvVersion);
    }
    // Reached only through a break, so id is the single ID that failed. getResourceName gives its
    // full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
