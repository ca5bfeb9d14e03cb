/*
 * Binds another OTP bottom sheet layout with a CoordinatorLayout root to typed fields. It has the
 * same views as LoginOtpScreenBottomsheetLayoutBinding plus a nested binding for a cancel/continue
 * bottom bar, a RecyclerView, a drop-shadow view and a LinearLayout around OTP entry. bind walks
 * fourteen lookups in a fixed order. It hands the bottomCTA subtree to
 * BottomLayoutWithCancelContinueButtonBinding.bind as soon as that view is found, and throws
 * naming the first missing id. layAccountItem is the root itself. inflate always funnels into
 * bind, so a returned binding has every field non-null.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMCheckBox;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.passcodeview.PassCodeView;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

public final class LoginOtpScreenBottomsheetLayoutNewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A child binding, not a View; its own fields reach the views inside the bottomCTA subtree.
   */
  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  @NonNull
  public final SCMButton btnSubmit;

  @NonNull
  public final SCMCheckBox cbRememberMe;

  /**
   * bind sets no adapter or layout manager on this list; it only finds it.
   */
  @NonNull
  public final RecyclerView channelRecyView;

  /**
   * Typed as plain View, so no cast is made and any widget class with this id satisfies the
   * lookup.
   */
  @NonNull
  public final View ivDropShadow;

  /**
   * Same object as rootView: the root cast to CoordinatorLayout, not a searched child.
   */
  @NonNull
  public final CoordinatorLayout layAccountItem;

  @NonNull
  public final LinearLayout llEnterOTPViewId;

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
   * Private. The bottomCTA argument is already a bound child binding when it arrives here.
   */
  private LoginOtpScreenBottomsheetLayoutNewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA, @NonNull SCMButton btnSubmit,
      @NonNull SCMCheckBox cbRememberMe, @NonNull RecyclerView channelRecyView,
      @NonNull View ivDropShadow, @NonNull CoordinatorLayout layAccountItem,
      @NonNull LinearLayout llEnterOTPViewId, @NonNull ExSCMEditText otpView,
      @NonNull PassCodeView passCodeView, @NonNull IconTextView txtCloseId1,
      @NonNull SCMTextView txtOtpDescription, @NonNull SCMTextView txtOtpError,
      @NonNull SCMTextView txtOtpHeading, @NonNull SCMTextView txtOtpResendOtp,
      @NonNull SCMTextView txtVResendCodeLableId) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.btnSubmit = btnSubmit;
    this.cbRememberMe = cbRememberMe;
    this.channelRecyView = channelRecyView;
    this.ivDropShadow = ivDropShadow;
    this.layAccountItem = layAccountItem;
    this.llEnterOTPViewId = llEnterOTPViewId;
    this.otpView = otpView;
    this.passCodeView = passCodeView;
    this.txtCloseId1 = txtCloseId1;
    this.txtOtpDescription = txtOtpDescription;
    this.txtOtpError = txtOtpError;
    this.txtOtpHeading = txtOtpHeading;
    this.txtOtpResendOtp = txtOtpResendOtp;
    this.txtVResendCodeLableId = txtVResendCodeLableId;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static LoginOtpScreenBottomsheetLayoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginOtpScreenBottomsheetLayoutNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. addView below attaches when requested and needs a
    // non-null parent in that case.
    View root = inflater.inflate(R.layout.login_otp_screen_bottomsheet_layout_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginOtpScreenBottomsheetLayoutNewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a failed lookup can name it.
    int id;
    // A break jumps past the return to the error path, with id left at the failing lookup.
    missingId: {
      id = R.id.bottomCTA;
      // Looked up as a plain View because it is handed to another binding's bind rather than
      // stored.
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The nested bind runs before any later lookup, and id still holds R.id.bottomCTA during it.
      // Any exception it throws propagates as is rather than through the error path below.
      BottomLayoutWithCancelContinueButtonBinding bottomCTA1 = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.btnSubmit;
      SCMButton btnSubmit = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.cb_remember_me;
      SCMCheckBox cbRememberMe = (SCMCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbRememberMe == null) {
        break missingId;
      }

      id = R.id.channelRecyView;
      RecyclerView channelRecyView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (channelRecyView == null) {
        break missingId;
      }

      id = R.id.ivDropShadow;
      // No cast and no type check: only presence is required.
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      // Cast rather than searched, since findChildViewById looks only below the root. This step
      // cannot return null, so id is not updated, but a root that is not a CoordinatorLayout
      // throws ClassCastException.
      CoordinatorLayout layAccountItem = (CoordinatorLayout) rootView;

      id = R.id.llEnterOTPViewId;
      LinearLayout llEnterOTPViewId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llEnterOTPViewId == null) {
        break missingId;
      }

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

      // Reached only after all fourteen lookups succeeded. The root goes in twice, as rootView and
      // as layAccountItem.
      return new LoginOtpScreenBottomsheetLayoutNewBinding((CoordinatorLayout) rootView,
          bottomCTA1, btnSubmit, cbRememberMe, channelRecyView, ivDropShadow, layAccountItem,
          llEnterOTPViewId, otpView, passCodeView, txtCloseId1, txtOtpDescription, txtOtpError,
          txtOtpHeading, txtOtpResendOtp, txtVResendCodeLableId);
    }
    // Turns the failing int id into a package:type/entry string; for example, the name ends in
    // id/channelRecyView when the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout mismatch shows at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
