/*
 * Binds the outage_detail_list_cell layout, a ConstraintLayout root holding an IconTextView and
 * two SCMTextViews. The inflate overloads inflate the layout detached, attach it only on request,
 * and pass it to bind. bind resolves each child by id, and the private constructor runs only when
 * all three are found. clOutageListItem is the root itself, so it is the same object getRootView
 * returns.
 */
package com.pelnelio.scm.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OutageDetailListCellBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOutageListItem;

  @NonNull
  public final IconTextView ivItemView;

  @NonNull
  public final SCMTextView txtSubTitleView;

  @NonNull
  public final SCMTextView txtTitleView;

  @NonNull
  public static OutageDetailListCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public View getRoot() {
    return getRootView();
  }

  @NonNull
  public static OutageDetailListCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the root rather than the parent because attachment is never delegated to the
    // inflater.
    View root = inflater.inflate(R.layout.outage_detail_list_cell, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  private OutageDetailListCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOutageListItem, @NonNull IconTextView ivItemView,
      @NonNull SCMTextView txtSubTitleView, @NonNull SCMTextView txtTitleView) {
    this.rootView = rootView;
    this.clOutageListItem = clOutageListItem;
    this.ivItemView = ivItemView;
    this.txtSubTitleView = txtSubTitleView;
    this.txtTitleView = txtTitleView;
  }

  @SuppressLint("ResourceType")
  @NonNull
  public static OutageDetailListCellBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view, reported if it is missing
    int id;
    // The first statement in this block aliases the root without assigning id, and that is allowed
    // because it cannot break. id gets its first value before the first lookup that can.
    missingId: {
      // A root that is not a ConstraintLayout fails this cast before any child lookup runs.
      ConstraintLayout clOutageListItem = (ConstraintLayout) rootView;

      id = R.id.ivItemView;
      IconTextView ivItemView = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemView == null) {
        break missingId;
      }

      id = R.id.txtSubTitleView;
      SCMTextView txtSubTitleView = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitleView == null) {
        break missingId;
      }

      // This lookup is last, so it is reported only when the icon and subtitle views were both
      // found.
      id = R.id.txtTitleView;
      SCMTextView txtTitleView = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitleView == null) {
        break missingId;
      }

      return new OutageDetailListCellBinding((ConstraintLayout) rootView, clOutageListItem,
          ivItemView, txtSubTitleView, txtTitleView);
    }
    // Reached only after a break, so id is always assigned by this point; for example, a missing
    // title gives a message ending in id/txtTitleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
