/*
 * Gives typed access to the views of the program-enrollments layout, whose root is a
 * CoordinatorLayout. Either inflate overload builds the layout and passes its root to bind. bind
 * can also be called on a root that is already inflated, and the private constructor is reached
 * only through bind. bind looks up ten child views by id in a fixed order and throws at the first
 * one that is absent, so every instance it returns has all of its fields set.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMProgressBar;
import com.pelnelio.scm.application.widget.SCMSwitchButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * getRoot returns the view bind received, and each public field is final and assigned once in the
 * constructor, so it keeps pointing at the view found at bind time.
 */
public final class FragmentProgramEnrollmentsBinding implements ViewBinding {
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootView;

  /**
   * container is not a child found by id: bind assigns it and rootView from the same cast of the
   * root, so both refer to one object.
   */
  @NonNull
  public final androidx.coordinatorlayout.widget.CoordinatorLayout container;

  @NonNull
  public final LinearLayout llDemandResponse;

  @NonNull
  public final LinearLayout llOnlineAutopay;

  @NonNull
  public final LinearLayout llPaperlessBilling;

  @NonNull
  public final SCMProgressBar progressBar;

  @NonNull
  public final SCMSwitchButton switchPaperlessBilling;

  @NonNull
  public final SCMTextView tvDemandResponseEnrollStatus;

  @NonNull
  public final SCMTextView tvOnlineAutopayEnrollStatus;

  @NonNull
  public final SCMTextView tvPaperlessBillingEnrollStatus;

  @NonNull
  public final SCMTextView txtVDemandResponse;

  @NonNull
  public final SCMTextView txtVOnlineAutopay;

  @NonNull
  public static FragmentProgramEnrollmentsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to derive layout params from, so the root
    // element's layout_ attributes are not applied; use the three-argument overload when the
    // target parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgramEnrollmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because with attachment it returns the parent instead
    // of the inflated root, and bind needs the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_program_enrollments, parent, false);
    if (attachToParent) {
      // parent is nullable, but passing null with attachToParent true reaches addView on null and
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
    return rootView;
  }

  private FragmentProgramEnrollmentsBinding(@NonNull
      androidx.coordinatorlayout.widget.CoordinatorLayout rootView,
      @NonNull androidx.coordinatorlayout.widget.CoordinatorLayout container,
      @NonNull LinearLayout llDemandResponse, @NonNull LinearLayout llOnlineAutopay,
      @NonNull LinearLayout llPaperlessBilling, @NonNull SCMProgressBar progressBar,
      @NonNull SCMSwitchButton switchPaperlessBilling,
      @NonNull SCMTextView tvDemandResponseEnrollStatus,
      @NonNull SCMTextView tvOnlineAutopayEnrollStatus,
      @NonNull SCMTextView tvPaperlessBillingEnrollStatus, @NonNull SCMTextView txtVDemandResponse,
      @NonNull SCMTextView txtVOnlineAutopay) {
    this.rootView = rootView;
    this.container = container;
    this.llDemandResponse = llDemandResponse;
    this.llOnlineAutopay = llOnlineAutopay;
    this.llPaperlessBilling = llPaperlessBilling;
    this.progressBar = progressBar;
    this.switchPaperlessBilling = switchPaperlessBilling;
    this.tvDemandResponseEnrollStatus = tvDemandResponseEnrollStatus;
    this.tvOnlineAutopayEnrollStatus = tvOnlineAutopayEnrollStatus;
    this.tvPaperlessBillingEnrollStatus = tvPaperlessBillingEnrollStatus;
    this.txtVDemandResponse = txtVDemandResponse;
    this.txtVOnlineAutopay = txtVOnlineAutopay;
  }

  @NonNull
  public static FragmentProgramEnrollmentsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its resource id in id before the lookup, so when a lookup returns null and
    // the break leaves this labeled block, id still names the missing view for the code after the
    // block.
    missingId: {
      // A root of any other type throws ClassCastException here, before any child is checked.
      androidx.coordinatorlayout.widget.CoordinatorLayout container = 
          (androidx.coordinatorlayout.widget.CoordinatorLayout) rootView;

      id = R.id.llDemandResponse;
      LinearLayout llDemandResponse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDemandResponse == null) {
        break missingId;
      }

      id = R.id.llOnlineAutopay;
      LinearLayout llOnlineAutopay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llOnlineAutopay == null) {
        break missingId;
      }

      id = R.id.llPaperlessBilling;
      LinearLayout llPaperlessBilling = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaperlessBilling == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SCMProgressBar progressBar = (SCMProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.switchPaperlessBilling;
      // If a view with this id exists but is not an SCMSwitchButton, the cast throws
      // ClassCastException instead of the missing-view exception.
      SCMSwitchButton switchPaperlessBilling = (SCMSwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchPaperlessBilling == null) {
        break missingId;
      }

      id = R.id.tvDemandResponseEnrollStatus;
      SCMTextView tvDemandResponseEnrollStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDemandResponseEnrollStatus == null) {
        break missingId;
      }

      id = R.id.tvOnlineAutopayEnrollStatus;
      SCMTextView tvOnlineAutopayEnrollStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineAutopayEnrollStatus == null) {
        break missingId;
      }

      id = R.id.tvPaperlessBillingEnrollStatus;
      SCMTextView tvPaperlessBillingEnrollStatus = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaperlessBillingEnrollStatus == null) {
        break missingId;
      }

      id = R.id.txtVDemandResponse;
      SCMTextView txtVDemandResponse = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVDemandResponse == null) {
        break missingId;
      }

      id = R.id.txtVOnlineAutopay;
      SCMTextView txtVOnlineAutopay = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVOnlineAutopay == null) {
        break missingId;
      }

      return new FragmentProgramEnrollmentsBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) rootView, container,
          llDemandResponse, llOnlineAutopay, llPaperlessBilling, progressBar,
          switchPaperlessBilling, tvDemandResponseEnrollStatus, tvOnlineAutopayEnrollStatus,
          tvPaperlessBillingEnrollStatus, txtVDemandResponse, txtVOnlineAutopay);
    }
    // Only the first absent view is reported, and the checks run in alphabetical order of field
    // name. For example, if llOnlineAutopay and progressBar are both missing, the break happens at
    // llOnlineAutopay and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
