/*
 * Binds the OTP bottom sheet layout, whose root is a CoordinatorLayout, to typed fields. These
 * cover the submit button, the remember-me checkbox, the OTP input, a PassCodeView, a close icon
 * and five text views. inflate always ends in bind, which checks ten children in a fixed order and
 * throws on the first one missing. The layAccountItem field is the root itself rather than a
 * child, so the binding exposes the root twice. Once built, every field is final and non-null.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.passcodeview.PassCodeView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class LoginOtpScreenBottomsheetLayoutBinding {
  /**
   * Same object as layAccountItem; getRootView returns it typed as CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnSubmit;

  @NonNull
  public final SCMCheckBox cbRememberMe;

  /**
   * Refers to the root view, not a separate child. No lookup backs it, so it can never cause a
   * missing-id failure.
   */
  @NonNull
  public final CoordinatorLayout layAccountItem;

  @NonNull
  public final ExSCMEditText otpView;

  @NonNull
  public final PassCodeView passCodeView;

  @NonNull
  public final IconTextView txtCloseId1;

  @NonNull
  public final SCMTextView txtOtpDescription;

  @NonNull
  public final SCMTextView txtOtpError;

  @NonNull
  public final SCMTextView txtOtpHeading;

  @NonNull
  public final SCMTextView txtOtpResendOtp;

  @NonNull
  public final SCMTextView txtVResendCodeLableId;

  /**
   * Private, so instances come only from bind after every required view was found.
   */
  private LoginOtpScreenBottomsheetLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnSubmit, @NonNull SCMCheckBox cbRememberMe,
      @NonNull CoordinatorLayout layAccountItem, @NonNull ExSCMEditText otpView,
      @NonNull PassCodeView passCodeView, @NonNull IconTextView txtCloseId1,
      @NonNull SCMTextView txtOtpDescription, @NonNull SCMTextView txtOtpError,
      @NonNull SCMTextView txtOtpHeading, @NonNull SCMTextView txtOtpResendOtp,
      @NonNull SCMTextView txtVResendCodeLableId) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.cbRememberMe = cbRememberMe;
    this.layAccountItem = layAccountItem;
    this.otpView = otpView;
    this.passCodeView = passCodeView;
    this.txtCloseId1 = txtCloseId1;
    this.txtOtpDescription = txtOtpDescription;
    this.txtOtpError = txtOtpError;
    this.txtOtpHeading = txtOtpHeading;
    this.txtOtpResendOtp = txtOtpResendOtp;
    this.txtVResendCodeLableId = txtVResendCodeLableId;
  }

  /**
   * Delegates to getRootView, so both getters return the identical root.
   */
  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching.
   */
  @NonNull
  public static LoginOtpScreenBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtpScreenBottomsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is forced to false, so parent only supplies layout params. The optional
    // attach is done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_otp_screen_bottomsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtpScreenBottomsheetLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failed lookup can name it.
    int id;
    // Each break below leaves id at the failing lookup, which the code after this block turns into
    // a readable name.
    missingId: {
      id = R.id.btnSubmit;
      SCMButton btnSubmit = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The id name cb_remember_me differs from the field name cbRememberMe, and the lookup goes
      // by the id.
      id = R.id.cb_remember_me;
      SCMCheckBox cbRememberMe = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      // The root is cast rather than searched for, because findChildViewById only looks below the
      // root. id is not updated because this step cannot return null, though the cast throws
      // ClassCastException if the root is another type.
      CoordinatorLayout layAccountItem = (CoordinatorLayout) rootView;

      id = R.id.otpView;
      ExSCMEditText otpView = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.passCodeView;
      PassCodeView passCodeView = (PassCodeView) ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        break missingId;
      }

      id = R.id.txtCloseId1;
      IconTextView txtCloseId1 = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtCloseId1 == null) {
        break missingId;
      }

      id = R.id.txtOtpDescription;
      SCMTextView txtOtpDescription = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOtpDescription == null) {
        break missingId;
      }

      id = R.id.txtOtpError;
      SCMTextView txtOtpError = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOtpError == null) {
        break missingId;
      }

      id = R.id.txtOtpHeading;
      SCMTextView txtOtpHeading = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOtpHeading == null) {
        break missingId;
      }

      id = R.id.txtOtpResendOtp;
      SCMTextView txtOtpResendOtp = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtOtpResendOtp == null) {
        break missingId;
      }

      id = R.id.txtVResendCodeLableId;
      SCMTextView txtVResendCodeLableId = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVResendCodeLableId == null) {
        break missingId;
      }

      // Reached only when all ten child lookups returned non-null. rootView and layAccountItem are
      // passed as the same object.
      return new LoginOtpScreenBottomsheetLayoutBinding((CoordinatorLayout) rootView, btnSubmit,
          cbRememberMe, layAccountItem, otpView, passCodeView, txtCloseId1, txtOtpDescription,
          txtOtpError, txtOtpHeading, txtOtpResendOtp, txtVResendCodeLableId);
    }
    // getResourceName turns the int id into a package:type/entry string; for example, a missing
    // txtOtpError gives a name ending in id/txtOtpError.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout mismatch fail at bind time rather than on first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
