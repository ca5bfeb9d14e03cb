/*
 * Gives typed access to the child views of the fragment_un_enroll_renewable_energy layout. Both
 * inflate overloads end in bind, which looks up each required child by id and wraps the bottomCTA
 * child in its own binding. It then passes everything to the private constructor. If a child is
 * missing, bind stops with a NullPointerException that names that id. The layout root must be a
 * CoordinatorLayout, and both container and rootView refer to that root.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentUnEnrollRenewableEnergyBinding {
  /**
   * Holds a nested binding over the included bottom layout rather than a raw View, so that
   * layout's own views are reached through it.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMCheckBox cBoxUnderstandId;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ExSCMTextView eltHowDidYouHear;

  @NonNull
  public final ExSCMEditText eltPleaseSpecifyId;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final SCMTextView txtVRenewableEnergyId;

  /**
   * The constructor is private, so every instance comes from bind, which has already rejected a
   * null for each view argument.
   */
  private FragmentUnEnrollRenewableEnergyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA,
      @NonNull SCMCheckBox cBoxUnderstandId, @NonNull CoordinatorLayout container,
      @NonNull ExSCMTextView eltHowDidYouHear, @NonNull ExSCMEditText eltPleaseSpecifyId,
      @NonNull View ivDropShadow, @NonNull SCMTextView txtVRenewableEnergyId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.cBoxUnderstandId = cBoxUnderstandId;
    this.container = container;
    this.eltHowDidYouHear = eltHowDidYouHear;
    this.eltPleaseSpecifyId = eltPleaseSpecifyId;
    this.ivDropShadow = ivDropShadow;
    this.txtVRenewableEnergyId = txtVRenewableEnergyId;
  }

  @NonNull
  public static FragmentUnEnrollRenewableEnergyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes get no container to build layout
    // params against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUnEnrollRenewableEnergyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make inflate return the parent instead of the layout root, and bind
    // needs the root; attachment is therefore done by hand below.
    View root = inflater.inflate(R.layout.fragment_un_enroll_renewable_energy, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUnEnrollRenewableEnergyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in the order written, so when several views are missing only the first is
    // reported; for example, bottomCTA is reported before cBoxUnderstandId.
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested binding is built on the child view found above, not on rootView.
      BottomLayoutWithCancelContinueButtonBinding bottomCTABinding = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.cBoxUnderstandId;
      SCMCheckBox cBoxUnderstandId = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cBoxUnderstandId == null) {
        break missingId;
      }

      // container is not looked up because it is the root itself; this cast throws
      // ClassCastException if the layout's root is not a CoordinatorLayout.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.eltHowDidYouHear;
      ExSCMTextView eltHowDidYouHear = (ExSCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (eltHowDidYouHear == null) {
        break missingId;
      }

      id = R.id.eltPleaseSpecifyId;
      ExSCMEditText eltPleaseSpecifyId = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPleaseSpecifyId == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.txtVRenewableEnergyId;
      SCMTextView txtVRenewableEnergyId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVRenewableEnergyId == null) {
        break missingId;
      }

      return new FragmentUnEnrollRenewableEnergyBinding((CoordinatorLayout) rootView, bottomCTABinding,
          cBoxUnderstandId, container, eltHowDidYouHear, eltPleaseSpecifyId, ivDropShadow,
          txtVRenewableEnergyId);
    }
    // This is reached only through a break, with id still holding the failed lookup.
    // getResourceName yields a string of the form package:id/name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    // Returns the same object as getRoot, typed as CoordinatorLayout rather than View.
    return rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The root view of the inflated or bound layout; it is also exposed as the public container
   * field.
   */
  @NonNull
  private final CoordinatorLayout rootView;
}
