/*
 * Binds the message-detail layout, rooted at a CoordinatorLayout, to its reply button, two
 * container layouts, a message-thread RecyclerView and three text views. Callers inflate through
 * either inflate method or pass an inflated root to bind. bind looks up each required child in a
 * fixed order and creates the binding only after all of them are found. The container field is the
 * root itself, cast rather than looked up, and a missing child produces a NullPointerException
 * naming its resource.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMButton;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class FragmentMessageDetailBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SCMButton btnReply;

  /**
   * Declared as LinearLayout while clTopContainer is a ConstraintLayout; bind's assignment throws
   * ClassCastException if the view with this id is of another class.
   */
  @NonNull
  public final LinearLayout clContentContainer;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * Same object as rootView, filled by casting the root in bind.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final RecyclerView rcvMessageThread;

  @NonNull
  public final SCMTextView tvMessageRefNumber;

  @NonNull
  public final SCMTextView tvMessageSubject;

  @NonNull
  public final SCMTextView tvMessageTopic;

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() { return this.getRootView(); }

  @NonNull
  public static FragmentMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly
    // after an inflate that never attaches.
    View root = inflater.inflate(R.layout.fragment_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  private FragmentMessageDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SCMButton btnReply, @NonNull LinearLayout clContentContainer,
      @NonNull ConstraintLayout clTopContainer, @NonNull CoordinatorLayout container,
      @NonNull RecyclerView rcvMessageThread, @NonNull SCMTextView tvMessageRefNumber,
      @NonNull SCMTextView tvMessageSubject, @NonNull SCMTextView tvMessageTopic) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.clContentContainer = clContentContainer;
    this.clTopContainer = clTopContainer;
    this.container = container;
    this.rcvMessageThread = rcvMessageThread;
    this.tvMessageRefNumber = tvMessageRefNumber;
    this.tvMessageSubject = tvMessageSubject;
    this.tvMessageTopic = tvMessageTopic;
  }

  @NonNull
  public static FragmentMessageDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id so the error can name it.
    int id;
    // Lookups run btnReply, clContentContainer, clTopContainer, then the root cast, then the
    // RecyclerView and three text views; the first failure decides the reported id.
    missingId: {
      id = R.id.btnReply;
      SCMButton btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.clContentContainer;
      LinearLayout clContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContentContainer == null) {
        break missingId;
      }

      id = R.id.clTopContainer;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      // Cast midway through the sequence: a root of another type throws ClassCastException here,
      // after three lookups have succeeded.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.rcvMessageThread;
      RecyclerView rcvMessageThread = ViewBindings.findChildViewById(rootView, id);
      if (rcvMessageThread == null) {
        break missingId;
      }

      id = R.id.tvMessageRefNumber;
      SCMTextView tvMessageRefNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageRefNumber == null) {
        break missingId;
      }

      id = R.id.tvMessageSubject;
      SCMTextView tvMessageSubject = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageSubject == null) {
        break missingId;
      }

      id = R.id.tvMessageTopic;
      SCMTextView tvMessageTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvMessageTopic == null) {
        break missingId;
      }

      // Root is passed twice, once as rootView and once through container, so both fields name the
      // same CoordinatorLayout.
      return new FragmentMessageDetailBinding((CoordinatorLayout) rootView, btnReply,
          clContentContainer, clTopContainer, container, rcvMessageThread, tvMessageRefNumber,
          tvMessageSubject, tvMessageTopic);
    }
    // For example, if only tvMessageSubject is absent, id stops at R.id.tvMessageSubject,
    // tvMessageTopic is never looked up, and that subject id's full resource name becomes the
    // message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
