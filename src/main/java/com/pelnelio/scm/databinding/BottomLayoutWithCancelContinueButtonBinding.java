/*
 * Binds bottom_layout_with_cancel_continue_button, a LinearLayout holding two SCMButton children,
 * btnCancel and btnNext, to typed fields. inflate inflates the layout without attaching and passes
 * the root to bind. bind looks up both buttons and either returns the binding or throws a
 * NullPointerException naming the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;

import androidx.viewbinding.ViewBindings;

public final class BottomLayoutWithCancelContinueButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SCMButton btnCancel;

  @NonNull
  public final SCMButton btnNext;

  private BottomLayoutWithCancelContinueButtonBinding(@NonNull LinearLayout rootView,
      @NonNull SCMButton btnCancel, @NonNull SCMButton btnNext) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLayoutWithCancelContinueButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutWithCancelContinueButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attaching happens below, so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.bottom_layout_with_cancel_continue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayoutWithCancelContinueButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnCancel is checked first, so if both buttons are missing the message names btnCancel.
      id = R.id.btnCancel;
      SCMButton btnCancel = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      SCMButton btnNext = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new BottomLayoutWithCancelContinueButtonBinding((LinearLayout) rootView, btnCancel,
          btnNext);
    }
    // id still holds the value set before the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
