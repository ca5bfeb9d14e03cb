/*
 * Binds the household info dialog layout to typed fields: three ExSCMEditText inputs, a drop
 * shadow view and an included bottom bar wrapped in its own binding. inflate creates the tree from
 * R.layout.fragment_household_info_dialog and passes its root to bind. bind finds each child by id
 * and stops with a NullPointerException naming the first one that is absent; otherwise it builds
 * the object. The root CoordinatorLayout doubles as container.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class FragmentHouseholdInfoDialogBinding {
  private final CoordinatorLayout rootView;

  /**
   * Nested binding for the included bottom bar. Its views are reached through this object, not
   * through fields of this class.
   */
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  public final CoordinatorLayout container;

  public final ExSCMEditText eltAdultsCount;

  public final ExSCMEditText eltChildCount;

  public final ExSCMEditText eltHouseholdIncome;

  /**
   * Typed as a plain View, so no cast applies and any view class under this id is accepted.
   */
  public final View ivDropShadow;

  private FragmentHouseholdInfoDialogBinding(CoordinatorLayout rootView,
      BottomLayoutWithCancelContinueButtonBinding bottomCTA, CoordinatorLayout container,
      ExSCMEditText eltAdultsCount, ExSCMEditText eltChildCount, ExSCMEditText eltHouseholdIncome,
      View ivDropShadow) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.container = container;
    this.eltAdultsCount = eltAdultsCount;
    this.eltChildCount = eltChildCount;
    this.eltHouseholdIncome = eltHouseholdIncome;
    this.ivDropShadow = ivDropShadow;
  }

  public static FragmentHouseholdInfoDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false so the addView below controls attachment. Requesting attachment
   * with a null parent throws NullPointerException at addView.
   */
  public static FragmentHouseholdInfoDialogBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_household_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bottomCTA is checked first, so a layout missing both the bar and an input reports the bar.
   */
  public static FragmentHouseholdInfoDialogBinding bind(View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested layout is bound before the remaining lookups, so this binding runs even when a
      // later view turns out to be missing.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      // Reuses the root, so container can never trigger the missing-id path. A root that is not a
      // CoordinatorLayout fails here with ClassCastException.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.eltAdultsCount;
      ExSCMEditText eltAdultsCount = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltAdultsCount == null) {
        break missingId;
      }

      id = R.id.eltChildCount;
      ExSCMEditText eltChildCount = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltChildCount == null) {
        break missingId;
      }

      id = R.id.eltHouseholdIncome;
      ExSCMEditText eltHouseholdIncome = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltHouseholdIncome == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      // Reached only when the bar and all four other lookups succeeded.
      return new FragmentHouseholdInfoDialogBinding((CoordinatorLayout) rootView, bottomCTABinding,
          container, eltAdultsCount, eltChildCount, eltHouseholdIncome, ivDropShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
