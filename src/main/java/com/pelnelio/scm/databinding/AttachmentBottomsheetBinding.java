/*
 * Wraps the views of the attachment_bottomsheet layout in typed final fields. inflate builds the
 * tree from that layout and hands its root to bind. bind finds each required child by id, treats
 * the root itself as parentPanel, and calls the private constructor only after all lookups
 * succeed. A missing child ends bind with a NullPointerException naming that id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class AttachmentBottomsheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SCMTextView alertTitle;

  @NonNull
  public final LinearLayout contentPanel;

  /**
   * Looked up under R.id.ic_close, so the field name and the layout id differ in form.
   */
  @NonNull
  public final IconTextView icClose;

  /**
   * The root RelativeLayout itself, not a searched child; it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout parentPanel;

  @NonNull
  public final ConstraintLayout topPanel;

  /**
   * tv1 to tv4 are four separate required SCMTextView children; bind checks each in numeric order.
   */
  @NonNull
  public final SCMTextView tv1;

  @NonNull
  public final SCMTextView tv2;

  @NonNull
  public final SCMTextView tv3;

  @NonNull
  public final SCMTextView tv4;

  @NonNull
  public static AttachmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind receives the layout root, not parent.
    // attachToParent true then adds it via addView, so it requires a non-null parent.
    View root = inflater.inflate(R.layout.attachment_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  private AttachmentBottomsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull SCMTextView alertTitle, @NonNull LinearLayout contentPanel,
      @NonNull IconTextView icClose, @NonNull RelativeLayout parentPanel,
      @NonNull ConstraintLayout topPanel, @NonNull SCMTextView tv1, @NonNull SCMTextView tv2,
      @NonNull SCMTextView tv3, @NonNull SCMTextView tv4) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.contentPanel = contentPanel;
    this.icClose = icClose;
    this.parentPanel = parentPanel;
    this.topPanel = topPanel;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
  }

  @NonNull
  public static AttachmentBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id naming that view. For example, if alertTitle and
    // contentPanel are found but ic_close is not, the message names the ic_close resource.
    missingId: {
      id = R.id.alertTitle;
      SCMTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.ic_close;
      IconTextView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      // The cast runs after the ic_close lookup, so a missing ic_close is reported before a root
      // that is not a RelativeLayout.
      RelativeLayout parentPanel = (RelativeLayout) rootView;

      id = R.id.topPanel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.tv1;
      SCMTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      SCMTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      SCMTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      SCMTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      return new AttachmentBottomsheetBinding((RelativeLayout) rootView, alertTitle, contentPanel,
          icClose, parentPanel, topPanel, tv1, tv2, tv3, tv4);
    }
    // getResourceName converts the int id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
