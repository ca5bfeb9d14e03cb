/*
 * Gives typed access to the two children of the bill_comparision_cell_item layout. Both inflate
 * overloads end in bind, which finds each child under the root, or throws NullPointerException
 * naming the first missing ID, before the private constructor stores them. The root must be a
 * ConstraintLayout.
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

public final class BillComparisionCellItemBinding {
  private final ConstraintLayout rootView;

  public final IconTextView icStatus;

  public final SCMTextView tvComparisionDesc;

  public static BillComparisionCellItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRootConstraintLayout();
  }

  public static BillComparisionCellItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.bill_comparision_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public ConstraintLayout getRootConstraintLayout() {
    return rootView;
  }

  private BillComparisionCellItemBinding(ConstraintLayout rootView, IconTextView icStatus,
      SCMTextView tvComparisionDesc) {
    this.rootView = rootView;
    this.icStatus = icStatus;
    this.tvComparisionDesc = tvComparisionDesc;
  }

  /**
   * Lookups run in the order shown, so if both views are missing, only icStatus is reported.
   */
  public static BillComparisionCellItemBinding bind(View rootView) {
    // Stops at the first missing view; its ID is reported below.
    int id;
    missingId: {
      id = R.id.icStatus;
      IconTextView icStatus = ViewBindings.findChildViewById(rootView, id);
      if (icStatus == null) {
        break missingId;
      }

      id = R.id.tvComparisionDesc;
      SCMTextView tvComparisionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvComparisionDesc == null) {
        break missingId;
      }

      // The cast runs after both lookups succeed; a root that is not a ConstraintLayout fails here
      // with ClassCastException.
      return new BillComparisionCellItemBinding((ConstraintLayout) rootView, icStatus, tvComparisionDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
