/*
 * Holds typed references to the views of the ways_to_save_enrolled_cell layout, so a caller can
 * fill one enrolled row without looking views up by id again. Either inflate overload builds the
 * view tree from that layout and passes it to bind. bind resolves the twelve child views by id and
 * hands them, with the root, to the private constructor. bind can also be called directly on a
 * tree that was inflated elsewhere. All references are final and set once, so each binding stays
 * tied to the single view tree it was built from.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scmimageloadinglib.view.SCMImageView;

import androidx.viewbinding.ViewBindings;

public final class WaysToSaveEnrolledCellBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind casts the given root to ConstraintLayout, and getRoot
   * returns it so a host can attach or display the whole row.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView btnUnEnroll;

  @NonNull
  public final SCMImageView icon;

  @NonNull
  public final SCMTextView lblTitle;

  @NonNull
  public final LinearLayout rlContact;

  @NonNull
  public final SCMTextView tvEmail;

  @NonNull
  public final SCMTextView tvEnrolledDate;

  @NonNull
  public final SCMTextView tvLastRebatedAmount;

  @NonNull
  public final SCMTextView tvLastRebatedDate;

  @NonNull
  public final SCMTextView tvLearnMore;

  @NonNull
  public final SCMTextView tvPhone;

  @NonNull
  public final SCMTextView txtVDescription;

  @NonNull
  public final IconTextView txtVIcon1;

  /**
   * Private, so instances come only through bind, which has already checked that every argument is
   * non-null.
   */
  private WaysToSaveEnrolledCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView btnUnEnroll, @NonNull SCMImageView icon, @NonNull SCMTextView lblTitle,
      @NonNull LinearLayout rlContact, @NonNull SCMTextView tvEmail,
      @NonNull SCMTextView tvEnrolledDate, @NonNull SCMTextView tvLastRebatedAmount,
      @NonNull SCMTextView tvLastRebatedDate, @NonNull SCMTextView tvLearnMore,
      @NonNull SCMTextView tvPhone, @NonNull SCMTextView txtVDescription,
      @NonNull IconTextView txtVIcon1) {
    this.rootView = rootView;
    this.btnUnEnroll = btnUnEnroll;
    this.icon = icon;
    this.lblTitle = lblTitle;
    this.rlContact = rlContact;
    this.tvEmail = tvEmail;
    this.tvEnrolledDate = tvEnrolledDate;
    this.tvLastRebatedAmount = tvLastRebatedAmount;
    this.tvLastRebatedDate = tvLastRebatedDate;
    this.tvLearnMore = tvLearnMore;
    this.tvPhone = tvPhone;
    this.txtVDescription = txtVDescription;
    this.txtVIcon1 = txtVIcon1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until something
   * adds it to one.
   */
  @NonNull
  public static WaysToSaveEnrolledCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent supplies layout params during inflation even though nothing is attached
   * there; passing attachToParent as true needs a non-null parent, because addView is then called
   * on it.
   */
  @NonNull
  public static WaysToSaveEnrolledCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand afterwards keeps the layout's own root in hand,
    // since LayoutInflater returns the parent instead when it attaches the view itself.
    View root = inflater.inflate(R.layout.ways_to_save_enrolled_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children one by one in a fixed order and stops at the first one that is
   * absent. The root's type is checked only by the cast at the end, so a root that is not a
   * ConstraintLayout but has every child raises ClassCastException, not this method's
   * NullPointerException.
   */
  @NonNull
  public static WaysToSaveEnrolledCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.btnUnEnroll;
      SCMTextView btnUnEnroll = ViewBindings.findChildViewById(rootView, id);
      if (btnUnEnroll == null) {
        break missingId;
      }

      id = R.id.icon;
      SCMImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      SCMTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.rlContact;
      LinearLayout rlContact = ViewBindings.findChildViewById(rootView, id);
      if (rlContact == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      SCMTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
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

      id = R.id.tvLearnMore;
      SCMTextView tvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLearnMore == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      SCMTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.txtVDescription;
      SCMTextView txtVDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtVDescription == null) {
        break missingId;
      }

      id = R.id.txtVIcon1;
      IconTextView txtVIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (txtVIcon1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded, so the constructor never receives a null
      // view.
      return new WaysToSaveEnrolledCellBinding((ConstraintLayout) rootView, btnUnEnroll, icon,
          lblTitle, rlContact, tvEmail, tvEnrolledDate, tvLastRebatedAmount, tvLastRebatedDate,
          tvLearnMore, tvPhone, txtVDescription, txtVIcon1);
    }
    // getResourceName turns the int id into package:type/entry text; a missing icon view, for
    // example, gives a message ending in id/icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
