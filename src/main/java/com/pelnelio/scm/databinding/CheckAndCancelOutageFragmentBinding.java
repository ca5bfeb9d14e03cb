/*
 * Binds the check_and_cancel_outage_fragment layout: next and previous buttons, a drop-shadow
 * view, a RecyclerView, and an included stepper layout wrapped in CellStepperBinding. Construction
 * flows from inflate to bind to the private constructor. bind checks the five ids in declaration
 * order and throws on the first one absent, so a returned binding has every field non-null.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class CheckAndCancelOutageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnNext;

  @NonNull
  public final SCMButton btnPrevious;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final RecyclerView rcvDynamicForms;

  /**
   * A nested binding rather than a raw view; the stepper's inner views are reached through its
   * fields.
   */
  @NonNull
  public final CellStepperBinding stepperContainer;

  private CheckAndCancelOutageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SCMButton btnNext, @NonNull SCMButton btnPrevious, @NonNull View ivDropShadow,
      @NonNull RecyclerView rcvDynamicForms, @NonNull CellStepperBinding stepperContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.ivDropShadow = ivDropShadow;
    this.rcvDynamicForms = rcvDynamicForms;
    this.stepperContainer = stepperContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAndCancelOutageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAndCancelOutageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned view is the layout root; attaching, when requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.check_and_cancel_outage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAndCancelOutageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnNext;
      SCMButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      SCMButton btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcvDynamicForms;
      RecyclerView rcvDynamicForms = ViewBindings.findChildViewById(rootView, id);
      if (rcvDynamicForms == null) {
        break missingId;
      }

      id = R.id.stepperContainer;
      // Found first as a bare View and then wrapped. The null check must come before
      // CellStepperBinding.bind so that call never sees null.
      View stepperContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainer == null) {
        break missingId;
      }
      CellStepperBinding binding_stepperContainer = CellStepperBinding.bind(stepperContainer);

      // The LinearLayout cast ties this binding to the layout's root type.
      return new CheckAndCancelOutageFragmentBinding((LinearLayout) rootView, btnNext, btnPrevious,
          ivDropShadow, rcvDynamicForms, binding_stepperContainer);
    }
    // For example, with btnPrevious absent but everything else present, id is R.id.btnPrevious and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
