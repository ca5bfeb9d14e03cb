/*
 * Gives callers a typed reference to the sign-out text view of the profile_list_sign_out_cell_item
 * layout, whose root is a ConstraintLayout. Both inflate overloads end in bind. bind finds that
 * single child and builds the instance through the private constructor.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ProfileListSignOutCellItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView tvSignOut;

  private ProfileListSignOutCellItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView tvSignOut) {
    this.rootView = rootView;
    this.tvSignOut = tvSignOut;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListSignOutCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListSignOutCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, and the root is added by hand below when attachToParent is true. In that
    // case parent must be non-null.
    View root = inflater.inflate(R.layout.profile_list_sign_out_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListSignOutCellItemBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, its id is reported.
    int id;
    missingId: {
      id = R.id.tvSignOut;
      // A view with this id that is not an SCMTextView throws ClassCastException here instead of
      // the missing-view exception.
      SCMTextView tvSignOut = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast even when the child exists.
      return new ProfileListSignOutCellItemBinding((ConstraintLayout) rootView, tvSignOut);
    }
    // With one lookup, only R.id.tvSignOut can reach here; its full resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
