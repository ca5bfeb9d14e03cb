/*
 * Binds the views of the attachment_cell layout to typed fields. inflate builds the view tree and
 * hands its root to bind, which looks up each required child by id, casts it to its widget type
 * and stores them all in one immutable instance. Callers reach the widgets through the public
 * fields and put the whole cell on screen through getRoot.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;
import com.pelnelio.scmimageloadinglib.view.SCMImageView;

import androidx.viewbinding.ViewBindings;

public final class AttachmentCellBinding {
  private final LinearLayout rootView;

  public final IconTextView btnRemoveAttachment;

  public final SCMImageView ivAttachment;

  public final LinearLayout llAddAttachment;

  public final SCMTextView tvAttachment;

  private AttachmentCellBinding(LinearLayout rootView, IconTextView btnRemoveAttachment,
      SCMImageView ivAttachment, LinearLayout llAddAttachment, SCMTextView tvAttachment) {
    this.rootView = rootView;
    this.btnRemoveAttachment = btnRemoveAttachment;
    this.ivAttachment = ivAttachment;
    this.llAddAttachment = llAddAttachment;
    this.tvAttachment = tvAttachment;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AttachmentCellBinding inflate(LayoutInflater inflater) {
    // With no parent the root is inflated detached, and nothing adds it to a container; the caller
    // must do that.
    return inflate(inflater, null, false);
  }

  public static AttachmentCellBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attaching is done by hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.attachment_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AttachmentCellBinding bind(View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.btnRemoveAttachment;
      IconTextView btnRemoveAttachment = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAttachment == null) {
        break missingId;
      }

      id = R.id.ivAttachment;
      SCMImageView ivAttachment = (SCMImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      // Not looked up: the add-attachment container is the root view itself, so this field and
      // getRoot return the same object, and the cast fails with ClassCastException if the root is
      // not a LinearLayout.
      LinearLayout llAddAttachment = (LinearLayout) rootView;

      id = R.id.tvAttachment;
      SCMTextView tvAttachment = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAttachment == null) {
        break missingId;
      }

      return new AttachmentCellBinding((LinearLayout) rootView, btnRemoveAttachment, ivAttachment,
          llAddAttachment, tvAttachment);
    }
    // Turns the id left in id into its full resource name; if only tvAttachment were absent, the
    // first two checks pass, id stays R.id.tvAttachment and the message ends with that entry's
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
