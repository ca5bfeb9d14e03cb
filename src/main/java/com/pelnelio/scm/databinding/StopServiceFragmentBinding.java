/*
 * Binds the views of the stop_service_fragment layout, giving typed access to the next and
 * previous buttons, the drop shadow, the form list and a nested stepper binding. It follows the
 * same inflate-then-bind path as StartServiceFragmentBinding but has no skip button or skip row,
 * so bind checks five children instead of seven. Both inflate methods end in bind, which resolves
 * each child by id and throws a NullPointerException naming the first one it cannot find.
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

public final class StopServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnNext;

  @NonNull
  public final SCMButton btnPrevious;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final RecyclerView rcvDynamicForms;

  @NonNull
  public final CellStepperBinding stepperContainer;

  private StopServiceFragmentBinding(@NonNull LinearLayout rootView, @NonNull SCMButton btnNext,
      @NonNull SCMButton btnPrevious, @NonNull View ivDropShadow,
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
  public static StopServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here because the inflater never attaches. That leaves
    // addView below as the single point where the root joins the parent.
    View root = inflater.inflate(R.layout.stop_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopServiceFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Control leaves this block either by returning a binding or by break. After a break, id is
    // the id of the view that was null.
    missingId: {
      id = R.id.btnNext;
      SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      SCMButton btnPrevious = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.rcvDynamicForms;
      RecyclerView rcvDynamicForms = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvDynamicForms == null) {
        break missingId;
      }

      id = R.id.stepperContainer;
      View stepperContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainer == null) {
        break missingId;
      }
      // Runs only after the stepper view is found, so a missing stepperContainer is reported by
      // this method rather than inside CellStepperBinding.
      CellStepperBinding binding_stepperContainer = CellStepperBinding.bind(stepperContainer);

      // Requires the inflated root to be a LinearLayout, otherwise the cast throws
      // ClassCastException.
      return new StopServiceFragmentBinding((LinearLayout) rootView, btnNext, btnPrevious,
          ivDropShadow, rcvDynamicForms, binding_stepperContainer);
    }
    // getResourceName turns the numeric id into its package-qualified resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
