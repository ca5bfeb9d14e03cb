/*
 * Binds one password hint row, a ConstraintLayout with a status icon and a hint text, to typed
 * fields. inflate creates the tree from R.layout.password_hint_item_view, and bind finds icStatus
 * and then tvPasswordHint below the root. bind returns an immutable holder, or throws if either
 * view is absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PasswordHintItemViewBinding implements ViewBinding {
  @NonNull
  public final IconTextView icStatus;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView tvPasswordHint;

  private PasswordHintItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull IconTextView icStatus, @NonNull SCMTextView tvPasswordHint) {
    this.rootView = rootView;
    this.icStatus = icStatus;
    this.tvPasswordHint = tvPasswordHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordHintItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordHintItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens through addView when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.password_hint_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordHintItemViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The search order decides the error: with both views missing, icStatus is reported because it
    // is checked first.
    missingId: {
      id = R.id.icStatus;
      IconTextView icStatus = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.tvPasswordHint;
      SCMTextView tvPasswordHint = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, and any other root type throws ClassCastException
      // here.
      return new PasswordHintItemViewBinding((ConstraintLayout) rootView, icStatus, tvPasswordHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
