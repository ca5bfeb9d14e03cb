/*
 * Binds the password strength popup layout, a LinearLayout that wraps one nested block bound by
 * PasswordStrengthViewInnerBinding. bind takes the root itself as llPasswordStrengthView and finds
 * the nested view by R.id.passwordLayout. It hands that view to
 * PasswordStrengthViewInnerBinding.bind, so the inner labels, hint list and barrier are reached
 * through passwordLayout.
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

import androidx.viewbinding.ViewBindings;

public final class PasswordStrengthPopupViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llPasswordStrengthView;

  @NonNull
  public final PasswordStrengthViewInnerBinding passwordLayout;

  private PasswordStrengthPopupViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPasswordStrengthView,
      @NonNull PasswordStrengthViewInnerBinding passwordLayout) {
    this.rootView = rootView;
    this.llPasswordStrengthView = llPasswordStrengthView;
    this.passwordLayout = passwordLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordStrengthPopupViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordStrengthPopupViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_strength_popup_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordStrengthPopupViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root cast comes before id is first set, so a wrong root type throws ClassCastException
      // rather than the missing-view error. The break below happens only after id has been
      // assigned.
      LinearLayout llPasswordStrengthView = (LinearLayout) rootView;

      id = R.id.passwordLayout;
      View passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      // PasswordStrengthViewInnerBinding.bind requires barrier, both labels, rcvHints and
      // tvPasswordStrength inside passwordLayout. It throws its own missing-view error naming the
      // first one that is absent.
      PasswordStrengthViewInnerBinding binding_passwordLayout = PasswordStrengthViewInnerBinding.bind(passwordLayout);

      return new PasswordStrengthPopupViewBinding((LinearLayout) rootView, llPasswordStrengthView,
          binding_passwordLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
