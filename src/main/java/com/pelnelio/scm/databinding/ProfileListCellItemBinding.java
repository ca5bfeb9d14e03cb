/*
 * Gives callers typed references to the views of the profile_list_cell_item layout under a
 * ConstraintLayout root: a status button, an arrow icon, a layout barrier and two text views. Both
 * inflate overloads end in bind, which resolves the five children in a fixed order. bind fails on
 * the first absent child and otherwise passes all of them to the private constructor. The fields
 * are final and are set once there.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class ProfileListCellItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMButton btnStatus;

  @NonNull
  public final IconTextView icRightArrow;

  /**
   * A Barrier is a View that ConstraintLayout uses for positioning. bind still requires it under
   * its id like the visible children.
   */
  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final SCMTextView tvSubTitle;

  @NonNull
  public final SCMTextView tvTitle;

  private ProfileListCellItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMButton btnStatus, @NonNull IconTextView icRightArrow,
      @NonNull Barrier rightBarrier, @NonNull SCMTextView tvSubTitle,
      @NonNull SCMTextView tvTitle) {
    this.rootView = rootView;
    this.btnStatus = btnStatus;
    this.icRightArrow = icRightArrow;
    this.rightBarrier = rightBarrier;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileListCellItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileListCellItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here; the root is added manually below when asked. The parent is only used
    // to build the root's layout params.
    View root = inflater.inflate(R.layout.profile_list_cell_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileListCellItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends the block and its id is reported.
    int id;
    missingId: {
      id = R.id.btnStatus;
      SCMButton btnStatus = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnStatus == null) {
        break missingId;
      }

      id = R.id.icRightArrow;
      IconTextView icRightArrow = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.rightBarrier;
      // If a view with this id exists but is not a Barrier, this cast throws ClassCastException
      // rather than the missing-view exception.
      Barrier rightBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      SCMTextView tvSubTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SCMTextView tvTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new ProfileListCellItemBinding((ConstraintLayout) rootView, btnStatus, icRightArrow,
          rightBarrier, tvSubTitle, tvTitle);
    }
    // Example: with btnStatus and icRightArrow present but rightBarrier absent, id holds
    // R.id.rightBarrier. Its full resource name goes into the message, and the two text views are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
