/*
 * Binds the views of the start_service_fragment layout to typed fields: the next, previous and
 * skip buttons, the drop shadow, the skip row, the form list and a nested stepper binding. A
 * caller either inflates the layout through one of the inflate methods, which both end in bind, or
 * passes an already inflated root to bind. bind resolves each child by id and wraps the stepper
 * child in its own CellStepperBinding. It fails with a NullPointerException naming the first id it
 * cannot find. Fields are set once in the private constructor and never change.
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

public final class StartServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnNext;

  @NonNull
  public final SCMButton btnPrevious;

  @NonNull
  public final SCMButton btnSkip;

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final LinearLayout laySkip;

  @NonNull
  public final RecyclerView rcvDynamicForms;

  /**
   * Holds the binding that CellStepperBinding.bind builds over the child with id stepperContainer,
   * not the raw view.
   */
  @NonNull
  public final CellStepperBinding stepperContainer;

  private StartServiceFragmentBinding(@NonNull LinearLayout rootView, @NonNull SCMButton btnNext,
      @NonNull SCMButton btnPrevious, @NonNull SCMButton btnSkip, @NonNull View ivDropShadow,
      @NonNull LinearLayout laySkip, @NonNull RecyclerView rcvDynamicForms,
      @NonNull CellStepperBinding stepperContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnSkip = btnSkip;
    this.ivDropShadow = ivDropShadow;
    this.laySkip = laySkip;
    this.rcvDynamicForms = rcvDynamicForms;
    this.stepperContainer = stepperContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartServiceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params for that
    // parent. Attaching is done by addView below, and only when asked.
    View root = inflater.inflate(R.layout.start_service_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartServiceFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The labelled block is left with break as soon as a lookup returns null. At that point id
    // still holds the failing id, which the code after the block turns into a resource name.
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

      id = R.id.btnSkip;
      SCMButton btnSkip = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.laySkip;
      LinearLayout laySkip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (laySkip == null) {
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
      // The stepper child has a binding of its own, so its inner views are checked inside
      // CellStepperBinding.bind and a failure there throws from that method.
      CellStepperBinding binding_stepperContainer = CellStepperBinding.bind(stepperContainer);

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new StartServiceFragmentBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnSkip, ivDropShadow, laySkip, rcvDynamicForms, binding_stepperContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
