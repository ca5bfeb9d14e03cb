/*
 * Binds the password strength view layout in the same shape as the popup binding. The root
 * LinearLayout is both getRoot and llPasswordStrengthView. The single nested block, found by
 * R.id.strengthLayout, is bound through PasswordStrengthViewInnerBinding. The two classes differ
 * in the layout they inflate, the id of the nested block and the field that holds it.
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

public final class PasswordStrengthViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout llPasswordStrengthView;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasswordStrengthViewInnerBinding strengthLayout;

  private PasswordStrengthViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llPasswordStrengthView,
      @NonNull PasswordStrengthViewInnerBinding strengthLayout) {
    this.rootView = rootView;
    this.llPasswordStrengthView = llPasswordStrengthView;
    this.strengthLayout = strengthLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordStrengthViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordStrengthViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses the parent only for layout params, and attaching is done by addView when
    // requested. For that reason, attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.password_strength_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordStrengthViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      LinearLayout llPasswordStrengthView = (LinearLayout) rootView;

      id = R.id.strengthLayout;
      View strengthLayout = ViewBindings.findChildViewById(rootView, id);
      if (strengthLayout == null) {
        break missingId;
      }
      // If any required child inside strengthLayout is absent, the nested bind throws with that
      // child's id before this object is built.
      PasswordStrengthViewInnerBinding binding_strengthLayout = PasswordStrengthViewInnerBinding.bind(strengthLayout);

      return new PasswordStrengthViewBinding((LinearLayout) rootView, llPasswordStrengthView,
          binding_strengthLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
