/*
 * Binds the views of the ways_to_save_other_cell layout, the row shown for an option the user is
 * not enrolled in, with btnEnroll in place of the enrolled row's un-enroll button and no
 * last-rebate fields. inflate builds the tree and passes it to bind. bind resolves the ten
 * children in a fixed order and then constructs the binding. A missing child stops bind with a
 * NullPointerException that names the child's resource id.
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

public final class WaysToSaveOtherCellBinding implements ViewBinding {
  /**
   * Root of the row; it is the view a list adapter or container gets from getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView btnEnroll;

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
  public final SCMTextView tvLearnMore;

  @NonNull
  public final SCMTextView tvPhone;

  @NonNull
  public final SCMTextView txtVDescription;

  @NonNull
  public final IconTextView txtVIcon1;

  /**
   * Only bind calls this, after checking that each view is present.
   */
  private WaysToSaveOtherCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView btnEnroll, @NonNull SCMImageView icon, @NonNull SCMTextView lblTitle,
      @NonNull LinearLayout rlContact, @NonNull SCMTextView tvEmail,
      @NonNull SCMTextView tvEnrolledDate, @NonNull SCMTextView tvLearnMore,
      @NonNull SCMTextView tvPhone, @NonNull SCMTextView txtVDescription,
      @NonNull IconTextView txtVIcon1) {
    this.rootView = rootView;
    this.btnEnroll = btnEnroll;
    this.icon = icon;
    this.lblTitle = lblTitle;
    this.rlContact = rlContact;
    this.tvEmail = tvEmail;
    this.tvEnrolledDate = tvEnrolledDate;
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
   * Without a parent, the inflated root has no container layout params yet.
   */
  @NonNull
  public static WaysToSaveOtherCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, since the method calls addView on it
   * directly.
   */
  @NonNull
  public static WaysToSaveOtherCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so that inflate returns the row's own root and not the parent;
    // attaching, when asked, is done by the next step instead.
    View root = inflater.inflate(R.layout.ways_to_save_other_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids below the given root; lookups run in declaration
   * order, so when several views are missing, only the first one is reported.
   */
  @NonNull
  public static WaysToSaveOtherCellBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Assigning id before each lookup lets the code after the labeled block report exactly which
      // view was missing.
      id = R.id.btnEnroll;
      SCMTextView btnEnroll = ViewBindings.findChildViewById(rootView, id);
      if (btnEnroll == null) {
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

      // The root cast runs only after every child has been found, so a root of the wrong type
      // fails here with ClassCastException.
      return new WaysToSaveOtherCellBinding((ConstraintLayout) rootView, btnEnroll, icon, lblTitle,
          rlContact, tvEmail, tvEnrolledDate, tvLearnMore, tvPhone, txtVDescription, txtVIcon1);
    }
    // The int id becomes readable text of the form package:type/entry; a missing btnEnroll view,
    // for example, gives a message ending in id/btnEnroll.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
