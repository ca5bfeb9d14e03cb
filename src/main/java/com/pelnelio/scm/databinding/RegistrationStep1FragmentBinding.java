/*
 * Binds the views of the registration_step1_fragment layout into one holder object whose root is a
 * LinearLayout. Both inflate overloads end in bind, and callers with an already inflated view can
 * call bind directly. bind looks up three buttons, two edit fields, a shadow view, a recycler and
 * the stepper container in a fixed order. It wraps the stepper in its own CellStepperBinding and
 * only then builds the instance. The first absent view stops the process with a
 * NullPointerException that names it.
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
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, so every public field of an instance refers to a view
 * that was found under the same root.
 */
public final class RegistrationStep1FragmentBinding implements ViewBinding {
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

  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final RecyclerView rcvDynamicForms;

  /**
   * Holds a nested binding for the stepper container rather than a raw View, so the stepper's
   * children are reached through that object.
   */
  @NonNull
  public final CellStepperBinding stepperContainer;

  private RegistrationStep1FragmentBinding(@NonNull LinearLayout rootView,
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

  /**
   * The return type is narrowed from View to LinearLayout, so callers get the concrete root
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStep1FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root has no layout params from a parent
    // until someone adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationStep1FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to derive layout params, and attachment is forced off here. Because
    // of that, inflate returns the layout's own root rather than the parent, which is what bind
    // needs. When attachToParent is true and parent is null, the addView call below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.registration_step1_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationStep1FragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if btnVerify is absent, id ends as R.id.btnVerify, and the two buttons already
    // found are discarded.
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
      // The stepper is bound only after its view is found. As the last lookup, it runs after all
      // the other views are known to be present.
      CellStepperBinding binding_stepperContainer = CellStepperBinding.bind(stepperContainer);

      // The cast to LinearLayout happens only after every child was found. A root of another type
      // therefore fails with ClassCastException instead of the missing-view message.
      return new RegistrationStep1FragmentBinding((LinearLayout) rootView, btnNext, btnPrevious,
          btnVerify, eltSSNNumber, eltServiceAccountNumber, ivDropShadow, rcvDynamicForms,
          binding_stepperContainer);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package-qualified name, such as package:id/btnVerify, so the exception message tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
