package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * A {@link ViewBinding} for {@code message_thread_cell.xml}.
 *
 * @generated
 */
public final class MessageThreadCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llAddAttachment;

  @NonNull
  public final RecyclerView rcvAttachments;

  @NonNull
  public final RelativeLayout rlTopContainer;

  @NonNull
  public final SCMTextView tvMessageDate;

  @NonNull
  public final SCMTextView tvMessageSender;

  /**
   * @generated
   */
  @NonNull
  public final WebView wbMessageDetails;

  /**
   * @generated
   */
  @NonNull
  public static MessageThreadCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup) null, false);
  }

  /**
   * @generated
   */
  @NonNull
  public static MessageThreadCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.message_thread_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private MessageThreadCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddAttachment, @NonNull RecyclerView rcvAttachments,
      @NonNull RelativeLayout rlTopContainer, @NonNull SCMTextView tvMessageDate,
      @NonNull SCMTextView tvMessageSender, @NonNull WebView wbMessageDetails) {
    this.rootView = rootView;
    this.llAddAttachment = llAddAttachment;
    this.rcvAttachments = rcvAttachments;
    this.rlTopContainer = rlTopContainer;
    this.tvMessageDate = tvMessageDate;
    this.tvMessageSender = tvMessageSender;
    this.wbMessageDetails = wbMessageDetails;
  }

  /**
   * @generated
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * @generated
   */
  @NonNull
  public static MessageThreadCellBinding bind(@NonNull View rootView) {
    // On a missing child, id keeps its resource id for the error below.
    int id;
    missingId: {
      LinearLayout llAddAttachment = (LinearLayout) rootView;

      id = R.id.rcvAttachments;
      RecyclerView rcvAttachments = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvAttachments == null) {
        break missingId;
      }

      id = R.id.rlTopContainer;
      RelativeLayout rlTopContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTopContainer == null) {
        break missingId;
      }

      id = R.id.tvMessageDate;
      SCMTextView tvMessageDate = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDate == null) {
        break missingId;
      }

      id = R.id.tvMessageSender;
      SCMTextView tvMessageSender = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSender == null) {
        break missingId;
      }

      id = R.id.wbMessageDetails;
      WebView wbMessageDetails = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (wbMessageDetails == null) {
        break missingId;
      }

      return new MessageThreadCellBinding((LinearLayout) rootView, llAddAttachment, rcvAttachments,
          rlTopContainer, tvMessageDate, tvMessageSender, wbMessageDetails);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
