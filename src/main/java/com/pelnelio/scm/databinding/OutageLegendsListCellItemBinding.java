/*
 * Binds the outage legend list cell: a ConstraintLayout root holding a pin image and a description
 * text. inflate creates the cell without attaching it and adds it to the parent only when asked
 * to. bind then checks the root's type and looks up both children by id, failing on the first one
 * that is absent.
 */
package com.pelnelio.scm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelnelio.scm.R;
import com.pelnelio.scm.application.widget.SCMTextView;

import androidx.viewbinding.ViewBindings;

public final class OutageLegendsListCellItemBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clOutageLegendItem;

  public final ImageView imgLegendPinIcon;

  public final SCMTextView txtLegendDescription;

  private OutageLegendsListCellItemBinding(ConstraintLayout rootView,
      ConstraintLayout clOutageLegendItem, ImageView imgLegendPinIcon,
      SCMTextView txtLegendDescription) {
    this.rootView = rootView;
    this.clOutageLegendItem = clOutageLegendItem;
    this.imgLegendPinIcon = imgLegendPinIcon;
    this.txtLegendDescription = txtLegendDescription;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OutageLegendsListCellItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OutageLegendsListCellItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching, so attachment happens only
    // through the explicit addView below; attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.outage_legends_list_cell_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OutageLegendsListCellItemBinding bind(View rootView) {
    // Looks up each required child view; the id of the first missing one is reported.
    int id;
    missingId: {
      // The root is itself the item container, so the same object is stored in two fields. This
      // cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than a missing-view error.
      ConstraintLayout clOutageLegendItem = (ConstraintLayout) rootView;

      id = R.id.imgLegendPinIcon;
      ImageView imgLegendPinIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgLegendPinIcon == null) {
        break missingId;
      }

      id = R.id.txtLegendDescription;
      SCMTextView txtLegendDescription = (SCMTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLegendDescription == null) {
        break missingId;
      }

      return new OutageLegendsListCellItemBinding((ConstraintLayout) rootView, clOutageLegendItem,
          imgLegendPinIcon, txtLegendDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
