package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;

import com.pelnelio.scm.ResourceIds;
import com.pelnelio.scm.application.widget.SCMTextView;

import bindingutils.ViewFinder;

/**
 * Typed handles to the views of the fragment_two_f_a_step_one layout. All nine child fields are
 * non-null once bind returns.
 */
public final class FragmentTwoFAStepOneBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final CardView cvMobileConsent;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final AppCompatRadioButton rbEmail;

  @NonNull
  public final AppCompatRadioButton rbPhone;

  @NonNull
  public final RelativeLayout rlEmailCheckView;

  @NonNull
  public final RelativeLayout rlPhoneCheckView;

  @NonNull
  public final SCMTextView tvEmail;

  @NonNull
  public final SCMTextView tvPhone;

  private FragmentTwoFAStepOneBinding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull CardView cvMobileConsent, @NonNull View ivDropShadow,
      @NonNull AppCompatRadioButton rbEmail, @NonNull AppCompatRadioButton rbPhone,
      @NonNull RelativeLayout rlEmailCheckView, @NonNull RelativeLayout rlPhoneCheckView,
      @NonNull SCMTextView tvEmail, @NonNull SCMTextView tvPhone) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cvMobileConsent = cvMobileConsent;
    this.ivDropShadow = ivDropShadow;
    this.rbEmail = rbEmail;
    this.rbPhone = rbPhone;
    this.rlEmailCheckView = rlEmailCheckView;
    this.rlPhoneCheckView = rlPhoneCheckView;
    this.tvEmail = tvEmail;
    this.tvPhone = tvPhone;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFAStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFAStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false uses parent only for layout params, so root is always the
    // inflated view. Attaching is done by hand afterwards. A true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.fragment_two_f_a_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFAStepOneBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Views are looked up in field order, and only the first missing one is reported. If two are
      // absent, the error names the earlier one in this sequence.
      id = ResourceIds.id.bottomCTA;
      View bottomCTA = ViewFinder.findChildViewById(id, rootView);
      if (bottomCTA == null) {
        break missingId;
      }
      // The included layout is bound through its own binding class, and its child views are
      // reached through bottomCTA.
      BottomLayoutWithCancelContinueButtonBinding binddbottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = ResourceIds.id.cvMobileConsent;
      CardView cvMobileConsent = (CardView) ViewFinder.findChildViewById(id, rootView);
      if (cvMobileConsent == null) {
        break missingId;
      }

      id = ResourceIds.id.ivDropShadow;
      // Kept as a plain View with no cast, so any view type with this id is accepted.
      View ivDropShadow = ViewFinder.findChildViewById(id, rootView);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = ResourceIds.id.rbEmail;
      // The view under this id must be an AppCompatRadioButton or a subclass. Otherwise this line
      // throws ClassCastException instead of the missing-view error.
      AppCompatRadioButton rbEmail = (AppCompatRadioButton) ViewFinder.findChildViewById(id, rootView);
      if (rbEmail == null) {
        break missingId;
      }

      id = ResourceIds.id.rbPhone;
      AppCompatRadioButton rbPhone = (AppCompatRadioButton) ViewFinder.findChildViewById(id, rootView);
      if (rbPhone == null) {
        break missingId;
      }

      id = ResourceIds.id.rlEmailCheckView;
      RelativeLayout rlEmailCheckView = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlEmailCheckView == null) {
        break missingId;
      }

      id = ResourceIds.id.rlPhoneCheckView;
      RelativeLayout rlPhoneCheckView = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
      if (rlPhoneCheckView == null) {
        break missingId;
      }

      id = ResourceIds.id.tvEmail;
      SCMTextView tvEmail = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvEmail == null) {
        break missingId;
      }

      id = ResourceIds.id.tvPhone;
      SCMTextView tvPhone = (SCMTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a non-ScrollView root is caught
      // last.
      return new FragmentTwoFAStepOneBinding((ScrollView) rootView, binddbottomCTA, cvMobileConsent,
          ivDropShadow, rbEmail, rbPhone, rlEmailCheckView, rlPhoneCheckView, tvEmail, tvPhone);
    }
    // Reached only through a break. The message carries the full resource name, such as
    // "<package>:id/rbPhone".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
