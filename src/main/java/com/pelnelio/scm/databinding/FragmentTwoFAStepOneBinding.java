/*
 * Gives typed access to the fragment_two_f_a_step_one layout under a ScrollView root. Its views
 * are a bottom button bar from an included layout, a CardView, a drop-shadow view, two radio
 * buttons, two RelativeLayouts and two text views. Callers get an instance only through inflate or
 * bind. inflate builds the view tree and hands its root to bind, which resolves the nine ids in
 * field order. The first id that resolves to nothing ends the walk with a NullPointerException
 * naming it, so a returned binding always has every field filled.
 */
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

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTwoFAStepOneBinding {
  /**
   * Exposed through getRoot as View and through getRootView as ScrollView, and both return this
   * same reference.
   */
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

  /**
   * Delegates with a null parent and no attachment, so the XML root's layout attributes are
   * ignored and the caller decides how it is laid out.
   */
  @NonNull
  public static FragmentTwoFAStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFAStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the inflated view instead of the
    // parent, so bind receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_two_f_a_step_one, parent, false);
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
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // Stored as a binding, so the included layout's own views are reached through bottomCTA
      // rather than through fields here.
      BottomLayoutWithCancelContinueButtonBinding binddbottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cvMobileConsent;
      CardView cvMobileConsent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMobileConsent == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rbEmail;
      // The cast expects AppCompatRadioButton or a subclass, so a plain RadioButton under this id
      // would throw ClassCastException here.
      AppCompatRadioButton rbEmail = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbEmail == null) {
        break missingId;
      }

      id = R.id.rbPhone;
      AppCompatRadioButton rbPhone = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbPhone == null) {
        break missingId;
      }

      id = R.id.rlEmailCheckView;
      RelativeLayout rlEmailCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlEmailCheckView == null) {
        break missingId;
      }

      id = R.id.rlPhoneCheckView;
      RelativeLayout rlPhoneCheckView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneCheckView == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      SCMTextView tvEmail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      SCMTextView tvPhone = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Casting the root last means a ViewGroup root of another type clears all nine lookups and
      // fails only here.
      return new FragmentTwoFAStepOneBinding((ScrollView) rootView, binddbottomCTA, cvMobileConsent,
          ivDropShadow, rbEmail, rbPhone, rlEmailCheckView, rlPhoneCheckView, tvEmail, tvPhone);
    }
    // getResourceName turns the saved id into its package:type/entry name for the message; for
    // example, it ends in id/cvMobileConsent when only the card is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
