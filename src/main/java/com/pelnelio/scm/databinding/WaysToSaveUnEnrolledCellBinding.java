/*
 * Binds the ways_to_save_un_enrolled_cell layout, which shows a title, a description, an icon and
 * enrollment, un-enrollment and last-rebate fields. Either inflate overload builds the tree and
 * passes it to bind. bind resolves seven children by id and passes them, with the root cast to
 * ConstraintLayout, to the private constructor. The row has no enroll or un-enroll buttons and no
 * contact views, unlike the other two row bindings.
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
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scmimageloadinglib.view.SCMImageView;

import androidx.viewbinding.ViewBindings;

public final class WaysToSaveUnEnrolledCellBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMImageView icon;

  @NonNull
  public final SCMTextView lblDesc;

  @NonNull
  public final SCMTextView lblTitle;

  @NonNull
  public final SCMTextView tvEnrolledDate;

  @NonNull
  public final SCMTextView tvLastRebatedAmount;

  @NonNull
  public final SCMTextView tvLastRebatedDate;

  @NonNull
  public final SCMTextView tvUnEnrolledDate;

  /**
   * Private; bind is the only path that creates instances, and it passes only views it has found.
   */
  private WaysToSaveUnEnrolledCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMImageView icon, @NonNull SCMTextView lblDesc, @NonNull SCMTextView lblTitle,
      @NonNull SCMTextView tvEnrolledDate, @NonNull SCMTextView tvLastRebatedAmount,
      @NonNull SCMTextView tvLastRebatedDate, @NonNull SCMTextView tvUnEnrolledDate) {
    this.rootView = rootView;
    this.icon = icon;
    this.lblDesc = lblDesc;
    this.lblTitle = lblTitle;
    this.tvEnrolledDate = tvEnrolledDate;
    this.tvLastRebatedAmount = tvLastRebatedAmount;
    this.tvLastRebatedDate = tvLastRebatedDate;
    this.tvUnEnrolledDate = tvUnEnrolledDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root has no layout params until it is added to a container.
   */
  @NonNull
  public static WaysToSaveUnEnrolledCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set to true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static WaysToSaveUnEnrolledCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the row root itself, which bind needs;
    // attaching is then done by hand.
    View root = inflater.inflate(R.layout.ways_to_save_un_enrolled_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child that is absent, in the order icon, lblDesc, lblTitle, then the four
   * date and amount fields.
   */
  @NonNull
  public static WaysToSaveUnEnrolledCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id always holds the id being looked up, so the error path can name the view that was
      // missing.
      id = R.id.icon;
      SCMImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lblDesc;
      SCMTextView lblDesc = ViewBindings.findChildViewById(rootView, id);
      if (lblDesc == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      SCMTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvEnrolledDate;
      SCMTextView tvEnrolledDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEnrolledDate == null) {
        break missingId;
      }

      id = R.id.tvLastRebatedAmount;
      SCMTextView tvLastRebatedAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRebatedAmount == null) {
        break missingId;
      }

      id = R.id.tvLastRebatedDate;
      SCMTextView tvLastRebatedDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastRebatedDate == null) {
        break missingId;
      }

      id = R.id.tvUnEnrolledDate;
      SCMTextView tvUnEnrolledDate = ViewBindings.findChildViewById(rootView, id);
      if (tvUnEnrolledDate == null) {
        break missingId;
      }

      // Every child was found by this point; a root that is not a ConstraintLayout still fails on
      // this cast with ClassCastException.
      return new WaysToSaveUnEnrolledCellBinding((ConstraintLayout) rootView, icon, lblDesc,
          lblTitle, tvEnrolledDate, tvLastRebatedAmount, tvLastRebatedDate, tvUnEnrolledDate);
    }
    // For a missing lblDesc view, the message ends in id/lblDesc, taken from the
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
