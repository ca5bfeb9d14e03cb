/*
 * Binds the wts_contact_us_bottom_sheet layout, a MaterialCardView holding a title, phone and
 * email text, a no-contact-information text, a close icon and a done button. inflate builds the
 * tree and passes it to bind. bind finds six children by id and takes the card itself as
 * cvContactUs. cvContactUs and getRoot therefore return the same object.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class WtsContactUsBottomSheetBinding implements ViewBinding {
  /**
   * The card at the top of the sheet; cvContactUs refers to this same instance.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SCMButton btnDone;

  /**
   * Not looked up by id: bind assigns the root view here.
   */
  @NonNull
  public final MaterialCardView cvContactUs;

  @NonNull
  public final IconTextView icClose;

  @NonNull
  public final SCMTextView lblTitle;

  @NonNull
  public final SCMTextView tvEmail;

  @NonNull
  public final SCMTextView tvNoContactInformation;

  @NonNull
  public final SCMTextView tvPhone;

  private WtsContactUsBottomSheetBinding(@NonNull MaterialCardView rootView,
      @NonNull SCMButton btnDone, @NonNull MaterialCardView cvContactUs,
      @NonNull IconTextView icClose, @NonNull SCMTextView lblTitle, @NonNull SCMTextView tvEmail,
      @NonNull SCMTextView tvNoContactInformation, @NonNull SCMTextView tvPhone) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.cvContactUs = cvContactUs;
    this.icClose = icClose;
    this.lblTitle = lblTitle;
    this.tvEmail = tvEmail;
    this.tvNoContactInformation = tvNoContactInformation;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static WtsContactUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static WtsContactUsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the card root, not the parent, so bind gets the view it
    // expects.
    View root = inflater.inflate(R.layout.wts_contact_us_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and reports only the first that is missing.
   */
  @NonNull
  public static WtsContactUsBottomSheetBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnDone;
      SCMButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // This cast runs after btnDone is found but before the other lookups, so a root that is not
      // a MaterialCardView fails with ClassCastException even when later children are missing.
      MaterialCardView cvContactUs = (MaterialCardView) rootView;

      // id is set before each lookup, so the error path knows which view was absent.
      id = R.id.icClose;
      IconTextView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      SCMTextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      SCMTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvNoContactInformation;
      SCMTextView tvNoContactInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvNoContactInformation == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      SCMTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new WtsContactUsBottomSheetBinding((MaterialCardView) rootView, btnDone, cvContactUs,
          icClose, lblTitle, tvEmail, tvNoContactInformation, tvPhone);
    }
    // A missing tvPhone view, for example, gives a message ending in id/tvPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
