/*
 * Binds the review_item_view layout, a ConstraintLayout root, to typed fields for two icon views
 * and two text views. inflate creates the layout and passes its root to bind. bind looks up the
 * four children in order and builds the instance only when all are present; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ReviewItemViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IconTextView icMore;

  @NonNull
  public final IconTextView icon;

  @NonNull
  public final SCMTextView lblTitle;

  @NonNull
  public final SCMTextView tvSubTitle;

  private ReviewItemViewBinding(@NonNull ConstraintLayout rootView, @NonNull IconTextView icMore,
      @NonNull IconTextView icon, @NonNull SCMTextView lblTitle, @NonNull SCMTextView tvSubTitle) {
    // Holds the root given to bind, cast to ConstraintLayout, exposed only through getRoot.
    this.rootView = rootView;
    this.icMore = icMore;
    this.icon = icon;
    this.lblTitle = lblTitle;
    this.tvSubTitle = tvSubTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false return a detached root with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; a non-null parent is needed
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.review_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById skips rootView itself and returns null for an absent id, which sends
      // control to the throw with id still R.id.icMore.
      id = R.id.icMore;
      IconTextView icMore = ViewBindings.findChildViewById(rootView, id);
      if (icMore == null) {
        break missingId;
      }

      id = R.id.icon;
      IconTextView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      SCMTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException after all four lookups pass.
      return new ReviewItemViewBinding((ConstraintLayout) rootView, icMore, icon, lblTitle, tvSubTitle);
    }
    // Example: if only lblTitle is missing, icMore and icon pass, id is R.id.lblTitle, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
