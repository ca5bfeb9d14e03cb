/*
 * Binds the inner password strength block to typed fields: a ConstraintLayout holding a barrier,
 * two labels, a strength text and a RecyclerView of hints. PasswordStrengthViewBinding and
 * PasswordStrengthPopupViewBinding both call bind on a view found inside their own layouts, so
 * this block is the part the two share. inflate is needed only to create the block on its own.
 * bind checks the five children in a fixed order and either returns an immutable holder or throws
 * naming the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class PasswordStrengthViewInnerBinding implements ViewBinding {
  /**
   * A Barrier is a ConstraintLayout helper, but it is a View with its own id, so it is looked up
   * and stored like the visible children.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final SCMTextView lblPasswordCriteriaDesc;

  @NonNull
  public final SCMTextView lblPasswordStrength;

  /**
   * bind sets no adapter or layout manager on this list, so it shows no hints until a caller
   * supplies them.
   */
  @NonNull
  public final RecyclerView rcvHints;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView tvPasswordStrength;

  private PasswordStrengthViewInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull SCMTextView lblPasswordCriteriaDesc,
      @NonNull SCMTextView lblPasswordStrength, @NonNull RecyclerView rcvHints,
      @NonNull SCMTextView tvPasswordStrength) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.lblPasswordCriteriaDesc = lblPasswordCriteriaDesc;
    this.lblPasswordStrength = lblPasswordStrength;
    this.rcvHints = rcvHints;
    this.tvPasswordStrength = tvPasswordStrength;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordStrengthViewInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PasswordStrengthViewInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.password_strength_view_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PasswordStrengthViewInnerBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Because each id is set just before its search, a block missing both lblPasswordStrength and
    // rcvHints reports lblPasswordStrength, the earlier of the two in this order.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.lblPasswordCriteriaDesc;
      SCMTextView lblPasswordCriteriaDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordCriteriaDesc == null) {
        break missingId;
      }

      id = R.id.lblPasswordStrength;
      SCMTextView lblPasswordStrength = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordStrength == null) {
        break missingId;
      }

      id = R.id.rcvHints;
      RecyclerView rcvHints = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvHints == null) {
        break missingId;
      }

      id = R.id.tvPasswordStrength;
      SCMTextView tvPasswordStrength = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordStrength == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a nested block whose root is another type
      // throws ClassCastException even after all five children were found.
      return new PasswordStrengthViewInnerBinding((ConstraintLayout) rootView, barrier,
          lblPasswordCriteriaDesc, lblPasswordStrength, rcvHints, tvPasswordStrength);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
