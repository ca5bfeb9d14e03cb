/*
 * Binds the fragment_two_f_a_step_2 layout, whose root is a ScrollView, to typed fields for a
 * bottom button bar, a drop-shadow view, a PassCodeView and four text views. inflate and bind
 * share one path: inflation produces the root, and bind walks the seven ids in order. It stops at
 * the first missing one with a NullPointerException that names it. The bottom bar is an included
 * layout, so it is stored as its own BottomLayoutWithCancelContinueButtonBinding built from the
 * found view.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scm.application.widget.passcodeview.PassCodeView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTwoFAStep2Binding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BottomLayoutWithCancelContinueButtonBinding bottomCTA;

  /**
   * Kept as a plain View, so bind does no cast for it and any view class under this id is
   * accepted.
   */
  @NonNull
  public final View ivDropShadow;

  @NonNull
  public final PassCodeView passCodeView;

  @NonNull
  public final SCMTextView tvCodeSentMessage;

  @NonNull
  public final SCMTextView tvOTPTimerDisclaimer;

  @NonNull
  public final SCMTextView tvResendAuthCode;

  @NonNull
  public final SCMTextView tvtimer;

  private FragmentTwoFAStep2Binding(@NonNull ScrollView rootView,
      @NonNull BottomLayoutWithCancelContinueButtonBinding bottomCTA, @NonNull View ivDropShadow,
      @NonNull PassCodeView passCodeView, @NonNull SCMTextView tvCodeSentMessage,
      @NonNull SCMTextView tvOTPTimerDisclaimer, @NonNull SCMTextView tvResendAuthCode,
      @NonNull SCMTextView tvtimer) {
    this.rootView = rootView;
    this.bottomCTA = bottomCTA;
    this.ivDropShadow = ivDropShadow;
    this.passCodeView = passCodeView;
    this.tvCodeSentMessage = tvCodeSentMessage;
    this.tvOTPTimerDisclaimer = tvOTPTimerDisclaimer;
    this.tvResendAuthCode = tvResendAuthCode;
    this.tvtimer = tvtimer;
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public ScrollView getRootView() {
    return rootView;
  }

  @NonNull
  public static FragmentTwoFAStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTwoFAStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since parent.addView is called on it. The
    // parent given to inflate only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_two_f_a_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTwoFAStep2Binding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.bottomCTA;
      View bottomCTA = ViewBindings.findChildViewById(rootView, id);
      if (bottomCTA == null) {
        break missingId;
      }
      // The included binding is built as soon as its view is found. Any exception it throws
      // therefore surfaces before the remaining ids are checked.
      BottomLayoutWithCancelContinueButtonBinding binddbottomCTA = BottomLayoutWithCancelContinueButtonBinding.bind(bottomCTA);

      id = R.id.ivDropShadow;
      View ivDropShadow = ViewBindings.findChildViewById(rootView, id);
      if (ivDropShadow == null) {
        break missingId;
      }

      id = R.id.passCodeView;
      PassCodeView passCodeView = (PassCodeView) ViewBindings.findChildViewById(rootView, id);
      if (passCodeView == null) {
        break missingId;
      }

      id = R.id.tvCodeSentMessage;
      SCMTextView tvCodeSentMessage = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSentMessage == null) {
        break missingId;
      }

      id = R.id.tvOTPTimerDisclaimer;
      SCMTextView tvOTPTimerDisclaimer = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOTPTimerDisclaimer == null) {
        break missingId;
      }

      id = R.id.tvResendAuthCode;
      SCMTextView tvResendAuthCode = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResendAuthCode == null) {
        break missingId;
      }

      id = R.id.tvtimer;
      SCMTextView tvtimer = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvtimer == null) {
        break missingId;
      }

      // The ScrollView cast is the last step, so a root of another ViewGroup type passes every
      // lookup and fails here with ClassCastException.
      return new FragmentTwoFAStep2Binding((ScrollView) rootView, binddbottomCTA, ivDropShadow,
          passCodeView, tvCodeSentMessage, tvOTPTimerDisclaimer, tvResendAuthCode, tvtimer);
    }
    // Reached only through break, with id still holding the lookup that failed; for example,
    // R.id.tvtimer when the other six views exist but tvtimer does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
