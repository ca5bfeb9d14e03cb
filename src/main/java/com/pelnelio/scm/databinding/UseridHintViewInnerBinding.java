/*
 * Binds the userid_hint_view_inner layout: a label and a RecyclerView of hints under a
 * ConstraintLayout root. It can be inflated on its own, and bind is also called by the popup and
 * hint-view bindings on their included block. Each lookup must succeed, or bind throws a
 * NullPointerException naming the missing id.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

/**
 * Shared by UseridHintPopupViewBinding and UseridHintViewBinding, so changing a field here changes
 * the nested userHinLayout of both.
 */
public final class UseridHintViewInnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SCMTextView lblPasswordCriteriaDesc;

  @NonNull
  public final RecyclerView rcvHints;

  private UseridHintViewInnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SCMTextView lblPasswordCriteriaDesc, @NonNull RecyclerView rcvHints) {
    this.rootView = rootView;
    this.lblPasswordCriteriaDesc = lblPasswordCriteriaDesc;
    this.rcvHints = rcvHints;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UseridHintViewInnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UseridHintViewInnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.userid_hint_view_inner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the inner layout's own root; the outer bindings pass the view found under
   * R.id.userHinLayout.
   */
  @NonNull
  public static UseridHintViewInnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the label is missing, rcvHints is never looked up, and the error names only the label.
      id = R.id.lblPasswordCriteriaDesc;
      SCMTextView lblPasswordCriteriaDesc = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (lblPasswordCriteriaDesc == null) {
        break missingId;
      }

      id = R.id.rcvHints;
      RecyclerView rcvHints = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rcvHints == null) {
        break missingId;
      }

      // The root cast comes last, so an included view whose root is not a ConstraintLayout fails
      // after both children are found.
      return new UseridHintViewInnerBinding((ConstraintLayout) rootView, lblPasswordCriteriaDesc,
          rcvHints);
    }
    // For example, an absent rcvHints yields "Missing required view with ID: " followed by its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
