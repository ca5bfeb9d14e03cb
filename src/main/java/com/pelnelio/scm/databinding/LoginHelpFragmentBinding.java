/*
 * Wraps an inflated login help layout and gives callers typed references to its submit button,
 * three ExSCMEditText inputs, five LinearLayout sections and one SCMTextView. Both inflate
 * overloads end in bind. bind looks up each child by id in a fixed order and builds the object
 * only when all ten are present; otherwise it throws, naming the first missing id. The root must
 * be a ConstraintLayout. Every field is final and set once in the private constructor, so a
 * binding never changes after bind returns.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Holds no state beyond the views captured at bind time, and instances come only from inflate or
 * bind.
 */
public final class LoginHelpFragmentBinding {
  /**
   * Kept private and exposed through getRoot as a View and through getRootView as a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMButton btnSubmit;

  @NonNull
  public final ExSCMEditText eltEmail;

  @NonNull
  public final ExSCMEditText eltServiceAccountNumber;

  @NonNull
  public final ExSCMEditText eltUsername;

  @NonNull
  public final LinearLayout llForgotPasswordOrUsername;

  @NonNull
  public final LinearLayout llPasswordVerbiage;

  @NonNull
  public final LinearLayout llProblemSignIn;

  @NonNull
  public final LinearLayout llTwoAccountVerbiage;

  @NonNull
  public final LinearLayout llUsernameVerbiage;

  @NonNull
  public final SCMTextView txtMoreAccountText;

  /**
   * Private, so every instance passes through the null checks in bind. It stores the arguments
   * without checking them again.
   */
  private LoginHelpFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull SCMButton btnSubmit,
      @NonNull ExSCMEditText eltEmail, @NonNull ExSCMEditText eltServiceAccountNumber,
      @NonNull ExSCMEditText eltUsername, @NonNull LinearLayout llForgotPasswordOrUsername,
      @NonNull LinearLayout llPasswordVerbiage, @NonNull LinearLayout llProblemSignIn,
      @NonNull LinearLayout llTwoAccountVerbiage, @NonNull LinearLayout llUsernameVerbiage,
      @NonNull SCMTextView txtMoreAccountText) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.eltEmail = eltEmail;
    this.eltServiceAccountNumber = eltServiceAccountNumber;
    this.eltUsername = eltUsername;
    this.llForgotPasswordOrUsername = llForgotPasswordOrUsername;
    this.llPasswordVerbiage = llPasswordVerbiage;
    this.llProblemSignIn = llProblemSignIn;
    this.llTwoAccountVerbiage = llTwoAccountVerbiage;
    this.llUsernameVerbiage = llUsernameVerbiage;
    this.txtMoreAccountText = txtMoreAccountText;
  }

  /**
   * Returns the same object as getRootView, widened to View.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is left detached.
   */
  @NonNull
  public static LoginHelpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginHelpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build layout params, and attaching is
    // done separately below. A true attachToParent needs a non-null parent, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.login_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a layout missing any child throws here.
    return bind(root);
  }

  @NonNull
  public static LoginHelpFragmentBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failed lookup can name it.
    int id;
    // Breaking out of this labeled block skips the constructor call and lands on the error path,
    // with id still set to the lookup that failed.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById searches below the root, and a missing view shows up as a null result,
      // not an exception. The cast assumes the id belongs to that widget type.
      SCMButton btnSubmit = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.eltEmail;
      ExSCMEditText eltEmail = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltEmail == null) {
        break missingId;
      }

      id = R.id.eltServiceAccountNumber;
      ExSCMEditText eltServiceAccountNumber = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltServiceAccountNumber == null) {
        break missingId;
      }

      id = R.id.eltUsername;
      ExSCMEditText eltUsername = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltUsername == null) {
        break missingId;
      }

      id = R.id.llForgotPasswordOrUsername;
      LinearLayout llForgotPasswordOrUsername = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llForgotPasswordOrUsername == null) {
        break missingId;
      }

      id = R.id.llPasswordVerbiage;
      LinearLayout llPasswordVerbiage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPasswordVerbiage == null) {
        break missingId;
      }

      id = R.id.llProblemSignIn;
      LinearLayout llProblemSignIn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llProblemSignIn == null) {
        break missingId;
      }

      id = R.id.llTwoAccountVerbiage;
      LinearLayout llTwoAccountVerbiage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTwoAccountVerbiage == null) {
        break missingId;
      }

      id = R.id.llUsernameVerbiage;
      LinearLayout llUsernameVerbiage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llUsernameVerbiage == null) {
        break missingId;
      }

      id = R.id.txtMoreAccountText;
      SCMTextView txtMoreAccountText = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMoreAccountText == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded. Casting the root throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new LoginHelpFragmentBinding((ConstraintLayout) rootView, btnSubmit, eltEmail,
          eltServiceAccountNumber, eltUsername, llForgotPasswordOrUsername, llPasswordVerbiage,
          llProblemSignIn, llTwoAccountVerbiage, llUsernameVerbiage, txtMoreAccountText);
    }
    // Converts the int id into its resource name of the form package:type/entry; for example, a
    // missing eltEmail gives a name ending in id/eltEmail.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced, so code that catches
    // layout errors must catch this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
