/*
 * Gives callers typed references to the views of the re_registration_step1_fragment layout under a
 * LinearLayout root: three buttons, two input fields, a shadow view, a form list and an included
 * stepper. Both inflate overloads end in bind. bind resolves the eight children in a fixed order
 * and fails on the first absent one. For the stepper, bind hands the found view to
 * CellStepperBinding.bind and stores the nested binding rather than the raw view. Every field is
 * final and set once by the private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class ReRegistrationStep1FragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnNext;

  @NonNull
  public final SCMButton btnPrevious;

  @NonNull
  public final SCMButton btnVerify;

  @NonNull
  public final ExSCMEditText eltSSNNumber;

  @NonNull
  public final ExSCMEditText eltServiceAccountNumber;

  /**
   * Typed as a plain View, so any view under this id is accepted.
   */
  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final RecyclerView rcvDynamicForms;

  /**
   * Holds the nested binding built from the stepper view. Its children are reached through this
   * object, and its root through getRoot on it.
   */
  @NonNull
  public final CellStepperBinding stepperContainer;

  private ReRegistrationStep1FragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SCMButton btnNext, @NonNull SCMButton btnPrevious, @NonNull SCMButton btnVerify,
      @NonNull ExSCMEditText eltSSNNumber, @NonNull ExSCMEditText eltServiceAccountNumber,
      @NonNull View ivDropShadow, @NonNull RecyclerView rcvDynamicForms,
      @NonNull CellStepperBinding stepperContainer) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnVerify = btnVerify;
    this.eltSSNNumber = eltSSNNumber;
    this.eltServiceAccountNumber = eltServiceAccountNumber;
    this.ivDropShadow = ivDropShadow;
    this.rcvDynamicForms = rcvDynamicForms;
    this.stepperContainer = stepperContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReRegistrationStep1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReRegistrationStep1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, and the root is added manually below when attachToParent is true. The
    // parent only shapes layout params here.
    View root = inflater.inflate(R.layout.re_registration_step1_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; null throws NullPointerException
      // before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReRegistrationStep1FragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and its id is reported.
    int id;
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

      id = R.id.btnVerify;
      SCMButton btnVerify = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.eltSSNNumber;
      ExSCMEditText eltSSNNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltSSNNumber == null) {
        break missingId;
      }

      id = R.id.eltServiceAccountNumber;
      ExSCMEditText eltServiceAccountNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAccountNumber == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      // No cast, so unlike the other children this lookup cannot throw ClassCastException; only
      // absence is checked.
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
      // Found as a plain View because it is handed on to the nested bind instead of being stored.
      View stepperContainer = ViewBindings.findChildViewById(rootView, id);
      if (stepperContainer == null) {
        break missingId;
      }
      // Runs only after this layout's own stepper view is found. Any exception thrown while the
      // nested binding resolves its own children passes straight out of this bind.
      CellStepperBinding binding_stepperContainer = CellStepperBinding.bind(stepperContainer);

      // The root is cast only here, after all eight children and the nested binding succeed, so a
      // non-LinearLayout root throws ClassCastException last.
      return new ReRegistrationStep1FragmentBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnVerify, eltSSNNumber, eltServiceAccountNumber, ivDropShadow, rcvDynamicForms,
          binding_stepperContainer);
    }
    // Example: if the three buttons and eltSSNNumber are found but eltServiceAccountNumber is not,
    // id holds R.id.eltServiceAccountNumber, and its full resource name goes into the message. The
    // shadow, form list and stepper are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
