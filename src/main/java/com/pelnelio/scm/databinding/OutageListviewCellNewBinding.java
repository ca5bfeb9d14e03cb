/*
 * Binds an outage list row with a ConstraintLayout root holding an icon, a title and a detail
 * text. It has the same shape as OutageListviewCellBinding without the indicator view. bind
 * resolves the three children in order and reports the first absent id by resource name.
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

public final class OutageListviewCellNewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clOutageListItem;

  public final IconTextView fwIcon;

  public final SCMTextView outageDetail;

  public final SCMTextView outageTitle;

  private OutageListviewCellNewBinding(ConstraintLayout rootView,
      ConstraintLayout clOutageListItem, IconTextView fwIcon,
      SCMTextView outageDetail, SCMTextView outageTitle) {
    this.rootView = rootView;
    this.clOutageListItem = clOutageListItem;
    this.fwIcon = fwIcon;
    this.outageDetail = outageDetail;
    this.outageTitle = outageTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OutageListviewCellNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OutageListviewCellNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to parent only on request; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.outage_listview_cell_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutageListviewCellNewBinding bind(View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root is stored again as clOutageListItem. Its cast runs before the lookups, so a root
      // of the wrong type fails before any missing-view check.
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

      id = R.id.outageTitle;
      SCMTextView outageTitle = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (outageTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; rootView is passed twice, as the root and as
      // the item container.
      return new OutageListviewCellNewBinding((ConstraintLayout) rootView, clOutageListItem,
          fwIcon, outageDetail, outageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
