/*
 * Binds an outage list row with a ConstraintLayout root, an icon, title and detail texts and an
 * indicator view. bind casts the root first, then resolves four children by id in order, throwing
 * with the resource name of the first one not found.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.IconTextView;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OutageListviewCellBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clOutageListItem;

  public final IconTextView fwIcon;

  public final SCMTextView outageDetail;

  /**
   * Kept as a plain View because no narrower type is cast, so callers get only View methods unless
   * they cast it themselves.
   */
  public final View outageIndicatorView;

  public final SCMTextView outageTitle;

  private OutageListviewCellBinding(ConstraintLayout rootView,
      ConstraintLayout clOutageListItem, IconTextView fwIcon,
      SCMTextView outageDetail, View outageIndicatorView,
      SCMTextView outageTitle) {
    this.rootView = rootView;
    this.clOutageListItem = clOutageListItem;
    this.fwIcon = fwIcon;
    this.outageDetail = outageDetail;
    this.outageIndicatorView = outageIndicatorView;
    this.outageTitle = outageTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OutageListviewCellBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OutageListviewCellBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the manual addView is the only point of attachment;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.outage_listview_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutageListviewCellBinding bind(View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root doubles as clOutageListItem; a root of another type fails here with
      // ClassCastException before any child lookup runs.
      ConstraintLayout clOutageListItem = (ConstraintLayout) rootView;

      id = R.id.fwIcon;
      IconTextView fwIcon = (IconTextView) ViewBindings.findChildViewById(rootView, id);
      if (fwIcon == null) {
        break missingId;
      }

      id = R.id.outageDetail;
      SCMTextView outageDetail = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (outageDetail == null) {
        break missingId;
      }

      id = R.id.outageIndicatorView;
      // There is no cast here, so any view type with this id satisfies the lookup and only its
      // absence fails.
      View outageIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (outageIndicatorView == null) {
        break missingId;
      }

      id = R.id.outageTitle;
      SCMTextView outageTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (outageTitle == null) {
        break missingId;
      }

      return new OutageListviewCellBinding((ConstraintLayout) rootView, clOutageListItem, fwIcon,
          outageDetail, outageIndicatorView, outageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
