/*
 * Binds the registration_step2_fragment layout, whose root is a CoordinatorLayout, to one sign-up
 * button and five edit fields. Both inflate overloads lead into bind, which looks up each child by
 * id in declaration order. It constructs the binding only when all six are present, and otherwise
 * throws a NullPointerException naming the first one that is absent. This binding holds no nested
 * bindings, so every field is a direct view reference.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so no field can be null in a returned instance.
 */
public final class RegistrationStep2FragmentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnSignUp;

  @NonNull
  public final ExSCMEditText eltConfirmPassword;

  @NonNull
  public final ExSCMEditText eltEmail;

  @NonNull
  public final ExSCMEditText eltFirstName;

  @NonNull
  public final ExSCMEditText eltLastName;

  @NonNull
  public final ExSCMEditText eltPassword;

  private RegistrationStep2FragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnSignUp, @NonNull ExSCMEditText eltConfirmPassword,
      @NonNull ExSCMEditText eltEmail, @NonNull ExSCMEditText eltFirstName,
      @NonNull ExSCMEditText eltLastName, @NonNull ExSCMEditText eltPassword) {
    this.rootView = rootView;
    this.btnSignUp = btnSignUp;
    this.eltConfirmPassword = eltConfirmPassword;
    this.eltEmail = eltEmail;
    this.eltFirstName = eltFirstName;
    this.eltLastName = eltLastName;
    this.eltPassword = eltPassword;
  }

  /**
   * Narrowed to CoordinatorLayout so callers can use the root's concrete type without casting.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegistrationStep2FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and without attaching; the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegistrationStep2FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself.
    // attachToParent only decides whether it is added to parent afterwards, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.registration_step2_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegistrationStep2FragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The lookups run in the same order as the fields. If eltEmail is missing, the button and
    // eltConfirmPassword are found, then the break leaves id equal to R.id.eltEmail.
    missingId: {
      id = R.id.btnSignUp;
      SCMButton btnSignUp = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSignUp == null) {
        break missingId;
      }

      id = R.id.eltConfirmPassword;
      ExSCMEditText eltConfirmPassword = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltConfirmPassword == null) {
        break missingId;
      }

      id = R.id.eltEmail;
      ExSCMEditText eltEmail = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltEmail == null) {
        break missingId;
      }

      id = R.id.eltFirstName;
      ExSCMEditText eltFirstName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltFirstName == null) {
        break missingId;
      }

      id = R.id.eltLastName;
      ExSCMEditText eltLastName = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltLastName == null) {
        break missingId;
      }

      id = R.id.eltPassword;
      ExSCMEditText eltPassword = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltPassword == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only once all children exist, so a wrong root type
      // surfaces here as ClassCastException.
      return new RegistrationStep2FragmentBinding((CoordinatorLayout) rootView, btnSignUp,
          eltConfirmPassword, eltEmail, eltFirstName, eltLastName, eltPassword);
    }
    // Only a break reaches this point. The id left in place is resolved to its package-qualified
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
