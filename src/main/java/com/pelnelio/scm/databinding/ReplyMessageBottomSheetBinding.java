/*
 * Binds the reply_message_bottom_sheet layout, rooted at a CoordinatorLayout, to a send button, a
 * card, a message field, an attachment container and an attachment list. The two inflate overloads
 * produce the root view and hand it to bind. bind resolves the five children in order and builds
 * the binding only when every one was found. Otherwise it throws a NullPointerException with the
 * name of the first missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.text_input_layout.ExSCMEditText;

import androidx.viewbinding.ViewBindings;

/**
 * Each instance is created by bind, so all five child fields refer to descendants of the same
 * root.
 */
public final class ReplyMessageBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnSend;

  @NonNull
  public final CardView cvMessageReply;

  @NonNull
  public final ExSCMEditText eltMessage;

  /**
   * Typed as ConstraintLayout; the cast in bind fails with ClassCastException if the layout
   * declares this id on another view type.
   */
  @NonNull
  public final ConstraintLayout llAttachmentContainer;

  @NonNull
  public final RecyclerView rcvAttachments;

  private ReplyMessageBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnSend, @NonNull CardView cvMessageReply,
      @NonNull ExSCMEditText eltMessage, @NonNull ConstraintLayout llAttachmentContainer,
      @NonNull RecyclerView rcvAttachments) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.cvMessageReply = cvMessageReply;
    this.eltMessage = eltMessage;
    this.llAttachmentContainer = llAttachmentContainer;
    this.rcvAttachments = rcvAttachments;
  }

  /**
   * Narrowed to CoordinatorLayout so the root's concrete type needs no cast by callers.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root carries no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyMessageBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attachment is done by hand below. That way
    // bind always receives the inflated root. A null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.reply_message_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyMessageBottomSheetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // id holds the id currently being looked up. For example, if rcvAttachments is absent, the
    // four earlier views are found and the break leaves id as R.id.rcvAttachments.
    missingId: {
      id = R.id.btnSend;
      SCMButton btnSend = (SCMButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cvMessageReply;
      CardView cvMessageReply = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvMessageReply == null) {
        break missingId;
      }

      id = R.id.eltMessage;
      ExSCMEditText eltMessage = (ExSCMEditText) ViewBindings.findChildViewById(rootView, id);
      if (eltMessage == null) {
        break missingId;
      }

      id = R.id.llAttachmentContainer;
      ConstraintLayout llAttachmentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAttachmentContainer == null) {
        break missingId;
      }

      id = R.id.rcvAttachments;
      RecyclerView rcvAttachments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvAttachments == null) {
        break missingId;
      }

      // The root cast happens last, after all lookups succeed.
      return new ReplyMessageBottomSheetBinding((CoordinatorLayout) rootView, btnSend, cvMessageReply,
          eltMessage, llAttachmentContainer, rcvAttachments);
    }
    // Reached only through a break; the last assigned id is turned into its package-qualified name
    // for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
