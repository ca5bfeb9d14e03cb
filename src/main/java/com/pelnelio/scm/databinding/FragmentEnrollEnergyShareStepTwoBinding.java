/*
 * Binds a ScrollView layout holding a bottom cancel/continue bar, two tap-to-select rows for
 * donation amount and donation type, and a shadow view. The three composite children are found by
 * id, and each is passed to its own nested binding's bind. The same TapToSelectItemBinding class
 * is bound twice, once per row, so each field refers to a separate set of child views.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.pelnelio.scm.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentEnrollEnergyShareStepTwoBinding {
  private final ScrollView rootView;

  /**
   * Nested binding for the bottom bar, created in bind as soon as its view is found.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final TapToSelectItemBinding clDonationAmount;

  public final TapToSelectItemBinding clDonationType;

  public final ScrollView container;

  public final View ivDropShadow;

  private FragmentEnrollEnergyShareStepTwoBinding(ScrollView rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      TapToSelectItemBinding clDonationAmount,
      TapToSelectItemBinding clDonationType, ScrollView container,
      View ivDropShadow) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.clDonationAmount = clDonationAmount;
    this.clDonationType = clDonationType;
    this.container = container;
    this.ivDropShadow = ivDropShadow;
  }

  public View getRoot() {
    return getRootLayout();
  }

  public ScrollView getRootLayout() {
    return rootView;
  }

  public static FragmentEnrollEnergyShareStepTwoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEnrollEnergyShareStepTwoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false during inflation. Attaching happens through addView and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_enroll_energy_share_step_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEnrollEnergyShareStepTwoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.clDonationAmount;
      View clDonationAmount = ViewBindings.findChildViewById(rootView, id);
      if (clDonationAmount == null) {
        break missingId;
      }
      // Each row gets its own binding instance, so the two share one binding class but not their
      // views.
      TapToSelectItemBinding clDonationAmountBinding = TapToSelectItemBinding.bind(clDonationAmount);

      id = R.id.clDonationType;
      View clDonationType = ViewBindings.findChildViewById(rootView, id);
      if (clDonationType == null) {
        break missingId;
      }
      TapToSelectItemBinding clDonationTypeBinding = TapToSelectItemBinding.bind(clDonationType);

      // The root itself, cast after the three composite lookups. A root of another class fails
      // here with ClassCastException.
      ScrollView container = (ScrollView) rootView;

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      return new FragmentEnrollEnergyShareStepTwoBinding((ScrollView) rootView,
          bottomCTABinding, clDonationAmountBinding, clDonationTypeBinding, container, ivDropShadow);
    }
    // Only a break reaches this line. The message names the resource of the first lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
